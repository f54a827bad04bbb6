/*
 * Shows the paged list of requisition applications with a keyword search, a status drop-down and a
 * date-range filter, and opens web pages for detail and creation. A change of search, status or
 * dates, and a return from a web page, each call requestData with a refresh, which resets mPage to
 * 1 and builds a DTO from the current filter fields. Pull-up loads the next page. The presenter
 * answers through requestDataSuccess or requestDataFailure, which use mPage to decide whether to
 * replace or append rows and to roll the page counter back on failure.
 */
package com.calteren.zhicaimall.purchaser.requisition_apply.list;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.model.BaseFilterOtherBean;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.HttpUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseBottomButton;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.brarerix.api_base.widget.BaseFilterListPopupWindow;
import com.brarerix.api_base.widget.BaseFilterOtherPopupWindow;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.purchaser.requisition_apply.model.request.RequisitionApplyListDTO;
import com.calteren.zhicaimall.purchaser.requisition_apply.model.result.RequisitionApplyListVO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：领用申请 List Activity
 * <p>
 *
 */

public class RequisitionApplyListActivity extends BaseMVPActivity<RequisitionApplyListContract.View, RequisitionApplyListPresenter> implements RequisitionApplyListContract.View {
    /**
     * Page of the last request, counting from 1. It is advanced before the response arrives, so
     * the response handlers read it as the page just answered.
     */
    private int mPage;

    private BaseEditTextCanClear mEtSearch;
    private LinearLayout mLlFilter;
    private TextView mTvState;
    private TextView mTvFilter;
    private TextView mTvNumber;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;
    private BaseBottomButton mBtnCreate;

    private final List<RequisitionApplyListVO> mData = new ArrayList<>();
    private RequisitionApplyListAdapter mAdapter;
    private BaseFilterOtherPopupWindow mOtherWindow;
    private BaseFilterListPopupWindow mStateWindow;
    private final List<TypeModel> mStateList = new ArrayList<>();

    /**
     * Id of the chosen status. It is null before any choice or after choosing 全部申请, so the request
     * then carries a null audit status.
     */
    private String mStateId;
    /**
     * Dates as picked in the other-filter window, in yyyy-MM-dd form. requestData converts them to
     * yyyy-MM-dd HH:mm:ss and skips empty ones.
     */
    private String mSubmitStartDate, mSubmitEndDate;
    private String mAuditStartDate, mAuditEndDate;
    /**
     * Number of date ranges that have a start date. It is shown in the filter label and decides
     * the label style on dismiss.
     */
    private int mFilterNum;
    /**
     * Index 0 is the submit range and index 1 the audit range; the window callback reads them by
     * these positions.
     */
    private List<BaseFilterOtherBean> mFilterList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_requisition_apply_list;
    }

    @Override
    protected String setTopBarTitle() {
        return "领用申请管理";
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mLlFilter = findViewById(R.id.ll_filter);
        mTvState = findViewById(R.id.tv_state);
        mTvFilter = findViewById(R.id.tv_filter);
        mTvNumber = findViewById(R.id.tv_number);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_list);
        mBtnCreate = findViewById(R.id.btn_create);
    }

    @Override
    protected void initData() {
        // The adapter must exist before the first request, because the success handler notifies
        // it.
        initAdapter();
        requestData(true, true);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvList, 1);
        mAdapter = new RequisitionApplyListAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, null));
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewInstance(mData);
    }

    /**
     * A refresh restarts at page 1, otherwise the next page is requested. Each call builds a fresh
     * DTO of 10 rows from the current keyword, status and dates; for example, with mPage at 2, a
     * load-more asks for page 3.
     */
    private void requestData(boolean isRefresh, boolean isShowProgress) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }

        RequisitionApplyListDTO dto = new RequisitionApplyListDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        dto.setKeyWord(mEtSearch.getText());
        dto.setAuditStatus(mStateId);
        if (!TextUtils.isEmpty(mSubmitStartDate)) {
            // A picked day is reformatted from yyyy-MM-dd into yyyy-MM-dd HH:mm:ss before sending,
            // with the time part produced by DateUtils.
            dto.setStrSubmitTime(DateUtils.format2format(mSubmitStartDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }

        if (!TextUtils.isEmpty(mSubmitEndDate)) {
            dto.setEndSubmitTime(DateUtils.format2format(mSubmitEndDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mAuditStartDate)) {
            dto.setStrAuditEndTime(DateUtils.format2format(mAuditStartDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mAuditEndDate)) {
            dto.setEndAuditTime(DateUtils.format2format(mAuditEndDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }

        mPresenter.requestData(dto, isShowProgress);
    }

    @Override
    protected void initListener() {
        // A search refreshes from page 1 without the progress indicator.
        mEtSearch.setOnEtContentListener(keyword -> requestData(true, false));

        mTvState.setOnClickListener(v -> {
            // The list is fetched when it is empty or holds only the 全部申请 entry, so a fetch that
            // brought no statuses is retried on the next tap.
            if (BaseUtils.isEmptyList(mStateList) || mStateList.size() == 1) {
                HttpUtils.getDictData(this, getNetTag(), "RequisitionStatusEnum", list -> {
                    mStateList.clear();
                    // The first entry has a null id, so choosing it clears the status filter.
                    mStateList.add(new TypeModel(null, "全部申请"));
                    if (!BaseUtils.isEmptyList(list)) {
                        mStateList.addAll(list);
                    }
                    showFilterStatePopWindow();
                });
            } else {
                showFilterStatePopWindow();
            }
        });

        mTvFilter.setOnClickListener(v -> showFilterOtherPopWindow());

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestData(false, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(true, false);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mData))
                return;

            RequisitionApplyListVO vo = mData.get(position);
            if (vo == null)
                return;

            Map<String, String> map = new HashMap<>();
            map.put("id", vo.getId());
            // Only status 1 (待审批 in the adapter) adds the isApproval flag to the detail page's
            // parameters.
            if (vo.getAuditStatus() == 1) {
                map.put("isApproval", vo.getAuditStatus() == 1 ? "isApproval" : "");
            }
            // Whatever the detail page returns, the list reloads from page 1 with progress shown.
            startActivityForResult(BaseUtils.getWebViewIntent(this, "pages_purchase/pages/purchase_requisitionApply/detail", map), BaseWebViewActivity.class, intent -> requestData(true, true));
        });

        // Creating an application also reloads from page 1 when the web page returns.
        mBtnCreate.setBtnOnClickListener(v -> startActivityForResult(BaseUtils.getWebViewIntent(this, "pages_purchase/pages/purchase_requisitionApply/add"), BaseWebViewActivity.class, intent -> requestData(true, true)));
    }

    /**
     * The window is built once around mStateList, and each tap toggles it open or closed. Picking
     * an item sets the label and mStateId, then reloads from page 1; a null pick is ignored.
     */
    private void showFilterStatePopWindow() {
        closeKeyboard();
        if (mStateWindow == null) {
            mStateWindow = new BaseFilterListPopupWindow(this, mStateList, model -> {
                if (model == null)
                    return;

                mTvState.setText(model.getName());
                this.mStateId = model.getId();
                requestData(true, true);
            });
            // On dismiss, the label keeps the highlighted style only while a status id is set.
            mStateWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvState, !TextUtils.isEmpty(mStateId)));
        }

        if (mStateWindow.isShowing()) {
            mStateWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvState);
            mStateWindow.showAsDropDown(mLlFilter);
        }
    }

    /**
     * The two date filters are seeded once. On confirm, the window's list replaces them, their
     * start dates count toward mFilterNum, and the list reloads from page 1; an empty confirm
     * changes nothing.
     */
    private void showFilterOtherPopWindow() {
        closeKeyboard();
        if (BaseUtils.isEmptyList(mFilterList)) {
            mFilterList = new ArrayList<>();
            BaseFilterOtherBean bean = new BaseFilterOtherBean("提交日期", 0);
            bean.setFormat("yyyy-MM-dd");
            mFilterList.add(bean);

            bean = new BaseFilterOtherBean("审批日期", 0);
            bean.setFormat("yyyy-MM-dd");
            mFilterList.add(bean);
        }
        if (mOtherWindow == null) {
            mOtherWindow = new BaseFilterOtherPopupWindow(getContext(), list -> {
                if (BaseUtils.isEmptyList(list)) {
                    return;
                }

                mFilterList.clear();
                mFilterList.addAll(list);
                // Only start dates are counted. A submit start with no audit range gives 筛选(1),
                // both starts give 筛选(2), and neither gives 筛选.
                mFilterNum = 0;

                BaseFilterOtherBean bean = list.get(0);
                mSubmitStartDate = bean.getStartDate();
                mSubmitEndDate = bean.getEndDate();
                if (!TextUtils.isEmpty(mSubmitStartDate)) {
                    mFilterNum++;
                }

                bean = list.get(1);
                mAuditStartDate = bean.getStartDate();
                mAuditEndDate = bean.getEndDate();
                if (!TextUtils.isEmpty(mAuditStartDate)) {
                    mFilterNum++;
                }

                if (mFilterNum == 0) {
                    mTvFilter.setText("筛选");
                } else {
                    mTvFilter.setText("筛选(" + mFilterNum + ")");
                }

                requestData(true, true);
            });
            // On dismiss, the label stays highlighted only while at least one date filter counts.
            mOtherWindow.setOnDismissListener(() -> StringUtils.setTvFilterOtherShowStyle(mTvFilter, mFilterNum != 0));
        }

        if (mOtherWindow.isShowing()) {
            mOtherWindow.dismiss();
        } else {
            // The current filter list is handed over before each show, so the window reopens with
            // the last confirmed ranges.
            mOtherWindow.setList(mFilterList);
            StringUtils.setTvFilterOtherShowStyle(mTvFilter, true);
            mOtherWindow.showAsDropDown(mLlFilter);
        }
    }

    @Override
    public void requestDataSuccess(PageVO<RequisitionApplyListVO> resultVO) {
        // A null result is treated as an empty page, so the count and rows still update.
        BaseUtils.finishRefresh(mRefreshLayout);
        if (resultVO == null)
            resultVO = new PageVO<>();

        mTvNumber.setText("数量：" + resultVO.getTotal());

        // Load-more stays on while pages remain: page 2 of 3 enables it, and page 3 of 3 turns it
        // off.
        mRefreshLayout.setEnableLoadMore((mPage < resultVO.getPages()));

        // Page 1 replaces the rows, and any later page appends to them.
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
        if (mPage == 1) {
            // The rows of earlier pages stay listed, so no later page is appended to them.
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        // A failed load-more rolls mPage back, so the next pull asks for the same page again; for
        // example, a failed page 3 leaves mPage at 2.
        mPage--;
    }
}
