/*
 * Shows a paged, filterable list of purchase project records, lets the user open one in a web
 * page, start a new one, or delete one by swiping. The search text, the approval-state popup, the
 * data-range popup and two date-range filters are kept in fields; each change to them calls
 * requestData(true), which builds one PurchaNeedListDTO from all of them and hands it to the
 * presenter. Results come back through requestDataSuccess and requestDataFailure, which fill or
 * extend mData (the list the adapter shows) and adjust mPage. Returning from any opened web page
 * reloads from page 1.
 */
package com.calteren.zhicaimall.home_menu.purcha_need.list;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.model.BaseFilterOtherBean;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.ButtonUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.HttpUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseBottomButton2;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.brarerix.api_base.widget.BaseFilterListPopupWindow;
import com.brarerix.api_base.widget.BaseFilterOtherPopupWindow;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home_menu.purcha_need.model.request.PurchaNeedListDTO;
import com.calteren.zhicaimall.home_menu.purcha_need.model.result.PurchaNeedListVO;
import com.calteren.zhicaimall.purchaser.PurchaserDataUtils;
import com.calteren.zhicaimall.utils.ToastUtil;
import com.calteren.zhicaimall.view.LinearSpacingItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaNeedActivity extends BaseMVPActivity<PurchaNeedContract.View, PurchaNeedPresenter> implements PurchaNeedContract.View {

    private BaseEditTextCanClear mEtSearch;
    private LinearLayout mLlFilter;
    private TextView mTvFilterPhase;
    private TextView mTvFilterPhaseData;
    private TextView mTvFilter;
    private TextView mTvNumber;
    private SwipeRecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;
    private BaseBottomButton2 mBtnCreate;

    private PurchaNeedAdapter mAdapter;

    /**
     * The same list instance is handed to the adapter with setNewInstance, so it is changed in
     * place and followed by notifyDataSetChanged rather than replaced.
     */
    private final List<PurchaNeedListVO> mData = new ArrayList<>();

    // Rows sent for deletion, keyed by the position passed with the request.
    private final Map<Integer, PurchaNeedListVO> mPendingDelete = new HashMap<>();

    /**
     * Page number of the latest request: set to 1 on refresh, raised by one for load-more, and
     * moved back by one when a later page fails.
     */
    private int mPage;
    private BaseFilterListPopupWindow mStateWindow;

    // 审批状态过滤
    private String mPhaseId;

    /**
     * Read from the launching intent's "year" and "timeEnum" extras in getBundle and added to
     * every list request when non-empty.
     */
    private String timeYear;
    private String timeMonth;

    @Override
    public void getBundle() {
        super.getBundle();
        timeYear = getIntent().getStringExtra("year");
        timeMonth=getIntent().getStringExtra("timeEnum");

    }


    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mLlFilter = findViewById(R.id.ll_filter);
        mTvFilterPhase = findViewById(R.id.tv_filter_phase_status);
        mTvFilterPhaseData = findViewById(R.id.tv_filter_phase_data);
        mTvFilter = findViewById(R.id.tv_filter);
        mTvNumber = findViewById(R.id.tv_number);
        mRvList = findViewById(R.id.rv_list);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mBtnCreate = findViewById(R.id.btn_create);
    }


    @Override
    protected void initData() {
        mBtnCreate.setConfirmText("发起立项");
        mBtnCreate.setTextCancel("导入");

        // The popup callback reads index 0 as the submit date and index 1 as the approval date, so
        // these two beans must stay in this order.
        mFilterList = new ArrayList<>();
        BaseFilterOtherBean filterDateBean = new BaseFilterOtherBean("提交日期", 0);
        filterDateBean.setFormat("yyyy-MM-dd");
        BaseFilterOtherBean filterDeadlineBean = new BaseFilterOtherBean("审批日期", 0);
        filterDeadlineBean.setFormat("yyyy-MM-dd");
        mFilterList.add(filterDateBean);
        mFilterList.add(filterDeadlineBean);

        initAdapter();
        // First load, after the adapter is attached so the result has a list to fill.
        requestData(true);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvList, LinearLayoutManager.VERTICAL);
        mRvList.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPx(this, 12)));
        mRvList.setSwipeMenuCreator(swipeMenuCreator);
        mRvList.setOnItemMenuClickListener(onItemMenuClickListener);
        mAdapter = new PurchaNeedAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, null));
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewInstance(mData);
    }

    private void requestData(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage = mPage + 1;
        }

        PurchaNeedListDTO requestDTO = new PurchaNeedListDTO();
        requestDTO.setCurrent(mPage);
        // Page size is fixed at 10; requestDataSuccess uses the server's page count to decide
        // whether load-more stays on.
        requestDTO.setSize(10);
        requestDTO.setAuditStatus(mPhaseId);
        // The data-range choice only sets flag to true when its id is "INITIATE"; any other id
        // sends no flag at all.
        if (!TextUtils.isEmpty(mFlag) && "INITIATE".equals(mFlag)) {
            requestDTO.setFlag(true);
        }

        requestDTO.setPlanWord(mEtSearch.getText());

        // Dates come from the popup as yyyy-MM-dd and are reformatted to yyyy-MM-dd HH:mm:ss; an
        // empty value leaves that bound out of the request.
        if (!TextUtils.isEmpty(strSubmitTime)) {
            requestDTO.setStrSubmitTime(DateUtils.format2format(strSubmitTime, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(endSubmitTime)) {
            requestDTO.setEndSubmitTime(DateUtils.format2format(endSubmitTime, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(strAuditTime)) {
            requestDTO.setStrAuditEndTime(DateUtils.format2format(strAuditTime, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(endAuditTime)) {
            requestDTO.setEndAuditTime(DateUtils.format2format(endAuditTime, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }

        if(!TextUtils.isEmpty(timeYear)){
            requestDTO.setYear(timeYear);
        }

        if(!TextUtils.isEmpty(timeMonth)){
            requestDTO.setTimeEnum(timeMonth);
        }

        mPresenter.requestData(requestDTO);
    }

    @Override
    protected void initListener() {
        // Each change in the search text restarts from page 1 with the current filters.
        mEtSearch.setOnEtContentListener(s -> requestData(true));

        // 状态
        mTvFilterPhase.setOnClickListener(v -> showFilterStatePopWindow());
        // 数据范围
        mTvFilterPhaseData.setOnClickListener(v -> {
            // The data-range options are fetched from the "OrderDataScopeEnum" dictionary only
            // while the cached list is empty, so later clicks reuse it.
            if (BaseUtils.isEmptyList(mDataRangeList)) {
                HttpUtils.getDictData(getContext(), getNetTag(), "OrderDataScopeEnum", dataList -> {
                    mDataRangeList = new ArrayList<>();
                    if (!BaseUtils.isEmptyList(dataList)) {
                        mDataRangeList.addAll(dataList);
                    }
                    // A window built earlier holds the old list object, so it is dismissed and
                    // dropped; showFilterDataPopWindow then builds a new one around the fetched
                    // list.
                    if (mDataRangeWindow != null) {
                        mDataRangeWindow.dismiss();
                        mDataRangeWindow = null;
                    }
                    showFilterDataPopWindow();
                });
            } else {
                showFilterDataPopWindow();
            }
        });
        // 筛选
        mTvFilter.setOnClickListener(v -> showFilterOtherPopWindow());

        // 列表刷新
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(true);
            }
        });

        // 子项点击
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The click position indexes mData directly; the item's id is the only parameter
            // passed to the detail page.
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }

            PurchaNeedListVO item = mData.get(position);
            if (item == null) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("id", item.getId());
            // Returning from the detail page reloads page 1 so that changes made there show in the
            // list.
            startActivityForResult(BaseUtils.getWebViewIntent(PurchaNeedActivity.this, "pages_purchase/pages/purchase_detail/index", params), BaseWebViewActivity.class, intent -> {
                requestData(true);
            });
        });

        // 发起立项
        mBtnCreate.setBtnOnClickListener(v -> {

            // Ignores a second tap in quick succession so the add page is not opened twice.
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }

            startActivityForResult(BaseUtils.getWebViewIntent(PurchaNeedActivity.this, "pages_purchase/pages/purchase_plan/add_purchase_plan?type=add"), BaseWebViewActivity.class, intent -> {
                requestData(true);
            });
        });

        // 新增，导入立项
        mBtnCreate.setBaseBtnTextOnClickListener(text -> {
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // Labels are matched literally; any other text does nothing. Both branches open the
            // add page and differ only in addType.
            switch (text) {
                case "新增":
                    startActivityForResult(BaseUtils.getWebViewIntent(PurchaNeedActivity.this, "pages_purchase/pages/purchase_plan/add_purchase_plan?type=add&addType=add"), BaseWebViewActivity.class, intent -> {
                        requestData(true);
                    });
                    break;
                case "导入":
                    startActivityForResult(BaseUtils.getWebViewIntent(PurchaNeedActivity.this, "pages_purchase/pages/purchase_plan/add_purchase_plan?type=add&addType=importAdd"), BaseWebViewActivity.class, intent -> {
                        requestData(true);
                    });
                    break;
            }
        });
    }

    /**
     * 状态
     */
    private void showFilterStatePopWindow() {
        // The popup is built once and reused; choosing a state updates the label and mPhaseId and
        // reloads from page 1.
        if (mStateWindow == null) {
            mStateWindow = new BaseFilterListPopupWindow(this, PurchaserDataUtils.getPurchaseNeedStateList(), model -> {
                if (model == null) {
                    return;
                }
                mTvFilterPhase.setText(model.getName());
                mPhaseId = model.getId();
                requestData(true);
            });
            // On close, the label style shows whether a state filter is in effect.
            mStateWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvFilterPhase, !TextUtils.isEmpty(mPhaseId)));
        }
        // A click while the popup is open closes it, so the label toggles the popup.
        if (mStateWindow.isShowing()) {
            mStateWindow.dismiss();
        } else {
            //show在v下方
            StringUtils.setTvFilterShowStyle(mTvFilterPhase);
            mStateWindow.showAsDropDown(mLlFilter);
        }
    }

    /**
     * Id of the chosen data range; requestData compares it against "INITIATE".
     */
    private String mFlag;

    private BaseFilterListPopupWindow mDataRangeWindow;
    /**
     * Starts empty, so the first click on the data-range label triggers the dictionary fetch.
     */
    private List<TypeModel> mDataRangeList = new ArrayList<>();

    private void showFilterDataPopWindow() {
        if (mDataRangeWindow == null) {
            mDataRangeWindow = new BaseFilterListPopupWindow(this, mDataRangeList, model -> {
                if (model == null) {
                    return;
                }
                mTvFilterPhaseData.setText(model.getName());
                mFlag = model.getId();
                requestData(true);
            });
            mDataRangeWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvFilterPhaseData, !TextUtils.isEmpty(mFlag)));
        }
        if (mDataRangeWindow.isShowing()) {
            mDataRangeWindow.dismiss();
        } else {
            //show在v下方
            StringUtils.setTvFilterShowStyle(mTvFilterPhaseData);
            mDataRangeWindow.showAsDropDown(mLlFilter);
        }
    }

    // 筛选
    private BaseFilterOtherPopupWindow mOtherWindow;                //筛选 下拉框
    private List<BaseFilterOtherBean> mFilterList = new ArrayList<>();  //筛选列表
    /**
     * Start and end of each date range as yyyy-MM-dd strings from the popup; empty means that
     * bound is unset.
     */
    private String strSubmitTime, endSubmitTime, strAuditTime, endAuditTime;
    private int mFilterNum; //已生效的日期筛选条件数量

    private void showFilterOtherPopWindow() {
        closeKeyboard();
        // Rebuilds the two default date beans if the list has been emptied, keeping the index 0
        // and index 1 order the callback relies on.
        if (BaseUtils.isEmptyList(mFilterList)) {
            mFilterList = new ArrayList<>();
            BaseFilterOtherBean filterDateBean = new BaseFilterOtherBean("提交日期", 0);
            filterDateBean.setFormat("yyyy-MM-dd");
            mFilterList.add(filterDateBean);

            BaseFilterOtherBean filterDeadlineBean = new BaseFilterOtherBean("审批日期", 0);
            filterDeadlineBean.setFormat("yyyy-MM-dd");
            mFilterList.add(filterDeadlineBean);
        }
        if (mOtherWindow == null) {
            // Copies the returned list into mFilterList so the popup shows the same choices when
            // reopened.
            mOtherWindow = new BaseFilterOtherPopupWindow(getContext(), filterList -> {
                if (BaseUtils.isEmptyList(filterList)) {
                    return;
                }
                mFilterList.clear();
                mFilterList.addAll(filterList);
                //记录筛选条件
                mFilterNum = 0;
                //提交日期
                BaseFilterOtherBean filterDateBean = filterList.get(0);
                strSubmitTime = filterDateBean.getStartDate();
                endSubmitTime = filterDateBean.getEndDate();
                // Only start dates are counted. For example, a submit-date start with no
                // approval-date start gives a count of 1 and the label "筛选(1)". An end date on its
                // own adds nothing to the count.
                if (!TextUtils.isEmpty(strSubmitTime)) {
                    mFilterNum++;
                }

                //审批日期
                BaseFilterOtherBean filterDeadlineBean = filterList.get(1);
                strAuditTime = filterDeadlineBean.getStartDate();
                endAuditTime = filterDeadlineBean.getEndDate();
                if (!TextUtils.isEmpty(strAuditTime)) {
                    mFilterNum++;
                }
                if (mFilterNum == 0) {
                    mTvFilter.setText("筛选");
                } else {
                    mTvFilter.setText("筛选(" + mFilterNum + ")");   //改变筛选数量
                }

                requestData(true);
            });
            mOtherWindow.setOnDismissListener(() -> StringUtils.setTvFilterOtherShowStyle(mTvFilter, mFilterNum != 0));
        }
        if (mOtherWindow.isShowing()) {
            mOtherWindow.dismiss();
        } else {
            // The list is set again before each showing, so the popup reflects the last applied
            // filters.
            mOtherWindow.setList(mFilterList);
            //show在v下方
            StringUtils.setTvFilterOtherShowStyle(mTvFilter, true);
            // The popup is anchored below the count text rather than the filter row.
            mOtherWindow.showAsDropDown(mTvNumber);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "采购立项";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_purcha_need;
    }

    // 侧滑菜单
    @SuppressLint("UseCompatLoadingForDrawables")
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        // Each row gets a single right-side delete item, but none while the list is empty.
        if (BaseUtils.isEmptyList(mData)) {
            return;
        }
        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                .setText("删除")
                .setTextColor(ContextCompat.getColor(this, R.color.white))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackground(R.drawable.shape_message_swipe_menu_del_bg);
        rightMenu.addMenuItem(deleteItem);
    };
    // 侧滑菜单监听
    private final OnItemMenuClickListener onItemMenuClickListener = (bridge, adpPosition) -> {
        // Deletion is refused when no state filter is selected or the state filter is "6".
        // Otherwise it is allowed only for rows whose audit status is 0, 2 or 3, and each request
        // carries a single id.
        if (BaseUtils.isEmptyList(mData)) {
            return;
        }
        bridge.closeMenu();
        PurchaNeedListVO item = mData.get(adpPosition);
        if (TextUtils.isEmpty(mPhaseId)) {
            ToastUtil.toastCenterMessage("当前状态不支持删除操作");
        } else if (mPhaseId.equals("6")) {
            ToastUtil.toastCenterMessage("当前状态不支持删除操作");
        } else {
            if (item.getAuditStatus() == 0 || item.getAuditStatus() == 2 || item.getAuditStatus() == 3) {
                List<String> urlsList = new ArrayList<String>();
                urlsList.add(item.getId());
                // The row is recorded under its position before the request, so the success
                // callback removes this exact object even if rows have shifted since.
                mPendingDelete.put(adpPosition, item);
                mPresenter.requestDeleteNeed(urlsList, adpPosition);
            } else {
                ToastUtil.toastCenterMessage("当前状态不支持删除操作");
            }
        }
    };

    @Override
    public void requestDataSuccess(PageVO<PurchaNeedListVO> pageVO) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // A null page is treated as an empty one, which clears the list when it is page 1.
        if (pageVO == null) {
            pageVO = new PageVO<>();
        }

        // The total is kept so deletions can lower the shown count without reloading.
        total = pageVO.getTotal();
        mTvNumber.setText("数量：" + pageVO.getTotal());
        // Load-more stays on while pages remain. For example, with 25 records in 3 pages, it turns
        // off once page 3 has loaded.
        mRefreshLayout.setEnableLoadMore(mPage < pageVO.getPages());

        // Page 1 replaces the rows; later pages are appended.
        if (mPage == 1) {
            mData.clear();
        }
        if (!BaseUtils.isEmptyList(pageVO.getRecords())) {
            mData.addAll(pageVO.getRecords());
        }
        mAdapter.notifyDataSetChanged();
    }

    private int total = 0;

    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (mPage == 1) {
            // The rows of earlier pages stay listed, so no later page is appended to them.
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        // Moves back so the next load-more asks for the same page again.
        mPage = mPage - 1;
    }

    @Override
    public void requestDeleteDataSuccess(Boolean result, int adpPosition) {
        // A null result fails unboxing, and then the catch reloads from page 1.
        PurchaNeedListVO deleted = mPendingDelete.remove(adpPosition);
        try {
            // When the result is false, nothing in the list changes, but the pending entry has
            // already been removed.
            if (result) {
                total = total - 1;
                mTvNumber.setText("数量：" + total);
                mData.remove(deleted);
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            requestData(true);
        }
    }
}
