package com.calteren.zhicaimall.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.dialog.BottomApproveDialog;
import com.brarerix.api_base.dialog.WarnContentDialog;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.model.result.WaitInvoiceVO;
import com.calteren.zhicaimall.order.bean.ComfirmOderDTO;
import com.calteren.zhicaimall.order.bean.InvalidGoodsBean;
import com.calteren.zhicaimall.order.bean.LogisticsBean;
import com.calteren.zhicaimall.order.bean.NeedPayBean;
import com.calteren.zhicaimall.order.bean.OrderBean;
import com.calteren.zhicaimall.order.bean.QueryAvailableDTO;
import com.calteren.zhicaimall.order.bean.RefuseOrderDTO;
import com.calteren.zhicaimall.order.bean.UrgePaymentDTO;
import com.calteren.zhicaimall.order.dialog.InvalidGoodsDialog;
import com.calteren.zhicaimall.sale_fragment.OrderListDTO;
import com.calteren.zhicaimall.sale_fragment.OrderListVO;
import com.calteren.zhicaimall.sale_fragment.QueryAvailableVO;
import com.calteren.zhicaimall.utils.ToastUtil;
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
 * 订单列表
 */
public class OrderFragment extends BaseMVPFragment<OrderSaleContract.View, OrderSalePresenter> implements OrderSaleContract.View, OnRefreshListener, OnLoadMoreListener, OnItemClickListener, OrderMarketAdapter.OnItemButtonClickListener {
    /**
     * Used as the log tag for the log call in getInstance.
     */
    private static final String TAG = OrderFragment.class.getSimpleName();
    private static final String STATUS = "STATUS";
    private static final String SEARCH_CONTENT = "SEARCH_CONTENT";
    private static final String ORDERTYPE = "ORDERTYPE";
    private static final int DIALOG_CANCEL_TYPE = 1;
    private static final int DIALOG_DELETE_TYPE = 2;
    private static final int DIALOG_AGREE_TYPE = 3;
    private static final int DIALOG_REFUSE_TYPE = 4;
    private static final int DIALOG_CONFIRM_TYPE = 5;
    private static final int DIALOG_REFUSE_ORDER_TYPE = 6;

    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRecyclerView;
    private OrderMarketAdapter mRlvAdapter;

    private ArrayList<OrderListVO.RecordsBean> mList = new ArrayList<>();//列表实体
    private String mStatus;
    private int mCurrentPosition;
    /**
     * 1-based page index. It is reset to 1 before every full reload, raised by onLoadMore and
     * lowered again when a load fails.
     */
    private int mPage = 1;
    private String mSearchText;//搜索
    private ArrayList<Long> mOrderIdList = new ArrayList<>();
    private Map<String, Object> mParamsMap;

    private OrderListVO.RecordsBean mRecordsDTO;

    private OrderListDTO requestDTO;

    /**
     * The status is required: requestData returns without a request while mStatus is null or
     * empty. A null searchContent means no keyword filter.
     */
    public static OrderFragment getInstance(String status, int currentPosition, String searchContent) {
        LogUtils.d(TAG, "getInstance status = " + status);
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString(STATUS, status);
        bundle.putString(SEARCH_CONTENT, searchContent);
        bundle.putInt("currentPosition", currentPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Arguments are read here because requestData needs mStatus. Without a bundle, mStatus
        // stays null and no list is ever requested.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mStatus = bundle.getString(STATUS);
            mSearchText = bundle.getString(SEARCH_CONTENT);
            mCurrentPosition = bundle.getInt("currentPosition");
        }
        return R.layout.fragment_order;
    }

    @Override
    protected void initView(View rootView) {
        EventBus.getDefault().register(this);
        mSmartRefresh = rootView.findViewById(R.id.smart_refresh);
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        // Load-more stays off until a page result shows that more pages exist.
        mSmartRefresh.setEnableLoadMore(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mRlvAdapter = new OrderMarketAdapter();
        // 设置空布局
        mRlvAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据"));
        // 设置FooterView
        mRlvAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView, false));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        mRecyclerView.setAdapter(mRlvAdapter);
        // The adapter is given mList itself, so clearing or appending to mList and then calling
        // notifyDataSetChanged is what updates the list. Assigning a new list to mList would leave
        // the adapter showing the old one.
        mRlvAdapter.setNewInstance(mList);
        // onResume also resets to page 1 and requests again, so opening the fragment can send the
        // first-page query twice.
        requestData(true);
    }

    @Override
    protected void initListener() {
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadMoreListener(this);
        mRlvAdapter.setOnItemClickListener(this);
        mRlvAdapter.setOnItemButtonClickListener(this);
    }

    /*
     * 接收Fragment通信
     */
    @Override
    public void getEventBusData(EventBusMode<OrderSalePresenter> eventMode) {
        super.getEventBusData(eventMode);
        if (eventMode != null) {
            // Only search events are handled. A search resets to page 1 so the new keyword
            // replaces the old results instead of adding to them.
            if (eventMode.getEventBusType().equals("PURCHASE_ORDER_SEARCH")) {
                //搜索
                eventMode.getTempInt();
                mSearchText = eventMode.getTempStr();
                mPage = 1;
                requestData(true);
            }
        }
    }

    /**
     * Builds a new DTO on each call. The order type is always 3. The ALL tab sends no status,
     * which means no status filter. An empty keyword is left out of the request.
     */
    private void requestData(boolean isShowDialog) {
        if (TextUtils.isEmpty(mStatus)) return;
        //订单列表
        requestDTO = new OrderListDTO();
        requestDTO.setCurrent(mPage);
        requestDTO.setOrderType(3);
        if(!TextUtils.equals(mStatus, MarketOrderStatusEnum.ALL.toString())){
            //非全部时按状态筛选
            requestDTO.setStatus(mStatus);
        }
        if (!TextUtils.isEmpty(mSearchText)) {
            //搜索不为空
            requestDTO.setAppKeyword2(mSearchText);
        }
        mPresenter.queryMarketOrderList(requestDTO, isShowDialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded from page 1 every time the fragment resumes. The credit flags
        // default to false and the login way to an empty string when nothing is stored.
        mPage = 1;
        requestData(true);
        Boolean status = (Boolean) MMKVUtils.getData("credit_period_status", false);
        Boolean myselaf = (Boolean) MMKVUtils.getData("credit_myself_status", false);
        String loginWay = (String) MMKVUtils.getData("login_way", "");
        mRlvAdapter.setPeriodStatus(status, myselaf, loginWay);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Guards against a click arriving while the list is empty.
        if (BaseUtils.isEmptyList(mList)) {
            return;
        }
        OrderListVO.RecordsBean item = mList.get(position);
        Map<String, Object> map = new HashMap<>();
        String status = "false";
        // isShowApproval is sent as the string "true" or "false", and it is "true" only for
        // APPROVING orders.
        if (item.getStatus().equals("APPROVING")) {
            status = "true";
        }
        map.put("id", item.getId());
        map.put("isShowApproval", status);
        map.put("type", "orderList");
        map.put("purchaseOrderId", item.getPurchaseOrderId());
        map.put("status", item.getStatus());

        // The list is reloaded whenever the detail page returns, whatever its result.
        startActivityForResult(BaseUtils.getWebViewIntent(getContext(), "pages_market/pages/order_management/detail", map), BaseWebViewActivity.class, intent -> {
            requestData(true);
        });
    }

    @Override
    public void onItemButtonClickListener(String btnName, int position) {
        // Buttons are told apart by comparing their label with string resources, so these strings
        // must match the labels the adapter shows.
        if (TextUtils.equals(btnName, getString(R.string.order_confirm_oride))) {
            //待确认    接单
            showCancelOrDeleteDialog("您确定要接单吗？", DIALOG_CONFIRM_TYPE, position);
        } else if (TextUtils.equals(btnName, getString(R.string.order_refuse_oride))) {
            showCancelOrDeleteDialog("您确定拒绝接单吗", DIALOG_REFUSE_ORDER_TYPE, position);
        } else if (TextUtils.equals(btnName, getString(R.string.order_go_fahuo))) {
            //去发货
            OrderListVO.RecordsBean recordsBean = mList.get(position);
            HttpClient.request(getNetTag(), new TypeToken<Response<WaitInvoiceVO>>() {
                    }.getType(), (request, response) -> {
                        QueryAvailableDTO dto = new QueryAvailableDTO();
                        // Assumes the response data is a WaitInvoiceVO.
                        dto.setKeyWordA(((WaitInvoiceVO) response.getData()).getSupplierOrderNo());
                        mPresenter.queryAvailable(dto, recordsBean.getOrderNo());
                    })
                    .showProgress(getActivity())
                    .url("https://api.mall.example/api-order/api/order/orderSupplierInfo/queryDetails")
                    .get(new String[]{recordsBean.getId()});
        }else if (TextUtils.equals(btnName, getString(R.string.order_delete_text))) {
            //待确认    删除
            showCancelOrDeleteDialog("是否删除订单？", DIALOG_DELETE_TYPE, position);
        }

    }

    /**
     * Only the order-info id is sent as the order id for the urge-payment request.
     */
    private void showCancelOrToPayDialog(String content, OrderBean.RecordsDTO item) {
        DialogUtils.showWarningDialog(getContext(), "提示", content, "取消", "确定", ContextCompat.getColor(getContext(), R.color.color166BFF),
                () -> {
                    Long mainId = item.getOrderInfo().getSaasOrderId();
                    ArrayList<Long> mainIds = new ArrayList<>();
                    mainIds.add(item.getOrderInfo().getId());
                    ArrayList<Long> idsList = new ArrayList<>();
                    idsList.add(item.getOrderInfo().getMainId());
                    UrgePaymentDTO dto = new UrgePaymentDTO();
                    dto.setOrderIds(mainIds);
                    mPresenter.queryOrderUrgePayment(dto);
                });
    }


    //审批提交审批回调
    private void showApprovingDialog(String content, int type, int position) {
        new BottomApproveDialog(getContext(), type, getActivity())
                .setTitle(content)
                .setOnclick((opinion, attachmentIds) -> {

                })
                .show();
    }

    @Override
    public void onQueryMarketOrderSuccess(OrderListVO result) {
        if (result == null) return;
        // Page 1 replaces the list and later pages are appended to it.
        if (mPage == 1) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(result.getRecords())) {
            mList.addAll(result.getRecords());
        }
        mRlvAdapter.notifyDataSetChanged();
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
        // Load-more is enabled only while pages remain. For example, on page 2 of 3 it stays on,
        // and on page 3 of 3 it turns off.
        mSmartRefresh.setEnableLoadMore(mPage < result.getPages());
    }

    @Override
    public void onQueryMarketOrderFailure(String errorMessage) {
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again.
        // The whole list is cleared on any failure, including a failed later page.
        if (mPage > 1) {
            mPage--;
        }
        mList.clear();
        mRlvAdapter.notifyDataSetChanged();
    }

    @Override
    public void onqueryInvalidGoodsSuccess(InvalidGoodsBean bean, Long id) {
        // Not lapsed means the goods are re-added at once. Partly lapsed shows the invalid goods
        // first and re-adds them on confirm. All lapsed only shows a notice.
        int type = bean.getIsLapse();
        if (type == InvalidGoodsStatusEnum.NOT_LAPSE.getIsLapse()) {
            againAddShopCart(id);
        } else if (type == InvalidGoodsStatusEnum.PART_LAPSE.getIsLapse()) {
            List list = bean.getShopGoodsList();
            new InvalidGoodsDialog(getContext()).setList(list).setIsLapse(type)
                    .setDialogListener(() -> againAddShopCart(id))
                    .show();
        } else if (type == InvalidGoodsStatusEnum.ALL_LAPSE.getIsLapse()) {
            new WarnContentDialog(getContext())
                    .setTitle("商品已全部失效，先购买其他商品")
                    .setContent("")
                    .setRightColor(ContextCompat.getColor(requireContext(), R.color.color166BFF))
                    .rightText("我知道了", () -> {
                    })
                    .showSingle()
                    .show();
        }
    }

    @Override
    public void onqueryInvalidGoodsFailure(String message) {
    }

    private void againAddShopCart(Long id) {
        mPresenter.againAddShopCart(id);
    }

    @Override
    public void onAgainAddShopCartSuccess(ArrayList<String> ids) {
        // On non-empty ids, the ids are broadcast for the cart and the host activity is closed.
        // Empty or null ids do nothing.
        if (CollectionUtils.isNotEmpty(ids)) {
            EventBusMode eventMode = new EventBusMode<>("SELECT_ADD_SHOPPING_CART");
            eventMode.setMode(ids);
            EventBus.getDefault().post(eventMode);
            getActivity().finish();
        }
    }

    @Override
    public void onAgainAddShopCartFailure(int code, String message) {
        // Code 10300 goes to the confirmation dialog. Any other code just shows the message.
        if (10300 == code) {
            showConfirmationBuyDialog(message);
        } else {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void onQueryOrderUrgePaymentSuccess(Boolean result) {
        ToastUtil.toastShortMessage("催促成功!");
    }

    @Override
    public void onQueryAvailableSuccess(QueryAvailableVO queryAvailableVO,String orderNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyWordA", orderNo);
        map.put("data", GsonUtils.toString(queryAvailableVO.getRecords()));
        // The list is reloaded when the shipment page returns.
        startActivityForResult(BaseUtils.getWebViewIntent(getContext(), "pages_market/pages/deliver/components/newShipmentDoc", map), BaseWebViewActivity.class, intent -> requestData(true));
    }

    @Override
    public void onDeleteOrderSaleSuccess(Boolean result) {
        if (result) {
            mPage = 1;
            requestData(false);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.mPage = 1;
        requestData(false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request, and onQueryMarketOrderFailure lowers it again on
        // failure.
        mPage++;
        requestData(false);
    }

    /**
     * 操作列删除、接单、拒绝接单确认弹窗
     */
    private void showCancelOrDeleteDialog(String content, int type, int position) {
        // Only the position is captured when the dialog opens. The record is taken from mList when
        // the user confirms.
        DialogUtils.showWarningDialog(getContext(), "提示", content, "取消", "确定", ContextCompat.getColor(requireContext(), R.color.color166BFF),
                () -> {
                    //确定
                    OrderListVO.RecordsBean recordsBean = mList.get(position);
                    if (type == DIALOG_DELETE_TYPE) {
                        //删除
                        mPresenter.deleteOrderSale(recordsBean.getId());
                    }  else if (type == DIALOG_CONFIRM_TYPE) {
                        ComfirmOderDTO dto = new ComfirmOderDTO();
                        dto.setId(recordsBean.getId());
                        // Accepting sends agreeOrRefuse 0, and refusing sends 1.
                        dto.setAgreeOrRefuse(0);
                        dto.setSupplierDutyName(recordsBean.getDutyName());
                        mPresenter.comfirmOrder(dto);
                    }else if(type == DIALOG_REFUSE_ORDER_TYPE){
                        RefuseOrderDTO dto = new RefuseOrderDTO();
                        dto.setId(recordsBean.getId());
                        dto.setAgreeOrRefuse(1);
                        mPresenter.refuseOrder(dto);
                    }
                });
    }

    @Override
    public void onQueryFailure(String errorMessage) {
    }

    @Override
    public void onCancelOrderSuccess(Boolean result) {
        if (result) {
            ToastUtils.showShort("取消成功");
            mPage = 1;
            requestData(true);
        }
    }

    @Override
    public void onCancelOrderFailure(String message) {
    }

    @Override
    public void onDeleteOrderSuccess(Boolean result) {
        if (result) {
            ToastUtils.showShort("删除成功");
            mPage = 1;
            requestData(true);
        }
    }

    @Override
    public void onDeleteOrderFailure(String message) {
    }

    @Override
    public void oncomfirmOrderSuccess(Boolean result) {
        // Checks for null before unboxing, so a null result does nothing.
        if(result!=null && result){
            ToastUtils.showShort("已接单");
            mPage = 1;
            requestData(false);
        }
    }

    @Override
    public void onRefuseOrderSuccess(Boolean result) {
        if(result!=null && result){
            ToastUtils.showShort("已拒绝接单");
            mPage = 1;
            requestData(false);
        }
    }

    @Override
    public void onSendReceiveSuccess(Boolean result) {
        if (result) {
            ToastUtils.showShort("确认收货成功");
            mPage = 1;
            requestData(true);
        } else {
            ToastUtils.showShort("确认收货失败");
        }
    }

    @Override
    public void onQueryNeedPayIdSuccess(NeedPayBean result) {
    }

    @Override
    public void onQueryNeedPayIdFailure(String message) {
        ToastUtil.toastCenterMessage("获取订单异常，请到PC端支付");
    }

    @Override
    public void onQueryNeedPayIdByOrderIdSuccess(ArrayList<String> result) {

    }

    @Override
    public void onNeedPayIdByOrderIdFailure(int code, String message) {
    }

    @Override
    public void onQueryLogisticsSuccess(LogisticsBean result) {
        if (result == null) {
            ToastUtil.toastCenterMessage("暂未查询到物流信息");
            return;
        }
        new OrderLogisticsDialog(getContext(), result).show();
    }

    @Override
    public void onQueryLogisticsFailure(String message) {
    }

    @Override
    public void onQueryOrderSuccess(OrderBean result) {
    }

    @Override
    public void onQueryOrderFailure(String message) {
    }

    @Override
    public void onQueryApproveApplyCheck(Object result) {
        ToastUtils.showShort("审批成功");
        mPage = 1;
        requestData(true);
    }

    private void showConfirmationDialog(String content, int position) {
    }

    /*
     * 再次购买的商品失效弹窗
     * @params content 提示内容
     */
    private void showConfirmationBuyDialog(String content){

    }

    /**
     * 支付成功后刷新列表
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9 with result code 99 counts as a successful payment. The list scrolls
        // to the top and the current page is requested again.
        if (requestCode == 9 && resultCode == 99) {
            ToastUtil.toastCenterMessage("支付成功");
            mRecyclerView.scrollToPosition(0);
            requestData(true);
        }
    }
}
