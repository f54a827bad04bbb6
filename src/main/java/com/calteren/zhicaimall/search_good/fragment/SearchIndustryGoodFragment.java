/*
 * Shows the industry-zone tab of goods search: a heading built from the zone name, a five-column
 * grid of second-level categories, and a paged list of goods. Input arrives through the
 * activity-scoped SearchGoodViewModel. A selected zone triggers the heading, a category request
 * and a first-page goods request. A query key restarts paging with that query. The presenter runs
 * the network calls and answers through the View callbacks at the bottom. mCurPageByBottomGood is
 * raised before each goods request and lowered on failure, and the success handler clears the list
 * when the page is 1. refreshGoodsList switches the same adapter and list between a two-column
 * grid and a single column.
 */
package com.calteren.zhicaimall.search_good.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.StatusUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.homepage.HomePageUtil;
import com.calteren.zhicaimall.homepage.JumpUtil;
import com.calteren.zhicaimall.homepage.adapter.HomeClassifyTwoAdapter;
import com.calteren.zhicaimall.homepage.bean.ConvertDataUtil;
import com.calteren.zhicaimall.homepage.bean.HomeIndustryCategoryTwoResponseDTO;
import com.calteren.zhicaimall.homepage.bean.HomeShopZoneDTO;
import com.calteren.zhicaimall.homepage.bean.IHomeCategory;
import com.calteren.zhicaimall.homepage.view.CustomNestedScrollView;
import com.calteren.zhicaimall.homepage.view.HomeSeeMoreClassifyPop;
import com.calteren.zhicaimall.search_good.SearchGoodListAdapter;
import com.calteren.zhicaimall.search_good.bean.SearchGoodRequestDTO;
import com.calteren.zhicaimall.search_good.bean.SearchGoodResponseDTO;
import com.calteren.zhicaimall.search_good.bean.SearchGoodViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索商品-产业
 */
public class SearchIndustryGoodFragment extends BaseMVPFragment<SearchIndustryGoodFragmentContract.View, SearchIndustryGoodFragmentPresenter> implements SearchIndustryGoodFragmentContract.View {

    /**
     * Appended to the zone name to form the heading text in refreshPageData.
     */
    private final String TITLE_END = "采购解决方案";

    private final String GOOD_LIST_HEADER = "行业精选";

    //指定展示个数
    private final int GOOD_GROUP_SIZE = 10;

    /**
     * Binds every view field; initData, initListener and refreshGoodsList dereference these fields
     * without null checks.
     */
    @Override
    protected void initView(View mRootView) {
        vRoot = mRootView.findViewById(R.id.view_root);
        ivScrollToTop = mRootView.findViewById(R.id.iv_scroll_to_top);
        nlScrollView = mRootView.findViewById(R.id.scrollView);
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);

        tvCategoryName = mRootView.findViewById(R.id.tv_category_level_two);
        mClBottomGoodListByNormal = mRootView.findViewById(R.id.cl_bottom_good_list_normal);
        mRvListBottomGoodByNormal = mRootView.findViewById(R.id.rv_bottom_good_list_normal);
        tvEmptyBottomGoodList = mRootView.findViewById(R.id.tv_empty_bottom_good_list_normal);

        mClListSubCategory = mRootView.findViewById(R.id.cl_category_level_two);
        mRvListCategoryLevelTwo = mRootView.findViewById(R.id.rv_category_level_two);

        Typeface typeface = Typeface.createFromAsset(requireActivity().getAssets(), "home_sub_title.ttf");
        tvCategoryName.setTypeface(typeface);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The pixel sizes are computed before initAdapter because refreshGoodsList uses them for
        // the goods list margins.
        dp12 = DensityUtils.dpToPx(getContext(), 12);
        dp8 = DensityUtils.dpToPx(getContext(), 8);
        dp4 = DensityUtils.dpToPx(getContext(), 4);
        initAdapter();
        // Runs while cachePageData is still null, so it only clears the goods list, resets the
        // page and scrolls to top, with no request sent.
        refreshPage();

        // Scoped to the activity, so values posted through the same activity's provider reach this
        // fragment; the observers live as long as this fragment's lifecycle.
        mViewModel = new ViewModelProvider(requireActivity()).get(SearchGoodViewModel.class);
        mViewModel.getSelectIndustryGoodPage().observe(this, value -> {
            // Any other value, including null, only hides the category area; the goods list,
            // cachePageData and mShopZoneId stay as they were.
            if (value instanceof HomeShopZoneDTO) {
                mClListSubCategory.setVisibility(View.VISIBLE);
                refreshData((HomeShopZoneDTO) value);
            } else {
                mClListSubCategory.setVisibility(View.GONE);
            }
        });
        // A new query asks for page 1, whose success replaces the list.
        mViewModel.getQueryIndustryGoods().observe(this, queryKey -> {
            // Page 0 makes requestBottomGoodListByLoadMore take its first-page branch, which
            // stores queryKey in mLastQuery; the zone id from the last zone is kept.
            mCurPageByBottomGood = 0;
            requestBottomGoodListByLoadMore(queryKey, false);
        });
    }

    private SearchGoodViewModel mViewModel;

    /**
     * processSUbCategoryData later clears and refills mCategoryLevelTwoData and then calls
     * notifyDataSetChanged on this adapter.
     */
    private void initAdapter() {
        //推荐分类
        BaseUtils.initGridLayoutManager(getContext(), mRvListCategoryLevelTwo, 5);
        mCategoryLevelTwoAdapter = new HomeClassifyTwoAdapter();
        mRvListCategoryLevelTwo.setAdapter(mCategoryLevelTwoAdapter);
        mCategoryLevelTwoAdapter.setNewInstance(mCategoryLevelTwoData);
        //底部商品列表
        mBottomGoodAdapter = new SearchGoodListAdapter();
        // mGoodsListTag starts at 0, so the goods list first appears as a two-column grid.
        refreshGoodsList(mGoodsListTag);
    }

    /**
     * 刷新商品列表布局
     *
     * @param flag 0 九宫格；1表格
     */
    public void refreshGoodsList(int flag) {
        this.mGoodsListTag = flag;
        mBottomGoodAdapter.setmGoodsListTag(flag);
        // The cast requires the list's parent layout to supply MarginLayoutParams.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mRvListBottomGoodByNormal.getLayoutParams();
        if (mGoodsListTag == 0) {
            marginLayoutParams.setMargins(dp8, dp4, dp8, 0);
            mRvListBottomGoodByNormal.setLayoutParams(marginLayoutParams);
            mRvListBottomGoodByNormal.setBackgroundResource(R.color.color_transparent);

            BaseUtils.initGridLayoutManager(getContext(), mRvListBottomGoodByNormal, 2);
            mRvListBottomGoodByNormal.setAdapter(mBottomGoodAdapter);
            mBottomGoodAdapter.setNewInstance(mBottomGoodListByHomeData);
        } else {
            marginLayoutParams.setMargins(0, dp12, 0, 0);
            mRvListBottomGoodByNormal.setLayoutParams(marginLayoutParams);
            if (CollectionUtils.isNotEmpty(mBottomGoodListByHomeData)) {
                mRvListBottomGoodByNormal.setBackgroundResource(R.drawable.app_shape_bg_white_radius_top_12);
            } else {
                mRvListBottomGoodByNormal.setBackgroundResource(R.color.color_transparent);
            }

            BaseUtils.initRecyclerView(getContext(), mRvListBottomGoodByNormal, 1);
            mRvListBottomGoodByNormal.setAdapter(mBottomGoodAdapter);
            mBottomGoodAdapter.setNewInstance(mBottomGoodListByHomeData);
        }
    }

    public int getmGoodsListTag() {
        return mGoodsListTag;
    }

    /**
     * Only stores the flag; call refreshGoodsList to apply a new layout.
     */
    public void setmGoodsListTag(int mGoodsListTag) {
        this.mGoodsListTag = mGoodsListTag;
    }

    @Override
    protected void initListener() {
        // Uses the adapters created in initAdapter; if either were still null, setting its click
        // listener would throw.
        ivScrollToTop.setOnClickListener(v -> toTop());

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Carries the query of the current first page, so later pages stay filtered.
                requestBottomGoodListByLoadMore(mLastQuery, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads page 1 for the last zone received; if no zone has arrived yet, only
                // scrolls to top and ends the refresh.
                refreshPage();
                // With a cached zone, the reload's success or failure callback ends the refresh.
                // Without one, no request is sent, so the refresh must be ended here or the
                // indicator would keep spinning.
                if (cachePageData == null) {
                    BaseUtils.finishRefresh(mRefreshLayout);
                }
            }
        });

        //具体分类 Item 点击
        mCategoryLevelTwoAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object object = adapter.getItem(position);
            if (object instanceof IHomeCategory) {
                IHomeCategory item = (IHomeCategory) object;
                // An item whose id equals "more_category" opens the full category pop-up instead
                // of navigating.
                if ("more_category".equals(item.getId())) {
                    showChooseSeeMoreItemPop();
                } else {
                    clickCategoryTwoMore(item);
                }
            }
        });
        //底部商品列表 点击
        mBottomGoodAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object object = adapter.getItem(position);
            if (object instanceof SearchGoodResponseDTO) {
                JumpUtil.jumpGoodDetail(this, (SearchGoodResponseDTO) object);
            }
        });
    }

    /****
     * 数据渲染 具体分类区域 START
     */


    /**
     * 商品分类Tab2
     */
    private final List<IHomeCategory> mCategoryLevelTwoData = new ArrayList<>();

    /**
     * RecycleView 适配器
     */
    private HomeClassifyTwoAdapter mCategoryLevelTwoAdapter;

    private RecyclerView mRvListCategoryLevelTwo;
    /**
     * 分类
     */
    private TextView tvCategoryName;
    /**
     * 选择更多某一种分类 弹窗
     */
    private HomeSeeMoreClassifyPop mSeeMoreClassifyPop;

    /**
     * Unconverted server categories shown by the pop-up, while mCategoryLevelTwoData holds the
     * converted grid items.
     */
    private final List<IHomeCategory> mCategoryLevelTwoSourceData = new ArrayList<>();

    /**
     * Last zone received; pull-to-refresh reloads it, and it stays null until the first zone
     * arrives.
     */
    private HomeShopZoneDTO cachePageData;

    /**
     * A null zone is ignored. Otherwise the goods first page is requested before the categories.
     */
    private void refreshData(HomeShopZoneDTO item) {
        if (item != null) {
            refreshPageData(item);
            requestIndustryCategoryTwo(item.getId());
        }
    }

    private void processSUbCategoryData(List<? extends IHomeCategory> list) {
        // A list that isEmptyList reports empty leaves the previous categories on screen.
        if (!BaseUtils.isEmptyList(list)) {
            mCategoryLevelTwoData.clear();
            mCategoryLevelTwoSourceData.clear();
            mCategoryLevelTwoSourceData.addAll(list);
            List<IHomeCategory> categoryItemList = ConvertDataUtil.processCategoryTwoList(list);
            mCategoryLevelTwoData.addAll(categoryItemList);

            mCategoryLevelTwoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 二级分类区域
     */
    private ConstraintLayout mClListSubCategory;

    /**
     * 刷新页面数据
     *
     * @param item
     */
    public void refreshPageData(HomeShopZoneDTO item) {
        this.cachePageData = item;
        mCurPageByBottomGood = 0;

        if (item != null) {
            tvCategoryName.setText(item.getName() + TITLE_END);
            fillGoodListAndCategory(item);
        }

        toTop();
    }

    private void refreshPage() {
        this.mCurPageByBottomGood = 0;
        // The list is emptied at once, before the reload replies.
        this.mBottomGoodListByHomeData.clear();
        refreshPageData(cachePageData);
    }

    private void toTop() {
        if (nlScrollView != null) {
            nlScrollView.smoothScrollTo(0, 0);
        }
    }


    /**
     * 弹出选择更多分类
     */
    private void showChooseSeeMoreItemPop() {
        // The pop-up is built once with the source list; later openings pass the current list
        // through setFlag.
        if (mSeeMoreClassifyPop == null) {
            mSeeMoreClassifyPop = new HomeSeeMoreClassifyPop(getContext(), mCategoryLevelTwoSourceData, clickItem -> {
                if (clickItem == null) return;
                clickCategoryTwoMore(clickItem);
            });
            mSeeMoreClassifyPop.setOnDismissListener(() -> StatusUtils.setStatusBarBgColor(getActivity(), R.color.color_transparent));
        } else {
            mSeeMoreClassifyPop.setFlag(mCategoryLevelTwoSourceData);
        }
        // The status bar turns white before the toggle, and the dismiss listener sets it back to
        // transparent. A second call while the pop-up is open closes it.
        StatusUtils.setStatusBarBgColor(getActivity(), R.color.white);
        if (mSeeMoreClassifyPop.isShowing()) {
            mSeeMoreClassifyPop.dismiss();
        } else {
            HomePageUtil.setPopFullScreen(getActivity(), mSeeMoreClassifyPop, vRoot);
        }
    }

    /**
     * 具体分类 更多 点击事件
     */
    private void clickCategoryTwoMore(IHomeCategory clickItem) {
        JumpUtil.jumpSearchGoodByClassify(this, "type_activity_tab", clickItem);
    }

    /****
     * 数据渲染 具体分类区域 END
     */


    /****
     * 数据渲染 常规商品区域 START
     */

    /**
     * 数据分页 当前页码
     */
    private int mCurPageByBottomGood = 0;
    /**
     * 数据源
     */
    private List<SearchGoodResponseDTO> mBottomGoodListByHomeData = new ArrayList<>();
    /**
     * 底部商品列表 数据适配器
     */
    private SearchGoodListAdapter mBottomGoodAdapter;

    private RecyclerView mRvListBottomGoodByNormal;
    /**
     * 九宫格/表格
     */
    private int mGoodsListTag;


    /**
     * 填充 常规商品 数据
     */
    private void fillGoodListAndCategory(HomeShopZoneDTO item) {
        // A zone with an empty id keeps the previous mShopZoneId, so goods are requested for the
        // earlier zone, or with null if there was none.
        if (item != null && !TextUtils.isEmpty(item.getId())) {
            mShopZoneId = item.getId();
        }
        // A null query with the page already reset requests page 1 and clears mLastQuery.
        requestBottomGoodListByLoadMore(null, false);
    }

    /***数据渲染 常规商品区域 END*/

    private View vRoot;
    private View ivScrollToTop;

    private CustomNestedScrollView nlScrollView;
    /**
     * 分页刷新
     */
    private SmartRefreshLayout mRefreshLayout;
    /**
     * 常规商品
     */
    private ConstraintLayout mClBottomGoodListByNormal;
    /**
     * 常规商品为空
     */
    private TextView tvEmptyBottomGoodList;
    /**
     * 标题
     */
    private TextView mHeaderTitle;
    private View mHeaderView;

    //############################## Request
    private ArrayList<String> mClassifyIds = new ArrayList<>();

    /**
     * Sent with every goods request; null until a zone with a non-empty id arrives.
     */
    private String mShopZoneId = null;

    /**
     * Query of the current first page, reused for the following pages.
     */
    private String mLastQuery = null;

    /***网络请求区域START*/

    /**
     * 二级商品分类
     */
    private void requestIndustryCategoryTwo(String shopZoneId) {
        // Runs without a progress dialog; the reply arrives in requestIndustryCategoryTwoSuccess
        // or Failure.
        mPresenter.requestIndustryCategoryTwo(shopZoneId, false);
    }

    @Override
    public void requestIndustryCategoryTwoSuccess(List<HomeIndustryCategoryTwoResponseDTO> dataList) {
        processSUbCategoryData(dataList);
    }

    /**
     * A failure leaves the category grid as it was.
     */
    @Override
    public void requestIndustryCategoryTwoFailure() {
    }

    /**
     * 分页-查询下一页（页码小于1时查询第一页）
     */
    private void requestBottomGoodListByLoadMore(String query, boolean isShowProgress) {
        if (mCurPageByBottomGood < 1) {
            this.mCurPageByBottomGood = 1;
            mLastQuery = query;
        } else {
            mCurPageByBottomGood += 1;
        }

        SearchGoodRequestDTO requestDTO = new SearchGoodRequestDTO();
        requestDTO.setCurrent(mCurPageByBottomGood);
        requestDTO.setSize(GOOD_GROUP_SIZE);
        if (!TextUtils.isEmpty(query)) {
            requestDTO.setQuery(query);
        }
        // Can be null when no zone id has been received yet.
        requestDTO.setShopZoneId(mShopZoneId);
        mPresenter.requestHomeBottomGoodListByLoadMore(requestDTO, isShowProgress);
    }

    private int dp12;
    private int dp8;
    private int dp4;

    @Override
    public void requestHomeBottomGoodListByLoadMoreSuccess(PageVO<SearchGoodResponseDTO> searchRecommendResponseDTOPageVO) {
        // Ends a pending refresh or load-more first, whatever the payload.
        BaseUtils.finishRefresh(mRefreshLayout);
        // Page 1 replaces the old goods instead of appending to them.
        if (mCurPageByBottomGood == 1) {
            this.mBottomGoodListByHomeData.clear();
        }
        // Load more is turned off and only turned back on below. For example, page 2 of 3 leaves
        // it on, while page 3 of 3 or a null payload leaves it off.
        mRefreshLayout.setEnableLoadMore(false);
        if (searchRecommendResponseDTOPageVO != null) {
            if (!BaseUtils.isEmptyList(searchRecommendResponseDTOPageVO.getRecords())) {
                mBottomGoodListByHomeData.addAll(searchRecommendResponseDTOPageVO.getRecords());
                mRvListBottomGoodByNormal.setVisibility(View.VISIBLE);
                if (tvEmptyBottomGoodList.getVisibility() == View.VISIBLE) {
                    tvEmptyBottomGoodList.setVisibility(View.GONE);
                }
            } else {
                // The empty message appears only when the adapter holds no items, so an empty
                // later page keeps the loaded goods visible.
                if (mBottomGoodAdapter != null && (BaseUtils.isEmptyList(mBottomGoodAdapter.getData()))) {
                    tvEmptyBottomGoodList.setVisibility(View.VISIBLE);
                    mRvListBottomGoodByNormal.setVisibility(View.GONE);
                }
            }
            if (mCurPageByBottomGood < searchRecommendResponseDTOPageVO.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
        mBottomGoodAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestHomeBottomGoodListByLoadMoreFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Undoes the increment made before the request. For example, a failed page 3 leaves the
        // counter at 2, so the next load more asks for page 3 again.
        --mCurPageByBottomGood;
    }

    /***网络请求区域END*/

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_search_good_industry;
    }
}
