/*
 * Shows the orders that are waiting for payment, lets the user tick several of them, totals their
 * amounts and passes the chosen orders on to the payment screen. requestData builds an OrderDTO
 * from the search text and asks OrderPresenter for the list. onQueryOrderSuccess then refills
 * mList, which the adapter shares, and resets the selection. Ticks live in the adapter's
 * position-keyed map, and calculatePrice rereads that map after each change. The pay button first
 * asks the presenter for payable ids, and onQueryNeedPayIdByOrderIdSuccess opens PayOrderActivity;
 * a result of 99 for request 9 closes this screen with RESULT_OK.
 */
package com.calteren.zhicaimall.order;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.order.bean.InvalidGoodsBean;
import com.calteren.zhicaimall.order.bean.LogisticsBean;
import com.calteren.zhicaimall.order.bean.NeedPayBean;
import com.calteren.zhicaimall.order.bean.OrderBean;
import com.calteren.zhicaimall.order.bean.OrderDTO;
import com.calteren.zhicaimall.pay_order.PayOrderActivity;
import com.calteren.zhicaimall.search_good.SearchGoodUtils;
import com.calteren.zhicaimall.search_good.view.SearchGoodSearchBar;
import com.calteren.zhicaimall.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * 批量付款列表
 */
public class BulkPaymentActivity extends BaseMVPActivity<OrderContract.View, OrderPresenter> implements OrderContract.View, OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout mSmartRefresh;

    /**
     * 订单列表
     */
    private RecyclerView mRecyclerView;
    private BulkPaymentAdapter mBulkPaymentAdapter;
    private SearchGoodSearchBar mEtSearch;
    private ImageView mIvAllSelect;
    private LinearLayout mAmountLayout;
    private TextView mAmountText;
    private NoDoubleClickTextView mBtnBuyNow;
    /**
     * Passed to the adapter by setNewInstance, so clearing and filling this list in
     * onQueryOrderSuccess changes the adapter's data directly, and only notifyDataSetChanged is
     * needed afterwards.
     */
    List<OrderBean.RecordsDTO> mList = new ArrayList<>();
    /**
     * Rebuilt on every requestData call, so it only ever holds the latest request sent.
     */
    private OrderDTO requestDTO;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bulk_payment;
    }


    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recycler_view);
        mIvAllSelect = findViewById(R.id.iv_all_select);
        mAmountLayout = findViewById(R.id.amount_layout);
        mAmountText = findViewById(R.id.amount_text);
        mBtnBuyNow = findViewById(R.id.btn_buy_now);


        getTopBarView().hideTopBar();
        getTopBarView().setTopBarViewBgColor(ContextCompat.getColor(this, R.color.colorBg));
        mEtSearch.setSearchBtnVisible(false);
        mEtSearch.setLeftBtnVisible(true);
        mEtSearch.setEtContentBg(ContextCompat.getDrawable(this, R.drawable.shape_white_search_bg));
        mEtSearch.getEditText().clearFocus();
        // The Search and Done keyboard actions both hide the keyboard and reload the list with a
        // progress dialog. Returning true marks the action as handled, while any other action
        // returns false.
        mEtSearch.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            //  点击搜索
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                requestData(true);
                return true;
            }
            return false;
        });

        //  订单列表Adapter
        mBulkPaymentAdapter = new BulkPaymentAdapter();
        // The empty view appears whenever mList has no records, for example after a search that
        // matches nothing.
        mBulkPaymentAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据"));
        mBulkPaymentAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView, false));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mBulkPaymentAdapter);
        mBulkPaymentAdapter.setNewInstance(mList);

        //  下拉刷新的控件
        mSmartRefresh = findViewById(R.id.smart_refresh);
    }

    @Override
    protected void initData() {
        requestData(true);
    }


    @Override
    protected void initListener() {
        //  搜索内容监听
        mEtSearch.setOnEtContentListener(new SearchGoodSearchBar.OnSearchBarListener() {
            @Override
            public void clickSearchBtn(String content) {
                SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                requestData(true);
            }

            @Override
            public void clickLeftBtn() {
                finish();
            }

            @Override
            public void clickChangeBtn() {

            }

            @Override
            public void watchEditTextChanged(String content) {
            }

            @Override
            public void clickClearBtn() {
                SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                requestData(true);
            }
        });


        //  下拉刷新监听
        mSmartRefresh.setOnRefreshListener(this);
        // Load more is wired as well, but onQueryOrderSuccess turns it off after each result. Both
        // listeners reload the whole list without a progress dialog.
        mSmartRefresh.setOnLoadMoreListener(this);

        //  选中的监听处理
        mBulkPaymentAdapter.addChildClickViewIds(R.id.iv_item_select);
        // Selection is keyed by adapter position. Tapping the tick toggles that position in the
        // shared map, then the total and the all-select icon are recomputed and only that row is
        // redrawn.
        mBulkPaymentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrderBean.RecordsDTO item = mBulkPaymentAdapter.getItem(position);
            HashMap<Integer, OrderBean.RecordsDTO> selectSet = mBulkPaymentAdapter.getSelectSet();
            if (view.getId() == R.id.iv_item_select) {
                if (selectSet.containsKey(position)) {
                    selectSet.remove(position);
                } else {
                    selectSet.put(position, item);
                }
                calculatePrice();
                mBulkPaymentAdapter.notifyItemChanged(position);
            }
        });

        //  跳转到订单详情
        mBulkPaymentAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the order detail web page with the order's id, status, type and approval flag
            // as parameters, and sends type "view" for every order.
            OrderBean.RecordsDTO schemeRecordsT = mBulkPaymentAdapter.getItem(position);
            //  订单信息
            OrderBean.RecordsDTO.OrderInfoDTO orderInfoDTO = schemeRecordsT.getOrderInfo();

            HashMap<String, Object> map = new HashMap<>(5);
            map.put("type", "view");
            map.put("orderId", orderInfoDTO.getSaasOrderId());
            map.put("status", orderInfoDTO.getStatus());
            map.put("orderType", orderInfoDTO.getOrderType());
            map.put("isApprove", orderInfoDTO.getIsApprove());
            BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/purchase_order/purchase_detail", map);

        });

        // The icon's own selected state decides whether to select or clear all rows.
        // calculatePrice then sets the icon again by comparing the map size with the list size.
        mIvAllSelect.setOnClickListener(v -> {
            if (mIvAllSelect.isSelected()) {
                mBulkPaymentAdapter.unSelectAll();
                mIvAllSelect.setSelected(false);
            } else {
                mBulkPaymentAdapter.selectAll();
                mIvAllSelect.setSelected(true);
            }
            calculatePrice();
        });


        //  跳转到支付
        mBtnBuyNow.setOnClickListener(v -> {
            // Collects the order ids of every ticked row. When nothing is ticked it only shows a
            // toast and makes no request.
            HashMap<Integer, OrderBean.RecordsDTO> selectSet = mBulkPaymentAdapter.getSelectSet();

            ArrayList<Long> ids = new ArrayList<>();
            for (OrderBean.RecordsDTO item : selectSet.values()) {
                ids.add(item.getOrderInfo().getSaasOrderId());
            }
            if (ids.size() > 0) {
                mPresenter.queryNeedPayIdByOrderId(ids);
            } else {
                ToastUtil.toastShortMessage("请选择要支付的订单");
            }
        });

    }

    /**
     * 价格计算
     */
    private void calculatePrice() {
        // The all-select icon is on exactly when the map holds as many entries as the list has
        // rows. With an empty list both counts are 0, so the icon shows as selected.
        if (mBulkPaymentAdapter.getData().size() == mBulkPaymentAdapter.getSelectSet().size()) {
            mIvAllSelect.setSelected(true);
        } else {
            mIvAllSelect.setSelected(false);
        }
        // Sums totalAmount over the ticked orders. For example, ticks on orders of 12.5 and 7.5
        // give 20.0, which is formatted with BaseUtils' shared format and shown as the amount
        // text.
        Double totalAmount = 0.0;
        HashMap<Integer, OrderBean.RecordsDTO> selectSet = mBulkPaymentAdapter.getSelectSet();
        for (Integer position : selectSet.keySet()) {
            OrderBean.RecordsDTO item = selectSet.get(position);
            OrderBean.RecordsDTO.OrderInfoDTO orderInfo = item.getOrderInfo();
            totalAmount += orderInfo.getTotalAmount();
        }

        String doubleFormat = BaseUtils.getDoubleFormat().format(totalAmount);
        mAmountText.setText(doubleFormat);

    }

    @Override
    public void onCancelOrderSuccess(Boolean isSuccess) {

    }

    @Override
    public void onCancelOrderFailure(String message) {

    }

    @Override
    public void onAgainAddShopCartSuccess(ArrayList<String> shopCartIds) {

    }

    @Override
    public void onAgainAddShopCartFailure(int code, String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onQueryNeedPayIdSuccess(NeedPayBean result) {

    }

    @Override
    public void onQueryNeedPayIdFailure(String message) {

    }

    @Override
    public void onQueryLogisticsSuccess(LogisticsBean result) {

    }

    @Override
    public void onQueryLogisticsFailure(String message) {

    }

    @Override
    public void onDeleteOrderSuccess(Boolean isSuccess) {

    }

    @Override
    public void onDeleteOrderFailure(String message) {

    }

    @Override
    public void onQueryFailure(String message) {
    }

    @Override
    public void onSendReceiveSuccess(Boolean isSuccess) {

    }

    @Override
    public void onQueryNeedPayIdByOrderIdSuccess(ArrayList<String> result) {
        // A null result means no payable ids came back, so the user is told to pay elsewhere
        // instead of opening the payment screen.
        if (result != null) {

            HashMap<Integer, OrderBean.RecordsDTO> selectSet = mBulkPaymentAdapter.getSelectSet();

            // The order ids are gathered again from the current selection, so they match the pay
            // button's request unless the selection changed in between.
            ArrayList<Long> ids = new ArrayList<>();
            for (OrderBean.RecordsDTO item : selectSet.values()) {
                ids.add(item.getOrderInfo().getSaasOrderId());
            }
            Intent intent = new Intent(getContext(), PayOrderActivity.class);
            intent.putExtra("h5_pay_type", "0");
            intent.putExtra("order_pay_type", "OrderPay");
            intent.putExtra("pay_order", result);
            intent.putExtra("order_id", GsonUtils.toString(ids));
            // The amount passed on is the text last written by calculatePrice, not a newly
            // computed value.
            intent.putExtra("pay_money", mAmountText.getText().toString());
            intent.putExtra("order_type", "3");
            // Request code 9 is the one onActivityResult checks for.
            startActivityForResult(intent, 9);

        } else {
            ToastUtil.toastCenterMessage("获取订单异常，请到PC端支付");
        }
    }

    @Override
    public void onNeedPayIdByOrderIdFailure(int code, String message) {

    }

    @Override
    public void onQueryMarketOrderSuccess(OrderBean result) {

    }

    @Override
    public void onQueryMarketOrderFailure(String message) {

    }

    @Override
    public void onQueryOrderSuccess(OrderBean result) {
        if (result == null) {
            return;
        }
        // Positions in the selection map refer to the old list, so the map is cleared together
        // with the data before the new records are added.
        mList.clear();
        mBulkPaymentAdapter.getSelectSet().clear();
        if (CollectionUtils.isNotEmpty(result.getRecords())) {
            mList.addAll(result.getRecords());
        }
        mBulkPaymentAdapter.notifyDataSetChanged();
        calculatePrice();
        //  消除下拉刷新的状态
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
        // Load more is disabled after every successful load, so later updates come only from a
        // refresh or a new search.
        mSmartRefresh.setEnableLoadMore(false);

    }

    @Override
    public void onQueryOrderFailure(String message) {
        // On failure the refresh and load-more indicators stop, but the current list and selection
        // stay as they were.
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
    }

    @Override
    public void onQueryOrderUrgePaymentSuccess(Boolean isSuccess) {
        ToastUtil.toastShortMessage("催促成功!");
    }

    @Override
    public void onQueryApproveApplyCheck(Object isSuccess) {

    }

    @Override
    public void onqueryInvalidGoodsSuccess(InvalidGoodsBean result, Long orderId) {

    }

    @Override
    public void onqueryInvalidGoodsFailure(String message) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh reloads with the current search text and no progress dialog.
        requestData(false);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        requestData(false);
    }

    private void requestData(boolean isShowProgress) {
        // Each query uses a fresh OrderDTO limited to WAIT_PAY orders and filtered by the search
        // bar text, with current and size both set to -1.
        requestDTO = new OrderDTO();
        requestDTO.setCurrent(-1);
        requestDTO.setSize(-1);
        requestDTO.setStatus(OrderStatusEnum.WAIT_PAY.toString());
        requestDTO.setGoodName(mEtSearch.getText());
        mPresenter.queryOrderList(requestDTO, isShowProgress);
    }

    /**
     * 接收付款结果，支付完成后关闭页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 99 from the payment screen started with request 9 closes this page and
        // reports RESULT_OK to the caller. Any other result leaves the list as it is.
        if (requestCode == 9 && resultCode == 99) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }
}
