/*
 * Runs a goods search screen in one of two modes chosen by isChoiceNessGoodStyle. In the fragment
 * mode it hosts ChoiceNessGoodFragment and sends searches through a SearchGoodViewModel. In the
 * list mode the activity runs its own paged, sortable, filterable search through the presenter,
 * with a search-history panel and a filter popup. getBundle stores intent extras in fields,
 * initView binds views, initData loads the first data, and initListener wires the input. The
 * presenter callbacks then fill the shared lists mData, historyList and the two filter lists, and
 * mPage tracks which page the last request asked for.
 */
package com.calteren.zhicaimall.search_good;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.request.PageDTO;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.goods.GoodsDetailsActivity;
import com.calteren.zhicaimall.homepage.HomePageUtil;
import com.calteren.zhicaimall.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.calteren.zhicaimall.homepage.bean.HomeShopZoneDTO;
import com.calteren.zhicaimall.homepage.bean.IHomeCategory;
import com.calteren.zhicaimall.search_good.adapter.HistoryAdapter;
import com.calteren.zhicaimall.search_good.bean.FilterParamRequestDTO;
import com.calteren.zhicaimall.search_good.bean.FilterParamResponseDTO;
import com.calteren.zhicaimall.search_good.bean.HistorySearchRecordResponseDTO;
import com.calteren.zhicaimall.search_good.bean.SearchGoodRequestDTO;
import com.calteren.zhicaimall.search_good.bean.SearchGoodResponseDTO;
import com.calteren.zhicaimall.search_good.bean.SearchGoodViewModel;
import com.calteren.zhicaimall.search_good.fragment.ChoiceNessGoodFragment;
import com.calteren.zhicaimall.search_good.view.SearchGoodFilterListPopupWindow;
import com.calteren.zhicaimall.search_good.view.SearchGoodSearchBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChoiceNessGoodActivity extends BaseMVPActivity<SearchIndustryGoodContract.View, SearchIndustryGoodPresenter>
    implements SearchIndustryGoodContract.View {

    /**
     * Type codes sent in the filter-parameter request; requestFilterParamSuccess matches the
     * response's type against them to decide which filter list to replace.
     */
    private final String FILTER_PARAM_TYPE_BRAND = "0";
    private final String FILTER_PARAM_TYPE_CLASSIFY = "1";

    /**
     * Every list-view step in initView, initData, initAdapter and initListener sits behind this
     * flag; while it is true, those views and adapters stay null, so any list-mode code added
     * elsewhere must keep the same check.
     */
    private boolean isChoiceNessGoodStyle = true;
    private EditText etSearchEditText;

    private View vRoot;
    private View mRlFilterPop;
    private SearchGoodSearchBar mEtSearch;
    private TextView mTvMatch;
    private TextView mTvSalesVolume;
    private TextView mTvPrice;
    private TextView mTvEvaluate;
    private LinearLayout mLlFilter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;
    private SearchGoodListAdapter mAdapter;
    /**
     * The same list object is handed to mAdapter through setNewInstance, so the presenter
     * callbacks mutate it in place and then call notifyDataSetChanged.
     */
    private final List<SearchGoodResponseDTO> mData = new ArrayList<>();
    private View llHistory;
    private RecyclerView mRvHistory;
    private View ivClearHistory;
    private View ivScrollToTop;
    private HistoryAdapter mHistoryAdapter;
    private SearchGoodFilterListPopupWindow mFilterTypePop;
    private FrameLayout flContent;
    private FragmentManager mFragmentManager;
    private ChoiceNessGoodFragment mChoiceNessGoodFragment;

    /**
     * Reassigned from the intent in getBundle; getStringExtra returns null when the extra is
     * absent, so this can end up null despite the "" default.
     */
    private String mSearchText = "";
    private String fromSource = "";
    private int activitySources = 0;
    private String mSearchClassifyId = "";
    private String mSearchShopZoneId = "";
    private RecyclerView mRvListSubCategory;
    private SubCategoryAdapter mSubCategoryAdapter;

    // 排序类型：1：综合匹配，2：销量，3-价格低到高，4-价格高到低，5-评分
    private final int REQUEST_SORT_TYPE_MATCH = 1;
    private final int REQUEST_SORT_TYPE_SALES_VOLUME = 2;
    private final int REQUEST_SORT_TYPE_PRICE_ASC = 3;
    private final int REQUEST_SORT_TYPE_PRICE_DESC = 4;
    private final int REQUEST_SORT_TYPE_EVALUATE = 5;
    /**
     * Starts at 0, which matches no case in requestSearchGoodData's switch, so the first requests
     * carry no sort field.
     */
    private int selectSortType;
    private final int curPriceSortType = 51;

    /**
     * Empty or null both mean "no brand filter"; the filter popup sets it to a chosen code or to
     * null.
     */
    private String mBrandId = "";
    /**
     * Seeded from the intent extras in getBundle and later replaced wholesale by the filter
     * popup's classify choice.
     */
    private List<String> mClassifyIds = new ArrayList<>();

    private List<TypeModel> filterBrandList = new ArrayList<>();
    private List<TypeModel> filterClassifyList = new ArrayList<>();
    private List<TypeModel> historyList = new ArrayList<>();
    /**
     * Set when the screen was opened with classify ids; in list mode it keeps the history panel
     * hidden on start.
     */
    private boolean isFromJump = false;
    /**
     * When this holds a HomePageCategoryOneAndTwoResponseDTO, its children fill the sub-category
     * strip in list mode.
     */
    private Serializable subCategoryExtra;
    private final List<IHomeCategory> mSubCategoryData = new ArrayList<>();
    private SearchGoodViewModel mViewModel;
    private String mShopZoneId = null;
    /**
     * Goods layout toggle passed to the fragment, flipping between 0 and 1; 1 shows the linear
     * icon, 0 the grid icon.
     */
    private int mGoodsListTag = 0;
    /**
     * When this holds a HomeShopZoneDTO, its name is shown in the search bar in fragment mode.
     */
    private Serializable commonBeanExtra;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_search_industry_good;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    public void getBundle() {
        super.getBundle();
        mSearchText = getIntent().getStringExtra("search_content");
        fromSource = getIntent().getStringExtra("search_good_from_source");
        activitySources = getIntent().getIntExtra("activityGoGoods", 0);
        mSearchClassifyId = getIntent().getStringExtra("search_classify_id");
        // A single classify id, as sent by jumpSubSearchGood, becomes the first classify filter
        // and marks the screen as opened by a jump.
        if (!TextUtils.isEmpty(mSearchClassifyId)) {
            mClassifyIds.add(mSearchClassifyId);
            isFromJump = true;
        }
        List<String> subClassifyIds = getIntent().getStringArrayListExtra("search_classify_list_id");
        if (!BaseUtils.isEmptyList(subClassifyIds)) {
            mClassifyIds.addAll(subClassifyIds);
            isFromJump = true;
        }
        // Both serializable extras are only stored here; initData checks their runtime types
        // before using them.
        subCategoryExtra = getIntent().getSerializableExtra("search_sub_category");
        commonBeanExtra = getIntent().getSerializableExtra("search_pass_serializable");
        if (!BaseUtils.isEmptyList(subClassifyIds)) {
            mClassifyIds.addAll(subClassifyIds);
            isFromJump = true;
        }
        // Used by both modes: fragment mode loads this zone's page, and list mode adds it to every
        // search request.
        mSearchShopZoneId = getIntent().getStringExtra("search_shop_zone_id");
        if (!TextUtils.isEmpty(mSearchClassifyId)) {
            isFromJump = true;
        }
    }

    @Override
    protected void initView() {
        vRoot = findViewById(R.id.view_root);
        mEtSearch = findViewById(R.id.et_search);
        mEtSearch.setLeftBtnVisible(true);
        mEtSearch.setLeftSearchLogoVisible(false);
        mEtSearch.setSearchBtnVisible(false);
        mEtSearch.setRightBtnVisible(true);

        flContent = findViewById(R.id.fl_content);
        // The list-view widgets are looked up only in list mode, so in fragment mode these fields
        // remain null.
        if (!isChoiceNessGoodStyle) {
            // 列表视图
            mRlFilterPop = findViewById(R.id.rl_filter_pop);
            mTvMatch = findViewById(R.id.tv_match);
            mTvSalesVolume = findViewById(R.id.tv_sales_volume);
            mTvPrice = findViewById(R.id.tv_price);
            mTvEvaluate = findViewById(R.id.tv_evaluate);
            mLlFilter = findViewById(R.id.ll_filter);
            mRefreshLayout = findViewById(R.id.refresh_layout);
            mRvList = findViewById(R.id.rv_list);
            llHistory = findViewById(R.id.ll_history);
            mRvHistory = findViewById(R.id.rv_history);
            ivClearHistory = findViewById(R.id.iv_clear_history);
            ivScrollToTop = findViewById(R.id.iv_scroll_to_top);
            mRvListSubCategory = findViewById(R.id.rv_sub_category);
        }

        // The custom search bar stands in for the base top bar, which matches setTopBarTitle
        // returning null.
        getTopBarView().hideTopBar();
    }

    @Override
    protected void initData() {
        // Depends on mEtSearch having been bound in initView before this runs.
        etSearchEditText = mEtSearch.getEditText();
        etSearchEditText.clearFocus();
        // Scoped to this activity, so the instance outlives configuration changes and is shared by
        // all calls made from here.
        mViewModel = new ViewModelProvider(this).get(SearchGoodViewModel.class);
        if (isChoiceNessGoodStyle) {
            // 精选商品
            if (commonBeanExtra instanceof HomeShopZoneDTO) {
                HomeShopZoneDTO beanDTO = (HomeShopZoneDTO) commonBeanExtra;
                mEtSearch.setText(beanDTO.getName());
            }
            flContent.setVisibility(View.VISIBLE);
            mFragmentManager = getSupportFragmentManager();
            mChoiceNessGoodFragment = new ChoiceNessGoodFragment();
            // The fragment is added and committed synchronously; runOnCommit then schedules the
            // first zone-page load 50 ms later on the current thread's looper, after the fragment
            // is attached.
            mFragmentManager.beginTransaction()
                    .add(R.id.fl_content, mChoiceNessGoodFragment)
                    .show(mChoiceNessGoodFragment)
                    .runOnCommit(() -> new Handler().postDelayed(() -> {
                        // The zone id can be null when the intent had no "search_shop_zone_id"
                        // extra.
                        mViewModel.selectIndustryGoodPage(mSearchShopZoneId);
                    }, 50))
                    .commitNowAllowingStateLoss();
        } else {
            // 列表视图
            if (mSearchText != null && !TextUtils.isEmpty(mSearchText)) {
                mEtSearch.setText(mSearchText);
                setHistoryView(false);
            }
            if (isFromJump) {
                setHistoryView(false);
            }
            // Must run before the sub-category block below, which uses mSubCategoryAdapter created
            // there.
            initAdapter();
            // 如果是登录状态，历史搜索请求接口
            if (AppUtils.isLogin()) {
                requestHistorySearchRecord(false);
            } else {
                setHistoryView(false);
            }

            // Two separate requests, one per filter type; the callback tells their responses apart
            // by the type of the first item returned.
            requestFilterParam(FILTER_PARAM_TYPE_BRAND, false);
            requestFilterParam(FILTER_PARAM_TYPE_CLASSIFY, false);

            // 判断 精选分类跳转过来
            if (subCategoryExtra instanceof HomePageCategoryOneAndTwoResponseDTO) {
                HomePageCategoryOneAndTwoResponseDTO responseDTO = (HomePageCategoryOneAndTwoResponseDTO) subCategoryExtra;
                if (!BaseUtils.isEmptyList(responseDTO.getChild())) {
                    mSubCategoryData.clear();
                    mSubCategoryData.addAll(responseDTO.getChild());
                    mSubCategoryAdapter.notifyDataSetChanged();
                    mRvListSubCategory.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void initAdapter() {
        if (!isChoiceNessGoodStyle) {
            // 列表视图

            // 商品列表
            BaseUtils.initGridLayoutManager(this, mRvList, 2);
            mAdapter = new SearchGoodListAdapter();
            mRvList.setAdapter(mAdapter);
            mAdapter.setNewInstance(mData);

            // 历史记录
            BaseUtils.initGridLayoutManager(this, mRvHistory, 2);
            mHistoryAdapter = new HistoryAdapter();
            mRvHistory.setAdapter(mHistoryAdapter);
            mHistoryAdapter.setNewInstance(historyList);

            // 二三级分类
            BaseUtils.initRecyclerView(getContext(), mRvListSubCategory, 0);
            mSubCategoryAdapter = new SubCategoryAdapter();
            mRvListSubCategory.setAdapter(mSubCategoryAdapter);
            mSubCategoryAdapter.setNewInstance(mSubCategoryData);
        }
    }

    @Override
    protected void initListener() {
        // The search bar's callbacks route each action to the view model in fragment mode or to
        // the presenter-backed search in list mode.
        mEtSearch.setOnEtContentListener(new SearchGoodSearchBar.OnSearchBarListener() {
            @Override
            public void watchEditTextChanged(String content) {
            }

            @Override
            public void clickSearchBtn(String content) {
                // In list mode a search restarts at page 1 without a progress dialog and hides the
                // history panel.
                if (isChoiceNessGoodStyle) {
                    // 精选商品
                    SearchGoodUtils.hideSoftKeyboard(mEtSearch);// 隐藏软键盘
                    mViewModel.queryIndustryGoods(mEtSearch.getText());
                } else {
                    // 列表视图
                    setHistoryView(false);
                    requestSearchGoodData(true, false);
                }
            }

            @Override
            public void clickLeftBtn() {
                ChoiceNessGoodActivity.this.finish();
            }

            // Runs the view-model query with whatever text the bar now holds, whichever mode is
            // active.
            @Override
            public void clickClearBtn() {
                SearchGoodUtils.hideSoftKeyboard(mEtSearch);// 隐藏软键盘
                mViewModel.queryIndustryGoods(mEtSearch.getText());
            }

            @Override
            public void clickChangeBtn() {
                // Flips 0 to 1 and 1 to 0, swaps the button icon to match, and tells the fragment
                // to redraw; mChoiceNessGoodFragment is only created in fragment mode.
                mGoodsListTag = mGoodsListTag == 1 ? 0 : 1;
                mEtSearch.setRightBtnImageResource(mGoodsListTag == 1 ? R.mipmap.ic_search_linear : R.mipmap.ic_search_grids);
                mChoiceNessGoodFragment.refreshGoodsList(mGoodsListTag);
            }
        });

        // Handles the keyboard's Done and Search actions the same way as the search button;
        // returning true consumes them, and any other action returns false so default handling
        // continues.
        mEtSearch.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (isChoiceNessGoodStyle) {
                    SearchGoodUtils.hideSoftKeyboard(mEtSearch);// 隐藏软键盘
                    mViewModel.queryIndustryGoods(mEtSearch.getText());
                } else {
                    SearchGoodUtils.hideSoftKeyboard(mEtSearch);// 隐藏软键盘
                    setHistoryView(false);
                    requestSearchGoodData(true, false);
                }
                return true;
            }
            return false;
        });

        if (!isChoiceNessGoodStyle) {
            // 列表视图
            ivScrollToTop.setOnClickListener(v -> mRvList.scrollToPosition(0));
            mLlFilter.setOnClickListener(v -> showFilterTypePop());
            mTvMatch.setOnClickListener(v -> requestDataBySort(REQUEST_SORT_TYPE_MATCH));
            mTvSalesVolume.setOnClickListener(v -> requestDataBySort(REQUEST_SORT_TYPE_SALES_VOLUME));
            // Price taps go through requestDataBySort, which turns repeated taps into an
            // ascending/descending toggle.
            mTvPrice.setOnClickListener(v -> requestDataBySort(REQUEST_SORT_TYPE_PRICE_ASC));
            mTvEvaluate.setOnClickListener(v -> requestDataBySort(REQUEST_SORT_TYPE_EVALUATE));
            // Pull-to-refresh reloads page 1 with a progress dialog; load-more asks for mPage + 1
            // without one.
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    requestSearchGoodData(false, false);
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    requestSearchGoodData(true, true);
                }
            });
            // Guards against taps that arrive while the backing list is empty or holds a null
            // entry at that position.
            mSubCategoryAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (BaseUtils.isEmptyList(mSubCategoryData)) return;
                IHomeCategory mResponseDTO = mSubCategoryData.get(position);
                if (mResponseDTO == null) return;
                jumpSubSearchGood(mResponseDTO);
            });
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (BaseUtils.isEmptyList(mData)) return;
                SearchGoodResponseDTO mResponseDTO = mData.get(position);
                if (mResponseDTO == null) return;
                jumpGoodDetail(mResponseDTO);
            });
            // The add button, call button and default background all open the same detail screen
            // as a tap on the item.
            mAdapter.addChildClickViewIds(R.id.iv_add, R.id.tv_call, R.id.ll_goods_default_bg);
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (BaseUtils.isEmptyList(mData)) return;
                SearchGoodResponseDTO mResponseDTO = mData.get(position);
                if (mResponseDTO == null) return;
                jumpGoodDetail(mResponseDTO);
            });

            // Deletion runs only after the user confirms in the dialog; on success the history is
            // fetched again.
            ivClearHistory.setOnClickListener(v -> {
                DialogUtils.showWarningDialog(getContext(), "确认删除全部历史记录？", null, "我再想想", "删除", BaseUtils.getColor(R.color.purchaColor166BFF), () -> {
                    // 删除历史记录
                    requestDelHistorySearchRecord(true);
                });
            });
            // The keyword is written into the bar first because requestSearchGoodData reads its
            // query from the bar.
            mHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (BaseUtils.isEmptyList(historyList)) return;
                TypeModel mResponseDTO = historyList.get(position);
                if (mResponseDTO == null) return;
                mEtSearch.setText(mResponseDTO.getName());
                requestSearchGoodData(true, true);
                setHistoryView(false);
            });
        }
    }

    /**
     * Opens a new instance of this activity on top, carrying only the classify id and source tag,
     * so search text and zone do not carry over.
     */
    private void jumpSubSearchGood(IHomeCategory data) {
        Intent intent = new Intent();
        intent.putExtra("search_classify_id", data.getId());
        intent.putExtra("search_good_from_source", "search_good");
        startActivity(intent, ChoiceNessGoodActivity.class);
    }

    /**
     * Passes the goods id, its lowest SKU id and the activity-source flag to the detail screen;
     * when the detail screen reports back through the callback, its intent is forwarded as
     * RESULT_OK and this screen closes.
     */
    private void jumpGoodDetail(SearchGoodResponseDTO data) {
        if (data == null) return;
        Intent intent = new Intent();
        intent.putExtra("spu_id", Long.valueOf(data.getId()));
        // 跳转商品详情
        intent.putExtra("sku_id", Long.valueOf(data.getMinSkuId()));
        intent.putExtra("activityGoGoods", activitySources);// 多活动商品详情标识
        startActivityForResult(intent, GoodsDetailsActivity.class, data1 -> {
            setResult(RESULT_OK, data1);
            ChoiceNessGoodActivity.this.finish();
        });
    }

    /**
     * Showing is refused for logged-out users; hiding uses INVISIBLE, so the panel keeps its
     * layout space.
     */
    private void setHistoryView(boolean visible) {
        if (visible && !AppUtils.isLogin()) return;
        llHistory.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 根据排序类型获取数据
     */
    private void requestDataBySort(int requestSortType) {
        // 如果点击的价格，那就切换升序或降序标识
        if (selectSortType == REQUEST_SORT_TYPE_PRICE_ASC && requestSortType == REQUEST_SORT_TYPE_PRICE_ASC) {
            // Trace: the first price tap sends 3 (ascending); a tap while ascending becomes 4
            // (descending); a tap while descending sends 3 again, so it returns to ascending. Any
            // other column resets the price state.
            requestSortType = REQUEST_SORT_TYPE_PRICE_DESC;
        }
        if (selectSortType == REQUEST_SORT_TYPE_PRICE_DESC && requestSortType == REQUEST_SORT_TYPE_PRICE_DESC) {
            requestSortType = REQUEST_SORT_TYPE_PRICE_ASC;
        }
        selectSortType = requestSortType;
        // Every sort change reloads from page 1 with a progress dialog, even when the same
        // non-price column is tapped again.
        requestSearchGoodData(true, true);
    }

    /**
     * 1-based page of the last request; advanced before sending and rolled back in
     * requestDataFailure.
     */
    private int mPage;

    /**
     * A refresh resets to page 1, and any other call advances to the next page; pages are 10 items
     * each.
     */
    private void requestSearchGoodData(boolean isRefresh, boolean isShowProgress) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage += 1;
        }
        String searchText = mEtSearch.getText();
        SearchGoodRequestDTO requestDTO = new SearchGoodRequestDTO();
        requestDTO.setCurrent(mPage);// 页号
        requestDTO.setSize(10);// 每页大小
        requestDTO.setQuery(searchText);// 搜索内容

        //商品排序按照：匹配度 销量 价格（高低）  评分，其中匹配度和销量只能支持一个值为1
        switch (selectSortType) {
            case REQUEST_SORT_TYPE_PRICE_DESC:
                requestDTO.setPriceOrder("1");
                break;
            case REQUEST_SORT_TYPE_PRICE_ASC:
                requestDTO.setPriceOrder("0");
                break;
            case REQUEST_SORT_TYPE_EVALUATE:
                requestDTO.setScoreOrder("1");
                break;
            case REQUEST_SORT_TYPE_SALES_VOLUME:
                requestDTO.setSaleNumOrder("1");
                break;
            case REQUEST_SORT_TYPE_MATCH:
                requestDTO.setMatchOrder("1");
                break;
        }

        // Optional filters are added only when present; TextUtils.isEmpty treats the null set by
        // the popup the same as "".
        if (!TextUtils.isEmpty(mBrandId)) {
            requestDTO.setBrandId(mBrandId);
        }
        if (!BaseUtils.isEmptyList(mClassifyIds)) {
            requestDTO.setClassifyIds(mClassifyIds);
        }
        // Zone searches switch on the activity-zone config before attaching the zone id.
        if (!TextUtils.isEmpty(mSearchShopZoneId)) {
            requestDTO.setActivityZoneConfig();
            requestDTO.setZoneId(mSearchShopZoneId);
        }
        mPresenter.requestData(requestDTO, isShowProgress);
    }

    @Override
    public void requestDataSuccess(PageVO<SearchGoodResponseDTO> data) {
        // Page 1 replaces the list and later pages append. Load-more stays enabled only while
        // mPage < pages: with pages = 3, it is on after page 2 and off after page 3.
        BaseUtils.finishRefresh(mRefreshLayout);
        if (mPage == 1) {
            mData.clear();
        }
        mRefreshLayout.setEnableLoadMore(false);
        if (data != null) {
            if (!BaseUtils.isEmptyList(data.getRecords())) {
                mData.addAll(data.getRecords());
            } else {
                // An empty or null result on any page installs the empty-state view.
                mAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(ChoiceNessGoodActivity.this, false, "暂无数据", ContextCompat.getDrawable(ChoiceNessGoodActivity.this, R.mipmap.base_ic_list_empty_logo)));
            }
            if (mPage < data.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            mAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(ChoiceNessGoodActivity.this, false, "暂无数据", ContextCompat.getDrawable(ChoiceNessGoodActivity.this, R.mipmap.base_ic_list_empty_logo)));
        }

        if (mEtSearch != null) {
            mEtSearch.hintText("搜索商品名称");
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
        // A failed later page is rolled back, so the next load-more retries the same page: if page
        // 3 fails, mPage returns to 2 and the next request asks for 3 again.
        mPage -= 1;
    }

    /**
     * Brand filters are queried by the stored team id (default ""). Classify filters are queried
     * by the search text, falling back to the team id when the text is exactly "".
     */
    private void requestFilterParam(String type, boolean isShowProgress) {
        FilterParamRequestDTO requestDTO = new FilterParamRequestDTO();
        FilterParamRequestDTO.MappingMiniDTO mappingMiniDTO = new FilterParamRequestDTO.MappingMiniDTO();

        String teamId = (String) MMKVUtils.getData("team_id", "");
        if (FILTER_PARAM_TYPE_BRAND.equals(type)) {//品牌
            mappingMiniDTO.setType(FILTER_PARAM_TYPE_BRAND);
            requestDTO.setQuery(teamId);
        } else if (FILTER_PARAM_TYPE_CLASSIFY.equals(type)) {//分类
            String searchText = mEtSearch.getText();
            mappingMiniDTO.setType(FILTER_PARAM_TYPE_CLASSIFY);
            requestDTO.setQuery("".equals(searchText) ? teamId : searchText);
        }
        requestDTO.setMappingMini(mappingMiniDTO);
        mPresenter.requestFilterParam(requestDTO, isShowProgress);
    }

    @Override
    public void requestFilterParamSuccess(List<FilterParamResponseDTO> data) {
        // An empty response leaves both filter lists as they were. Null items are skipped, and the
        // first non-null item's type decides which single list the whole batch replaces.
        if (BaseUtils.isEmptyList(data)) return;
        List<TypeModel> typeData = new ArrayList<>();
        FilterParamResponseDTO mFirst = null;
        for (FilterParamResponseDTO item : data) {
            if (item == null) continue;
            if (mFirst == null) {
                mFirst = item;
            }
            typeData.add(new TypeModel(item.getType(), item.getId(), item.getName()));
        }
        if (mFirst != null) {
            if (FILTER_PARAM_TYPE_BRAND.equals(mFirst.getType())) {//品牌
                filterBrandList.clear();
                filterBrandList.addAll(typeData);
            } else if (FILTER_PARAM_TYPE_CLASSIFY.equals(mFirst.getType())) {//分类
                filterClassifyList.clear();
                filterClassifyList.addAll(typeData);
            }
        }

        // The popup keeps its own references, so fresh lists are pushed to it once it exists;
        // before then it picks them up at construction.
        if (mFilterTypePop != null) {
            mFilterTypePop.setFlag(filterBrandList, filterClassifyList);
        }
    }

    /**
     * A failure leaves the previous filter lists in place, with no retry.
     */
    @Override
    public void requestFilterParamFailure() {

    }

    /**
     * Fetches the newest 6 history records from page 1; SearchGoodRequestDTO is used as the
     * PageDTO carrying the paging values.
     */
    private void requestHistorySearchRecord(boolean isShowProgress) {
        PageDTO requestDTO = new SearchGoodRequestDTO();
        requestDTO.setCurrent(1);
        requestDTO.setSize(6);
        mPresenter.requestHistorySearchRecord(requestDTO, isShowProgress);
    }

    @Override
    public void requestHistorySearchRecordSuccess(PageVO<HistorySearchRecordResponseDTO> data) {
        // This local list shadows the goods field of the same name; only historyList is rebuilt
        // here.
        List<HistorySearchRecordResponseDTO> mData = data.getRecords();
        if (!BaseUtils.isEmptyList(mData)) {
            historyList.clear();
            for (HistorySearchRecordResponseDTO item : mData) {
                if (item == null) continue;
                // Each keyword is used as both the code and the name; a tap on a history item
                // reads the name back.
                historyList.add(new TypeModel(item.getId(), item.getKeyword(), item.getKeyword()));
            }
        } else {
            historyList.clear();
        }
        mHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * A failure keeps whatever history is already shown.
     */
    @Override
    public void requestHistorySearchRecordFailure() {

    }

    private void requestDelHistorySearchRecord(boolean isShowProgress) {
        mPresenter.requestDelHistorySearchRecord(isShowProgress);
    }

    @Override
    public void requestDelHistorySearchRecordSuccess(Response<Object> data) {
        // Reloading after a delete clears the panel when the server returns no records.
        requestHistorySearchRecord(true);
    }

    /**
     * A failed delete leaves the history panel unchanged.
     */
    @Override
    public void requestDelHistorySearchRecordFailure() {

    }

    /**
     * 显示条件筛选
     */
    private void showFilterTypePop() {
        SearchGoodUtils.hideSoftKeyboard(mEtSearch);// 隐藏键盘
        // The popup is built once, on first open, from the current filter lists; later opens reuse
        // it.
        if (mFilterTypePop == null) {
            mFilterTypePop = new SearchGoodFilterListPopupWindow(this, filterBrandList, filterClassifyList, (type, brandTypeModel, classifyTypeModel) -> {
                // Type 2 applies the selection: a chosen brand or classify sets that filter and
                // reloads page 1. When neither is chosen, both filters are cleared without a
                // reload.
                if (type == 2) {
                    boolean isRequest = false;
                    if (brandTypeModel != null) {
                        mBrandId = brandTypeModel.getCode();
                        isRequest = true;
                    } else {
                        mBrandId = null;
                    }
                    if (classifyTypeModel != null) {
                        List<String> ids = new ArrayList<>();
                        ids.add(classifyTypeModel.getCode());
                        mClassifyIds.clear();
                        mClassifyIds.addAll(ids);
                        isRequest = true;
                    } else {
                        mClassifyIds.clear();
                    }
                    if (isRequest) {
                        requestSearchGoodData(true, true);
                    }
                } else if (type == 1) {
                    // 重置
                    mBrandId = null;
                    mClassifyIds.clear();
                    requestSearchGoodData(true, true);
                }
            });

            // Dismissing restores the default style that opening the popup applied to mTvMatch.
            mFilterTypePop.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvMatch, false));
        }
        // A tap while the popup is open closes it, so the filter button toggles it.
        if (mFilterTypePop.isShowing()) {
            mFilterTypePop.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvMatch);
            HomePageUtil.setPopFullScreen(this, mFilterTypePop, vRoot);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
