/*
 * Shows a paged product search result list, driven by a search bar, four sort buttons, a brand and
 * classify filter popup, an optional sub-category row and a search-history grid. getBundle reads
 * the launch extras into shared fields, and initData puts the keyword in the box, then fires the
 * first search, two filter-option requests and, for logged-in users, a history request. Every
 * product search goes through requestSearchGoodData, which builds one request from mPage,
 * selectSortType, mBrandId, mClassifyIds, fromSource and the zone flags. The presenter answers
 * through the matching Success and Failure callbacks, which mutate the lists the adapters already
 * hold and then notify them.
 */
package com.calteren.zhicaimall.search_good;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.request.PageDTO;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.goods.GoodsDetailsActivity;
import com.calteren.zhicaimall.homepage.HomePageUtil;
import com.calteren.zhicaimall.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.calteren.zhicaimall.homepage.bean.IHomeCategory;
import com.calteren.zhicaimall.search_good.adapter.HistoryAdapter;
import com.calteren.zhicaimall.search_good.bean.FilterParamRequestDTO;
import com.calteren.zhicaimall.search_good.bean.FilterParamResponseDTO;
import com.calteren.zhicaimall.search_good.bean.HistorySearchRecordResponseDTO;
import com.calteren.zhicaimall.search_good.bean.SearchGoodRequestDTO;
import com.calteren.zhicaimall.search_good.bean.SearchGoodResponseDTO;
import com.calteren.zhicaimall.search_good.view.SearchGoodFilterListPopupWindow;
import com.calteren.zhicaimall.search_good.view.SearchGoodSearchBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/******************
 * 描述: 搜索结果页
 ******************/

public class SearchGoodActivity extends BaseMVPActivity<SearchGoodContract.View, SearchGoodPresenter> implements SearchGoodContract.View {
    /**
     * Root view used as the anchor when the filter popup is shown full screen.
     */
    private View vRoot;
    private SearchGoodSearchBar mEtSearch;
    private View mRlFilterPop;
    private TextView mTvMatch, mTvSalesVolume, mTvPrice, mTvEvaluate;
    private LinearLayout mLlFilter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList, mRvHistory;
    /**
     * Page number of the last requested page: set to 1 on refresh, incremented before a load-more
     * request, and stepped back when that load-more fails.
     */
    private int mPage;
    /**
     * Type codes compared with the filter response type, to decide whether a batch of options
     * replaces the brand list or the classify list.
     */
    private final String FILTER_PARAM_TYPE_BRAND = "0";//品牌
    private final String FILTER_PARAM_TYPE_CLASSIFY = "1";//分类
    /**
     * Handed to mAdapter by reference through setNewInstance, so every update is an in-place clear
     * or addAll followed by notifyDataSetChanged; assigning a new list here would detach it from
     * the adapter.
     */
    private final List<SearchGoodResponseDTO> mData = new ArrayList<>();
    private SearchGoodListAdapter mAdapter;
    /**
     * Launch keyword. While it is non-empty and classify ids exist, requestSearchGoodData leaves
     * the typed text out of the query, so a category jump searches by category only.
     */
    private String mSearchText = "";//搜索内容，进行自动搜索
    /**
     * Passed to the presenter with each search; "type_activity_tab" sends classify ids as shop
     * classify ids, and "activity_area_more" sets isActivityAreaMore.
     */
    private String fromSource = "";//来源
    /**
     * Forwarded unchanged to the goods detail page under the same "activityGoGoods" key.
     */
    private int activitySources = 0;//活动商品至分组
    private String mSearchClassifyId = "";//搜索分类,进行自动搜索
    /**
     * When non-empty, every search adds the activity zone config and this zone id.
     */
    private String mSearchShopZoneId = "";
    /**
     * Sort codes sent by the buttons. The pairs 2/7, 3/4 and 5/6 are the two directions of one
     * button, and requestDataBySort moves between the two codes of a pair on repeated taps.
     */
    private final int REQUEST_SORT_TYPE_MATCH = 1;//综合
    private final int REQUEST_SORT_TYPE_SALES_VOLUME = 2;//销量由高到低
    private final int REQUEST_SORT_TYPE_SALES_VOLUME0 = 7;//销量由低到高
    private final int REQUEST_SORT_TYPE_PRICE_ASC = 3;//价格升序
    private final int REQUEST_SORT_TYPE_PRICE_DESC = 4;//价格降序
    private final int REQUEST_SORT_TYPE_EVALUATE = 5;//评论
    private final int REQUEST_SORT_TYPE_EVALUATE0 = 6;//评论
    private final int curPriceSortType = 51;//升降序切换标志
    /**
     * Starts at 0, which matches no case in the search switch, so the first search sends no order
     * field and every sort button shows the neutral arrow.
     */
    private int selectSortType;//选中的排序类型
    /**
     * Brand filter from the popup; null and "" both mean no brand, since requestSearchGoodData
     * tests it with TextUtils.isEmpty.
     */
    private String mBrandId = "";
    /**
     * Classify filter ids; setHistoryView may replace this list with a new one, so other code
     * reads the field each time and does not keep the list.
     */
    private List<String> mClassifyIds = new ArrayList<>();
    private RecyclerView mRvListSubCategory;
    private View ivClearHistory;
    private View ivScrollToTop;
    /**
     * Created on the first open of the filter popup and reused afterwards; it is built with the
     * same two option list objects declared below.
     */
    private SearchGoodFilterListPopupWindow mFilterTypePop;
    /**
     * Filled by requestFilterParamSuccess; cleared and refilled in place, so the popup built from
     * them sees updates.
     */
    private List<TypeModel> filterBrandList = new ArrayList<>();
    private List<TypeModel> filterClassifyList = new ArrayList<>();

    private View llHistory;
    private HistoryAdapter mHistoryAdapter;

    /**
     * Backing list of mHistoryAdapter, shared by reference and rebuilt in place by
     * requestHistorySearchRecordSuccess.
     */
    private List<TypeModel> historyList = new ArrayList<>();
    private SubCategoryAdapter mSubCategoryAdapter;
    /**
     * Sub-category extra; initData uses it only when it is a HomePageCategoryOneAndTwoResponseDTO
     * with a non-empty child list.
     */
    private Serializable subCategoryExtra;

    /**
     * Set when the launch carried a source, a classify id or a classify list; it keeps the history
     * panel hidden at start.
     */
    private boolean isFromJump = false;//跳转的。名称为默认搜索品类名称

    /**
     * Makes each search add the activity zone config; cleared when the history panel is shown.
     */
    private boolean isActivityAreaMore = false;//专场更多  搜索全部商品


    /**
     * Backing list of the sub-category adapter; the checked state of each chip is stored on the
     * items themselves.
     */
    private final List<IHomeCategory> mSubCategoryData = new ArrayList<>();
    private boolean isShowSubCategory = false;

    @Override
    protected void initView() {
        // initData, initAdapter and initListener all use these views, so they must be bound here
        // first.
        vRoot = findViewById(R.id.view_root);
        mEtSearch = findViewById(R.id.et_search);
        // The search bar is set up with the back button, no search logo, no search button and the
        // layout switch button; the base top bar is hidden.
        mEtSearch.setLeftBtnVisible(true);
        mEtSearch.setLeftSearchLogoVisible(false);
        //隐藏搜索按钮
        mEtSearch.setSearchBtnVisible(false);
        //默认长方块展示
        mEtSearch.setRightBtnVisible(true);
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
        getTopBarView().hideTopBar();
    }

    @Override
    public void getBundle() {
        // Fills the launch state that initData reads, so it has to run before initData.
        super.getBundle();
        Intent intent = getIntent();
        // Each of these extras may be absent; the string ones are checked with TextUtils.isEmpty,
        // which covers null.
        mSearchText = intent.getStringExtra("search_content");
        fromSource = intent.getStringExtra("search_good_from_source");
        activitySources = intent.getIntExtra("activityGoGoods", 0);
        if (!TextUtils.isEmpty(fromSource)) {
            isFromJump = true;
            if ("activity_area_more".equals(fromSource)) {//查询全部商品
                isActivityAreaMore = true;
            }
        }
        // A single classify id and a classify id list are merged into mClassifyIds; for example id
        // "A" with list ["B","C"] gives ["A","B","C"].
        mSearchClassifyId = intent.getStringExtra("search_classify_id");
        if (!TextUtils.isEmpty(mSearchClassifyId)) {
            mClassifyIds.add(mSearchClassifyId);
            isFromJump = true;
        }

        List<String> stringArrayList = intent.getStringArrayListExtra("search_classify_list_id");
        if (!BaseUtils.isEmptyList(stringArrayList)) {
            mClassifyIds.addAll(stringArrayList);
            isFromJump = true;
        }
        subCategoryExtra = intent.getSerializableExtra("search_sub_category");
        if (!BaseUtils.isEmptyList(stringArrayList) && !mClassifyIds.containsAll(stringArrayList)) {
            mClassifyIds.addAll(stringArrayList);
            isFromJump = true;
        }

        // Stored without checks; an empty or missing value just means no zone filter.
        mSearchShopZoneId = intent.getStringExtra("search_shop_zone_id");

        if (!TextUtils.isEmpty(mSearchClassifyId)) {
            isFromJump = true;
        }
    }

    /**
     * 0 shows two-column product cards, 1 shows a single-column strip list; the search bar's right
     * button toggles it.
     */
    private int mGoodsListTag = 0;//0：商品卡片。1：商品条状列表

    @Override
    protected void initData() {
        // These pixel sizes have to be set before initAdapter, because refreshGoodsList uses dp8,
        // dp4 and dp12 as list margins.
        dp12 = DensityUtils.dpToPx(getContext(), 12);
        dp8 = DensityUtils.dpToPx(getContext(), 8);
        dp4 = DensityUtils.dpToPx(getContext(), 4);
        //商品卡片
        defCsrollHeight = DensityUtils.dpToPx(getContext(), 200);
        if (mSearchText != null && !TextUtils.isEmpty(mSearchText)) {
            // requestSearchGoodData reads the search box text rather than mSearchText, so the
            // launch keyword has to be placed in the box.
            mEtSearch.setText(mSearchText);
            //进去页面搜索，默认隐藏历史记录
            setHistoryView(false);
        }

        if (isFromJump) {
            setHistoryView(false);//默认不展示
        }

        initAdapter();

        // History is loaded only for logged-in users; setHistoryView(true) also refuses to show
        // the panel when logged out.
        if (AppUtils.isLogin()) {
            requestHistorySearchRecord(false);
        } else {
            setHistoryView(false);//默认不展示
        }

        //自动搜索商品
        requestSearchGoodData(true, true);
        //网络获取筛选条件
        requestFilterParam("0", false);
        requestFilterParam("1", false);

        //子分类图标
        isShowSubCategory = false;
        // The sub-category row is made visible only in this case; otherwise it keeps the
        // visibility set by the layout.
        if (subCategoryExtra instanceof HomePageCategoryOneAndTwoResponseDTO) {
            HomePageCategoryOneAndTwoResponseDTO dto = ((HomePageCategoryOneAndTwoResponseDTO) subCategoryExtra);
            if (!BaseUtils.isEmptyList(dto.getChild())) {
                isShowSubCategory = true;
                mSubCategoryData.clear();
                mSubCategoryData.addAll(dto.getChild());
                mSubCategoryAdapter.notifyDataSetChanged();
                mRvListSubCategory.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each adapter gets its backing list once here; initListener attaches listeners to these
     * adapters, so this has to run first.
     */
    private void initAdapter() {
        //历史搜索记录
        BaseUtils.initGridLayoutManager(this, mRvHistory, 2);
        mHistoryAdapter = new HistoryAdapter();
        mRvHistory.setAdapter(mHistoryAdapter);
        mHistoryAdapter.setNewInstance(historyList);
        //子分类
        BaseUtils.initRecyclerView(getContext(), mRvListSubCategory, 0);
        mSubCategoryAdapter = new SubCategoryAdapter();
        mRvListSubCategory.setAdapter(mSubCategoryAdapter);
        mSubCategoryAdapter.setNewInstance(mSubCategoryData);

        //商品列表
        mAdapter = new SearchGoodListAdapter();
        refreshGoodsList(mGoodsListTag);
    }

    /**
     * 切换商品列表的展示样式（卡片/列表）
     */
    public void refreshGoodsList(int goodsListTag) {
        // Re-applies margins, background, layout manager and adapter for the chosen style; setting
        // the adapter again makes the RecyclerView rebind every row with the new item layout.
        mGoodsListTag = goodsListTag;
        mAdapter.setmGoodsListTag(mGoodsListTag);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRvList.getLayoutParams();
        // Card style: 8 dp side margins, 4 dp top margin, transparent background and a two-column
        // grid.
        if (mGoodsListTag == 0) {
            //卡片
            layoutParams.setMargins(dp8, dp4, dp8, 0);
            mRvList.setLayoutParams(layoutParams);
            mRvList.setBackgroundResource(R.color.color_transparent);
            BaseUtils.initGridLayoutManager(getContext(), mRvList, 2);
            mRvList.setAdapter(mAdapter);
            mAdapter.setNewInstance(mData);
        } else {
            // Strip style: a 12 dp top margin and one column; the white rounded-top background is
            // used only when there are rows, so an empty list shows no blank white card.
            layoutParams.setMargins(0, dp12, 0, 0);
            mRvList.setLayoutParams(layoutParams);
            //列表
            //背景有圆角
            if (CollectionUtils.isNotEmpty(mData)) {
                mRvList.setBackgroundResource(R.drawable.app_shape_bg_white_radius_top_12);
            } else {
                mRvList.setBackgroundResource(R.color.color_transparent);
            }

            BaseUtils.initRecyclerView(getContext(), mRvList, 1);
            mRvList.setAdapter(mAdapter);
            mAdapter.setNewInstance(mData);
        }
    }

    public int getmGoodsListTag() {
        return mGoodsListTag;
    }

    /**
     * Changes only the field; refreshGoodsList is what applies a style to the list.
     */
    public void setmGoodsListTag(int mGoodsListTag) {
        this.mGoodsListTag = mGoodsListTag;
    }

    private int dp12;
    private int dp8;
    private int dp4;
    private int defCsrollHeight;

    @Override
    protected void initListener() {
        //滚动到顶部
        ivScrollToTop.setOnClickListener(v -> mRvList.scrollToPosition(0));
        //搜索框
        mEtSearch.setOnEtContentListener(new SearchGoodSearchBar.OnSearchBarListener() {
            @Override
            public void watchEditTextChanged(String s) {
                // Emptying the box brings back the history panel, and through setHistoryView
                // clears the launch keyword, classify ids and source, so the next search uses only
                // the typed text.
                if ("".equals(s)) {
                    setHistoryView(true);
                }
            }

            @Override
            public void clickClearBtn() {

            }

            @Override
            public void clickSearchBtn(String content) {
                setHistoryView(false);
                //搜索商品
                requestSearchGoodData(true, false);
            }

            @Override
            public void clickLeftBtn() {
                finish();
            }

            @Override
            public void clickChangeBtn() {
                // Flips the tag between 0 and 1, shows the icon for the new style and rebuilds the
                // list with it.
                mGoodsListTag = (mGoodsListTag == 1 ? 0 : 1);
                mEtSearch.setRightBtnImageResource(mGoodsListTag == 1 ? R.mipmap.ic_search_linear : R.mipmap.ic_search_grids);
                refreshGoodsList(mGoodsListTag);
            }
        });
        //搜索框键盘搜索点击
        mEtSearch.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            // Both the Done and Search keys start a page-1 search; returning true consumes the
            // action, and other actions are left to the default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏输入法
                SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                setHistoryView(false);
                //搜索商品
                requestSearchGoodData(true, false);
                return true;
            }
            return false;
        });
        //过滤筛选
        mLlFilter.setOnClickListener(v -> showFilterTypePop());
        //排序
        mTvMatch.setOnClickListener(v -> requestDataBySort(REQUEST_SORT_TYPE_MATCH));
        mTvSalesVolume.setOnClickListener(v -> requestDataBySort(REQUEST_SORT_TYPE_SALES_VOLUME));
        mTvPrice.setOnClickListener(v -> requestDataBySort(REQUEST_SORT_TYPE_PRICE_ASC));
        mTvEvaluate.setOnClickListener(v -> requestDataBySort(REQUEST_SORT_TYPE_EVALUATE));
        //刷新
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多数据
                requestSearchGoodData(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新数据
                requestSearchGoodData(true, true);
            }
        });

        mSubCategoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Single selection: every item is unchecked, the tapped one is checked, then the
            // search is redone for that item's id alone.
            if (BaseUtils.isEmptyList(mSubCategoryData)) {
                return;
            }
            IHomeCategory item = mSubCategoryData.get(position);
            if (item == null) {
                return;
            }
            //只能选中一个
            for (IHomeCategory iHomeCategory : mSubCategoryData) {
                if (iHomeCategory instanceof HomePageCategoryOneAndTwoResponseDTO) {
                    HomePageCategoryOneAndTwoResponseDTO data = (HomePageCategoryOneAndTwoResponseDTO) iHomeCategory;
                    if (data != null && data.isChecked()) {
                        data.setChecked(false);
                    }
                }
            }
            if (item instanceof HomePageCategoryOneAndTwoResponseDTO) {
                HomePageCategoryOneAndTwoResponseDTO data = (HomePageCategoryOneAndTwoResponseDTO) item;
                data.setChecked(true);
            }
            mSubCategoryAdapter.notifyDataSetChanged();

            refreshQueryClassifyByItem(item);
        });

        // A tap on a product row, or on any of the three child views registered below, opens that
        // product's detail page.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            SearchGoodResponseDTO item = mData.get(position);
            if (item == null) {
                return;
            }
            //跳转到商品详情
            jumpGoodDetail(item);
        });
        mAdapter.addChildClickViewIds(R.id.iv_add);
        mAdapter.addChildClickViewIds(R.id.tv_call);
        mAdapter.addChildClickViewIds(R.id.ll_goods_default_bg);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            SearchGoodResponseDTO item = mData.get(position);
            if (item == null) {
                return;
            }
            //跳转到商品详情
            jumpGoodDetail(item);
        });
        // Deletes all history only after the user confirms; the delete success callback then
        // reloads the history list.
        ivClearHistory.setOnClickListener(v -> {
            //删除历史记录
            DialogUtils.showWarningDialog(getContext(),
                    "确认删除全部历史记录？",
                    null,
                    "我再想想",
                    "删除",
                    BaseUtils.getColor(R.color.purchaColor166BFF),
                    () -> {
                        //删除操作
                        requestDelHistorySearchRecord(true);
                    });
        });

        // Tapping a history keyword puts it in the box and searches from page 1 with it.
        mHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(historyList)) {
                return;
            }
            TypeModel item = historyList.get(position);
            if (item == null) {
                return;
            }
            //跳转搜索商品
            mEtSearch.setText(item.getName());
            //搜索商品
            requestSearchGoodData(true, true);
            setHistoryView(false);

        });

    }


    /**
     * 按选中的子分类查询商品
     */
    private void refreshQueryClassifyByItem(IHomeCategory item) {
        // Replaces every classify id, including launch ones, with the chosen id; a null item keeps
        // the current ids but still searches again.
        if (item != null) {
            mClassifyIds.clear();
            mClassifyIds.add(item.getId());
        }
        //搜索商品
        requestSearchGoodData(true, true);
    }


    /**
     * 跳转次级搜索页面
     */
    private void jumpSubSearchGood(IHomeCategory item) {
        // Opens another instance of this page for one category; its non-empty source makes that
        // page start in jump mode with history hidden.
        Intent intent = new Intent();
        intent.putExtra("search_classify_id", item.getId());
        intent.putExtra("search_good_from_source", "search_good");
        startActivity(intent, SearchGoodActivity.class);
    }

    /**
     * 跳转商品详情
     */
    private void jumpGoodDetail(SearchGoodResponseDTO item) {
        if (item == null) {
            return;
        }
        // Passes the product ids and the activity source on; whatever the callback receives is
        // passed on as this page's own RESULT_OK result before it closes, so it reaches the page
        // that opened the search.
        Intent intent = new Intent();
        intent.putExtra("spu_id", Long.valueOf(item.getId()));
        intent.putExtra("sku_id", Long.valueOf(item.getMinSkuId()));
        intent.putExtra("activityGoGoods", activitySources);
        startActivityForResult(intent, GoodsDetailsActivity.class, data -> {
            setResult(RESULT_OK, data);
            finish();
        });
    }

    /**
     * 设置历史搜索显示
     */
    private void setHistoryView(boolean isHistory1) {
        // Showing history is refused when logged out. Showing it also resets the launch keyword,
        // classify ids, activity flag and source, so later searches are plain keyword searches.
        if (isHistory1 && !AppUtils.isLogin()) {
            return;
        }
        if (isHistory1) {
            //清除跳转标志
            mSearchText = "";
            mClassifyIds = new ArrayList<>();
            isActivityAreaMore = false;
            fromSource = "";
        }
        // Hiding uses INVISIBLE, so the panel keeps its space in the layout.
        llHistory.setVisibility(!isHistory1 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 排序，筛选对应逻辑
     */
    private void requestDataBySort(int type) {
        //排序标志,
        // 1.切换销量显示升降标志，
        // 2.切换价格显示升降标志，
        // 3.切换评份显示升降标志

        //切换销量显示升降标志
        if (selectSortType == REQUEST_SORT_TYPE_SALES_VOLUME && type == REQUEST_SORT_TYPE_SALES_VOLUME) {
            type = REQUEST_SORT_TYPE_SALES_VOLUME0;
        }
        //切换价格显示升降标志
        if (selectSortType == REQUEST_SORT_TYPE_PRICE_ASC && type == REQUEST_SORT_TYPE_PRICE_ASC) {
            type = REQUEST_SORT_TYPE_PRICE_DESC;
        }
        if (selectSortType == REQUEST_SORT_TYPE_PRICE_DESC && type == REQUEST_SORT_TYPE_PRICE_DESC) {
            type = REQUEST_SORT_TYPE_PRICE_ASC;
        }
        if (selectSortType == REQUEST_SORT_TYPE_SALES_VOLUME0 && type == REQUEST_SORT_TYPE_SALES_VOLUME0) {
            type = REQUEST_SORT_TYPE_SALES_VOLUME;
        }
        if (selectSortType == REQUEST_SORT_TYPE_EVALUATE && type == REQUEST_SORT_TYPE_EVALUATE) {
            type = REQUEST_SORT_TYPE_EVALUATE0;
        }
        if (selectSortType == REQUEST_SORT_TYPE_EVALUATE0 && type == REQUEST_SORT_TYPE_EVALUATE0) {
            type = REQUEST_SORT_TYPE_EVALUATE;
        }
        //赋值，选择排序标志
        selectSortType = type;
        refreshSortTypeView();
        //按条件请求数据
        requestSearchGoodData(true, true);
    }

    /**
     * 设置排序筛选的图标样式
     */
    private void refreshSortTypeView() {
        //综合排序
        mTvMatch.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.mipmap.base_ic_filter_down_gray), null);
        //切换销量显示升降标志
        mTvSalesVolume.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), selectSortType == REQUEST_SORT_TYPE_SALES_VOLUME ? R.mipmap.ic_arrow_up_down_gray_down : selectSortType == REQUEST_SORT_TYPE_SALES_VOLUME0 ? R.mipmap.ic_arrow_up_down_gray_up : R.mipmap.ic_arrow_up_down_gray), null);
        //切换价格显示升降标志
        mTvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), selectSortType == REQUEST_SORT_TYPE_PRICE_DESC ? R.mipmap.ic_arrow_up_down_gray_down : selectSortType == REQUEST_SORT_TYPE_PRICE_ASC ? R.mipmap.ic_arrow_up_down_gray_up : R.mipmap.ic_arrow_up_down_gray), null);
        //切换评份显示升降标志
        mTvEvaluate.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), selectSortType == REQUEST_SORT_TYPE_EVALUATE ? R.mipmap.ic_arrow_up_down_gray_down : selectSortType == REQUEST_SORT_TYPE_EVALUATE0 ? R.mipmap.ic_arrow_up_down_gray_up : R.mipmap.ic_arrow_up_down_gray), null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_search_good;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    private void requestSearchGoodData(boolean isRefresh, boolean showDialog) {
        // A refresh resets to page 1; a load-more increments before the request, and
        // requestDataFailure undoes that if it fails.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        //搜索商品
        String searchText = mEtSearch.getText();
        SearchGoodRequestDTO searchGoodRequestDTO = new SearchGoodRequestDTO();
        searchGoodRequestDTO.setCurrent(mPage);
        searchGoodRequestDTO.setSize(10);

        //跳转后，商品列表只显示当前品类下的（即只查询分类，不带名称查询）
        if (TextUtils.isEmpty(mSearchText) || BaseUtils.isEmptyList(mClassifyIds)) {
            if (!TextUtils.isEmpty(searchText)) {
                searchGoodRequestDTO.setQuery(searchText);
            }
        }
        // Each sort code sets exactly one order field, with "1" for the high-to-low or descending
        // direction and "0" for the other; code 0 sets none.
        switch (selectSortType) {
            case REQUEST_SORT_TYPE_MATCH://综合
                searchGoodRequestDTO.setMatchOrder("1");
                break;
            case REQUEST_SORT_TYPE_SALES_VOLUME://销量由高到低
                searchGoodRequestDTO.setSaleNumOrder("1");
                break;
            case REQUEST_SORT_TYPE_SALES_VOLUME0://销量由低到高
                searchGoodRequestDTO.setSaleNumOrder("0");
                break;
            case REQUEST_SORT_TYPE_PRICE_ASC://升序
                searchGoodRequestDTO.setPriceOrder("0");
                break;
            case REQUEST_SORT_TYPE_PRICE_DESC://降序
                searchGoodRequestDTO.setPriceOrder("1");
                break;
            case REQUEST_SORT_TYPE_EVALUATE://评论
                searchGoodRequestDTO.setScoreOrder("1");
                break;
            case REQUEST_SORT_TYPE_EVALUATE0://评论
                searchGoodRequestDTO.setScoreOrder("0");
                break;
        }
        if (!TextUtils.isEmpty(mBrandId)) {
            searchGoodRequestDTO.setBrandId(mBrandId);
        }
        // Classify ids go into shop classify ids for the activity-tab source and into ordinary
        // classify ids otherwise, never both.
        if (!BaseUtils.isEmptyList(mClassifyIds)) {
            if ("type_activity_tab".equals(fromSource)) {
                searchGoodRequestDTO.setShopClassifyIds(mClassifyIds);
            } else {
                searchGoodRequestDTO.setClassifyIds(mClassifyIds);
            }
        }

        //查询专区商品
        if (!TextUtils.isEmpty(mSearchShopZoneId)) {
            // Both the zone id and the activity-more flag turn on the activity zone config, and
            // only the zone case also sends an id.
            searchGoodRequestDTO.setActivityZoneConfig();
            searchGoodRequestDTO.setZoneId(mSearchShopZoneId);
        }
        //查询活动专场下更多商品
        if (isActivityAreaMore) {
            searchGoodRequestDTO.setActivityZoneConfig();
        }
        mPresenter.requestData(searchGoodRequestDTO, fromSource, showDialog);
    }

    @Override
    public void requestDataSuccess(PageVO<SearchGoodResponseDTO> data) {
        // Page 1 clears mData before appending, so a refresh replaces the list and later pages
        // extend it.
        BaseUtils.finishRefresh(mRefreshLayout);
        if (mPage == 1) {
            mData.clear();
        }
        // Load-more is switched off, then back on only while pages remain; for example with 3
        // pages it stays on after page 2 and goes off after page 3.
        mRefreshLayout.setEnableLoadMore(false);
        if (data != null) {
            if (!BaseUtils.isEmptyList(data.getRecords())) {
                mData.addAll(data.getRecords());
            } else {
                // The empty view is set when the response has no records or is null.
                mAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false, "暂无数据", ContextCompat.getDrawable(SearchGoodActivity.this, R.mipmap.base_ic_list_empty_logo)));
            }
            if (mPage < data.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            mAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false, "暂无数据", ContextCompat.getDrawable(SearchGoodActivity.this, R.mipmap.base_ic_list_empty_logo)));
        }
        if (mEtSearch != null) {
            // Resets the search box hint after each successful search.
            mEtSearch.hintText("搜索商品名称");
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Both branches stop the refresh or load-more animation first.
        if (mPage == 1) {
            // The rows of earlier pages stay listed, so no later page is appended to them.
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            // Undoes the increment made in requestSearchGoodData, so the next load-more asks for
            // the same page again.
            mPage--;
        }

    }


    private void requestFilterParam(String type, boolean showDialog) {
        FilterParamRequestDTO filterParamRequestDTO = new FilterParamRequestDTO();
        FilterParamRequestDTO.MappingMiniDTO mappingMiniDTO = new FilterParamRequestDTO.MappingMiniDTO();
        // Team id from MMKV, defaulting to "" when none is stored.
        String teamId = (String) MMKVUtils.getData("team_id", "");
        //0 品牌，1分类
        if (FILTER_PARAM_TYPE_BRAND.equals(type)) {
            //品牌
            mappingMiniDTO.setType("0");
            filterParamRequestDTO.setQuery(teamId);
        } else if (FILTER_PARAM_TYPE_CLASSIFY.equals(type)) {
            //分类
            String inputText = mEtSearch.getText();
            mappingMiniDTO.setType("1");
            filterParamRequestDTO.setQuery("".equals(inputText) ? teamId : inputText);
        }
        filterParamRequestDTO.setMappingMini(mappingMiniDTO);
        mPresenter.requestFilterParam(filterParamRequestDTO, showDialog);
    }

    @Override
    public void requestFilterParamSuccess(List<FilterParamResponseDTO> data) {
        // An empty response leaves both option lists unchanged.
        if (BaseUtils.isEmptyList(data)) {
            return;
        }
        List<TypeModel> typeList = new ArrayList<>();
        FilterParamResponseDTO filterParamResponseDTO = null;
        for (FilterParamResponseDTO item : data) {
            if (item == null) {
                continue;
            }
            // The whole batch goes to the list that matches the first non-null item's type; the
            // other list is left untouched.
            if (filterParamResponseDTO == null) {
                filterParamResponseDTO = item;//任取其一
            }
            typeList.add(new TypeModel(item.getType(), item.getId(), item.getName()));
        }
        if (filterParamResponseDTO != null) {
            if (FILTER_PARAM_TYPE_BRAND.equals(filterParamResponseDTO.getType())) {
                filterBrandList.clear();
                filterBrandList.addAll(typeList);
            } else if (FILTER_PARAM_TYPE_CLASSIFY.equals(filterParamResponseDTO.getType())) {
                filterClassifyList.clear();
                filterClassifyList.addAll(typeList);
            }
        }
        // An open popup is pushed the new lists; a popup built later receives them through its
        // constructor.
        if (mFilterTypePop != null) {
            mFilterTypePop.setFlag(filterBrandList, filterClassifyList);
        }
    }

    @Override
    public void requestFilterParamFailure() {

    }

    private void requestHistorySearchRecord(boolean showDialog) {
        // Loads the first page of up to 6 recent keywords, using a SearchGoodRequestDTO as the
        // page request.
        PageDTO pageDTO = new SearchGoodRequestDTO();
        pageDTO.setCurrent(1);
        pageDTO.setSize(6);
        mPresenter.requestHistorySearchRecord(pageDTO, showDialog);
    }

    @Override
    public void requestHistorySearchRecordSuccess(PageVO<HistorySearchRecordResponseDTO> data) {
        // Null entries are skipped; an empty or null record list clears the history grid.
        List<HistorySearchRecordResponseDTO> dataList = data.getRecords();
        if (!BaseUtils.isEmptyList(dataList)) {
            historyList.clear();
            for (HistorySearchRecordResponseDTO historySearchRecordResponseDTO : dataList) {
                if (historySearchRecordResponseDTO == null) {
                    continue;
                }
                historyList.add(new TypeModel(historySearchRecordResponseDTO.getId(), historySearchRecordResponseDTO.getKeyword(), historySearchRecordResponseDTO.getKeyword()));
            }
        } else {
            historyList.clear();
        }
        mHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestHistorySearchRecordFailure() {

    }

    private void requestDelHistorySearchRecord(boolean showDialog) {
        mPresenter.requestDelHistorySearchRecord(showDialog);
    }

    /**
     * A successful delete reloads the history list, which then comes back empty or with whatever
     * the server still returns.
     */
    @Override
    public void requestDelHistorySearchRecordSuccess(Response<Object> data) {
        //刷新历史记录
        requestHistorySearchRecord(true);
    }

    @Override
    public void requestDelHistorySearchRecordFailure() {

    }

    @Override
    public void requestActGoodsMidClassifySuccess(Response<Object> data) {

    }

    @Override
    public void requestActGoodsMidClassifyFailure() {

    }

    private void showFilterTypePop() {
        //隐藏输入法
        SearchGoodUtils.hideSoftKeyboard(mEtSearch);

        if (mFilterTypePop == null) {
            mFilterTypePop = new SearchGoodFilterListPopupWindow(this, filterBrandList, filterClassifyList, (type, brandData, classifyData) -> {
                //点击完成
                if (type == 2) {
                    //筛选品牌和分类
                    boolean hasFilterData = false;
                    if (brandData != null) {
                        hasFilterData = true;
                        mBrandId = brandData.getCode();
                    } else {
                        mBrandId = null;
                    }
                    if (classifyData != null) {
                        hasFilterData = true;
                        List<String> selectClassifyIds = new ArrayList<>();
                        selectClassifyIds.add(classifyData.getCode());
                        mClassifyIds.clear();
                        mClassifyIds.addAll(selectClassifyIds);
                    } else {
                        mClassifyIds.clear();
                    }
                    if (hasFilterData) {
                        //有筛选条件才触发刷新事件
                        requestSearchGoodData(true, true);
                    }
                } else if (type == 1) {
                    //重置品牌和分类
                    mBrandId = null;
                    mClassifyIds.clear();
                    requestSearchGoodData(true, true);
                }
            });
            // When the popup closes, the match button returns to its default style; the button is
            // given the open style when the popup is shown below.
            mFilterTypePop.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvMatch, false));
        }
        // The filter button toggles the popup: a tap while it is open closes it.
        if (mFilterTypePop.isShowing()) {
            mFilterTypePop.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvMatch);
            HomePageUtil.setPopFullScreen(this, mFilterTypePop, vRoot);
        }

    }
}
