/*
 * Lists the orders of one supplier page by page, filtered by keyword, status and delivery date
 * range. setOrderData stores the supplier id and starts the first load. requestData builds one
 * request object from the fragment's filter fields and passes it to the presenter twice, once for
 * the page of rows and once for the total amount. The presenter answers through the three view
 * callbacks. mPage is the shared cursor: a refresh resets it to 1, a load-more raises it before
 * sending, and a failed later page lowers it again. Tapping a row opens a web detail page, and
 * returning from it reloads page 1.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.detail.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.model.BaseFilterOtherBean;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.HttpUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.brarerix.api_base.widget.BaseFilterListPopupWindow;
import com.brarerix.api_base.widget.BaseFilterOtherPopupWindow;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.request.SupplierOrderListDTO;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierOrderListVO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupplierOrderFragment extends BaseMVPFragment<SupplierOrderContract.View, SupplierOrderPresenter>
        implements SupplierOrderContract.View{
    /**
     * Rows are cleared from and added to this list in place. The adapter receives it once in
     * initAdapter and afterwards is only notified of changes.
     */
    private final List<SupplierOrderListVO> mData = new ArrayList<>();
    private BaseEditTextCanClear mEtSearch;
    private LinearLayout mLlFilter;
    private TextView mTvFilterState;
    private TextView mTvFilter;
    private TextView mTvNumber;
    private TextView mTvPrice;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;

    private BaseFilterListPopupWindow mStateWindow;
    /**
     * Filled on the first click of the status filter; its first entry has a null id, so choosing
     * it clears the status filter.
     */
    private List<TypeModel> mStateList = new ArrayList<>();
    private BaseFilterOtherPopupWindow mOtherWindow;
    /**
     * Holds the date-range filter bean that the popup edits; entry 0 is the only one that is read.
     */
    private List<BaseFilterOtherBean> mFilterList = new ArrayList<>();

    /**
     * Page currently requested or loaded, counted from 1; it goes up before a load-more is sent.
     */
    private int mPage;
    private int mFilterNum;
    private String mStateId;
    private String mCreateBeginDate;
    private String mCreateEndDate;
    /**
     * Stays null until setOrderData runs, and goes into every request.
     */
    private String mSupplierId;
    private SupplierOrderAdapter mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_supplier_order;
    }

    @Override
    protected void initView(View mRootView) {
        mEtSearch = (BaseEditTextCanClear) mRootView.findViewById(R.id.et_search);
        mLlFilter = (LinearLayout) mRootView.findViewById(R.id.ll_filter);
        mTvFilterState = (TextView) mRootView.findViewById(R.id.tv_filter_state);
        mTvFilter = (TextView) mRootView.findViewById(R.id.tv_filter);
        mTvNumber = (TextView) mRootView.findViewById(R.id.tv_number);
        mTvPrice = (TextView) mRootView.findViewById(R.id.tv_price);
        mRefreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.refresh_layout);
        mRvList = (RecyclerView) mRootView.findViewById(R.id.rv_list);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mEtSearch.setEtContentBg(ContextCompat.getDrawable(requireContext(), R.drawable.base_shape_bg_white_stroke_e5e6eb_radius_4));
        // The adapter has to exist before initListener attaches the item click listener to it.
        initAdapter();
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(getContext(), mRvList, 1);
        mAdapter = new SupplierOrderAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), null));
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewInstance(mData);
    }

    @Override
    protected void initListener() {
        // Any change to the search text reloads from page 1 without a progress dialog.
        mEtSearch.setOnEtContentListener(content -> requestData(true, false));
        mTvFilterState.setOnClickListener(v -> {
            // The "all" entry is always added, so after the first fetch the list is never empty,
            // even when the dictionary returns nothing, and later clicks open the popup directly.
            if (BaseUtils.isEmptyList(mStateList)) {
                HttpUtils.getDictData(getContext(), getNetTag(), "OrderPurchaseStatusEnum", typeModels -> {
                    mStateList = new ArrayList<>();
                    mStateList.add(new TypeModel(null, "全部状态"));
                    if (!BaseUtils.isEmptyList(typeModels)) {
                        mStateList.addAll(typeModels);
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
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true, false);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards the get below against an empty list or a null row.
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            SupplierOrderListVO bean = mData.get(position);
            if (bean == null) {
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("orderId", bean.getId());
            map.put("isApprove", bean.isApprove());
            map.put("status", bean.getStatus());
            map.put("type", "view");
            Intent intent = BaseUtils.getWebViewIntent(getContext(), "pages_purchase/pages/purchase_order/purchase_detail", map);
            // On return from the detail page, the list reloads from page 1 with a progress dialog
            // so that status changes show.
            startActivityForResult(intent, BaseWebViewActivity.class, t -> requestData(true, true));
        });
    }

    /**
     * 状态筛选弹窗
     */
    private void showFilterStatePopWindow() {
        closeKeyboard();
        // The popup is built once around mStateList. Because the list is loaded before the first
        // show, it already holds the fetched statuses.
        if (mStateWindow == null) {
            mStateWindow = new BaseFilterListPopupWindow(getContext(), mStateList, model -> {
                if (model == null) {
                    return;
                }
                mTvFilterState.setText(model.getName());
                mStateId = model.getId();
                requestData(true, true);
            });
            // On dismiss, the label is styled as active only while a status id is selected; the
            // "all" entry leaves mStateId null.
            mStateWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvFilterState, !TextUtils.isEmpty(mStateId)));

        }
        if (mStateWindow.isShowing()) {
            mStateWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvFilterState);
            mStateWindow.showAsDropDown(mLlFilter);
        }
    }

    private void showFilterOtherPopWindow() {
        closeKeyboard();

        // Seeds a single date-range entry in yyyy-MM-dd, the same format requestData parses.
        if (BaseUtils.isEmptyList(mFilterList)) {
            mFilterList = new ArrayList<>();
            BaseFilterOtherBean bean1 = new BaseFilterOtherBean("交付时间", 0);
            bean1.setFormat("yyyy-MM-dd");
            mFilterList.add(bean1);
        }

        if (mOtherWindow == null) {
            mOtherWindow = new BaseFilterOtherPopupWindow(getContext(), list -> {
                if (BaseUtils.isEmptyList(list)) {
                    return;
                }
                mFilterList.clear();
                mFilterList.addAll(list);

                // Only a start date counts toward the badge. A range with a start date shows a
                // count of 1; a range with only an end date still filters but keeps the plain
                // label.
                mFilterNum = 0;
                mCreateBeginDate = list.get(0).getStartDate();
                mCreateEndDate = list.get(0).getEndDate();
                if (!TextUtils.isEmpty(mCreateBeginDate)) {
                    mFilterNum++;
                }

                if (mFilterNum == 0) {
                    mTvFilter.setText("筛选");
                } else {
                    mTvFilter.setText("筛选(" + mFilterNum + ")");
                }
                requestData(true, true);
            });
            mOtherWindow.setOnDismissListener(() -> StringUtils.setTvFilterOtherShowStyle(mTvFilter, mFilterNum != 0));
        }
        if (mOtherWindow.isShowing()) {
            mOtherWindow.dismiss();
        } else {
            // Passes the current selection back in each time the popup opens, so it shows the
            // filter already applied.
            mOtherWindow.setList(mFilterList);
            StringUtils.setTvFilterOtherShowStyle(mTvFilter, true);
            mOtherWindow.showAsDropDown(mLlFilter);
        }
    }


    private void requestData(boolean isRefresh, boolean isShowProgress) {
        // A refresh goes back to page 1, and load-more asks for the next page. For example, after
        // pages 1 and 2, a load-more sends current 3 with size 10.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        SupplierOrderListDTO requestDTO = new SupplierOrderListDTO();
        requestDTO.setCurrent(mPage);
        requestDTO.setSize(10);
        requestDTO.setKeyword(mEtSearch.getText());
        requestDTO.setSupplierId(mSupplierId);
        requestDTO.setStatus(mStateId);
        // The picker gives yyyy-MM-dd, and the request needs yyyy-MM-dd HH:mm:ss; empty dates are
        // left unset.
        if (!TextUtils.isEmpty(mCreateBeginDate)) {
            requestDTO.setDeliverDateTimeBegin(DateUtils.format2format(mCreateBeginDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mCreateEndDate)) {
            requestDTO.setDeliverDateTimeEnd(DateUtils.format2format(mCreateEndDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        // Both calls get the same request object, so the list and the total use the same filters.
        // Only the list request can show progress.
        mPresenter.requestData(requestDTO, isShowProgress);
        mPresenter.requestPrice(requestDTO);
    }

    @Override
    public void requestDataSuccess(PageVO<SupplierOrderListVO> data) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Page 1 replaces the rows, and later pages append. A null page becomes an empty one so
        // that the count and paging still update.
        if (mPage == 1) {
            mData.clear();
        }
        if (data == null) {
            data = new PageVO<>();
        }
        mTvNumber.setText("数量：" + data.getTotal());
        // Load-more stays on while pages remain. With 3 pages, loading pages 1 and 2 leaves it on,
        // and page 3 turns it off.
        mRefreshLayout.setEnableLoadMore(mPage < data.getPages());
        if (!BaseUtils.isEmptyList(data.getRecords())) {
            mData.addAll(data.getRecords());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (1 == mPage) {
            // The rows of earlier pages stay listed, so no later page is appended to them.
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        // Undoes the increment so the next load-more asks for the same page again. A failure on
        // page 3 sets mPage to 2, and the retry sends 3.
        mPage--;
    }

    @Override
    public void requestPriceSuccess(String data) {
        // Also reached with null when the amount request fails.
        mTvPrice.setText("订单总额：¥" + StringUtils.keepNo(data, 2, 1));
    }

    //获取到供应商id
    public void setOrderData(String id) {
        // Stores the id before requestData reads it, then loads page 1 without a progress dialog.
        mSupplierId = id;
        requestData(true, false);

    }

}
