/*
 * Drives a sales home screen made of a paged order list, a search bar that hands its text to
 * OrderActivity, and four shortcut tiles. Orders flow from requestData through the presenter's
 * requestOrderList into requestOrderListSuccess, which fills orderList, the same list the adapter
 * shows, and then notifies the adapter. pageCurrent is shared between request and response: the
 * response handler clears the list only when it is 1. initListener attaches a click handler to
 * homeSaleAdapter, so initData, which creates the adapter, has to run first.
 */
package com.calteren.zhicaimall.sale_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home_menu.more.market_vip.MarketVipTwoActivity;
import com.calteren.zhicaimall.homepage.bean.CompareDataResponseDTO;
import com.calteren.zhicaimall.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.calteren.zhicaimall.order.OrderActivity;
import com.calteren.zhicaimall.order.OrderStatusEnum;
import com.calteren.zhicaimall.search_good.SearchGoodUtils;
import com.calteren.zhicaimall.search_good.view.SearchGoodSearchBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeSaleFragment extends BaseMVPFragment<HomeSaleFragmentContract.View, HomeSaleFragmentPresenter> implements HomeSaleFragmentContract.View {
    private HomeSaleAdapter homeSaleAdapter;
    private RelativeLayout rlSearch;
    private RecyclerView recycleview;
    private NestedScrollView nestedScrollView;
    private SmartRefreshLayout refreshLayout;
    private ConstraintLayout conEmpty;
    private RelativeLayout relModuleOrder1, relModuleOrder2, relModuleOrder3, relModuleOrder4;
    /**
     * 1-based number of the page last requested; every refresh resets it to 1.
     */
    private int pageCurrent = 1;
    /**
     * Handed to the adapter by reference in initAdapter and changed in place afterwards, so
     * reassigning it would detach the adapter from the data.
     */
    private List<HomeOrderListVO> orderList = new ArrayList<>();
    private SearchGoodSearchBar mEtSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_home_sale_container;
    }

    @Override
    protected void initView(View mRootView) {
        rlSearch = mRootView.findViewById(R.id.rl_search);
        relModuleOrder1 = mRootView.findViewById(R.id.rel_module_order_1);
        relModuleOrder2 = mRootView.findViewById(R.id.ll_module_order_2);
        relModuleOrder3 = mRootView.findViewById(R.id.ll_module_order_3);
        relModuleOrder4 = mRootView.findViewById(R.id.ll_module_order_4);
        recycleview = mRootView.findViewById(R.id.recycleview);
        refreshLayout = mRootView.findViewById(R.id.refresh_layout);
        nestedScrollView = mRootView.findViewById(R.id.nested_scroll_view);
        conEmpty = mRootView.findViewById(R.id.con_empty);
        mEtSearch = mRootView.findViewById(R.id.et_search);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mEtSearch.setLeftBtnVisible(false);
        mEtSearch.setRightBtnVisible(false);
        // The adapter is created before the first request so the response handler and initListener
        // both find homeSaleAdapter set.
        initAdapter();
        requestData(true);
    }

    /**
     * Picks the page to ask for and always sends a page size of 10. isRefresh is also passed as
     * the presenter's isShowProgress flag, so refreshes show progress. For example, after a
     * refresh pageCurrent is 1, and a following call with false asks for page 2, size 10.
     */
    private void requestData(boolean isRefresh) {
        if (isRefresh) {
            pageCurrent = 1;
        } else {
            pageCurrent++;
        }
        HomeOrderListDTO homeOrderListDTO = new HomeOrderListDTO();
        homeOrderListDTO.setCurrent(pageCurrent);
        homeOrderListDTO.setSize(10);
        mPresenter.requestOrderList(isRefresh, homeOrderListDTO);
    }

    @Override
    public void requestOrderListSuccess(List<HomeOrderListVO> resultVO) {
        // Load-more is finished and switched off on every path through this method, including a
        // full page of 10.
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(false);
        // A null result shows the empty view but keeps the rows already in orderList.
        if (resultVO == null) {
            refreshLayout.setEnableLoadMore(false);
            conEmpty.setVisibility(View.VISIBLE);
            return;
        }
        // pageCurrent was set before the request, so 1 here means the response belongs to a
        // refresh and replaces the earlier rows.
        if (pageCurrent == 1) {
            refreshLayout.setEnableLoadMore(false);
            orderList.clear();
        }
        if (resultVO != null && resultVO.size() > 0) {
            conEmpty.setVisibility(View.GONE);
            orderList.addAll(resultVO);
            homeSaleAdapter.notifyDataSetChanged();
            // Fewer rows than the page size of 10, for example 7, marks the last page.
            if (resultVO.size() < 10) {
                refreshLayout.setEnableLoadMore(false);
            }
        } else {
            // A non-null but empty result appends nothing and shows the empty view.
            refreshLayout.setEnableLoadMore(false);
            conEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Failure leaves the current rows and the empty view as they are.
     */
    @Override
    public void requestOrderListFailure() {

    }

    /**
     * The category and compare-data callbacks are required by the contract, and this fragment
     * ignores their results.
     */
    @Override
    public void requestHomeCategoryOneAndTwoSuccess(List<HomePageCategoryOneAndTwoResponseDTO> list) {

    }

    @Override
    public void requestHomeCategoryOneAndTwoFailure() {

    }

    @Override
    public void requestCompareDataSuccess(CompareDataResponseDTO resultVO) {

    }

    @Override
    public void requestCompareDataFailure() {

    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(getContext(), recycleview, 1);
        homeSaleAdapter = new HomeSaleAdapter();
        recycleview.setAdapter(homeSaleAdapter);
        // The adapter receives orderList itself. requestOrderListSuccess later changes that list
        // and only calls notifyDataSetChanged.
        homeSaleAdapter.setNewInstance(orderList);
    }

    @Override
    protected void initListener() {
        // Load-more is off from the start and onLoadMore does nothing, so only pull-to-refresh
        // reloads the list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageCurrent = 1;
                requestData(true);
                // finishRefresh runs right after the request is sent and does not wait for the
                // response.
                refreshLayout.finishRefresh();
            }
        });
        // Position i indexes orderList directly, which lines up with the adapter because both hold
        // the same list.
        homeSaleAdapter.setOnItemClickListener((adapter, view, i) -> {
            if (BaseUtils.isEmptyList(orderList)) {
                return;
            }
            HomeOrderListVO model = orderList.get(i);
            if (model == null) {
                return;
            }
            Map<String, String> data = new HashMap<>();
            // Only APPROVING gives "true"; every other status, null included, gives "false".
            String isShowApproval = "APPROVING".equals(model.getStatus()) ? "true" : "false";
            data.put("id", model.getSupplierOrderId());
            data.put("isShowApproval", isShowApproval);
            data.put("type", "orderList");
            data.put("purchaseOrderId", model.getPurchaseOrderId());
            data.put("status", model.getStatus());
            Intent intent = BaseUtils.getWebViewIntent(getContext(), "pages_market/pages/order_management/detail", data);
            // When the web detail page returns, the list reloads from page 1 so the rows reflect
            // any changes made there.
            startActivityForResult(intent, BaseWebViewActivity.class, intent1 -> {
                requestData(true);
            });
        });
        // The keyboard's search and done actions both run the search. Blank or whitespace-only
        // text opens nothing, but returning true still consumes the action.
        mEtSearch.getEditText().setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_DONE) {
                //点击自带 搜索按钮
                if (!mEtSearch.getText().toString().trim().equals("")) {
                    SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                    //跳转至搜索结果页面
                    Intent intent = new Intent();
                    // Tab 0 and the search text go to OrderActivity; clickSearchBtn below sends
                    // the same extras.
                    intent.putExtra("order_tab_pos", 0);
                    intent.putExtra("search_content", mEtSearch.getText());
                    startActivity(intent, OrderActivity.class);
                }
                return true;
            }
            return false;
        });
        mEtSearch.setOnEtContentListener(new SearchGoodSearchBar.OnSearchBarListener() {
            @Override
            public void clickChangeBtn() {

            }

            @Override
            public void watchEditTextChanged(String s) {

            }

            @Override
            public void clickClearBtn() {
                // Clearing only empties the field; the order list is not reloaded.
                mEtSearch.setText("");
            }

            @Override
            public void clickLeftBtn() {

            }

            @Override
            public void clickSearchBtn(String s) {
                // Reads the field's own text instead of the s argument, so it behaves the same as
                // the keyboard action above.
                if (!mEtSearch.getText().toString().trim().equals("")) {
                    SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                    //跳转至搜索结果页面
                    Intent intent = new Intent();
                    intent.putExtra("order_tab_pos", 0);
                    intent.putExtra("search_content", mEtSearch.getText());
                    startActivity(intent, OrderActivity.class);
                }
            }
        });
        relModuleOrder1.setOnClickListener(v -> {
            Intent intent = new Intent();
            // Uses the ALL entry's index from OrderStatusEnum, while both search paths pass the
            // literal 0.
            intent.putExtra("order_tab_pos", OrderStatusEnum.ALL.getIndex());
            startActivity(intent, OrderActivity.class);
        });
        relModuleOrder2.setOnClickListener(v -> {
            BaseUtils.jumpToWebView(getActivity(), "pages_market/pages/product_management/index");
        });
        relModuleOrder4.setOnClickListener(v -> {
            BaseUtils.jumpToWebView(getActivity(), "pages_market/pages/accountManagement/index");
        });
        relModuleOrder3.setOnClickListener(v -> {
            //跳转到会员开通
            startActivity(MarketVipTwoActivity.class);
        });
    }

    /**
     * Public hook for the host to reload from page 1, with progress shown because isRefresh is
     * true.
     */
    public void onRefreshPageData() {
        requestData(true);
    }
}
