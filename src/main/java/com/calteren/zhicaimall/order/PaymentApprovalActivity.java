/*
 * Shows the orders that are waiting for payment, ten per page, with a goods-name search,
 * pull-to-refresh and load-more, and handles each row's pay and urge-payment buttons. requestData
 * sends a query built from mPage and the search text to the presenter. onQueryOrderSuccess and
 * onQueryOrderFailure then update mList, which is the same list the adapter displays, and decide
 * whether load-more stays enabled. A pay tap stores the row in mRecordsDTO and asks for the ids to
 * pay. onQueryNeedPayIdSuccess reads that stored row to build the PayOrderActivity intent. Most
 * other presenter callbacks do nothing here.
 */
package com.calteren.zhicaimall.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.order.bean.InvalidGoodsBean;
import com.calteren.zhicaimall.order.bean.LogisticsBean;
import com.calteren.zhicaimall.order.bean.NeedPayBean;
import com.calteren.zhicaimall.order.bean.OrderBean;
import com.calteren.zhicaimall.order.bean.OrderDTO;
import com.calteren.zhicaimall.order.bean.UrgePaymentDTO;
import com.calteren.zhicaimall.pay_order.PayOrderActivity;
import com.calteren.zhicaimall.search_good.SearchGoodUtils;
import com.calteren.zhicaimall.search_good.view.SearchGoodSearchBar;
import com.calteren.zhicaimall.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 支付审批
 */
public class PaymentApprovalActivity extends BaseMVPActivity<OrderContract.View, OrderPresenter> implements OrderContract.View, OnRefreshListener, OnLoadMoreListener, OnItemClickListener, PaymentApprovalAdapter.OnItemButtonClickListener {

    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRecyclerView;
    private SearchGoodSearchBar mEtSearch;
    private PaymentApprovalAdapter mPaymentApprovalAdapter;
    /**
     * This instance is handed to the adapter through setNewInstance, so clearing or filling it and
     * then calling notifyDataSetChanged is how the rows are redrawn.
     */
    List<OrderBean.RecordsDTO> mList = new ArrayList<>();

    /**
     * The page number starts at 1. Search, clear and refresh reset it to 1, load-more increments
     * it, and a failed later page steps it back.
     */
    private int mPage = 1;
    /**
     * This is the row whose button was tapped last; onQueryNeedPayIdSuccess reads it when the
     * pay-id reply arrives.
     */
    private OrderBean.RecordsDTO mRecordsDTO;
    private TextView mTvBatchPay;
    /**
     * The two flags are read once in initView and passed to the adapter, where together they
     * decide whether the urge-payment button appears.
     */
    private Boolean periodStatus;//1列表订单帐期支付
    private Boolean bMySelf;//1帐期额度管理员

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.payment_approval);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_approval;
    }

    @Override
    protected void initView() {
        mSmartRefresh = findViewById(R.id.smart_refresh);
        mRecyclerView = findViewById(R.id.recycler_view);
        // Load-more stays off until a reply shows that more pages exist.
        mSmartRefresh.setEnableLoadMore(false);
        mEtSearch = findViewById(R.id.et_search);
        getTopBarView().setTopBarViewBgColor(ContextCompat.getColor(this, R.color.colorBg));
        mTvBatchPay = findViewById(R.id.tv_batch_pay);
        // The stored values are cast to Boolean, with false used as the default.
        periodStatus = (Boolean) MMKVUtils.getData("credit_period_status", false);
        bMySelf = (Boolean) MMKVUtils.getData("credit_myself_status", false);
        mTvBatchPay.setVisibility(View.VISIBLE);
        getTopBarView().hideTopBar();
        mEtSearch.setSearchBtnVisible(false);
        mEtSearch.setLeftBtnVisible(true);
        mEtSearch.setEtContentBg(ContextCompat.getDrawable(this, R.drawable.shape_white_search_bg));
        mEtSearch.getEditText().clearFocus();
        // 软键盘回车和搜索键
        mEtSearch.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if ((actionId == 6) || (actionId == 3)) {//6是回车事件，3是搜索键
                SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                // Resetting to page 1 makes the success handler replace the rows instead of
                // appending to them. This path asks for no progress indicator, while the search
                // and clear buttons do.
                mPage = 1;
                requestData(false);
                return true;
            }
            return false;
        });
        mEtSearch.setOnEtContentListener(new SearchGoodSearchBar.OnSearchBarListener() {
            @Override
            public void watchEditTextChanged(String content) {

            }

            @Override
            public void clickSearchBtn(String content) {
                mPage = 1;
                requestData(true);
            }

            @Override
            public void clickLeftBtn() {
                finish();
            }

            @Override
            public void clickClearBtn() {
                mPage = 1;
                requestData(true);
            }

            @Override
            public void clickChangeBtn() {

            }
        });

    }

    @Override
    protected void initData() {
        // The adapter is built from the flags read in initView. initListener registers listeners
        // on this adapter, so the adapter must exist before initListener runs.
        mPaymentApprovalAdapter = new PaymentApprovalAdapter(periodStatus, bMySelf);
        mPaymentApprovalAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据"));
        mPaymentApprovalAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView, false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mPaymentApprovalAdapter);
        mPaymentApprovalAdapter.setNewInstance(mList);
        requestData(true);
    }

    @Override
    protected void initListener() {
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadMoreListener(this);
        mPaymentApprovalAdapter.setOnItemClickListener(this);
        mPaymentApprovalAdapter.setOnItemButtonClickListener(this);
        mTvBatchPay.setOnClickListener(v -> {
            // When BulkPaymentActivity returns, this screen passes RESULT_OK back to its own
            // caller and closes.
            startActivityForResult(BulkPaymentActivity.class, data -> {
                setResult(RESULT_OK);
                finish();
            });
        });
    }

    /**
     * Every query is limited to WAIT_PAY orders, ten rows per page, filtered by the current search
     * text.
     */
    private void requestData(boolean isShowProgress) {
        OrderDTO queryOrderDTO = new OrderDTO();
        queryOrderDTO.setCurrent(mPage);
        queryOrderDTO.setSize(10);
        queryOrderDTO.setStatus(OrderStatusEnum.WAIT_PAY.toString());
        queryOrderDTO.setGoodName(mEtSearch.getText());
        mPresenter.queryOrderList(queryOrderDTO, isShowProgress);
    }

    @Override
    public void onQueryOrderSuccess(OrderBean result) {
        if (result == null) {
            return;
        }
        // Page 1 replaces the list and later pages append to it. A reply with no records still
        // clears the list on page 1, which shows the empty view.
        if (mPage == 1) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(result.getRecords())) {
            mList.addAll(result.getRecords());
        }
        mPaymentApprovalAdapter.notifyDataSetChanged();
        // Both finish calls run because the reply may answer either a refresh or a load-more.
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
        // For example, with result pages = 3, load-more stays on after pages 1 and 2 (1 < 3, 2 <
        // 3). After page 3, 3 < 3 is false, so it turns off.
        mSmartRefresh.setEnableLoadMore(mPage < result.getPages());
    }

    @Override
    public void onQueryOrderFailure(String msg) {
        // If a later page fails, the page number steps back so the next load-more asks for the
        // same page again. For example, a failed page 3 leaves mPage at 2, and the next load-more
        // requests page 3 again.
        if (mPage > 1) {
            mPage--;
        } else {
            // The rows of earlier pages stay listed, so no later page is appended to them.
            mSmartRefresh.setEnableLoadMore(false);
        }
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
    }

    @Override
    public void onQueryMarketOrderSuccess(OrderBean result) {

    }

    @Override
    public void onQueryMarketOrderFailure(String msg) {

    }

    @Override
    public void onCancelOrderSuccess(Boolean bResult) {

    }

    @Override
    public void onCancelOrderFailure(String msg) {

    }

    @Override
    public void onDeleteOrderSuccess(Boolean bResult) {

    }

    @Override
    public void onDeleteOrderFailure(String msg) {

    }

    @Override
    public void onqueryInvalidGoodsSuccess(InvalidGoodsBean result, Long orderId) {

    }

    @Override
    public void onqueryInvalidGoodsFailure(String msg) {

    }

    @Override
    public void onAgainAddShopCartSuccess(ArrayList<String> result) {

    }

    @Override
    public void onAgainAddShopCartFailure(int code, String msg) {

    }

    @Override
    public void onSendReceiveSuccess(Boolean bResult) {

    }

    @Override
    public void onQueryLogisticsSuccess(LogisticsBean result) {

    }

    @Override
    public void onQueryLogisticsFailure(String msg) {

    }

    @Override
    public void onQueryNeedPayIdSuccess(NeedPayBean result) {
        // A null reply shows the same message as a failed request.
        if (result != null) {
            NeedPayBean needPayBean = result;
            // This depends on onItemButtonClickListener having stored the row before the request
            // was sent.
            OrderBean.RecordsDTO.OrderInfoDTO orderInfoDTO = mRecordsDTO.getOrderInfo();
            Intent intent = new Intent(getContext(), PayOrderActivity.class);
            intent.putExtra("h5_pay_type", "0");
            intent.putExtra("order_pay_type", "OrderPay");
            // The ids are cast to Serializable so they can be put as a single intent extra.
            intent.putExtra("pay_order", (Serializable) needPayBean.getNeedPayIds());
            intent.putExtra("order_id", String.valueOf(orderInfoDTO.getId()));
            intent.putExtra("pay_money", String.valueOf(orderInfoDTO.getTotalAmount()));
            // A null order type becomes an empty string rather than the text "null".
            String param5 = orderInfoDTO.getOrderType() != null ? String.valueOf(orderInfoDTO.getOrderType()) : "";
            intent.putExtra("order_type", param5);
            startActivityForResult(intent, 9);
        } else {
            ToastUtil.toastCenterMessage("获取订单异常，请到PC端支付");
        }
    }

    @Override
    public void onQueryNeedPayIdFailure(String msg) {
        ToastUtil.toastCenterMessage("获取订单异常，请到PC端支付");
    }

    @Override
    public void onQueryNeedPayIdByOrderIdSuccess(ArrayList<String> result) {

    }

    @Override
    public void onNeedPayIdByOrderIdFailure(int code, String msg) {

    }

    @Override
    public void onQueryOrderUrgePaymentSuccess(Boolean bResult) {
        ToastUtil.toastShortMessage("催促成功!");
    }

    @Override
    public void onQueryApproveApplyCheck(Object result) {

    }

    @Override
    public void onQueryFailure(String msg) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 1;
        requestData(false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPage++;
        requestData(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The tapped row is stored here too, and the web detail page is opened with the order's
        // SaaS id, not the id used for payment.
        mRecordsDTO = mPaymentApprovalAdapter.getItem(position);
        HashMap<String, Object> param = new HashMap<>(5);
        param.put("type", "view");
        param.put("orderId", mRecordsDTO.getOrderInfo().getSaasOrderId());
        param.put("status", mRecordsDTO.getOrderInfo().getStatus());
        param.put("orderType", mRecordsDTO.getOrderInfo().getOrderType());
        param.put("isApprove", mRecordsDTO.getOrderInfo().getIsApprove());
        BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/purchase_order/purchase_detail", param);
    }

    @Override
    public void onItemButtonClickListener(String btnName, int position) {
        mRecordsDTO = mPaymentApprovalAdapter.getItem(position);
        OrderBean.RecordsDTO item = mPaymentApprovalAdapter.getItem(position);
        // Buttons are told apart by their visible label, which is compared with the same string
        // resources the adapter uses for that label. Labels other than these two, such as agree or
        // logistics, do nothing on this screen.
        if (TextUtils.equals(btnName, getString(R.string.order_now_payment))) {
            mPresenter.queryNeedPayId(item.getOrderInfo().getId());
        } else if (TextUtils.equals(btnName, getString(R.string.urge_payment))) {
            //催促付款
            showCancelOrToPayDialog("催促付款后，会通知拥有付款权限的帐号尽快处理付款事宜", item);
        }
    }

    /**
     * 提示
     */
    private void showCancelOrToPayDialog(String content, OrderBean.RecordsDTO item) {
        // The urge request is sent only from the confirm action of the dialog; cancelling sends
        // nothing.
        DialogUtils.showWarningDialog(getContext(), "提示", content, "取消", "确定", ContextCompat.getColor(getContext(), R.color.color166BFF),
                () -> {
                    item.getOrderInfo().getSaasOrderId();
                    ArrayList<Long> orderIds = new ArrayList<>();
                    // The request carries a one-element list holding the order's numeric id, not
                    // its SaaS id.
                    orderIds.add(item.getOrderInfo().getId());//Long id
                    UrgePaymentDTO urgePaymentDTO = new UrgePaymentDTO();
                    urgePaymentDTO.setOrderIds(orderIds);
                    mPresenter.queryOrderUrgePayment(urgePaymentDTO);
                });
    }
}
