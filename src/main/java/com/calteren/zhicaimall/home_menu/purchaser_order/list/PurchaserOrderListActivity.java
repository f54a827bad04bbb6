/*
 * Lists purchase orders page by page with a keyword search, a status filter, pull-to-refresh and
 * load-more. All of these go through requestData, which builds one query from the current page,
 * keyword, status and entry extras and hands it to the presenter. The callbacks requestDataSuccess
 * and requestDataFailure keep mData and mPage in step; mData is the list the adapter shows, so it
 * is changed in place and the adapter is notified. Row taps open a web detail page, and the pay
 * area first asks the presenter for payable ids before opening the pay page. A return from the
 * detail page and a paid result both reload page 1.
 */
package com.calteren.zhicaimall.home_menu.purchaser_order.list;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.HttpUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.brarerix.api_base.widget.BaseFilterListPopupWindow;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home_menu.purchaser_order.model.request.PurchaserOrderListDTO;
import com.calteren.zhicaimall.home_menu.purchaser_order.model.result.PayOrderResultVo;
import com.calteren.zhicaimall.home_menu.purchaser_order.model.result.PurchaserOrderListVO;
import com.calteren.zhicaimall.home_menu.purchaser_order.model.result.PurchaserOrderPayVO;
import com.calteren.zhicaimall.pay_order.PayOrderActivity;
import com.calteren.zhicaimall.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 采购订单列表。入口 extras：
 * activityType 2 单一来源、3 协议采购（只列该采购方式的订单），其它为全部采购订单；
 * year / timeEnum 为首页数据报表的统计周期；status、identification、dataScope 为首页报表带入的筛选条件。
 * 行内“去支付”先查询订单的待支付单，再打开支付页；支付成功返回后刷新第一页。
 */
public class PurchaserOrderListActivity extends BaseMVPActivity<PurchaserOrderContract.View, PurchaserOrderPresenter> implements PurchaserOrderContract.View {

    /**
     * Request code of the pay page; PayOrderActivity answers 99 after a paid order.
     */
    private static final int REQUEST_PAY = 9;
    private static final int RESULT_PAID = 99;

    private BaseEditTextCanClear mEtSearch;
    private LinearLayout mLlFilter;
    private TextView mTvFilterState;
    private TextView mTvNumber;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;

    /**
     * Final and given to the adapter once in initData, so it is only cleared or appended to, never
     * replaced.
     */
    private final List<PurchaserOrderListVO> mData = new ArrayList<>();
    private PurchaserOrderAdapter mAdapter;
    /**
     * Created on the first show and then reused, so it keeps the status list it was built with.
     */
    private BaseFilterListPopupWindow mStateWindow;
    /**
     * Empty until the first filter tap, then replaced by a new list built from the dictionary
     * answer.
     */
    private List<TypeModel> mStateList = new ArrayList<>();

    /**
     * 1-based page number: a refresh resets it to 1, a load-more raises it before the request and
     * a failed load-more lowers it again.
     */
    private int mPage;
    /**
     * 1 unless the entry passes 2 or 3; only those two values change the title and the purchase
     * method that is sent.
     */
    private int mActivityType;
    private String mYear;
    private String mTimeEnum;
    /**
     * Status filter sent with each query; null means no filter. It may be preset from the "status"
     * extra, but the filter label is not updated from that value.
     */
    private String mStateId;
    private String mIdentification;
    private String mDataScope;

    @Override
    public void getBundle() {
        super.getBundle();
        mActivityType = getIntent().getIntExtra("activityType", 1);
        mYear = getIntent().getStringExtra("year");
        mTimeEnum = getIntent().getStringExtra("timeEnum");
        mStateId = getIntent().getStringExtra("status");
        mIdentification = getIntent().getStringExtra("identification");
        mDataScope = getIntent().getStringExtra("dataScope");
    }

    @Override
    protected String setTopBarTitle() {
        if (mActivityType == 2) {
            return "单一来源";
        } else if (mActivityType == 3) {
            return "协议采购";
        }
        return "采购订单";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_purchaser_order_list;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mLlFilter = findViewById(R.id.ll_filter);
        mTvFilterState = findViewById(R.id.tv_filter_state);
        mTvNumber = findViewById(R.id.tv_number);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_list);
    }

    @Override
    protected void initData() {
        BaseUtils.initRecyclerView(this, mRvList, RecyclerView.VERTICAL);
        mAdapter = new PurchaserOrderAdapter(mActivityType, true);
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, null));
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewInstance(mData);
        requestData(true);
    }

    @Override
    protected void initListener() {
        // Each content callback from the search box restarts from page 1 with the new keyword.
        mEtSearch.setOnEtContentListener(content -> requestData(true));

        mTvFilterState.setOnClickListener(v -> {
            // The status options come from the dictionary on the first tap; the null-id entry
            // clears the filter.
            if (BaseUtils.isEmptyList(mStateList)) {
                // The popup opens only inside this callback, after the answer arrives. While
                // mStateList stays empty, each tap requests the dictionary again.
                HttpUtils.getDictData(getContext(), getNetTag(), "OrderPurchaseStatusEnum", typeModels -> {
                    mStateList = new ArrayList<>();
                    mStateList.add(new TypeModel(null, "全部状态"));
                    // With no dictionary entries the list still holds "全部状态", so later taps skip
                    // the request and show that single option.
                    if (!BaseUtils.isEmptyList(typeModels)) {
                        mStateList.addAll(typeModels);
                    }
                    showFilterStatePopWindow();
                });
            } else {
                showFilterStatePopWindow();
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

        // The empty-list and null-row checks skip taps that arrive without a usable row.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            PurchaserOrderListVO item = mData.get(position);
            if (item == null) {
                return;
            }
            // Query parameters for the web detail page; "view" is passed as fixed text.
            Map<String, Object> map = new HashMap<>();
            map.put("orderId", item.getId());
            map.put("status", item.getStatus());
            map.put("type", "view");
            // The callback given here reloads page 1, so changes made on the detail page show up
            // in the list.
            startActivityForResult(BaseUtils.getWebViewIntent(this, "pages_purchase/pages/purchase_order/purchase_detail", map),
                    BaseWebViewActivity.class, intent -> requestData(true));
        });

        // 去支付: the pay area is registered as a child click view by the adapter.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Child clicks from any other registered view are ignored; only the pay area
            // continues.
            if (BaseUtils.isEmptyList(mData) || view.getId() != R.id.cl_go_pay) {
                return;
            }
            PurchaserOrderListVO item = mData.get(position);
            if (item == null) {
                return;
            }
            // A one-element id list for this order. The amount, id and order type travel with the
            // request so the pay page can be opened with them later.
            List<String> ids = new ArrayList<>();
            ids.add(item.getId());
            mPresenter.requestQueryNeedPayId(ids, item.getAmount(), item.getId(), item.getOrderType());
        });
    }

    private void showFilterStatePopWindow() {
        closeKeyboard();
        if (mStateWindow == null) {
            mStateWindow = new BaseFilterListPopupWindow(getContext(), mStateList, model -> {
                // A null choice leaves the current filter and label untouched.
                if (model == null) {
                    return;
                }
                mTvFilterState.setText(model.getName());
                // Choosing "全部状态" sets this to null, so the next query carries no status.
                mStateId = model.getId();
                requestData(true);
            });
            // After any dismissal, the label style shows whether a status filter is active, that
            // is, whether mStateId is non-empty.
            mStateWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvFilterState, !TextUtils.isEmpty(mStateId)));
        }
        // A tap while the popup is open closes it instead of reopening it.
        if (mStateWindow.isShowing()) {
            mStateWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvFilterState);
            mStateWindow.showAsDropDown(mLlFilter);
        }
    }

    private void requestData(boolean isRefresh) {
        // With pages 1 and 2 loaded, a load-more asks for page 3, while a refresh always asks for
        // page 1.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        PurchaserOrderListDTO dto = new PurchaserOrderListDTO();
        dto.setCurrent(mPage);
        // Fixed page size of 10, so 23 orders span pages 1 to 3 and the last page holds 3 rows.
        dto.setSize(10);
        dto.setKeyWord(mEtSearch.getText());
        dto.setStatus(mStateId);
        // Only types 2 and 3 add a purchase method; any other type leaves it unset, which lists
        // all orders.
        if (mActivityType == 2) {
            dto.setPurchaseMethod("SPECIFY");
        } else if (mActivityType == 3) {
            dto.setPurchaseMethod("PROTOCOL");
        }
        // The report period and the report's own filters are sent only when the entry gave them.
        if (!TextUtils.isEmpty(mYear)) {
            dto.setYear(mYear);
        }
        if (!TextUtils.isEmpty(mTimeEnum)) {
            dto.setTimeEnum(mTimeEnum);
        }
        if (!TextUtils.isEmpty(mIdentification)) {
            dto.setIdentification(mIdentification);
        }
        if (!TextUtils.isEmpty(mDataScope)) {
            dto.setDataScope(mDataScope);
        }
        mPresenter.requestData(dto);
    }

    @Override
    public void requestDataSuccess(PageVO<PurchaserOrderListVO> result) {
        // A null answer is treated as an empty page, so the count, paging and list steps below
        // still run.
        if (result == null) {
            result = new PageVO<>();
        }
        BaseUtils.finishRefresh(mRefreshLayout);
        mTvNumber.setText("数量：" + result.getTotal());
        // Load-more stays on only while pages remain. With 3 pages it is on after pages 1 and 2
        // and off after page 3; a result of 0 pages turns it off.
        mRefreshLayout.setEnableLoadMore(mPage < result.getPages());
        // Page 1 replaces the rows; any later page is appended to them.
        if (mPage == 1) {
            mData.clear();
        }
        if (!BaseUtils.isEmptyList(result.getRecords())) {
            mData.addAll(result.getRecords());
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
        // Undoes the increment made in requestData: a failed page 3 sets mPage back to 2, so the
        // next load-more asks for page 3 again.
        mPage--;
    }

    /**
     * This list hands payment to PayOrderActivity, which creates and checks the payment itself;
     * a pay string that reaches this screen is checked the same way.
     */
    @Override
    public void requestPayDataSuccess(PurchaserOrderPayVO result) {
        // Without a pay code nothing is queried; only the toast is shown.
        if (result == null || TextUtils.isEmpty(result.getCode())) {
            ToastUtil.toastCenterMessage("调起支付失败，请联系客服");
            return;
        }
        mPresenter.requestQueryPayResult(result.getCode());
    }

    @Override
    public void requestQueryPayResultDataSuccess(PayOrderResultVo result) {
        // Only a confirmed success reloads page 1; a null or unsuccessful result shows the failure
        // toast.
        if (result != null && result.getPaySuccess()) {
            requestData(true);
        } else {
            ToastUtil.toastCenterMessage("支付失败，请联系客服");
        }
    }

    @Override
    public void requestNeedPayDataSuccess(List<String> ids, String amount, String orderId, Integer orderType) {
        // An empty id list means nothing can be paid here, so the pay page is not opened.
        if (BaseUtils.isEmptyList(ids)) {
            ToastUtil.toastCenterMessage("获取订单异常，请到PC端支付");
            return;
        }
        Intent intent = new Intent(this, PayOrderActivity.class);
        // Fixed extras for the pay page: "0" and "OrderPay" are passed as text, followed by the
        // order ids, the id and the amount.
        intent.putExtra("h5_pay_type", "0");
        intent.putExtra("order_pay_type", "OrderPay");
        intent.putExtra("pay_order", (Serializable) ids);
        intent.putExtra("order_id", orderId);
        intent.putExtra("pay_money", amount);
        // A missing order type is sent as "" rather than the text "null".
        intent.putExtra("order_type", orderType != null ? String.valueOf(orderType) : "");
        // Started with REQUEST_PAY so onActivityResult can tell this pay page's answer from other
        // results.
        startActivityForResult(intent, REQUEST_PAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other request or result code leaves the list as it is.
        if (requestCode == REQUEST_PAY && resultCode == RESULT_PAID) {
            requestData(true);
        }
    }
}
