/*
 * Shows the order-approval screen: a search bar above tabs, with one OrderApprovalFragment page
 * for each OrderApproveStatusEnum constant in a ViewPager2. getBundle picks the starting page from
 * the intent, initView looks up the views, and initData wires everything together, so initView
 * must run before initData. Searches and clears are not run here. They are broadcast through
 * EventBus as a "PURCHASE_ORDER_APPROVAL_SEARCH" event that carries the current page index. The
 * contract's view callbacks are left empty.
 */
package com.calteren.zhicaimall.approve;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.order.OrderApproveStatusEnum;
import com.calteren.zhicaimall.order.OrderStatusEnum;
import com.calteren.zhicaimall.order.bean.OrderBean;
import com.calteren.zhicaimall.search_good.SearchGoodUtils;
import com.calteren.zhicaimall.search_good.view.SearchGoodSearchBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderApprovalActivity extends BaseMVPActivity<OrderApprovalContract.View, OrderApprovalPresenter> implements OrderApprovalContract.View {

    private TabLayout mTabLayout;
    private ViewPager2 mViewPager;
    private SearchGoodSearchBar mEtSearch;

    private OrderApprovalPagerAdapter orderPagerAdapter;//ViewPager Adapter
    private EditText etSearchEditText;
    /**
     * Page index to select once the pager is built; stays 0 when there is no intent.
     */
    private int mTabPosition = 0;

    @Override
    public void getBundle() {
        if (getIntent() != null) {
            // Falls back to the index of OrderStatusEnum.ALL when the "order_tab_pos" extra is
            // absent; the value is later passed straight to setCurrentItem as a page index.
            mTabPosition = getIntent().getIntExtra("order_tab_pos", OrderStatusEnum.ALL.getIndex());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_approval;
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
        mEtSearch = findViewById(R.id.et_search);
        getTopBarView().setTopBarViewBgColor(ContextCompat.getColor(this, R.color.colorBg));

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mEtSearch.setSearchBtnVisible(false);
        mEtSearch.setLeftBtnVisible(true);
        mEtSearch.setEtContentBg(ContextCompat.getDrawable(this, R.drawable.shape_white_search_bg));
        etSearchEditText = mEtSearch.getEditText();
        etSearchEditText.clearFocus();
        mEtSearch.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            // Only the Done and Search keyboard actions start a search; returning false for any
            // other action leaves it to the default editor handling.
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 隐藏软键盘
                SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                // 请求搜索
                EventBusMode eventBusMode = new EventBusMode("PURCHASE_ORDER_APPROVAL_SEARCH");
                // The current page index tells subscribers which tab the keyword belongs to; the
                // text is whatever the bar holds at that moment, possibly empty.
                eventBusMode.setTempInt(mViewPager.getCurrentItem());
                eventBusMode.setTempStr(mEtSearch.getText());
                EventBus.getDefault().post(eventBusMode);
                return true;
            }
            return false;
        });
        List<OrderApprovalFragment> mFragments = new ArrayList<>();

        //添加数据源
        OrderApproveStatusEnum[] values = OrderApproveStatusEnum.values();
        // Pages follow the declaration order of OrderApproveStatusEnum, and the tab titles below
        // index the same values array, so tab i and page i always describe the same status.
        for (OrderApproveStatusEnum orderApproveStatusEnum : values) {
            mFragments.add(OrderApprovalFragment.getInstance(orderApproveStatusEnum.toString()));
        }

        // Hides the top bar whose background initView set, leaving the search bar's left button,
        // which finishes the activity, as the way out.
        getTopBarView().hideTopBar();

        //配置ViewPager
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // The offscreen limit set just above equals the page count, so no page is torn down while
        // the user switches tabs.
        orderPagerAdapter = new OrderApprovalPagerAdapter(this, mFragments);
        mViewPager.setAdapter(orderPagerAdapter);

        //构建TabLayoutMediator
        TabLayoutMediator mediator = new TabLayoutMediator(mTabLayout, mViewPager, (tab, position) -> tab.setText(values[position].getStatus())
        );
        //执行绑定
        mediator.attach();

        // Runs after the adapter is set and the mediator attached, so the requested index selects
        // an existing page together with its tab; ViewPager2 clamps an out-of-range index to the
        // first or last page.
        mViewPager.setCurrentItem(mTabPosition);

        mEtSearch.setOnEtContentListener(new SearchGoodSearchBar.OnSearchBarListener() {
            @Override
            public void clickLeftBtn() {
                finish();
            }

            @Override
            public void clickChangeBtn() {

            }

            @Override
            public void clickSearchBtn(String content) {

            }

            @Override
            public void watchEditTextChanged(String content) {

            }

            @Override
            public void clickClearBtn() {
                EventBusMode eventBusMode = new EventBusMode("PURCHASE_ORDER_APPROVAL_SEARCH");
                // Clearing posts the same event with the page index but sets no text, unlike the
                // keyboard search above.
                eventBusMode.setTempInt(mViewPager.getCurrentItem());
                EventBus.getDefault().post(eventBusMode);
            }
        });
    }

    @Override
    public void onQueryOrderSuccess(OrderBean result) {

    }

    @Override
    public void onQueryFailure(String message) {

    }

    @Override
    public void onQueryOrderFailure(String message) {

    }

    @Override
    public void onQueryApproveApplyCheck(Object isSuccess) {

    }

    @Override
    protected String setTopBarTitle() {
        return "订单审批";
    }
}
