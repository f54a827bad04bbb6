/*
 * A screen that lists purchase enquiries page by page, with a search box, a state filter, a type
 * filter and two date-range filters. Every filter change and pull-to-refresh calls
 * requestData(true), which restarts at page 1, and scrolling to the end calls requestData(false)
 * for the next page. The presenter replies through requestDataSuccess or requestDataFailure. Both
 * read mPage to decide whether to replace or extend mData, the list the adapter draws from. Item
 * taps and the create button open web pages, and returning from the create page reloads page 1.
 */
package com.calteren.zhicaimall.purchaser.purchase_enquiry.list;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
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
import com.calteren.zhicaimall.purchaser.PurchaserDataUtils;
import com.calteren.zhicaimall.purchaser.purchase_enquiry.model.request.PurchaseEnquiryListDTO;
import com.calteren.zhicaimall.purchaser.purchase_enquiry.model.result.PurchaseEnquiryListVO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 采购咨询单
 */
public class PurchaseEnquiryActivity extends BaseMVPActivity<PurchaseEnquiryContract.View, PurchaseEnquiryPresenter> implements PurchaseEnquiryContract.View {

    /**
     * The same list instance is handed to the adapter by setNewInstance, so results are written
     * into it in place and then announced with notifyDataSetChanged.
     */
    private final List<PurchaseEnquiryListVO> mData = new ArrayList<>();
    private PurchaseEnquiryAdapter mAdapter;
    /**
     * A 1-based page number. It is advanced before each load-more request and moved back when that
     * request fails.
     */
    private int mPage;
    private BaseFilterListPopupWindow mStateWindow;
    private BaseFilterOtherPopupWindow mOtherWindow;
    private String mTypeId;
    private String mPhaseId;
    /**
     * Dates are held as yyyy-MM-dd text from the date popup and converted only when a request is
     * built.
     */
    private String mSubmitStartDate, mSubmitEndDate, mQuoteStartTime, mQuoteEndTime;
    private LinearLayout mLlFilter;
    private TextView tvType, mTvNumber;
    private TextView mTvFilterPhase;
    /**
     * The number of date ranges, from 0 to 2, that have a start date. It drives the filter label
     * and its style.
     */
    private int mFilterNum;
    private TextView mTvFilter;
    private RecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;
    private BaseEditTextCanClear mEtSearch;
    private BaseBottomButton mBtnCreate;
    private BaseFilterListPopupWindow mTypeWindow;
    private final List<TypeModel> mTypeList = new ArrayList<>();
    /**
     * Rows shown in the date popup. Index 0 is read as the submit range and index 1 as the quote
     * range.
     */
    private List<BaseFilterOtherBean> mFilterList = new ArrayList<>();

    @Override
    public void getBundle() {
        super.getBundle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_puchase_enquiry;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mLlFilter = findViewById(R.id.ll_filter);
        mTvFilterPhase = findViewById(R.id.tv_filter_phase_status);
        mTvFilter = findViewById(R.id.tv_filter);
        mTvNumber = findViewById(R.id.tv_number);
        mRvList = findViewById(R.id.rv_list);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        tvType = findViewById(R.id.tv_type);
        mBtnCreate = findViewById(R.id.btn_create);
    }

    @Override
    protected void initData() {
        mEtSearch.setEtContentBg(ContextCompat.getDrawable(this, R.drawable.base_shape_bg_f3_radius_4));
        initAdapter();
        mEtSearch.setEtContentBg(ContextCompat.getDrawable(this, R.drawable.base_shape_bg_white_stroke_e5e6eb_radius_4));

        // Two date rows are built here. Their order matters, because the popup callback reads
        // get(0) and get(1) by position.
        mFilterList = new ArrayList<>();
        BaseFilterOtherBean submit = new BaseFilterOtherBean("采购日期", 0);
        submit.setFormat("yyyy-MM-dd");
        BaseFilterOtherBean quote = new BaseFilterOtherBean("咨询截止日期", 0);
        quote.setFormat("yyyy-MM-dd");
        mFilterList.add(submit);
        mFilterList.add(quote);
        initAdapter();
        // Loads the first page once the adapter and filter rows exist.
        requestData(true);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvList, RecyclerView.VERTICAL);
        mAdapter = new PurchaseEnquiryAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, null));
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewInstance(mData);
    }

    /**
     * Builds one page query from the current filter fields, with 10 rows per page. For example, a
     * refresh sends page 1, and a load-more after page 2 sends page 3.
     */
    private void requestData(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        PurchaseEnquiryListDTO dto = new PurchaseEnquiryListDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        // Null after choosing an entry whose id is null, which sends no state filter.
        dto.setStatus(mPhaseId);
        // Sent with the same fixed values on every request, whatever filters are chosen.
        dto.setBusinessType(1);
        dto.setTabEnum(0);
        dto.setType(mTypeId);
        dto.setKeyWords(mEtSearch.getText());
        // Each date is converted only when it is set, so an empty range leaves that request field
        // unset.
        if (!TextUtils.isEmpty(mSubmitStartDate)) {
            dto.setSubmitStartTime(DateUtils.format2format(mSubmitStartDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mSubmitEndDate)) {
            dto.setSubmitEndTime(DateUtils.format2format(mSubmitEndDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mQuoteStartTime)) {
            dto.setQuoteStartTime(DateUtils.format2format(mQuoteStartTime, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mQuoteEndTime)) {
            dto.setQuoteEndTime(DateUtils.format2format(mQuoteEndTime, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        mPresenter.requestData(dto);
    }

    @Override
    protected void initListener() {
        // Any change to the search text restarts the list at page 1 with the new keywords.
        mEtSearch.setOnEtContentListener(s -> requestData(true));
        mTvFilterPhase.setOnClickListener(view -> showFilterStatePopWindow());
        mTvFilter.setOnClickListener(view -> showFilterOtherPopWindow());
        tvType.setOnClickListener(view -> {
            // Types are fetched when the list is empty or holds only the "all" placeholder, which
            // happens when an earlier fetch returned nothing. Otherwise the cached list is shown
            // at once.
            if (BaseUtils.isEmptyList(mTypeList) || mTypeList.size() == 1) {
                HttpUtils.getDictData(PurchaseEnquiryActivity.this, getNetTag(), "PurchaseTypeEnum", list -> {
                    mTypeList.clear();
                    // The placeholder has a null id, so picking it clears mTypeId and removes the
                    // type filter.
                    mTypeList.add(new TypeModel(null, "全部类型"));
                    if (!BaseUtils.isEmptyList(list)) {
                        mTypeList.addAll(list);
                    }
                    showFilterTypePopWindow();
                });
            } else {
                showFilterTypePopWindow();
            }
        });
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
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            // A guard for a tap arriving when the list is empty or the row holds null.
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            PurchaseEnquiryListVO vo = mData.get(i);
            if (vo == null) {
                return;
            }
            String router = "pages_purchase/pages/purchase_consult/detail";
            Map map = new HashMap<>();
            map.put("applyId", vo.getId());
            // isApprove is added only for status 1. It is 1 when the row is approvable and an
            // empty string otherwise.
            if (vo.getStatus() == 1) {
                map.put("isApprove", vo.isApprove() ? Integer.valueOf(1) : "");
            }
            map.put("isCounsult", 1);
            BaseUtils.jumpToWebView(this, router, map);
        });

        mBtnCreate.setBtnOnClickListener(view -> {
            String router = "pages_purchase/pages/purchase_consult/consult_add";
            // Opens the create page for a result, and the callback reloads page 1 so a new enquiry
            // shows up.
            startActivityForResult(BaseUtils.getWebViewIntent(this, router), BaseWebViewActivity.class, intent -> requestData(true));
        });
    }

    /**
     * The state popup is built once and reused, and each call toggles it between shown and
     * dismissed.
     */
    private void showFilterStatePopWindow() {
        closeKeyboard();
        if (mStateWindow == null) {
            mStateWindow = new BaseFilterListPopupWindow(getContext(), PurchaserDataUtils.getPurchaseStateList(), model -> {
                if (model == null) return;
                mTvFilterPhase.setText(model.getName());
                mPhaseId = model.getId();
                requestData(true);
            });
            // On dismiss, the label style shows whether a state filter is active.
            mStateWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvFilterPhase, !TextUtils.isEmpty(mPhaseId)));
        }
        if (mStateWindow.isShowing()) {
            mStateWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvFilterPhase);
            // Call to actually pop the window
            mStateWindow.showAsDropDown(mLlFilter);
        }
    }

    /**
     * Rebuilds two default date rows only when mFilterList has been emptied, then toggles the date
     * popup.
     */
    private void showFilterOtherPopWindow() {
        closeKeyboard();
        if (BaseUtils.isEmptyList(mFilterList)) {
            mFilterList = new ArrayList<>();
            BaseFilterOtherBean submit = new BaseFilterOtherBean("提交日期", 0);
            submit.setFormat("yyyy-MM-dd");
            mFilterList.add(submit);

            BaseFilterOtherBean quote = new BaseFilterOtherBean("审批日期", 0);
            quote.setFormat("yyyy-MM-dd");
            mFilterList.add(quote);
        }

        if (mOtherWindow == null) {
            // The callback is registered once, when the window is first built, and runs each time
            // the popup returns rows.
            mOtherWindow = new BaseFilterOtherPopupWindow(getContext(), list -> {
                //筛选
                if (BaseUtils.isEmptyList(list)) return;
                mFilterList.clear();
                mFilterList.addAll(list);
                // Only start dates are counted. For example, a submit start with no quote start
                // gives mFilterNum 1 and the label "筛选(1)".
                mFilterNum = 0;
                BaseFilterOtherBean submitBean = list.get(0);
                mSubmitStartDate = submitBean.getStartDate();
                mSubmitEndDate = submitBean.getEndDate();
                if (!TextUtils.isEmpty(mSubmitStartDate)) mFilterNum++;

                // Needs at least two rows, or get(1) throws.
                BaseFilterOtherBean quoteBean = list.get(1);
                mQuoteStartTime = quoteBean.getStartDate();
                mQuoteEndTime = quoteBean.getEndDate();
                if (!TextUtils.isEmpty(mQuoteStartTime)) mFilterNum++;

                if (mFilterNum == 0) {
                    mTvFilter.setText("筛选");
                } else {
                    mTvFilter.setText("筛选(" + mFilterNum + ")");
                }
                requestData(true);
            });
            mOtherWindow.setOnDismissListener(() -> StringUtils.setTvFilterOtherShowStyle(mTvFilter, mFilterNum != 0));
        }
        if (mOtherWindow.isShowing()) {
            mOtherWindow.dismiss();
        } else {
            // Passes the last applied rows so the popup opens showing the current values.
            mOtherWindow.setList(mFilterList);
            StringUtils.setTvFilterOtherShowStyle(mTvFilter, true);
            // Call to actually pop the window
            mOtherWindow.showAsDropDown(mTvNumber);
        }
    }

    private void showFilterTypePopWindow() {
        closeKeyboard();
        if (mTypeWindow == null) {
            // Receives the mTypeList object itself, which later fetches clear and refill in place.
            mTypeWindow = new BaseFilterListPopupWindow(PurchaseEnquiryActivity.this, mTypeList, model -> {
                if (model == null) return;
                tvType.setText(model.getName());
                mTypeId = model.getId();
                requestData(true);
            });
            mTypeWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(tvType, !TextUtils.isEmpty(mTypeId)));
        }
        if (mTypeWindow.isShowing()) {
            mTypeWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(tvType);
            // Call to actually pop the window
            mTypeWindow.showAsDropDown(mLlFilter);
        }
    }

    /**
     * Handles one page of results. A null result is treated as an empty page.
     */
    @Override
    public void requestDataSuccess(PageVO<PurchaseEnquiryListVO> resultVO) {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (resultVO == null) resultVO = new PageVO<>();
        mTvNumber.setText("数量：" + resultVO.getTotal());
        // Load-more stays on only while pages remain. For example, on page 2 of 3 it stays on, and
        // on page 3 of 3 it turns off.
        mRefreshLayout.setEnableLoadMore(mPage < resultVO.getPages());
        // Page 1 replaces the rows, and later pages are appended.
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
        // Steps back so that the next load-more asks for the same page again. For example, if page
        // 3 fails, mPage returns to 2 and the retry sends 3.
        mPage--;
    }

    @Override
    protected String setTopBarTitle() {
        return "采购咨询";
    }
}
