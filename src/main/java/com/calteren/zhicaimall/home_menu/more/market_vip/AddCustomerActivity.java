/*
 * Runs a screen that searches companies by keyword and binds one as a customer once its details
 * are shown. Search text and pull gestures call requestData, which builds a paged query for the
 * presenter. requestQueryCompanyListSuccess then replaces or extends mData, the list the adapter
 * shows. Tapping a row stores its id in bindId and asks the presenter for credit details, which
 * swap the list for the detail panel cons. The bottom button then either binds bindId and closes
 * with result 99, or hides the panel and shows the list again.
 */
package com.calteren.zhicaimall.home_menu.more.market_vip;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.StatusUtils;
import com.brarerix.api_base.widget.BaseBottomButton;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.fragment.mine.credit.CreditNomalBean;
import com.calteren.zhicaimall.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AddCustomerActivity extends BaseMVPActivity<AddCustomerContract.View, AddCustomerPresenter> implements AddCustomerContract.View {

    /**
     * Rows behind the adapter: handed over once in initData, afterwards changed only in place
     * (clear, addAll) before notifyDataSetChanged, and item clicks index into it by position.
     */
    private List<CompanyListVO> mData = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;  //刷新
    private RecyclerView recyclerView;
    private BaseEditTextCanClear mEtSearch;
    private AddCustomrtAdapter addCustomrtAdapter;
    private int mPage = 1;
    private int total = 0;
    private ConstraintLayout cons;
    private TextView tvCard;
    private TextView tvTime;
    private TextView tvRegistered;
    private TextView tvEnterprise;
    private TextView tvLegal;
    private TextView tvBusiness;
    private TextView tvCapital;
    private TextView tvindustry;
    private BaseBottomButton btnBottom;
    /**
     * Id of the company row last tapped; the 添加 button binds only while it is non-empty, and a
     * failed detail lookup resets it to an empty string.
     */
    private String bindId;

    @Override
    protected String setTopBarTitle() {
        return "添加客户";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_customer;
    }

    @Override
    protected void initView() {
        StatusUtils.changeStatusTextColor(this, true);
        recyclerView = findViewById(R.id.recyclerView);
        cons = findViewById(R.id.cons);
        tvCard = findViewById(R.id.tv_card);
        tvTime = findViewById(R.id.tv_time);
        tvRegistered = findViewById(R.id.tv_registered);
        tvEnterprise = findViewById(R.id.tv_enterprise);
        tvLegal = findViewById(R.id.tv_legal);
        tvBusiness = findViewById(R.id.tv_business);
        tvCapital = findViewById(R.id.tv_capital);
        tvindustry = findViewById(R.id.tv_industry);
        btnBottom = findViewById(R.id.btn_bottom);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mEtSearch = findViewById(R.id.et_search);
    }

    @Override
    protected void initData() {
        addCustomrtAdapter = new AddCustomrtAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(addCustomrtAdapter);
        addCustomrtAdapter.setNewInstance(mData);
    }

    /**
     * 请求列表
     */
    private void requestData(boolean isRefresh) {
        // A refresh restarts at page 1 while a load-more asks for the next page; for example,
        // after one refresh and two load-mores mPage is 3, and the next refresh sends current 1
        // again with page size 10.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage += 1;
        }
        CompanyListDTO dto = new CompanyListDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        dto.setKeyword(mEtSearch.getText());
        mPresenter.requestQueryCompanyList(dto);
    }

    @Override
    protected void initListener() {

        // Every change to the search text reloads from page 1, so results for a new keyword are
        // not appended to the old ones.
        mEtSearch.setOnEtContentListener(content ->
        {
            requestData(true);
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true);
            }

        });
        // This listener goes on the adapter created in initData, so initData has to run before
        // initListener.
        addCustomrtAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions map straight onto mData, so these checks keep get and getId from running
            // on an empty list or a null row.
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            CompanyListVO vo = mData.get(position);
            if (vo == null) {
                return;
            }
            // The id is saved now so the bottom button can bind it after the details are shown;
            // the lookup itself goes by company name.
            bindId = mData.get(position).getId();
            this.closeKeyboard();
            mPresenter.requestCreditNormal(vo.getName());
        });

        // The button's displayed text selects the action, so the case labels must match its texts
        // exactly; any other text does nothing.
        btnBottom.setBaseBtnTextOnClickListener(text -> {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            switch (text) {
                case "添加":
                    if (!TextUtils.isEmpty(bindId)) {
                        BindVipDTO bindDTO = new BindVipDTO();
                        bindDTO.setCustomerId(bindId);
                        mPresenter.requestVipBandList(bindDTO);
                    }
                    break;
                case "取消":
                    recyclerView.setVisibility(View.VISIBLE);
                    cons.setVisibility(View.GONE);
                    break;
            }

        });
    }


    @Override
    public void requestCreditNormalSuccess(CreditNomalBean result) {
        // The presenter passes null both on failure and when the response holds no data; only a
        // non-null result switches from the list to the detail panel.
        if (result != null) {
            recyclerView.setVisibility(View.GONE);
            cons.setVisibility(View.VISIBLE);
            tvCard.setText(BaseUtils.getText(result.getCreditCode()));
            tvTime.setText(BaseUtils.getText(result.getUpdateTime()));
            tvRegistered.setText(BaseUtils.getText(result.getRegCapital()));
            tvEnterprise.setText(BaseUtils.getText(result.getCompanyOrgType()));
            tvLegal.setText(BaseUtils.getText(result.getLegalPersonName()));
            tvBusiness.setText(BaseUtils.getText(result.getRegStatus()));
            tvCapital.setText(BaseUtils.getText(result.getActualCapital()));
            tvindustry.setText(BaseUtils.getText(result.getIndustry()));
        } else {
            bindId = "";
            ToastUtil.toastCenterMessage("未查询到公司信息");
        }
    }

    @Override
    public void requestVipBandListSuccess(Boolean result) {
        // Only an explicit true closes the screen, with result code 99 for the caller; false or
        // null, which the presenter sends on failure, leave it open without a message.
        if (result != null && result) {
            setResult(99);
            finish();
        }
    }

    @Override
    public void requestQueryCompanyListSuccess(PageVO<CompanyListVO> resultVO) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // A failed request arrives as null and becomes an empty page, so the handling below runs
        // on it as on an empty result.
        if (resultVO == null) {
            resultVO = new PageVO<>();
        }
        total = resultVO.getTotal();
        // Load-more stays on only while pages remain: with mPage 2 and 3 pages it is enabled, with
        // mPage 3 it is turned off.
        mRefreshLayout.setEnableLoadMore(mPage < resultVO.getPages());
        // Page 1 replaces the rows; later pages append to them.
        if (mPage == 1) {
            mData.clear();
        }
        if (!BaseUtils.isEmptyList(resultVO.getRecords())) {
            mData.addAll(resultVO.getRecords());
        }
        addCustomrtAdapter.notifyDataSetChanged();
    }


}
