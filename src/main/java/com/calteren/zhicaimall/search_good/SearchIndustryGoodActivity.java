/*
 * Shows a product search screen in one of two modes chosen from the launch intent. Industry mode
 * hosts a SearchIndustryGoodFragment in fl_content and hands searches to the shared
 * SearchGoodViewModel. List mode pages results into a two-column grid and adds sort tabs, a brand
 * and classify filter popup, search history and sub-category chips. getBundle must run before
 * initView, initData and initListener, because they all branch on isIndustryStyle, which getBundle
 * sets. In list mode each query is built from the search text, sort, brand, classify ids and shop
 * zone id, and results come back through the contract callbacks, which update mData, mPage and the
 * load-more state.
 */
package com.calteren.zhicaimall.search_good;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.TypeModel;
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
import com.calteren.zhicaimall.search_good.fragment.SearchIndustryGoodFragment;
import com.calteren.zhicaimall.search_good.view.SearchGoodFilterListPopupWindow;
import com.calteren.zhicaimall.search_good.view.SearchGoodSearchBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own presenter's view, so every requestX call made here is answered by the matching
 * requestXSuccess or requestXFailure method below.
 */
public class SearchIndustryGoodActivity extends BaseMVPActivity<SearchIndustryGoodContract.View, SearchIndustryGoodPresenter> implements SearchIndustryGoodContract.View {
    private View vRoot;
    /**
     * Custom search bar whose getText is the query for list searches and for the classify filter
     * request.
     */
    private SearchGoodSearchBar mEtSearch;
    private FrameLayout flContent;
    private View mRlFilterPop;
    private TextView mTvMatch;
    private TextView mTvSalesVolume;
    private TextView mTvPrice;
    private TextView mTvEvaluate;
    private LinearLayout mLlFilter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;
    private View llHistory;
    private RecyclerView mRvHistory;
    private View ivClearHistory;
    private View ivScrollToTop;
    private ConstraintLayout mClListSubCategory;
    private RecyclerView mRvListSubCategory;


    /**
     * Created only in industry mode and otherwise null, which clickChangeBtn checks before
     * forwarding the list style.
     */
    private SearchIndustryGoodFragment mSearchIndustryGoodFragment;
    private FragmentManager mFragmentManager;
    /**
     * Type codes sent in filter requests and compared with the type of returned items to decide
     * which filter list a response fills.
     */
    private final String FILTER_PARAM_TYPE_BRAND = "0";
    private final String FILTER_PARAM_TYPE_CLASSIFY = "1";
    /**
     * Set when the source extra equals "type_home_tab". While true, the list-mode views are never
     * looked up and stay null, so each list-mode step is guarded by this flag.
     */
    private boolean isIndustryStyle = false;//是在在行业采购标题下的商品列表
    /**
     * Handed to mAdapter by setNewInstance, so changes to it appear after notifyDataSetChanged.
     */
    private final List<SearchGoodResponseDTO> mData = new ArrayList<>();
    /**
     * One-based page of the latest list request: reset to 1 on refresh, increased for load more,
     * and lowered again when a later page fails.
     */
    private int mPage;
    private SearchGoodListAdapter mAdapter;
    private SearchGoodViewModel mViewModel;
    /**
     * Taken from the "search_content" extra and may be null when that extra is absent.
     */
    private String mSearchText = "";//上一个搜索框的文字
    private String fromSource = "";//由哪个页面跳入来的
    /**
     * Passed unchanged into the goods detail intent under "activityGoGoods".
     */
    private int activitySources = 0;
    /**
     * Starts at 0, which matches no sort constant, so requests made before a tab is tapped send no
     * order field.
     */
    private int selectSortType;//标记哪一个排序类型
    private String mSearchClassifyId = "";
    private String mSearchShopZoneId = "";
    private EditText etSearchEditText;
    /**
     * Local sort codes used only to choose which order field requestSearchGoodData sets; ascending
     * and descending price alternate on repeated price taps.
     */
    private final int REQUEST_SORT_TYPE_MATCH = 1;//匹配度
    private final int REQUEST_SORT_TYPE_SALES_VOLUME = 2;//销量
    private final int REQUEST_SORT_TYPE_PRICE_ASC = 3;//价格低到高
    private final int REQUEST_SORT_TYPE_PRICE_DESC = 4;//价格高到低
    private final int REQUEST_SORT_TYPE_EVALUATE = 5;//评价
    private final int curPriceSortType = REQUEST_SORT_TYPE_EVALUATE * 10 + 1;//标记现在是哪一个筛选

    /**
     * Null or empty means no brand filter; the filter popup sets it to null when no brand is
     * chosen.
     */
    private String mBrandId = "";
    /**
     * May hold ids from the launch intent; the filter popup replaces them with at most one id or
     * clears them.
     */
    private List<String> mClassifyIds = new ArrayList<>();

    /**
     * Both filled by requestFilterParamSuccess and passed to the filter popup.
     */
    private List<TypeModel> filterBrandList = new ArrayList<>();
    private List<TypeModel> filterClassifyList = new ArrayList<>();
    private List<TypeModel> historyList = new ArrayList<>();
    private HistoryAdapter mHistoryAdapter;
    private boolean isFromJump = false;//是否是由外部传入的分类 id 或者店铺活动 id 这个时候搜索框隐藏历史搜索框
    private SearchGoodFilterListPopupWindow mFilterTypePop;
    /**
     * Read in industry mode: a HomeShopZoneDTO name fills the bar, and the value is passed to
     * selectIndustryGoodPage whatever its type.
     */
    private Serializable commonBeanExtra;
    /**
     * Read in list mode, where only a HomePageCategoryOneAndTwoResponseDTO with children produces
     * sub-category chips.
     */
    private Serializable subCategoryExtra;
    private final List<IHomeCategory> mSubCategoryData = new ArrayList<>();
    private SubCategoryAdapter mSubCategoryAdapter;

    /**
     * Toggled by clickChangeBtn and forwarded only to the industry fragment.
     */
    private int mGoodsListTag = 0;//商品列表样式，0 或 1


    @Override
    public void getBundle() {
        super.getBundle();
        mSearchText = getIntent().getStringExtra("search_content");
        fromSource = getIntent().getStringExtra("search_good_from_source");
        activitySources = getIntent().getIntExtra("activityGoGoods", 0);
        // Any non-empty source counts as a jump, but only "type_home_tab" selects industry mode;
        // the "search_good" source set by jumpSubSearchGood stays in list mode.
        if (!TextUtils.isEmpty(fromSource)) {
            isFromJump = true;
            if ("type_home_tab".equals(fromSource)) {
                isIndustryStyle = true;
            }
        }
        // The single id and the id list are both added, so a launch that carries both filters on
        // their combined ids.
        mSearchClassifyId = getIntent().getStringExtra("search_classify_id");
        if (!TextUtils.isEmpty(mSearchClassifyId)) {
            mClassifyIds.add(mSearchClassifyId);
            isFromJump = true;
        }
        ArrayList<String> classifyIds = getIntent().getStringArrayListExtra("search_classify_list_id");
        if (!BaseUtils.isEmptyList(classifyIds)) {
            mClassifyIds.addAll(classifyIds);
            isFromJump = true;
        }
        // Read without a type check; initData checks the type with instanceof before using either
        // value.
        subCategoryExtra = getIntent().getSerializableExtra("search_sub_category");
        commonBeanExtra = getIntent().getSerializableExtra("search_pass_serializable");
        mSearchShopZoneId = getIntent().getStringExtra("search_shop_zone_id");
        if (!TextUtils.isEmpty(mSearchShopZoneId)) {
            isFromJump = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_search_industry_good;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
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

        // In industry mode these fields stay null because the fragment supplies the content.
        if (!isIndustryStyle) {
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
            mClListSubCategory = findViewById(R.id.cl_sub_category_body);
            mRvListSubCategory = findViewById(R.id.rv_sub_category);
        }
        // setTopBarTitle returns null and the bar is hidden; the search bar's left button closes
        // the screen instead.
        getTopBarView().hideTopBar();
    }


    @Override
    protected void initData() {
        etSearchEditText = mEtSearch.getEditText();
        etSearchEditText.clearFocus();//清除焦点
        // Scoped to this activity, so the industry search and the page selection below share one
        // instance.
        mViewModel = new ViewModelProvider(this).get(SearchGoodViewModel.class);
        if (isIndustryStyle) {
            if (commonBeanExtra instanceof HomeShopZoneDTO) {
                HomeShopZoneDTO homeShopZoneDTO = (HomeShopZoneDTO) commonBeanExtra;
                mEtSearch.setText(homeShopZoneDTO.getName());
            }
            flContent.setVisibility(View.VISIBLE);
            mFragmentManager = getSupportFragmentManager();
            mSearchIndustryGoodFragment = new SearchIndustryGoodFragment();
            // commitNowAllowingStateLoss runs the transaction synchronously, so the runOnCommit
            // callback runs once the fragment is added, and the page selection is then posted a
            // further 50 ms later.
            mFragmentManager.beginTransaction()
                    .add(R.id.fl_content, mSearchIndustryGoodFragment)
                    .show(mSearchIndustryGoodFragment).runOnCommit(() -> {
                        //处理跳转到行业精选进行切换
                        Handler mainHandler = new Handler();
                        mainHandler.postDelayed(() -> mViewModel.selectIndustryGoodPage(commonBeanExtra), 50);
                    }).commitNowAllowingStateLoss();
        } else {
            if (mSearchText != null && !TextUtils.isEmpty(mSearchText)) {
                mEtSearch.setText(mSearchText);
                setHistoryView(false);
            }
            if (isFromJump) {
                setHistoryView(false);
            }
            // Must come before the chip block below and before initListener, both of which use
            // mSubCategoryAdapter and mAdapter.
            initAdapter();
            // Logged-out users get no history request, and the panel is hidden instead.
            if (AppUtils.isLogin()) {
                requestHistorySearchRecord(false);
            } else {
                setHistoryView(false);
            }
            //分类筛选 和品牌筛选
            requestFilterParam(FILTER_PARAM_TYPE_BRAND, false);
            requestFilterParam(FILTER_PARAM_TYPE_CLASSIFY, false);
            // Chips are filled only when the passed category has children; otherwise the chip row
            // is left as the layout defines it.
            if (subCategoryExtra instanceof HomePageCategoryOneAndTwoResponseDTO) {
                HomePageCategoryOneAndTwoResponseDTO fromSubClassify = (HomePageCategoryOneAndTwoResponseDTO) subCategoryExtra;
                if (!BaseUtils.isEmptyList(fromSubClassify.getChild())) {
                    mSubCategoryData.clear();
                    mSubCategoryData.addAll(fromSubClassify.getChild());
                    mSubCategoryAdapter.notifyDataSetChanged();
                    mRvListSubCategory.setVisibility(View.VISIBLE);
                }


            }
        }
    }

    /**
     * Builds the goods, history and chip adapters, each bound to the list field it displays; list
     * mode only.
     */
    private void initAdapter() {
        if (!isIndustryStyle) {
            //商品列表
            BaseUtils.initGridLayoutManager(SearchIndustryGoodActivity.this, mRvList, 2);
            mAdapter = new SearchGoodListAdapter();
            mRvList.setAdapter(mAdapter);
            mAdapter.setNewInstance(mData);
            //历史记录
            BaseUtils.initGridLayoutManager(SearchIndustryGoodActivity.this, mRvHistory, 2);
            mHistoryAdapter = new HistoryAdapter();
            mRvHistory.setAdapter(mHistoryAdapter);
            mHistoryAdapter.setNewInstance(historyList);

            // Horizontal strip for sub-category chips.
            BaseUtils.initRecyclerView(getContext(), mRvListSubCategory, RecyclerView.HORIZONTAL);
            mSubCategoryAdapter = new SubCategoryAdapter();
            mRvListSubCategory.setAdapter(mSubCategoryAdapter);
            mSubCategoryAdapter.setNewInstance(mSubCategoryData);
        }
    }

    @Override
    protected void initListener() {
        mEtSearch.setOnEtContentListener(new SearchGoodSearchBar.OnSearchBarListener() {
            @Override
            public void watchEditTextChanged(String searchContent) {
                if (isIndustryStyle) {
                    return;
                }
            }

            @Override
            public void clickSearchBtn(String searchContent) {
                // Industry mode sends the text to the shared view model rather than to the
                // presenter.
                if (isIndustryStyle) {
                    SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                    mViewModel.queryIndustryGoods(mEtSearch.getText());
                } else {
                    // List mode restarts at page 1 without a progress indicator.
                    setHistoryView(false);
                    requestSearchGoodData(true, false);
                }
            }

            @Override
            public void clickLeftBtn() {
                SearchIndustryGoodActivity.this.finish();
            }

            @Override
            public void clickClearBtn() {
            }

            @Override
            public void clickChangeBtn() {
                // Flips between 0 and 1; in list mode only the icon changes, since no fragment
                // exists.
                mGoodsListTag = mGoodsListTag == 1 ? 0 : 1;
                mEtSearch.setRightBtnImageResource(mGoodsListTag == 1 ? R.mipmap.ic_search_linear : R.mipmap.ic_search_grids);
                if (mSearchIndustryGoodFragment != null) {
                    mSearchIndustryGoodFragment.refreshGoodsList(mGoodsListTag);
                }
            }
        });

        // The keyboard's search or done action runs the same search as the button and also hides
        // the keyboard; returning true consumes the action.
        mEtSearch.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                if (isIndustryStyle) {
                    SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                    mViewModel.queryIndustryGoods(mEtSearch.getText());
                } else {
                    SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                    setHistoryView(false);
                    requestSearchGoodData(true, false);
                }
                return true;
            } else {
                return false;
            }
        });
        // List-only listeners are attached only in list mode because those views are null
        // otherwise.
        if (!isIndustryStyle) {
            ivScrollToTop.setOnClickListener(v -> {
                mRvList.scrollToPosition(0);
            });
            mLlFilter.setOnClickListener(v -> showFilterTypePop());

            mTvMatch.setOnClickListener(v -> requestDataBySort(REQUEST_SORT_TYPE_MATCH));


            mTvSalesVolume.setOnClickListener(v -> requestDataBySort(REQUEST_SORT_TYPE_SALES_VOLUME));


            // Always passes ascending; requestDataBySort turns it into descending when ascending
            // is already selected.
            mTvPrice.setOnClickListener(v -> requestDataBySort(REQUEST_SORT_TYPE_PRICE_ASC));


            mTvEvaluate.setOnClickListener(v -> requestDataBySort(REQUEST_SORT_TYPE_EVALUATE));


            // Pull-to-refresh reloads page 1 with a progress indicator, and load more fetches the
            // next page without one.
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
            // A chip tap opens a new instance of this screen filtered by that category.
            mSubCategoryAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (BaseUtils.isEmptyList(mSubCategoryData)) {
                    return;
                }
                IHomeCategory iHomeCategory = mSubCategoryData.get(position);
                if (iHomeCategory == null) {
                    return;
                }
                jumpSubSearchGood(iHomeCategory);
            });
            // Row taps and taps on the three child views registered below all open the same goods
            // detail.
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (BaseUtils.isEmptyList(mData)) {
                    return;
                }

                SearchGoodResponseDTO bean = mData.get(position);
                if (bean == null) {
                    return;
                }
                jumpGoodDetail(bean);
            });
            mAdapter.addChildClickViewIds(R.id.iv_add);
            mAdapter.addChildClickViewIds(R.id.tv_call);
            mAdapter.addChildClickViewIds(R.id.ll_goods_default_bg);
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (BaseUtils.isEmptyList(mData)) {
                    return;
                }

                SearchGoodResponseDTO bean = mData.get(position);
                if (bean == null) {
                    return;
                }
                jumpGoodDetail(bean);
            });

            // History is deleted only after the dialog is confirmed; success then reloads the
            // history.
            ivClearHistory.setOnClickListener(v -> {
                DialogUtils.showWarningDialog(getContext(), "确认删除全部历史记录？", null, "我再想想", "删除", BaseUtils.getColor(R.color.purchaColor166BFF), () -> {
                    requestDelHistorySearchRecord(true);
                });
            });
            // A history tap puts the keyword into the bar and searches from page 1 with progress.
            mHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (BaseUtils.isEmptyList(historyList)) {
                    return;
                }

                TypeModel bean = historyList.get(position);
                if (bean == null) {
                    return;
                }
                mEtSearch.setText(bean.getName());
                requestSearchGoodData(true, true);
                setHistoryView(false);
            });
        }
    }

    /**
     * The "search_good" source puts the new screen in list mode with isFromJump set, and the id
     * becomes its only classify filter.
     */
    private void jumpSubSearchGood(IHomeCategory iHomeCategory) {
        Intent intent = new Intent();
        intent.putExtra("search_classify_id", iHomeCategory.getId());
        intent.putExtra("search_good_from_source", "search_good");
        startActivity(intent, SearchIndustryGoodActivity.class);
    }

    /**
     * Passes the spu and sku ids as Long. Any result from the detail screen is returned to this
     * screen's caller with RESULT_OK, and this screen then closes.
     */
    private void jumpGoodDetail(SearchGoodResponseDTO data) {
        if (data == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("spu_id", Long.valueOf(data.getId()));
        intent.putExtra("sku_id", Long.valueOf(data.getMinSkuId()));
        intent.putExtra("activityGoGoods", activitySources);
        startActivityForResult(intent, GoodsDetailsActivity.class, result -> {
            setResult(Activity.RESULT_OK, result);
            finish();
        });
    }

    /**
     * Refuses to show the panel for logged-out users. Hiding uses INVISIBLE, so the panel keeps
     * its space in the layout.
     */
    private void setHistoryView(boolean isShowHistoryView) {
        if (isShowHistoryView && !AppUtils.isLogin()) {
            return;
        }
        llHistory.setVisibility(isShowHistoryView ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 点击不同的排序条件来重新获取数据
     *
     * @param requestType 本次要请求的排序条件
     */
    private void requestDataBySort(int requestType) {
        // Example: with price ascending (3) selected, a price tap becomes 4; tapping again becomes
        // 3. The second check tests the old selectSortType, so one tap never flips twice. Other
        // tabs are stored as given, and repeating one just reloads.
        int requestTypeTemp = requestType;
        if (selectSortType == REQUEST_SORT_TYPE_PRICE_ASC && requestTypeTemp == REQUEST_SORT_TYPE_PRICE_ASC) {
            requestTypeTemp = REQUEST_SORT_TYPE_PRICE_DESC;
        }

        if (selectSortType == REQUEST_SORT_TYPE_PRICE_DESC && requestTypeTemp == REQUEST_SORT_TYPE_PRICE_DESC) {
            requestTypeTemp = REQUEST_SORT_TYPE_PRICE_ASC;
        }

        selectSortType = requestTypeTemp;
        requestSearchGoodData(true, true);
    }

    /**
     * 请求商品列表
     *
     * @param isRefresh      是否从第一页开始
     * @param isShowProgress 是否显示加载进度
     */
    private void requestSearchGoodData(boolean isRefresh, boolean isShowProgress) {
        // The page changes before the request is sent, so requestDataFailure can step it back.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        String searchContent = mEtSearch.getText();//搜索框的文字
        SearchGoodRequestDTO requestDTO = new SearchGoodRequestDTO();
        requestDTO.setCurrent(mPage);
        // Ten items per page.
        requestDTO.setSize(10);
        requestDTO.setQuery(searchContent);
        // At most one order field is set per request; 0 or any unknown value sends none.
        switch (selectSortType) {
            case REQUEST_SORT_TYPE_MATCH:
                //描述:匹配度
                requestDTO.setMatchOrder("1");
                break;
            case REQUEST_SORT_TYPE_SALES_VOLUME:
                //描述:销量
                requestDTO.setSaleNumOrder("1");
                break;
            case REQUEST_SORT_TYPE_PRICE_ASC:
                //描述:价格低到高
                requestDTO.setPriceOrder("0");
                break;
            case REQUEST_SORT_TYPE_PRICE_DESC:
                //描述:价格高到低
                requestDTO.setPriceOrder("1");

                break;
            case REQUEST_SORT_TYPE_EVALUATE:
                //描述:评价
                requestDTO.setScoreOrder("1");
                break;
            default:
                //不用排序
                break;
        }
        // Brand is omitted when mBrandId is null or empty.
        if (!TextUtils.isEmpty(mBrandId)) {
            requestDTO.setBrandId(mBrandId);
        }

        if (!BaseUtils.isEmptyList(mClassifyIds)) {
            requestDTO.setClassifyIds(mClassifyIds);
        }
        // A shop zone id both sets the activity-zone config and passes the zone id.
        if (!TextUtils.isEmpty(mSearchShopZoneId)) {
            requestDTO.setActivityZoneConfig();
            requestDTO.setZoneId(mSearchShopZoneId);
        }
        // The presenter answers through requestDataSuccess or requestDataFailure.
        mPresenter.requestData(requestDTO, isShowProgress);
    }


    @Override
    public void requestDataSuccess(PageVO<SearchGoodResponseDTO> data) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Page 1 replaces the list, and later pages append to it.
        if (mPage == 1) {
            mData.clear();
        }
        // Load more is turned off first and turned back on only when pages remain; for example,
        // page 2 of 3 enables it, while page 3 of 3 leaves it off.
        mRefreshLayout.setEnableLoadMore(false);
        if (data != null) {
            if (!BaseUtils.isEmptyList(data.getRecords())) {
                mData.addAll(data.getRecords());
            } else {
                // Records that are empty or null set the empty view instead of adding rows.
                mAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false, "暂无数据", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
            }
            if (mPage < data.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            mAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false, "暂无数据", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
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
        // A failed later page steps back, so the next load more asks for the same page again; for
        // example, a failure of page 3 leaves mPage at 2.
        mPage--;
    }

    /**
     * 请求 品牌、分类 条件
     */
    private void requestFilterParam(String type, boolean isShowProgress) {
        FilterParamRequestDTO requestDTO = new FilterParamRequestDTO();
        FilterParamRequestDTO.MappingMiniDTO mappingMiniDTO = new FilterParamRequestDTO.MappingMiniDTO();
        // Team id stored in MMKV; the default is "" when none is stored.
        String teamId = (String) MMKVUtils.getData("team_id", "");

        // A brand query sends the team id. A classify query sends the current search text, or the
        // team id when the text is "".
        if (FILTER_PARAM_TYPE_BRAND.equals(type)) {
            mappingMiniDTO.setType(FILTER_PARAM_TYPE_BRAND);
            requestDTO.setQuery(teamId);
        } else if (FILTER_PARAM_TYPE_CLASSIFY.equals(type)) {
            String searchMsg = mEtSearch.getText();
            mappingMiniDTO.setType(FILTER_PARAM_TYPE_CLASSIFY);
            requestDTO.setQuery("".equals(searchMsg) ? teamId : searchMsg);
        }
        requestDTO.setMappingMini(mappingMiniDTO);
        // The result comes back through requestFilterParamSuccess.
        mPresenter.requestFilterParam(requestDTO, isShowProgress);
    }

    @Override
    public void requestFilterParamSuccess(List<FilterParamResponseDTO> data) {
        // A null or empty response leaves both filter lists unchanged.
        if (!BaseUtils.isEmptyList(data)) {
            List<TypeModel> typeModelList = new ArrayList<>();
            FilterParamResponseDTO firsBean = null;
            for (FilterParamResponseDTO item : data) {
                // Null items are skipped, and the first non-null item's type decides which list is
                // replaced.
                if (item == null) continue;
                if (firsBean == null) {
                    firsBean = item;
                }
                typeModelList.add(new TypeModel(item.getType(), item.getId(), item.getName()));
            }
            // Example: if the first item's type is "0", filterBrandList is replaced. A type
            // matching neither code changes neither list.
            if (firsBean != null) {
                if (FILTER_PARAM_TYPE_BRAND.equals(firsBean.getType())) {
                    filterBrandList.clear();
                    filterBrandList.addAll(typeModelList);
                } else if (FILTER_PARAM_TYPE_CLASSIFY.equals(firsBean.getType())) {
                    filterClassifyList.clear();
                    filterClassifyList.addAll(typeModelList);
                }
            }
            // The popup is created lazily, so it receives updated lists only after it exists.
            if (mFilterTypePop != null) {
                mFilterTypePop.setFlag(filterBrandList, filterClassifyList);
            }

        }
    }

    @Override
    public void requestFilterParamFailure() {

    }

    /**
     * 请求历史记录
     */
    private void requestHistorySearchRecord(boolean isShowProgress) {
        SearchGoodRequestDTO requestDTO = new SearchGoodRequestDTO();
        requestDTO.setCurrent(1);
        // Asks for the first page of six history records.
        requestDTO.setSize(6);
        mPresenter.requestHistorySearchRecord(requestDTO, isShowProgress);
    }


    @Override
    public void requestHistorySearchRecordSuccess(PageVO<HistorySearchRecordResponseDTO> data) {
        List<HistorySearchRecordResponseDTO> responseDTOList = data.getRecords();
        // Null records are skipped, and an empty or absent record list clears the history.
        if (!BaseUtils.isEmptyList(responseDTOList)) {
            historyList.clear();
            for (HistorySearchRecordResponseDTO item : responseDTOList) {
                if (item == null) {
                    continue;
                }
                historyList.add(new TypeModel(item.getId(), item.getKeyword(), item.getKeyword()));
            }
        } else {
            historyList.clear();
        }
        mHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestHistorySearchRecordFailure() {

    }


    private void requestDelHistorySearchRecord(boolean isShowProgress) {
        mPresenter.requestDelHistorySearchRecord(isShowProgress);
    }

    @Override
    public void requestDelHistorySearchRecordSuccess(Response<Object> data) {
        // Reloads the history with progress, so the panel reflects the server after deletion.
        requestHistorySearchRecord(true);
    }

    @Override
    public void requestDelHistorySearchRecordFailure() {

    }

    private void showFilterTypePop() {
        SearchGoodUtils.hideSoftKeyboard(mEtSearch);
        // The popup is built once with the current filter lists; later filter responses reach it
        // through setFlag.
        if (mFilterTypePop == null) {
            mFilterTypePop = new SearchGoodFilterListPopupWindow(this, filterBrandList, filterClassifyList, (flag, TypeModelBrand, TypeModelClassify) -> {
                // Flag 2 applies the selection: brand and classify are each set or cleared, and a
                // reload happens only when at least one was chosen.
                if (flag == 2) {
                    boolean isNeedRequest = false;
                    if (TypeModelBrand != null) {
                        mBrandId = TypeModelBrand.getCode();
                        isNeedRequest = true;
                    } else {
                        mBrandId = null;
                    }

                    if (TypeModelClassify != null) {
                        List<String> classes = new ArrayList<>();
                        classes.add(TypeModelClassify.getCode());
                        mClassifyIds.clear();
                        mClassifyIds.addAll(classes);
                        isNeedRequest = true;
                    } else {
                        mClassifyIds.clear();
                    }
                    if (isNeedRequest) {
                        requestSearchGoodData(true, true);
                    }
                } else if (flag == 1) {
                    mBrandId = null;
                    mClassifyIds.clear();
                    requestSearchGoodData(true, true);
                }
            });
            // Dismissing the popup restores mTvMatch's default style, which is changed to the show
            // style when the popup opens.
            mFilterTypePop.setOnDismissListener(() -> {
                StringUtils.setTvFilterDefaultStyle(mTvMatch, false);
            });
        }
        // Tapping the filter area while the popup is open closes it instead of reopening it.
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
