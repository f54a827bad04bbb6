/*
 * Hosts a tabbed order list that builds one OrderFragment per MarketOrderStatusEnum value inside a
 * ViewPager2, with tab titles taken from the same enum. getBundle reads the starting tab and
 * search text from intent extras, and initData uses both values, so getBundle must already have
 * run when initData starts. The search bar does not filter anything itself: keyboard search and
 * clear post a "PURCHASE_ORDER_SEARCH" EventBus message that carries the visible page index and,
 * for keyboard search, the typed text. The activity implements OrderContract.View, but each of its
 * callbacks is empty.
 */
package com.calteren.zhicaimall.order;

import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.MMKVUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.order.bean.InvalidGoodsBean;
import com.calteren.zhicaimall.order.bean.LogisticsBean;
import com.calteren.zhicaimall.order.bean.NeedPayBean;
import com.calteren.zhicaimall.order.bean.OrderBean;
import com.calteren.zhicaimall.search_good.SearchGoodUtils;
import com.calteren.zhicaimall.search_good.view.SearchGoodSearchBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class OrderActivity extends BaseMVPActivity<OrderContract.View, OrderPresenter> implements OrderContract.View {

    /**
     * 订单tab位置
     */
    private int mTabPosition = 0;
    private TabLayout mTabLayout;
    private ViewPager2 mViewPager;
    private OrderPagerAdapter orderPagerAdapter;
    private SearchGoodSearchBar mEtSearch;
    private EditText etSearchEditText;
    private TextView mTvBatchPay;
    /**
     * Text from the launching intent; it is handed to every fragment and placed in the search bar
     * when it is non-empty.
     */
    private String searchContent;

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.order_title);
    }

    @Override
    public void getBundle() {
        if (getIntent() != null) {
            // Falls back to the index of MarketOrderStatusEnum.ALL when the extra is absent;
            // initData uses the value directly as a page index.
            mTabPosition = getIntent().getIntExtra("order_tab_pos",
                    MarketOrderStatusEnum.ALL.getIndex());
            searchContent = getIntent().getStringExtra("search_content");
        }
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
        mEtSearch = findViewById(R.id.et_search);
        getTopBarView().setTopBarViewBgColor(ContextCompat.getColor(this, R.color.colorBg));
        mTvBatchPay = findViewById(R.id.tv_batch_pay);
    }

    @Override
    protected void initData() {
        Boolean creditPeriodStatus = (Boolean) MMKVUtils.getData("credit_period_status",
                false);
        Boolean creditMyselfStatus = (Boolean) MMKVUtils.getData("credit_myself_status",
                false);
        // The top bar is hidden, and the search bar's left button, made visible below, calls
        // finish in clickLeftBtn.
        getTopBarView().hideTopBar();
        mEtSearch.setSearchBtnVisible(false);
        mEtSearch.setLeftBtnVisible(true);
        mEtSearch.setEtContentBg(ContextCompat.getDrawable(this, R.drawable.shape_white_search_bg));

        etSearchEditText = mEtSearch.getEditText();
        etSearchEditText.clearFocus();
        // Done or Search on the keyboard hides the soft keyboard and posts the search event with
        // the current page and the typed text; returning true consumes the action, while other
        // actions return false and get default handling.
        mEtSearch.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                EventBusMode<Object> pmsg = new EventBusMode<>("PURCHASE_ORDER_SEARCH");
                pmsg.setTempInt(mViewPager.getCurrentItem());
                pmsg.setTempStr(mEtSearch.getText());
                EventBus.getDefault().post(pmsg);
                return true;
            }
            return false;
        });
        ArrayList<OrderFragment> data = new ArrayList<>();
        // Pages follow declaration order, so page i, tab i and values()[i] all match; each
        // fragment gets the enum name, its position i and the initial search text.
        for (int i = 0; i < MarketOrderStatusEnum.values().length; i++) {
            OrderFragment orderFragment = OrderFragment.getInstance(MarketOrderStatusEnum.values()[i].toString(),
                    i, searchContent);
            data.add(orderFragment);
        }
        // Setting the limit to the page count keeps every fragment created, not only the
        // neighbours of the visible page.
        mViewPager.setOffscreenPageLimit(data.size());
        orderPagerAdapter = new OrderPagerAdapter(this, data);
        mViewPager.setAdapter(orderPagerAdapter);
        new TabLayoutMediator(mTabLayout, mViewPager,
                (tab, position) -> tab.setText(MarketOrderStatusEnum.values()[position].getStatus())).attach();
        // Opens the tab that getBundle chose, such as ALL's index when no extra was given.
        mViewPager.setCurrentItem(mTabPosition);
        // Keeps mTabPosition in step with whichever page the user swipes or taps to.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mTabPosition = position;
            }
        });
        mEtSearch.setOnEtContentListener(new SearchGoodSearchBar.OnSearchBarListener() {
            @Override
            public void clickLeftBtn() {
                finish();
            }

            @Override
            public void clickClearBtn() {
                // Clearing posts the same event with only the page index and no text set, unlike
                // the keyboard path.
                EventBusMode<Object> pmsg = new EventBusMode<>("PURCHASE_ORDER_SEARCH");
                pmsg.setTempInt(mViewPager.getCurrentItem());
                EventBus.getDefault().post(pmsg);
            }

            @Override
            public void clickChangeBtn() {
            }

            // Left empty because the search button is hidden in initData, so searching goes
            // through the keyboard action instead.
            @Override
            public void clickSearchBtn(String content) {

            }

            @Override
            public void watchEditTextChanged(String content) {
            }
        });

        // Prefills only when text was passed in; the fragments already got the same text through
        // getInstance.
        if (!TextUtils.isEmpty(searchContent)) {
            mEtSearch.setText(searchContent);
            SearchGoodUtils.hideSoftKeyboard(mEtSearch);
        }
    }

    @Override
    protected void initListener() {
        // Batch pay opens BulkPaymentActivity without passing any data.
        mTvBatchPay.setOnClickListener((v) -> {
            startActivity(BulkPaymentActivity.class);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    /**
     * This and every View callback below do nothing, so any result delivered to this activity is
     * dropped.
     */
    @Override
    public void onQueryFailure(String errorMessage) {

    }

    @Override
    public void onqueryInvalidGoodsSuccess(InvalidGoodsBean result, Long orderId) {

    }

    @Override
    public void onqueryInvalidGoodsFailure(String errorMessage) {

    }

    @Override
    public void onQueryApproveApplyCheck(Object result) {

    }

    @Override
    public void onQueryMarketOrderSuccess(OrderBean result) {

    }

    @Override
    public void onQueryMarketOrderFailure(String errorMessage) {

    }

    @Override
    public void onQueryOrderSuccess(OrderBean result) {

    }

    @Override
    public void onQueryOrderUrgePaymentSuccess(Boolean result) {

    }

    @Override
    public void onQueryOrderFailure(String errorMessage) {

    }

    @Override
    public void onDeleteOrderSuccess(Boolean result) {

    }

    @Override
    public void onDeleteOrderFailure(String errorMessage) {

    }

    @Override
    public void onAgainAddShopCartSuccess(ArrayList<String> shopCartIds) {

    }

    @Override
    public void onAgainAddShopCartFailure(int code, String msg) {

    }

    @Override
    public void onSendReceiveSuccess(Boolean result) {

    }

    @Override
    public void onCancelOrderSuccess(Boolean result) {

    }

    @Override
    public void onCancelOrderFailure(String errorMessage) {

    }

    @Override
    public void onQueryNeedPayIdSuccess(NeedPayBean result) {

    }

    @Override
    public void onQueryNeedPayIdFailure(String errorMessage) {

    }

    @Override
    public void onQueryLogisticsSuccess(LogisticsBean result) {

    }

    @Override
    public void onQueryLogisticsFailure(String errorMessage) {

    }

    @Override
    public void onQueryNeedPayIdByOrderIdSuccess(ArrayList<String> needPayIds) {

    }

    @Override
    public void onNeedPayIdByOrderIdFailure(int code, String msg) {

    }

}
