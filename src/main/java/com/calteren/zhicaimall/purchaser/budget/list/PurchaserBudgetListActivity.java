/*
 * Shows budget records as a paged, pull-to-refresh list split by four status tabs, with a keyword
 * box and a filter popup for budget type and a date range. Every trigger (tab change, search,
 * refresh, load-more, filter confirm, return from a web page) calls requestData. requestData
 * builds a PurchaserBudgetListDTO from the current tab, keyword, type id and dates and hands it to
 * the presenter. The presenter answers through requestDataSuccess or requestDataFailure, which
 * adjust mPage, the shared mData list and the load-more switch.
 */
package com.calteren.zhicaimall.purchaser.budget.list;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.model.BaseFilterOtherBean;
import com.brarerix.api_base.model.CommonTabEntity;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.HttpUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseBottomButton;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.brarerix.api_base.widget.BaseFilterOtherPopupWindow;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.purchaser.budget.model.request.PurchaserBudgetListDTO;
import com.calteren.zhicaimall.purchaser.budget.model.result.PurchaserBudgetListVO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaserBudgetListActivity extends BaseMVPActivity<PurchaserBudgetListContract.View, PurchaserBudgetListPresenter> implements PurchaserBudgetListContract.View {

    private BaseEditTextCanClear mEtSearch;
    private CommonTabLayout mTabLayout;
    private TextView mTvNumber;
    private TextView mTvFilter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;
    private BaseBottomButton mBtnCreate;

    /**
     * Current 1-based page. requestData sets it to 1 on refresh or raises it before a load-more,
     * and requestDataFailure lowers it again when a later page fails.
     */
    private int mPage;
    /**
     * Backing list shared with the adapter; it is cleared only when page 1 arrives or fails, and
     * otherwise new records are appended to it.
     */
    private final List<PurchaserBudgetListVO> mData = new ArrayList<>();
    private PurchaserBudgetListAdapter mAdapter;
    private BaseFilterOtherPopupWindow mOtherWindow;
    /**
     * Number of active filters shown on the filter label, from 0 to 2: one for a checked budget
     * type and one for a non-empty start date.
     */
    private int mFilterNum;
    private final List<TypeModel> mTypeList = new ArrayList<>();
    /**
     * Built on the first popup open, with the type entry at index 0 and the date entry at index 1.
     * The popup callback reads the entries by these positions, so the order must stay.
     */
    private List<BaseFilterOtherBean> mFilterList = new ArrayList<>();

    /**
     * Id of the checked budget type, or null when no type filter applies; it is sent as the DTO
     * type.
     */
    private String mTypeId;

    /**
     * Dates are held in yyyy-MM-dd as the popup returns them, and are converted only when a
     * request is built.
     */
    private String mSubmitStartDate;
    private String mSubmitEndDate;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_purchaser_budget_list;
    }

    @Override
    protected String setTopBarTitle() {
        return "采购预算管理";
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mTabLayout = findViewById(R.id.tab_layout);
        mTvNumber = findViewById(R.id.tv_number);
        mTvFilter = findViewById(R.id.tv_filter);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_list);
        mBtnCreate = findViewById(R.id.btn_create);
    }

    @Override
    protected void initData() {
        // Loads the budget type choices asynchronously into mTypeList. The first list request
        // below does not wait for them; the popup reads mTypeList only when its entries are first
        // built.
        HttpUtils.getDictData(this, getNetTag(), "BudgetTypeEnum", list -> {
            mTypeList.clear();
            if (!BaseUtils.isEmptyList(list)) {
                mTypeList.addAll(list);
            }
        });
        // Tabs are set up before the first request because requestData picks status codes from the
        // current tab; the adapter must also exist before results arrive.
        initTabLayout();
        initAdapter();
        requestData(true, true);
    }

    private void initTabLayout() {
        ArrayList<CustomTabEntity> dataList = new ArrayList<>();
        dataList.add(new CommonTabEntity("生效中"));
        dataList.add(new CommonTabEntity("待审批"));
        dataList.add(new CommonTabEntity("我的草稿"));
        dataList.add(new CommonTabEntity("历史预算"));

        mTabLayout.setTabData(dataList);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvList, 1);
        mAdapter = new PurchaserBudgetListAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, null));
        mRvList.setAdapter(mAdapter);
        // The adapter is handed mData itself, so the result handlers change that list in place and
        // then call notifyDataSetChanged.
        mAdapter.setNewInstance(mData);
    }

    /**
     * isRefresh chooses between page 1 and the next page. isShowProgress is passed through:
     * search, pull and load-more pass false, while tabs, filters and returns from web pages pass
     * true.
     */
    private void requestData(boolean isRefresh, boolean isShowProgress) {
        if (isRefresh) {
            mPage = 1;
        } else {
            ++mPage;
        }

        PurchaserBudgetListDTO dto = new PurchaserBudgetListDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        dto.setKeyWord(mEtSearch.getText());

        List<String> numberList = new ArrayList<>();
        // Each tab maps to status codes the adapter labels. Tab 0 sends 2 and 3, tab 1 sends 1,
        // tab 2 sends 0, and any other tab sends 4 to 7.
        if (mTabLayout.getCurrentTab() == 0) {

            numberList.add("2"); //待生效、生效中
            numberList.add("3");
        } else if (mTabLayout.getCurrentTab() == 1) {

            numberList.add("1"); //待审批
        } else if (mTabLayout.getCurrentTab() == 2) {

            numberList.add("0"); //草稿
        } else {

            numberList.add("4"); //已失效
            numberList.add("5"); //不通过
            numberList.add("6"); //已取消
            numberList.add("7"); //已作废
        }
        dto.setAuditStatus(numberList);
        dto.setType(mTypeId);

        // Dates are sent only when set. A day picked as yyyy-MM-dd is reformatted to yyyy-MM-dd
        // HH:mm:ss, and an empty date leaves its DTO field unset.
        if (!TextUtils.isEmpty(mSubmitStartDate)) {
            dto.setStrBudgetTime(DateUtils.format2format(mSubmitStartDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mSubmitEndDate)) {
            dto.setEndBudgetTime(DateUtils.format2format(mSubmitEndDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }

        mPresenter.requestData(dto, isShowProgress);
    }

    @Override
    protected void initListener() {
        mEtSearch.setOnEtContentListener(content -> requestData(true, false));
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mRvList.scrollToPosition(0);
                requestData(true, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mTvFilter.setOnClickListener(v -> showFilterOtherPopWindow());
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestData(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData(true, false);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }

            PurchaserBudgetListVO vo = mData.get(position);
            if (vo == null) {
                return;
            }
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("editId", vo.getId());
            paramsMap.put("type", vo.getType());
            paramsMap.put("isApprove", vo.isApprove());
            // The current tab index is passed along with the record id, type and approve flag; any
            // result from the web page reloads page 1.
            paramsMap.put("activeIndex", mTabLayout.getCurrentTab());

            startActivityForResult(BaseUtils.getWebViewIntent(this, "pages_purchase/pages/browse/index", paramsMap), BaseWebViewActivity.class, result -> requestData(true, true));
        });
        mBtnCreate.setBtnOnClickListener(v ->
                startActivityForResult(BaseUtils.getWebViewIntent(this, "pages_purchase/pages/budget/addMana"), BaseWebViewActivity.class, result -> requestData(true, true)));
    }

    /**
     * 显示筛选弹窗
     */
    private void showFilterOtherPopWindow() {
        closeKeyboard();

        // The filter entries are built once and rebuilt only if the list is empty; later opens
        // reuse the list the popup last confirmed.
        if (BaseUtils.isEmptyList(mFilterList)) {
            mFilterList = new ArrayList<>();
            BaseFilterOtherBean dateBean1 = new BaseFilterOtherBean("预算类型", 2);
            dateBean1.setTypeModelList(mTypeList);
            mFilterList.add(dateBean1);

            BaseFilterOtherBean dateBean2 = new BaseFilterOtherBean("预算起止时间", 0);
            dateBean2.setFormat("yyyy-MM-dd");
            mFilterList.add(dateBean2);
        }

        if (mOtherWindow == null) {
            mOtherWindow = new BaseFilterOtherPopupWindow(getContext(), list -> {
                if (BaseUtils.isEmptyList(list)) {
                    return;
                }

                mFilterList.clear();
                mFilterList.addAll(list);

                // The count and type are reset before both entries are read again, so a cleared
                // selection removes its filter. Only the first checked type is kept.
                mFilterNum = 0;
                mTypeId = null;

                BaseFilterOtherBean bean1 = list.get(0);
                if (!BaseUtils.isEmptyList(bean1.getTypeModelList())) {
                    for (TypeModel typeModel : bean1.getTypeModelList()) {
                        if (typeModel.isChecked()) {
                            mTypeId = typeModel.getId();
                            break;
                        }
                    }
                }
                if (!TextUtils.isEmpty(mTypeId)) {
                    mFilterNum++;
                }


                BaseFilterOtherBean bean2 = list.get(1);
                mSubmitStartDate = bean2.getStartDate();
                mSubmitEndDate = bean2.getEndDate();
                // Only the start date counts toward the badge; an end date alone is still sent but
                // leaves the count unchanged. With a type checked and a start date set, the label
                // reads 筛选(2).
                if (!TextUtils.isEmpty(mSubmitStartDate)) {
                    mFilterNum++;
                }

                if (mFilterNum == 0) {
                    mTvFilter.setText("筛选");
                } else {
                    mTvFilter.setText("筛选(" + mFilterNum + ")");
                }

                requestData(true, true);
            });
            // When the popup closes, the label keeps its highlighted style only while at least one
            // filter is active.
            mOtherWindow.setOnDismissListener(() -> StringUtils.setTvFilterOtherShowStyle(mTvFilter, mFilterNum != 0));
        }
        // Tapping the filter label toggles the popup, so a second tap while it is showing just
        // dismisses it.
        if (mOtherWindow.isShowing()) {
            mOtherWindow.dismiss();
        } else {
            mOtherWindow.setList(mFilterList);
            StringUtils.setTvFilterOtherShowStyle(mTvFilter, true);
            mOtherWindow.showAsDropDown(mTvNumber);
        }
    }

    @Override
    public void requestDataSuccess(PageVO<PurchaserBudgetListVO> resultVO) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // A null result is treated as an empty page, so the count, the load-more switch and the
        // list still update.
        if (resultVO == null) {
            resultVO = new PageVO<>();
        }

        mTvNumber.setText("数量：" + resultVO.getTotal());

        // Load-more stays on while pages remain: it is enabled on page 2 of 3 and turned off on
        // page 3 of 3.
        mRefreshLayout.setEnableLoadMore(mPage < resultVO.getPages());
        if (mPage == 1) {
            mData.clear();
        }
        if (!BaseUtils.isEmptyList(resultVO.getRecords())) {
            mData.addAll(resultVO.getRecords());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        // A failed page 1 drops the old rows, so later pages cannot be appended onto rows from
        // an earlier load. Any other page is decremented so the next load-more retries the same
        // page.
        if (mPage == 1) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        --mPage;
    }
}
