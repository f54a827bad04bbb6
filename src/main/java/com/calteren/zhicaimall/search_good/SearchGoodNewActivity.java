/*
 * Search screen for goods: it pages server results ten at a time into a list that switches between
 * a two-column grid and a one-column list, and lets the user sort, filter by brand or
 * classification, pick a sub-category or reuse or clear past keywords. getBundle reads the intent
 * extras into shared fields, and initData fills the adapters and sends the first requests. Every
 * search goes through requestSearchGoodData, which builds one request from the search bar text
 * plus the shared fields mPage, selectSortType, mBrandId, mClassifyIds, fromSource,
 * mSearchShopZoneId and isActivityAreaMore. The presenter answers through the
 * requestXxxSuccess/Failure callbacks, and those use mPage to choose between replacing and
 * appending rows. initListener attaches listeners to adapters that initAdapter creates, so
 * initData must run before it.
 */
package com.calteren.zhicaimall.search_good;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.brarerix.api_base.common.WeakDataHolder;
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

/**
 * 搜索。
 * 搜索展示方式切换，一行两个或者一行一个。
 * 二级品类选择
 */
public class SearchGoodNewActivity extends BaseMVPActivity<SearchGoodContract.View, SearchGoodPresenter> implements SearchGoodContract.View {

    /**
     * Type codes sent in the filter request's mapping and matched against the type of the returned
     * items, so one success callback can tell brand results from classification results.
     */
    private final String FILTER_PARAM_TYPE_BRAND = "0";
    private final String FILTER_PARAM_TYPE_CLASSIFY = "1";
    /**
     * Rows shown by mAdapter; callbacks change this list in place and then notify the adapter
     * instead of handing it a new list.
     */
    private final List<SearchGoodResponseDTO> mData = new ArrayList<>();
    private SearchGoodListAdapter mAdapter;
    private SubCategoryNewAdapter mSubCategoryAdapter;
    private HistoryAdapter mHistoryAdapter;
    private SearchGoodFilterListPopupWindow mFilterTypePop;
    /**
     * Current 1-based page: set to 1 on refresh, raised by one on load-more, and lowered again
     * when a later page fails.
     */
    private int mPage;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;
    private RecyclerView mRvHistory, mRvListSubCategory;
    private SearchGoodSearchBar mEtSearch;

    /**
     * Search text from the intent; it is null when the extra is absent. A non-empty value together
     * with classification ids stops the bar text being sent as the query, and showing history
     * clears it.
     */
    private String mSearchText = "";
    /**
     * Besides being forwarded to the presenter, "type_activity_tab" sends the ids as shop
     * classification ids and "activity_area_more" sets isActivityAreaMore.
     */
    private String fromSource = "";
    /**
     * Intent value passed on unchanged to the goods detail screen.
     */
    private int activitySources = 0;
    private View vRoot;
    private TextView mTvMatch;
    private TextView mTvSalesVolume;
    private TextView mTvPrice;
    private TextView mTvEvaluate;
    private LinearLayout mLlFilter;
    private View mRlFilterPop;
    private View ivClearHistory;
    private View llHistory, ivScrollToTop;

    private TextView tvCategoryName;
    private String mSearchClassifyId = "";

    /**
     * When non-empty, every search request is flagged for activity zones and carries this zone id.
     */
    private String mSearchShopZoneId = "";

    /**
     * Sort codes sent to no server directly; requestSearchGoodData maps each to an order field.
     * selectSortType starts at 0, which matches no case, so the first requests carry no order.
     */
    private final int REQUEST_SORT_TYPE_MATCH = 1;//匹配度
    private final int REQUEST_SORT_TYPE_SALES_VOLUME = 2;//销量（降序）
    private final int REQUEST_SORT_TYPE_SALES_VOLUME0 = 7;//销量（升序）
    private final int REQUEST_SORT_TYPE_PRICE_ASC = 3;//价格升序排列
    private final int REQUEST_SORT_TYPE_PRICE_DESC = 4;//价格降序排列
    private final int REQUEST_SORT_TYPE_EVALUATE = 5;//好评度(降序)
    private final int REQUEST_SORT_TYPE_EVALUATE0 = 6;//好评度(升序)
    private int selectSortType;
    private final int curPriceSortType = 51;
    private String mBrandId = "";
    private List<String> mClassifyIds = new ArrayList<>();
    private List<TypeModel> filterBrandList = new ArrayList<>();
    private List<TypeModel> filterClassifyList = new ArrayList<>();
    private List<TypeModel> historyList = new ArrayList<>();
    private int defCsrollHeight;
    /**
     * Set when the screen is opened with a source or a classification; initData then keeps the
     * history panel hidden.
     */
    private boolean isFromJump = false;
    private boolean isActivityAreaMore = false;
    private final List<IHomeCategory> mSubCategoryData1 = new ArrayList<>();
    /**
     * Cells shown in the sub-category strip: up to four children, plus a trailing "更多" cell when
     * there are more.
     */
    private final List<IHomeCategory> mSubCategoryData = new ArrayList<>();
    /**
     * Full child list handed to ModuleMoreActivity through WeakDataHolder when "更多" is tapped.
     */
    private final List<IHomeCategory> mSubCategoryDataMore = new ArrayList<>();
    private boolean isShowSubCategory = false;
    private Serializable subCategoryExtra;
    private int mGoodsListTag = 0; //商品列表添加tab控制器，可以换成一行两个和一行一个
    /**
     * Pixel sizes computed in initData and used by refreshGoodsList for the list margins; they are
     * 0 until initData runs.
     */
    private int dp8 = 0;
    private int dp4 = 0;
    private int dp12 = 0;


    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    public void getBundle() {
        super.getBundle();
        // Each getStringExtra here yields null when the extra is missing; later checks use
        // TextUtils.isEmpty or constant.equals so null is accepted.
        mSearchText = getIntent().getStringExtra("search_content");
        fromSource = getIntent().getStringExtra("search_good_from_source");
        activitySources = getIntent().getIntExtra("activityGoGoods", 0);

        if (!TextUtils.isEmpty(fromSource)) {
            isFromJump = true;
            if ("activity_area_more".equals(fromSource)) {
                isActivityAreaMore = true;
            }
        }

        mSearchClassifyId = getIntent().getStringExtra("search_classify_id");
        if (!TextUtils.isEmpty(mSearchClassifyId)) {
            // A single classification id from the caller starts the search already filtered to it.
            mClassifyIds.add(mSearchClassifyId);
            isFromJump = true;
        }
        ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra("search_classify_list_id");
        if (!BaseUtils.isEmptyList(stringArrayListExtra)) {
            mClassifyIds.addAll(stringArrayListExtra);
            isFromJump = true;
        }
        // Kept raw; requestActGoodsMidClassifySuccess builds the sub-category strip from it only
        // if it is a HomePageCategoryOneAndTwoResponseDTO with children.
        subCategoryExtra = getIntent().getSerializableExtra("search_sub_category");
        if (!BaseUtils.isEmptyList(stringArrayListExtra) && !mClassifyIds.containsAll(stringArrayListExtra)) {
            mClassifyIds.addAll(stringArrayListExtra);
            isFromJump = true;
        }

        mSearchShopZoneId = getIntent().getStringExtra("search_shop_zone_id");
        if (!TextUtils.isEmpty(mSearchClassifyId)) {
            isFromJump = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_search_good_new;
    }

    @Override
    protected void initView() {
        vRoot = findViewById(R.id.view_root);
        mEtSearch = findViewById(R.id.et_search);
        mEtSearch.setLeftBtnVisible(true);
        mEtSearch.setLeftSearchLogoVisible(false);
        mEtSearch.setSearchBtnVisible(false);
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
        tvCategoryName = findViewById(R.id.tv_category_level_two);

        // The search bar acts as this screen's header, so the base class top bar is hidden.
        getTopBarView().hideTopBar();
    }

    @Override
    protected void initData() {
        dp12 = DensityUtils.dpToPx(getContext(), 12);
        dp8 = DensityUtils.dpToPx(getContext(), 8);
        dp4 = DensityUtils.dpToPx(getContext(), 4);
        defCsrollHeight = DensityUtils.dpToPx(getContext(), 200);

        // Putting the incoming text into the bar matters because requestSearchGoodData reads the
        // query from the bar, not from mSearchText.
        if (mSearchText != null && !TextUtils.isEmpty(mSearchText)) {
            mEtSearch.setText(mSearchText);
            setHistoryView(false);
        }
        if (isFromJump) {
            setHistoryView(false);
        }

        // Adapters must exist before the first request, because the success callbacks notify them.
        initAdapter();
        // History is fetched only for a logged-in user; otherwise the panel is hidden at once.
        if (AppUtils.isLogin()) {
            requestHistorySearchRecord(false);
        } else {
            setHistoryView(false);
        }
        // First page, with a progress indicator; sort, brand and classification come from whatever
        // getBundle set.
        requestSearchGoodData(true, true);

        // Both filter lists are fetched silently up front so the filter popup has data when it
        // first opens.
        requestFilterParam(FILTER_PARAM_TYPE_BRAND, false);
        requestFilterParam(FILTER_PARAM_TYPE_CLASSIFY, false);
        isShowSubCategory = false;
        // The response body is not used; its success callback builds the strip from
        // subCategoryExtra.
        mPresenter.requestActGoodsMidClassify(false);
    }

    private void initAdapter() {
        // History chips use two columns and are bound to historyList, which the history callbacks
        // refill in place.
        BaseUtils.initGridLayoutManager(SearchGoodNewActivity.this, mRvHistory, 2);
        mHistoryAdapter = new HistoryAdapter();
        mRvHistory.setAdapter(mHistoryAdapter);
        mHistoryAdapter.setNewInstance(historyList);

        // Five columns hold the four children plus the "更多" cell in one row.
        BaseUtils.initGridLayoutManager(SearchGoodNewActivity.this, mRvListSubCategory, 5);
        mSubCategoryAdapter = new SubCategoryNewAdapter();
        mRvListSubCategory.setAdapter(mSubCategoryAdapter);

        mSubCategoryAdapter.setNewInstance(mSubCategoryData);


        mAdapter = new SearchGoodListAdapter();
        refreshGoodsList(mGoodsListTag);

    }

    /**
     * @param goodsTag 商品列表tag，可以切换为一行两个或者一行一个
     */
    public void refreshGoodsList(int goodsTag) {
        mGoodsListTag = goodsTag;
        mAdapter.setmGoodsListTag(mGoodsListTag);
        // The layout-params cast assumes the list's parent gives it margin-capable params.
        ViewGroup.MarginLayoutParams rvListLlp = (ViewGroup.MarginLayoutParams) mRvList.getLayoutParams();
        // Tag 0 is the two-column grid with 8dp side and 4dp top margins on a transparent
        // background; any other tag is a one-column list with a 12dp top margin.
        if (mGoodsListTag == 0) {
            rvListLlp.setMargins(dp8, dp4, dp8, 0);
            mRvList.setLayoutParams(rvListLlp);
            mRvList.setBackgroundResource(R.color.color_transparent);
            BaseUtils.initGridLayoutManager(getContext(), mRvList, 2);
            mRvList.setAdapter(mAdapter);
            mAdapter.setNewInstance(mData);
        } else {
            rvListLlp.setMargins(0, dp12, 0, 0);
            mRvList.setLayoutParams(rvListLlp);
            // The white rounded background is chosen from mData at call time only; later page
            // loads do not change it.
            if (CollectionUtils.isNotEmpty(mData)) {
                mRvList.setBackgroundResource(R.drawable.app_shape_bg_white_radius_top_12);
            } else {
                mRvList.setBackgroundResource(R.color.color_transparent);
            }
            // Re-attaching the adapter after replacing the layout manager rebuilds the item views
            // so they use the new tag's layout.
            BaseUtils.initRecyclerView(getContext(), mRvList, 1);
            mRvList.setAdapter(mAdapter);
            mAdapter.setNewInstance(mData);
        }
    }

    public int getmGoodsListTag() {
        return mGoodsListTag;
    }

    /**
     * Stores the tag only; the list is laid out again only through refreshGoodsList.
     */
    public void setmGoodsListTag(int mGoodsListTag) {
        this.mGoodsListTag = mGoodsListTag;
    }

    @Override
    protected void initListener() {


        ivScrollToTop.setOnClickListener(v -> mRvList.scrollToPosition(0));

        mEtSearch.setOnEtContentListener(new SearchGoodSearchBar.OnSearchBarListener() {
            @Override
            public void watchEditTextChanged(String content) {
                // Emptying the box brings history back, which for a logged-in user also clears the
                // search text, classification ids and source.
                if ("".equals(content)) {
                    setHistoryView(true);
                }
            }

            @Override
            public void clickClearBtn() {
            }

            @Override
            public void clickSearchBtn(String content) {
                setHistoryView(false);
                // Without a progress indicator, unlike sort, filter and pull-to-refresh requests.
                requestSearchGoodData(true, false);
            }

            @Override
            public void clickLeftBtn() {
                finish();
            }

            @Override
            public void clickChangeBtn() {
                //tab Type
                mGoodsListTag = mGoodsListTag == 1 ? 0 : 1;
                mEtSearch.setRightBtnImageResource(mGoodsListTag == 1 ? R.mipmap.ic_search_linear : R.mipmap.ic_search_grids);
                refreshGoodsList(mGoodsListTag);

            }
        });
        mEtSearch.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            // Done and Search keys act like the search button; returning true consumes the key so
            // the default editor action does not run.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                SearchGoodUtils.hideSoftKeyboard(mEtSearch);
                setHistoryView(false);
                requestSearchGoodData(true, false);
                return true;
            }
            return false;
        });

        mLlFilter.setOnClickListener(v -> showFilterTypePop());

        // Each sort button passes only its base code; requestDataBySort turns a repeated tap into
        // the opposite direction.
        mTvMatch.setOnClickListener(v -> {
            requestDataBySort(REQUEST_SORT_TYPE_MATCH);
        });

        mTvSalesVolume.setOnClickListener(v -> {
            requestDataBySort(REQUEST_SORT_TYPE_SALES_VOLUME);
        });

        mTvPrice.setOnClickListener(v -> {
            requestDataBySort(REQUEST_SORT_TYPE_PRICE_ASC);
        });

        mTvEvaluate.setOnClickListener(v -> {
            requestDataBySort(REQUEST_SORT_TYPE_EVALUATE);
        });

        // Pull-to-refresh reloads page 1 with progress; load-more asks for the next page without
        // it.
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

        mSubCategoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mSubCategoryData)) {
                return;
            }
            IHomeCategory item = mSubCategoryData.get(position);
            if (item == null) {
                return;
            }
            String id = item.getId();
            // The "更多" cell is recognised only by its name, which
            // requestActGoodsMidClassifySuccess sets; its result comes back in onActivityResult
            // under request code 1.
            if (item.getName().equals("更多")) {
                WeakDataHolder.getInstance().saveData(
                        "list",
                        mSubCategoryDataMore
                );
                Intent intent = new Intent(this, ModuleMoreActivity.class);
                startActivityForResult(intent, 1);
            } else {
                // Single selection: every checked cell is cleared before the tapped one is
                // checked, then the search is narrowed to its id.
                for (IHomeCategory data : mSubCategoryData) {
                    if (data instanceof HomePageCategoryOneAndTwoResponseDTO) {
                        HomePageCategoryOneAndTwoResponseDTO obj = (HomePageCategoryOneAndTwoResponseDTO) data;
                        if (obj != null && obj.isChecked()) {
                            obj.setChecked(false);
                        }
                    }
                }
                if (item instanceof HomePageCategoryOneAndTwoResponseDTO) {
                    ((HomePageCategoryOneAndTwoResponseDTO) item).setChecked(true);
                }
                mSubCategoryAdapter.notifyDataSetChanged();
                refreshQueryClassifyByItem(id);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }

            SearchGoodResponseDTO item = mData.get(position);
            if (item == null) {
                return;
            }
            jumpGoodDetail(item);
        });
        // Taps on these child views also open the detail page instead of being handled separately.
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
            jumpGoodDetail(item);
        });

        // Only confirming the dialog sends the delete; its success callback reloads the now-empty
        // history.
        ivClearHistory.setOnClickListener(v -> DialogUtils.showWarningDialog(getContext(), "确认删除全部历史记录？", null, "我再想想",
                "删除", BaseUtils.getColor(R.color.purchaColor166BFF), () -> requestDelHistorySearchRecord(true)));

        mHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(historyList)) {
                return;
            }
            TypeModel item = historyList.get(position);
            if (item == null) {
                return;
            }
            // The keyword goes into the bar first because the request takes its query from the
            // bar.
            mEtSearch.setText(item.getName());
            requestSearchGoodData(true, true);
            setHistoryView(false);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the "更多" picker started from the sub-category strip.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The "goodsId" extra holds a sub-category id, compared below with the ids of the
                // strip cells.
                String goodsId = data.getStringExtra("goodsId");
                for (IHomeCategory d : mSubCategoryData) {
                    if (d instanceof HomePageCategoryOneAndTwoResponseDTO) {
                        HomePageCategoryOneAndTwoResponseDTO item = (HomePageCategoryOneAndTwoResponseDTO) d;
                        if (item != null && item.isChecked()) {
                            item.setChecked(false);
                        }
                        // A pick from beyond the first four children matches no visible cell, so
                        // none appears checked, yet the search below still filters by it.
                        if (!TextUtils.isEmpty(goodsId)) {
                            if (!TextUtils.isEmpty(item.getId())) {
                                if (item.getId().equals(goodsId)) {
                                    item.setChecked(true);
                                }
                            }
                        }
                    }
                }
                mSubCategoryAdapter.notifyDataSetChanged();
                refreshQueryClassifyByItem(goodsId);
            }
        }
    }

    private void refreshQueryClassifyByItem(String goodsId) {
        // A null id leaves the current classification ids in place; either way page 1 is reloaded.
        if (null != goodsId) {
            mClassifyIds.clear();
            mClassifyIds.add(goodsId);
        }
        requestSearchGoodData(true, true);
    }

    /**
     * Opens a fresh copy of this screen limited to one classification; the non-empty source marks
     * that copy as jumped-to, so its history stays hidden.
     */
    private void jumpSubSearchGood(IHomeCategory item) {
        Intent intent = new Intent();
        intent.putExtra("search_classify_id", item.getId());
        intent.putExtra("search_good_from_source", "search_good");
        startActivity(intent, SearchGoodNewActivity.class);
    }

    /**
     * 跳转到商品详情页
     *
     * @param item item
     */
    private void jumpGoodDetail(SearchGoodResponseDTO item) {
        if (item == null) return;
        Intent intent = new Intent();
        // Long.valueOf requires the ids to be decimal number strings; anything else throws
        // NumberFormatException.
        intent.putExtra("spu_id", Long.valueOf(item.getId()));
        intent.putExtra("sku_id", Long.valueOf(item.getMinSkuId()));
        intent.putExtra("activityGoGoods", activitySources);
        // When the detail page returns data, this screen passes it up as its own OK result and
        // closes.
        startActivityForResult(intent, GoodsDetailsActivity.class, data -> {
            setResult(RESULT_OK, data);
            finish();
        });


    }

    /**
     * 设置是否显示历史记录
     *
     * @param isShowHistory isShowHistory
     */
    private void setHistoryView(boolean isShowHistory) {
        if (isShowHistory) {
            // History is never shown to a guest. Showing it also resets the search state so the
            // next search uses only the bar text.
            if (!AppUtils.isLogin()) {
                return;
            }
            mSearchText = "";
            mClassifyIds.clear();
            isActivityAreaMore = false;
            fromSource = "";

        }
        // INVISIBLE rather than GONE keeps the panel's space in the layout while hidden.
        llHistory.setVisibility(isShowHistory ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 按条件重新请求
     */
    private void requestDataBySort(int sort) {
        // Net effect: a repeated tap on the active column flips its direction and a tap on another
        // column starts at its base code. Trace for price: from 0, tap gives 3 (asc), tap again
        // gives 4 (desc), a third tap arrives as 3 with selectSortType 4 and stays 3. Sales goes
        // 2, 7, 2 and evaluation goes 5, 6, 5; match is always 1.
        int temp = sort;
        if (selectSortType == REQUEST_SORT_TYPE_PRICE_ASC && temp == REQUEST_SORT_TYPE_PRICE_ASC) {
            sort = REQUEST_SORT_TYPE_PRICE_DESC;
        }

        if (selectSortType == REQUEST_SORT_TYPE_PRICE_DESC && sort == REQUEST_SORT_TYPE_PRICE_DESC) {
            sort = REQUEST_SORT_TYPE_PRICE_ASC;
        }

        temp = sort;
        if (selectSortType == REQUEST_SORT_TYPE_SALES_VOLUME && temp == REQUEST_SORT_TYPE_SALES_VOLUME) {
            sort = REQUEST_SORT_TYPE_SALES_VOLUME0;
        }
        if (selectSortType == REQUEST_SORT_TYPE_SALES_VOLUME0 && sort == REQUEST_SORT_TYPE_SALES_VOLUME0) {
            sort = REQUEST_SORT_TYPE_SALES_VOLUME;
        }

        temp = sort;
        if (selectSortType == REQUEST_SORT_TYPE_EVALUATE && temp == REQUEST_SORT_TYPE_EVALUATE) {
            sort = REQUEST_SORT_TYPE_EVALUATE0;
        }
        if (selectSortType == REQUEST_SORT_TYPE_EVALUATE0 && sort == REQUEST_SORT_TYPE_EVALUATE0) {
            sort = REQUEST_SORT_TYPE_EVALUATE;
        }

        selectSortType = sort;

        refreshSortTypeView();
        // Any sort change reloads from page 1 so rows of different orders are never mixed.
        requestSearchGoodData(true, true);
    }

    private void refreshSortTypeView() {
        // Match always shows the plain arrow; each other column shows a down arrow for its
        // descending code, an up arrow for its ascending code and a neutral arrow otherwise, so
        // only the active column shows a direction.
        mTvMatch.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.mipmap.base_ic_filter_down_gray), null);
        mTvSalesVolume.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), selectSortType == REQUEST_SORT_TYPE_SALES_VOLUME ? R.mipmap.ic_arrow_up_down_gray_down : (selectSortType == REQUEST_SORT_TYPE_SALES_VOLUME0 ? R.mipmap.ic_arrow_up_down_gray_up : R.mipmap.ic_arrow_up_down_gray)), null);
        mTvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), selectSortType == REQUEST_SORT_TYPE_PRICE_DESC ? R.mipmap.ic_arrow_up_down_gray_down : (selectSortType == REQUEST_SORT_TYPE_PRICE_ASC ? R.mipmap.ic_arrow_up_down_gray_up : R.mipmap.ic_arrow_up_down_gray)), null);
        mTvEvaluate.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), selectSortType == REQUEST_SORT_TYPE_EVALUATE ? R.mipmap.ic_arrow_up_down_gray_down : (selectSortType == REQUEST_SORT_TYPE_EVALUATE0 ? R.mipmap.ic_arrow_up_down_gray_up : R.mipmap.ic_arrow_up_down_gray)), null);
    }


    /* ------------P层方法--------------- */

    private void requestSearchGoodData(boolean isRefresh, boolean isShowProgress) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }

        //要搜索的数据，以搜索框旁边的为准
        String searchName = mEtSearch.getText();

        SearchGoodRequestDTO requestDTO = new SearchGoodRequestDTO();
        requestDTO.setCurrent(mPage);
        // Fixed page size of 10; requestDataSuccess compares mPage with the returned page count to
        // allow load-more.
        requestDTO.setSize(10);

        //如果携带了分类则不传分类名称
        if ((TextUtils.isEmpty(mSearchText) || BaseUtils.isEmptyList(mClassifyIds)) && !TextUtils.isEmpty(searchName)) {
            requestDTO.setQuery(searchName);
        }

        // Order fields carry "1" for descending and "0" for ascending; code 0 or any unknown code
        // sets no order.
        switch (selectSortType) {
            case REQUEST_SORT_TYPE_MATCH://匹配度
                requestDTO.setMatchOrder("1");
                break;
            case REQUEST_SORT_TYPE_PRICE_ASC://价格升序排列
                requestDTO.setPriceOrder("0");
                break;
            case REQUEST_SORT_TYPE_PRICE_DESC://价格降序排列
                requestDTO.setPriceOrder("1");
                break;
            case REQUEST_SORT_TYPE_SALES_VOLUME://销量
                requestDTO.setSaleNumOrder("1");
                break;
            case REQUEST_SORT_TYPE_SALES_VOLUME0://销量
                requestDTO.setSaleNumOrder("0");
                break;
            case REQUEST_SORT_TYPE_EVALUATE://好评度
                requestDTO.setScoreOrder("1");
                break;
            case REQUEST_SORT_TYPE_EVALUATE0://好评度
                requestDTO.setScoreOrder("0");
                break;
        }
        if (!TextUtils.isEmpty(mBrandId)) {
            requestDTO.setBrandId(mBrandId);
        }
        if (!BaseUtils.isEmptyList(mClassifyIds)) {
            // The same ids go to a different request field when the screen was opened from the
            // activity tab.
            if ("type_activity_tab".equals(fromSource)) {
                requestDTO.setShopClassifyIds(mClassifyIds);
            } else {
                requestDTO.setClassifyIds(mClassifyIds);
            }
        }

        if (!TextUtils.isEmpty(mSearchShopZoneId)) {
            requestDTO.setActivityZoneConfig();
            requestDTO.setZoneId(mSearchShopZoneId);
        }

        if (isActivityAreaMore) {
            requestDTO.setActivityZoneConfig();
        }

        mPresenter.requestData(requestDTO, fromSource, isShowProgress);
    }

    @Override
    public void requestDataSuccess(PageVO<SearchGoodResponseDTO> result) {
        // The refresh or load-more animation is ended before the data is handled, whatever the
        // result.
        BaseUtils.finishRefresh(mRefreshLayout);

        // Page 1 replaces the rows; later pages are appended to them.
        if (mPage == 1) {
            mData.clear();
        }
        // Load-more is turned off first and back on only while pages remain; for example with 3
        // pages it stays on after pages 1 and 2 and is off after page 3, and a null result keeps
        // it off.
        mRefreshLayout.setEnableLoadMore(false);
        if (result != null) {
            if (!BaseUtils.isEmptyList(result.getRecords())) {
                mData.addAll(result.getRecords());
            } else {
                mAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false, "暂无数据", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
            }
            if (mPage < result.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            mAdapter.setEmptyView(SearchGoodUtils.buildGoodListEmptyView(this, false, "暂无数据", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo)));
        }
        if (null != mEtSearch) {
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
        } else {
            // Rolling the page back makes the next load-more ask for the same page again.
            mPage--;
        }
    }

    /**
     * 获取筛选条件
     *
     * @param type          type
     * @param isShowProgress isShowProgress
     */
    private void requestFilterParam(String type, boolean isShowProgress) {
        FilterParamRequestDTO requestDTO = new FilterParamRequestDTO();
        FilterParamRequestDTO.MappingMiniDTO mappingMiniDTO = new FilterParamRequestDTO.MappingMiniDTO();
        // Team id read from MMKV storage, "" when not stored; it is the brand query and the
        // classification fallback.
        String teamId = (String) MMKVUtils.getData("team_id", "");
        if (FILTER_PARAM_TYPE_BRAND.equals(type)) {
            mappingMiniDTO.setType(FILTER_PARAM_TYPE_BRAND);
            requestDTO.setQuery(teamId);
        } else if (FILTER_PARAM_TYPE_CLASSIFY.equals(type)) {
            String searchName = mEtSearch.getText();
            mappingMiniDTO.setType(FILTER_PARAM_TYPE_CLASSIFY);
            // Classification options follow the current bar text, falling back to the team id when
            // the bar is empty.
            requestDTO.setQuery("".equals(searchName) ? teamId : searchName);
        }

        requestDTO.setMappingMini(mappingMiniDTO);
        mPresenter.requestFilterParam(requestDTO, isShowProgress);
    }

    @Override
    public void requestFilterParamSuccess(List<FilterParamResponseDTO> typeModelList) {
        // An empty answer keeps the lists from the previous response.
        if (BaseUtils.isEmptyList(typeModelList)) {
            return;
        }

        List<TypeModel> clsTypeList = new ArrayList<>();
        FilterParamResponseDTO filterParamResponseDTO = null;
        for (FilterParamResponseDTO item : typeModelList) {
            if (item == null) {
                continue;
            }
            // The list's type is taken from the first non-null item; all items are treated as that
            // type.
            if (filterParamResponseDTO == null) {
                filterParamResponseDTO = item;
            }
            clsTypeList.add(new TypeModel(item.getType(), item.getId(), item.getName()));
        }
        if (filterParamResponseDTO != null) {
            if (FILTER_PARAM_TYPE_BRAND.equals(filterParamResponseDTO.getType())) {
                // Lists are cleared and refilled in place, and setFlag below also hands them to an
                // existing popup.
                filterBrandList.clear();
                filterBrandList.addAll(clsTypeList);
            } else if (FILTER_PARAM_TYPE_CLASSIFY.equals(filterParamResponseDTO.getType())) {
                filterClassifyList.clear();
                filterClassifyList.addAll(clsTypeList);
            }
        }
        if (mFilterTypePop != null) {
            mFilterTypePop.setFlag(filterBrandList, filterClassifyList);
        }
    }

    @Override
    public void requestFilterParamFailure() {

    }

    /**
     * 查询历史记录
     *
     * @param isShowProgress isShowProgress
     */
    private void requestHistorySearchRecord(boolean isShowProgress) {
        // History asks for only the first six keywords; SearchGoodRequestDTO is used where a
        // PageDTO is expected.
        PageDTO pageDTO = new SearchGoodRequestDTO();
        pageDTO.setCurrent(1);
        pageDTO.setSize(6);
        mPresenter.requestHistorySearchRecord(pageDTO, isShowProgress);
    }

    @Override
    public void requestHistorySearchRecordSuccess(PageVO<HistorySearchRecordResponseDTO> result) {
        List<HistorySearchRecordResponseDTO> responseDTOList = result.getRecords();
        if (!BaseUtils.isEmptyList(responseDTOList)) {
            historyList.clear();

            for (HistorySearchRecordResponseDTO item : responseDTOList) {
                if (item == null) {
                    continue;
                }
                // The keyword fills both the code and the name of the chip; the record id becomes
                // its type.
                historyList.add(new TypeModel(item.getId(), item.getKeyword(), item.getKeyword()));
            }
        } else {
            // An empty answer clears the chips, which is how a successful delete empties the
            // panel.
            historyList.clear();
        }
        mHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestHistorySearchRecordFailure() {

    }

    /**
     * 删除全部搜索历史记录
     *
     * @param isShowProgress isShowProgress
     */
    private void requestDelHistorySearchRecord(boolean isShowProgress) {
        mPresenter.requestDelHistorySearchRecord(isShowProgress);
    }

    @Override
    public void requestDelHistorySearchRecordSuccess(Response<Object> result) {
        // Reloaded with progress so the cleared panel is visible to the user.
        requestHistorySearchRecord(true);
    }

    @Override
    public void requestDelHistorySearchRecordFailure() {

    }

    @Override
    public void requestActGoodsMidClassifySuccess(Response<Object> result) {
        // The response is ignored; the strip comes only from the intent's category and does
        // nothing without children.
        if (this.subCategoryExtra != null) {
            if (this.subCategoryExtra instanceof HomePageCategoryOneAndTwoResponseDTO) {
                HomePageCategoryOneAndTwoResponseDTO d = (HomePageCategoryOneAndTwoResponseDTO) this.subCategoryExtra;
                if (BaseUtils.isEmptyList(d.getChild())) {
                    return;
                }
                List<HomePageCategoryOneAndTwoResponseDTO> subList_overFive = null;
                isShowSubCategory = true;
                mSubCategoryData.clear();
                // Example: 7 children give a strip of 4 children plus "更多" (5 cells, one row of
                // the 5-column grid) and a more-list of all 7.
                if (d.getChild().size() <= 4) {
                    mSubCategoryData.addAll(d.getChild());
                } else {
                    //超过4个时只显示前4个，再加一个"更多"
                    subList_overFive = new ArrayList<>(d.getChild().subList(0, 4));
                    subList_overFive.add(new HomePageCategoryOneAndTwoResponseDTO(null, "", "更多", ""));
                    mSubCategoryData.addAll(subList_overFive);
                    mSubCategoryDataMore.addAll(d.getChild());
                }
                mSubCategoryAdapter.notifyDataSetChanged();
                mRvListSubCategory.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void requestActGoodsMidClassifyFailure() {

    }

    /**
     * 展示筛选条件
     */
    private void showFilterTypePop() {
        SearchGoodUtils.hideSoftKeyboard(mEtSearch);
        if (mFilterTypePop == null) {
            // Built once and reused; brand and classification lists are the same objects filled in
            // place by requestFilterParamSuccess.
            mFilterTypePop = new SearchGoodFilterListPopupWindow(SearchGoodNewActivity.this, filterBrandList, filterClassifyList, (type, brand, classify) -> {
                // Type 2 applies the picks: a missing brand clears the brand id, a picked
                // classification replaces all ids with its code, and a search runs only if
                // something was picked. Type 1 resets both and always searches; other types are
                // ignored.
                if (type == 2) {
                    boolean isRequest = false;
                    if (brand != null) {
                        isRequest = true;
                        mBrandId = brand.getCode();
                    } else {
                        mBrandId = null;
                    }
                    if (classify != null) {
                        isRequest = true;
                        List<String> tempList = new ArrayList<>();
                        tempList.add(classify.getCode());
                        mClassifyIds.clear();
                        mClassifyIds.addAll(tempList);
                    } else {
                        mClassifyIds.clear();
                    }
                    if (isRequest) {
                        requestSearchGoodData(true, true);
                    }
                } else if (type == 1) {
                    mBrandId = null;
                    mClassifyIds.clear();
                    requestSearchGoodData(true, true);
                }

            });
            // Closing the popup restores the normal style that opening it changed on the match
            // tab.
            mFilterTypePop.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvMatch, false));
        }

        // The filter button toggles the popup: a second tap while shown closes it.
        if (mFilterTypePop.isShowing()) {
            mFilterTypePop.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvMatch);
            HomePageUtil.setPopFullScreen(this, mFilterTypePop, vRoot);
        }
    }

}
