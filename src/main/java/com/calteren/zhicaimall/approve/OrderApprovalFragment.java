/*
 * Shows a paged list of orders awaiting approval and lets the user approve or refuse an order. The
 * status is passed in as a fragment argument and decides which orders are queried. requestData
 * builds an OrderDTO from mStatus, mPage and mSearchText and asks the presenter for it. The
 * presenter reports back through onQueryOrderSuccess or onQueryOrderFailure, which edit mList and
 * the refresh state. Approve and refuse buttons open a BottomApproveDialog, and a successful
 * approval reloads the list from page 1.
 */
package com.calteren.zhicaimall.approve;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brarerix.api_base.dialog.BottomApproveDialog;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.order.OrderApproveStatusEnum;
import com.calteren.zhicaimall.order.bean.ApproveCheckDTO;
import com.calteren.zhicaimall.order.bean.OrderBean;
import com.calteren.zhicaimall.order.bean.OrderDTO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Explain：订单审批首页 fragment
 * <p>
 */
public class OrderApprovalFragment extends BaseMVPFragment<OrderApprovalContract.View,
        OrderApprovalPresenter> implements OrderApprovalContract.View, OnRefreshListener,
        OnLoadMoreListener, OnItemClickListener, OrderApprovalAdapter.OnItemButtonClickListener {

    /**
     * Goods-name filter taken from the search event; it stays null until the first search, and
     * null is sent as the goods name.
     */
    private String mSearchText;
    private static final String STATUS = "STATUS";

    /**
     * These are passed to BottomApproveDialog as its type, and in the dialog callback 3 maps to
     * approve status "1" and 4 maps to "2".
     */
    private static final int DIALOG_AGREE_TYPE = 3;//同意和拒绝弹窗类型
    private static final int DIALOG_REFUSE_TYPE = 4;

    /**
     * Set in getLayoutId from the arguments; if it is null or empty, requestData returns without
     * sending any request.
     */
    private String mStatus;
    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRecyclerView;
    private ArrayList<OrderBean.RecordsDTO> mList = new ArrayList<>();
    private OrderApprovalAdapter mRlvAdapter;
    private OrderDTO requestDTO;
    /**
     * 1-based page number sent as the current page; refresh, resume, search and approval reset it
     * to 1, load-more increments it, and a failed later page rolls it back.
     */
    private int mPage;
    private OrderBean.RecordsDTO mRecordsDTO;//记录之前点击的条目bean
    private Map<String, Object> mParamsMap;

    /**
     * The status goes into the arguments Bundle rather than a field, so getLayoutId can read it
     * back from getArguments.
     */
    public static OrderApprovalFragment getInstance(String sOrderStatus) {
        OrderApprovalFragment mOrderFragment = new OrderApprovalFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString(STATUS, sOrderStatus);
        mOrderFragment.setArguments(mBundle);
        return mOrderFragment;
    }

    @Override
    protected int getLayoutId() {
        // mStatus is filled here as a side effect of supplying the layout; if there are no
        // arguments, it stays null.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            mStatus = mBundle.getString(STATUS);
        }
        return R.layout.fragment_order;
    }

    @Override
    protected void initView(View mRootView) {
        EventBus.getDefault().register(this);
        mSmartRefresh = mRootView.findViewById(R.id.smart_refresh);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        // Load-more starts disabled, and onQueryOrderSuccess turns it on only while pages remain.
        mSmartRefresh.setEnableLoadMore(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mRlvAdapter = new OrderApprovalAdapter();
        mRlvAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据"));
        mRlvAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView, false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mRlvAdapter);
        // The adapter gets mList, and the query callbacks edit mList and then call
        // notifyDataSetChanged.
        mRlvAdapter.setNewInstance(mList);

        requestData(true);
    }

    @Override
    protected void initListener() {
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadMoreListener(this);
        mRlvAdapter.setOnItemClickListener(this);
        mRlvAdapter.setOnItemButtonClickListener(this);
    }

    @Override
    public void getEventBusData(EventBusMode<OrderApprovalPresenter> eventBusMode) {
        super.getEventBusData(eventBusMode);
        if (null != eventBusMode) {
            // Only the search event type is handled: it stores the new text and re-queries from
            // page 1 with a progress dialog.
            if (eventBusMode.getEventBusType().equals("PURCHASE_ORDER_APPROVAL_SEARCH")) {
                mSearchText = eventBusMode.getTempStr();
                mPage = 1;
                requestData(true);
            }
        }
    }

    /**
     * 网络请求
     */
    private void requestData(boolean mIsLoading) {
        if (TextUtils.isEmpty(mStatus)) {
            return;
        }
        // A new DTO is built on every call with a fixed page size of 10, so page 2 asks for
        // records 11 to 20.
        requestDTO = new OrderDTO();
        requestDTO.setCurrent(mPage);
        requestDTO.setSize(10);

        // A concrete status filters on that single status, while ALL sends the two statuses
        // APPROVING and APPROVE_REJECT as an include list.
        if (!TextUtils.equals(mStatus, OrderApproveStatusEnum.ALL.toString())) {
            requestDTO.setStatus(mStatus);
        } else {
            List<String> list = new ArrayList<>();
            list.add("APPROVING");
            list.add("APPROVE_REJECT");
            requestDTO.setIncludeStatus(list);
        }

        requestDTO.setGoodName(mSearchText);

        // mIsLoading becomes the presenter's showProgress flag, so pull-to-refresh and load-more
        // pass false and show no progress dialog over the refresh indicator.
        mPresenter.queryOrderList(requestDTO, mIsLoading);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 页面重新显示时从第一页刷新数据
        mPage = 1;
        requestData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request, and onQueryOrderFailure undoes this if the
        // request fails.
        mPage++;
        requestData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 1;
        requestData(false);
    }

    @Override
    public void onQueryApproveApplyCheck(Object result) {
        // After a successful approval, the list is reloaded from page 1 with a progress dialog.
        ToastUtils.showShort("审批成功");
        //刷新列表
        mPage = 1;
        requestData(true);
    }

    @Override
    public void onQueryOrderSuccess(OrderBean result) {
        if (null == result) return;
        // Page 1 replaces the list and later pages append to it: 10 records on page 1 plus 10 on
        // page 2 leave 20 rows.
        if (mPage == 1) mList.clear();
        if (CollectionUtils.isNotEmpty(result.getRecords())) {
            mList.addAll(result.getRecords());
        }
        mRlvAdapter.notifyDataSetChanged();
        //刷新结束
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
        // For example, with 3 pages in total, load-more stays on at page 2 and turns off once page
        // 3 has loaded.
        mSmartRefresh.setEnableLoadMore(mPage < result.getPages());
    }

    @Override
    public void onQueryOrderFailure(String msg) {
        //网络请求失败/返回异常，需要注意：失败时，页数-1
        if (mPage > 1) mPage -= 1;
        // A failed first page empties the list; a failed later page keeps the records shown.
        else {
            mList.clear();
            mRlvAdapter.notifyDataSetChanged();
        }
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
    }

    /**
     * Failures of the approval request arrive here, and the list and dialog state are left
     * unchanged.
     */
    @Override
    public void onQueryFailure(String msg) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        //跳转至采购订单详情
        mRecordsDTO = mList.get(position);
        // These parameters open the purchase detail page in view mode, identified by the order's
        // id, status, order type and approve flag.
        mParamsMap = new HashMap<>(5);
        mParamsMap.put("type", "view");
        mParamsMap.put("orderId", mRecordsDTO.getOrderInfo().getSaasOrderId());
        mParamsMap.put("status", mRecordsDTO.getOrderInfo().getStatus());
        mParamsMap.put("orderType", mRecordsDTO.getOrderInfo().getOrderType());
        mParamsMap.put("isApprove", mRecordsDTO.getOrderInfo().getIsApprove());

        BaseUtils.jumpToWebView(getContext(),
                "pages_purchase/pages/purchase_order/purchase_detail",
                mParamsMap);
    }

    @Override
    public void onItemButtonClickListener(String buttonText, int position) {
        // The button text is matched against the agree and refuse string resources, and any other
        // text opens no dialog.
        mRecordsDTO = mList.get(position);
        if (TextUtils.equals(buttonText, getString(R.string.order_agree_text))) {
            //同意
            showApprovingDialog("审批同意意见", DIALOG_AGREE_TYPE, position);
        } else if (TextUtils.equals(buttonText,
                getString(R.string.order_refuse_text))) {
            //拒绝
            showApprovingDialog("审批拒绝意见", DIALOG_REFUSE_TYPE, position);
        }

    }

    /**
     * show同意和拒绝同意意见弹窗
     *
     * @param mTitle dialog标题
     * @param mType  dialog类型
     */
    private void showApprovingDialog(String mTitle, int mType, int position) {
        OrderBean.RecordsDTO record = mList.get(position);
        new BottomApproveDialog(getContext(), mType, getActivity())
                .setTitle(mTitle)
                .setOnclick((opinion, photoUrl) -> {
                    // 审批请求
                    String status = "";
                    // A type other than the two constants leaves the status as an empty string.
                    switch (mType) {
                        case DIALOG_AGREE_TYPE: // 同意
                            status = "1";
                            break;
                        case DIALOG_REFUSE_TYPE: // 拒绝
                            status = "2";
                            break;
                    }
                    // The order is the record that held the position when the dialog was opened.
                    Long orderId = record.getOrderInfo().getSaasOrderId();
                    ApproveCheckDTO approveCheckDTO = new ApproveCheckDTO();
                    approveCheckDTO.setApproveStatus(status);
                    approveCheckDTO.setApproveOpinion(opinion);
                    approveCheckDTO.setPictureUrl(photoUrl);
                    // The id is sent as a string, and a null id becomes the text "null".
                    approveCheckDTO.setRelationId(orderId + "");
                    // On success the presenter calls onQueryApproveApplyCheck, which reloads the
                    // list.
                    mPresenter.queryApproveApplyCheck(approveCheckDTO);
                })
                .show();
    }
}
