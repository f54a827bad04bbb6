/*
 * Shows a paged list of orders under three tabs, with search, a date filter and multi-select on
 * the first tab. requestData builds a request from the page number, search text, tab and date
 * range, then calls the presenter, which answers through requestDataSuccess or requestDataFailure.
 * Results merge into mData, the same list the adapter draws. indexNum and isSelectAll track
 * selection and must be kept in step with each row's select flag by every path that changes
 * selection.
 */
package com.calteren.zhicaimall.home_menu.more.verify_order.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.model.BaseFilterOtherBean;
import com.brarerix.api_base.model.CommonTabEntity;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.brarerix.api_base.widget.BaseFilterOtherPopupWindow;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.luck.picture.lib.tools.ToastUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home_menu.more.verify_order.model.request.VerifyOrderListDTO;
import com.calteren.zhicaimall.home_menu.more.verify_order.model.result.VerifyOrderListVO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 待采清单
 */
public class VerifyOrderListActivity extends BaseMVPActivity<VerifyOrderContract.View, VerifyOrderPresenter> implements VerifyOrderContract.View {

    private BaseEditTextCanClear mEtSearch;
    private CommonTabLayout mTabLayout;
    private TextView mTvNumber;
    private TextView mTvFilter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;

    private ConstraintLayout clSelectBag;
    private ImageView ivCheck;
    private TextView tvCheckStatus;
    private TextView tvAddOrders;
    private LinearLayout llCheckBox;

    private BaseFilterOtherPopupWindow mOtherWindow;

    /**
     * Page last requested; set to 1 on refresh, raised by one before load more, and lowered again
     * if that load fails.
     */
    private int mPage;
    /**
     * The adapter holds this same list instance, so clearing or adding here followed by
     * notifyDataSetChanged is what updates the screen.
     */
    private final List<VerifyOrderListVO> mData = new ArrayList<>();

    private VerifyOrderAdapter mAdapter;
    /**
     * Number of active filters shown on the filter button; only the begin date counts, so it is 0
     * or 1.
     */
    private int mFilterNum;

    /**
     * Day strings from the filter popup; empty or null means that bound is not sent.
     */
    private String mCreateBeginTime;
    private String mCreateEndTime;

    /**
     * Filter rows handed to the popup; kept between openings so it reopens with the last choice.
     */
    private List<BaseFilterOtherBean> mFilterList = new ArrayList<>();
    String auditState = "";//0->待对账 1->对账中  2->已对账
    private int lastResponseTab = 0;//最近一次返回数据所属的tab
    private int indexNum = 0;//选中的个数
    private boolean isSelectAll = false;//是否全选

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_purcha_verify_order;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mTabLayout = findViewById(R.id.tab_layout);
        mTvNumber = findViewById(R.id.tv_number);
        mTvFilter = findViewById(R.id.tv_filter);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_list);

        clSelectBag = findViewById(R.id.cl_select_bag);
        ivCheck = findViewById(R.id.iv_check);
        tvCheckStatus = findViewById(R.id.tv_check_status);
        tvAddOrders = findViewById(R.id.tv_add_orders);
        llCheckBox = findViewById(R.id.ll_checkBox);
    }

    /**
     * The adapter must exist before the first request because requestData calls mAdapter.setTab.
     */
    @Override
    protected void initData() {
        initTabLayout();
        initAdapter();
        requestData(true);
    }

    //初始化分类列表
    private void initTabLayout() {
        ArrayList<CustomTabEntity> typeData = new ArrayList<>();
        typeData.add(new CommonTabEntity("待对账"));
        typeData.add(new CommonTabEntity("对账中"));
        typeData.add(new CommonTabEntity("已对账"));
        mTabLayout.setTabData(typeData);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvList, 1);
        mAdapter = new VerifyOrderAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, null));
        mRvList.setAdapter(mAdapter);
        // Gives the adapter mData itself.
        mAdapter.setNewInstance(mData);
    }

    /**
     * Refresh resets to page 1; load more advances one page, for example from 2 to 3. Pages are 10
     * rows.
     */
    private void requestData(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage = mPage + 1;
        }
        VerifyOrderListDTO requestDTO = new VerifyOrderListDTO();
        requestDTO.setCurrent(mPage);
        requestDTO.setSize(10);
        requestDTO.setKeyWord(mEtSearch.getText());

        // Tab index 0, 1 or 2 becomes status "0", "1" or "2"; any other index keeps the previous
        // value.
        if (mTabLayout.getCurrentTab() == 0) {
            auditState = "0";
        } else if (mTabLayout.getCurrentTab() == 1) {
            auditState = "1";
        } else if (mTabLayout.getCurrentTab() == 2) {
            auditState = "2";
        }

        requestDTO.setStatementStatus(auditState);
        // Each bound is sent only when set, converted from a day-only pattern to a day-and-time
        // pattern.
        if (!TextUtils.isEmpty(mCreateBeginTime)) {
            requestDTO.setCreateBeginTime(DateUtils.format2format(mCreateBeginTime, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mCreateEndTime)) {
            requestDTO.setCreateEndTime(DateUtils.format2format(mCreateEndTime, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }

        // The adapter's tab is set before the request so rows drawn from the response use the
        // matching layout.
        if (mTabLayout.getCurrentTab() == 0) {//待对账
            mAdapter.setTab(0);
            mPresenter.requestWaitData(requestDTO);
        } else {//对账中 已对账
            mAdapter.setTab(1);
            mPresenter.requestAcceptData(requestDTO);
        }

    }

    @Override
    protected void initListener() {
        // Every change of search content restarts from page 1.
        mEtSearch.setOnEtContentListener(etContent -> requestData(true));
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mRvList.scrollToPosition(0);
                //切换回待对账页时取消全选
                if (mTabLayout.getCurrentTab() == 0 && isSelectAll) {
                    // selectAllMain toggles, so calling it while everything is selected clears
                    // every selection.
                    selectAllMain();
                }
                requestData(true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mTvFilter.setOnClickListener(v -> showFilterOtherPopWindow());

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Skips loading while the current tab's first page is still pending after a
                // switch, so page 2 is not asked for before page 1 has replaced the other tab's
                // rows.
                if (lastResponseTab == mTabLayout.getCurrentTab()) {
                    requestData(false);
                    // The select-all button is reset because the next page adds rows that the
                    // earlier select-all did not cover.
                    isSelectAll = false;
                    ivCheck.setImageResource(R.mipmap.check_box_unselected);
                    tvCheckStatus.setText("全选");
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //待采清单页刷新列表时 取消全选
                if (mTabLayout.getCurrentTab() == 0 && isSelectAll) {
                    selectAllMain();
                }
                requestData(true);
            }
        });

        // Position i indexes mData directly since the adapter draws that list. Example: with 10
        // rows and 9 selected, selecting the last raises indexNum to 10, equal to the size, so the
        // button switches to cancel-all.
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            if (R.id.ll_checkBox == view.getId()) {//单选框点击处理
                VerifyOrderListVO vo = mData.get(i);
                if (!vo.isSelect()) {
                    indexNum++;
                    vo.setSelect(true);
                    if (indexNum == mData.size()) {//全部选中时全选按钮才进行状态变更
                        isSelectAll = true;
                        ivCheck.setImageResource(R.mipmap.check_box_selected);
                        tvCheckStatus.setText("取消全选");
                    }
                } else {
                    // Clearing any single row always returns the button to select-all.
                    vo.setSelect(false);
                    indexNum--;
                    ivCheck.setImageResource(R.mipmap.check_box_unselected);
                    isSelectAll = false;
                    tvCheckStatus.setText("全选");
                }
                // Redraws all rows so the tapped row's checkbox icon changes.
                mAdapter.notifyDataSetChanged();
            }
        });

        llCheckBox.setOnClickListener(v -> selectAllMain());

        // Collects the ids of selected rows; nothing happens when the list is empty or no row is
        // selected.
        tvAddOrders.setOnClickListener(v -> {
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            List<String> list = new ArrayList<>();
            for (VerifyOrderListVO vo : mData) {
                if (vo.isSelect) {
                    list.add(vo.getId());
                }
            }
            if (list.isEmpty()) {
                return;
            }
            ToastUtils.s(this, "需实现");
        });
    }

    //全选
    private void selectAllMain() {
        if (mAdapter == null) {
            return;
        }

        // Selecting all sets indexNum to the row count, so later single taps compare against the
        // full size.
        if (!isSelectAll) {
            for (VerifyOrderListVO vo : mData) {
                vo.setSelect(true);
            }
            indexNum = mData.size();
            ivCheck.setImageResource(R.mipmap.check_box_selected);
            tvCheckStatus.setText("取消全选");
            isSelectAll = true;
        } else {
            for (VerifyOrderListVO vo : mData) {
                vo.setSelect(false);
            }
            indexNum = 0;
            ivCheck.setImageResource(R.mipmap.check_box_unselected);
            tvCheckStatus.setText("全选");
            isSelectAll = false;
        }
        mAdapter.notifyDataSetChanged();
    }

    //显示筛选框
    private void showFilterOtherPopWindow() {
        closeKeyboard();
        // The filter rows are built once, with a single order-time row using the day pattern.
        if (BaseUtils.isEmptyList(mFilterList)) {
            mFilterList = new ArrayList<>();

            BaseFilterOtherBean other = new BaseFilterOtherBean("订单时间", 0);
            other.setFormat("yyyy-MM-dd");
            mFilterList.add(other);
        }

        if (mOtherWindow == null) {
            // Ignores an empty result; otherwise copies the rows, reads the range from the first
            // row, and counts a filter only when a begin date is set, so a chosen begin date
            // labels the button with (1).
            mOtherWindow = new BaseFilterOtherPopupWindow(getContext(), list -> {
                if (BaseUtils.isEmptyList(list)) {
                    return;
                }
                mFilterList.clear();
                mFilterList.addAll(list);

                mFilterNum = 0;
                BaseFilterOtherBean bean = list.get(0);
                mCreateBeginTime = bean.getStartDate();
                mCreateEndTime = bean.getEndDate();
                if (!TextUtils.isEmpty(mCreateBeginTime)) {
                    mFilterNum++;
                }
                if (mFilterNum == 0) {
                    mTvFilter.setText("筛选");
                } else {
                    mTvFilter.setText("筛选(" + mFilterNum + ")");
                }
                requestData(true);
            });
            // After closing, the button keeps its highlighted style only while a filter is active.
            mOtherWindow.setOnDismissListener(() -> {
                StringUtils.setTvFilterOtherShowStyle(mTvFilter, mFilterNum != 0);
            });
        }

        // Tapping the filter button closes an open popup or opens it below the count label.
        if (mOtherWindow.isShowing()) {
            mOtherWindow.dismiss();
        } else {
            mOtherWindow.setList(mFilterList);
            StringUtils.setTvFilterOtherShowStyle(mTvFilter, true);
            mOtherWindow.showAsDropDown(mTvNumber);
        }
    }

    @Override
    public void requestDataSuccess(PageVO<VerifyOrderListVO> resultVO) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // A null result is replaced with an empty page so the reads below work.
        if (resultVO == null) {
            resultVO = new PageVO<>();
        }
        mTvNumber.setText("数量：" + resultVO.getTotal());
        // Load more stays on only while the current page is below the page count; for example page
        // 3 of 3 turns it off.
        mRefreshLayout.setEnableLoadMore(mPage < resultVO.getPages());
        // The first page replaces the rows and restarts the selection count.
        if (mPage == 1) {
            mData.clear();
            indexNum = 0;
        }
        if (!BaseUtils.isEmptyList(resultVO.getRecords())) {
            mData.addAll(resultVO.getRecords());
            // The select bar appears only on the first tab and only when rows came back.
            if (mTabLayout.getCurrentTab() == 0) {
                clSelectBag.setVisibility(View.VISIBLE);
            } else {
                clSelectBag.setVisibility(View.GONE);
            }
        } else {
            clSelectBag.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
        // Records which tab this data belongs to, for the load-more check.
        lastResponseTab = mTabLayout.getCurrentTab();
    }

    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (mPage == 1) {
            // The rows of earlier pages stay listed, so no later page is appended to them.
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        // A failed later page steps back, so the next load more asks for the same page again; for
        // example a failed page 3 leaves mPage at 2.
        mPage = mPage - 1;
    }

    @Override
    protected String setTopBarTitle() {
        return "待采清单";
    }
}
