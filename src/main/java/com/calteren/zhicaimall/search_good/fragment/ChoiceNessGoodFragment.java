/*
 * Shows a shop zone's goods as a paged list, with a grid of second-level categories above it, and
 * takes its inputs from a SearchGoodViewModel scoped to the activity. A zone id posted to the
 * ViewModel resets paging, then requests page 1 of goods and the zone's category tree. A posted
 * query key resets paging and requests goods again with that key. mCurPageByBottomGood is advanced
 * before each goods request and stepped back on failure. The presenter callbacks append records to
 * mBottomGoodListByHomeData, the same list the adapter holds through setNewInstance, so changing
 * it in place and notifying redraws the list.
 */
package com.calteren.zhicaimall.search_good.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class ChoiceNessGoodFragment extends BaseMVPFragment<ChoiceNessGoodFragmentContract.View, ChoiceNessGoodFragmentPresenter> implements ChoiceNessGoodFragmentContract.View {

    /**
     * Text set on the category title view each time refreshPageData resets the page.
     */
    private final String GOOD_LIST_HEADER = "员工商城专区";
    /**
     * Page size sent with every goods request.
     */
    private final int GOOD_GROUP_SIZE = 10;

    //bottom
    private RecyclerView mRvListBottomGoodByNormal;
    private ConstraintLayout mClBottomGoodListByNormal;
    private TextView tvEmptyBottomGoodList;
    private RecyclerView mRvListCategoryLevelTwo;
    private TextView mHeaderTitle;
    private SearchGoodListAdapter mBottomGoodAdapter;
    private HomeClassifyTwoAdapter mCategoryLevelTwoAdapter;

    //data
    private final List<IHomeCategory> mCategoryLevelTwoData = new ArrayList<>();
    /**
     * Unprocessed categories as received, handed to the see-more popup.
     */
    private final List<IHomeCategory> mCategoryLevelTwoSourceData = new ArrayList<>();
    /**
     * Backing list shared with mBottomGoodAdapter; it is cleared and appended in place, never
     * replaced, so the adapter keeps seeing it.
     */
    private List<SearchGoodResponseDTO> mBottomGoodListByHomeData = new ArrayList<>();
    private ArrayList<String> mClassifyIds = new ArrayList<>();
    /**
     * Last requested page, where 0 means none yet, so the next request asks for page 1.
     */
    private int mCurPageByBottomGood = 0;
    private HomeShopZoneDTO cachePageData;
    /**
     * Zone id attached to every goods request.
     */
    private String mShopZoneId = null;
    /**
     * Last key posted by the ViewModel, reused by load-more so later pages keep the same filter.
     */
    private String mQueryKey = null;
    /**
     * 0 selects the two-column grid in refreshGoodsList; any other value selects a single-column
     * list.
     */
    private int mGoodsListTag = 0;
    private View vRoot;
    private HomeSeeMoreClassifyPop mSeeMoreClassifyPop;
    private SmartRefreshLayout mRefreshLayout;
    private TextView tvCategoryName;
    private View ivScrollToTop;
    private CustomNestedScrollView nlScrollView;
    private SearchGoodViewModel mViewModel;
    private int dp8 = 0;
    private int dp4 = 0;
    private int dp12 = 0;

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
        mRvListCategoryLevelTwo = mRootView.findViewById(R.id.rv_category_level_two);
        Typeface typeface = Typeface.createFromAsset(requireActivity().getAssets(), "home_sub_title.ttf");
        tvCategoryName.setTypeface(typeface);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The sizes must be ready before initAdapter, because refreshGoodsList uses them for
        // margins.
        dp12 = DensityUtils.dpToPx(getContext(), 12);
        dp8 = DensityUtils.dpToPx(getContext(), 8);
        dp4 = DensityUtils.dpToPx(getContext(), 4);
        initAdapter();
        // The ViewModel is scoped to the activity, so values posted by the activity or by sibling
        // fragments reach these observers.
        mViewModel = new ViewModelProvider(requireActivity()).get(SearchGoodViewModel.class);
        mViewModel.getSelectIndustryGoodPage().observe(this, value -> {
            // Only String values start a refresh; other values are ignored.
            if (value instanceof String) {
                refreshData((String) value);
            }
        });
        mViewModel.getQueryIndustryGoods().observe(this, value -> {
            this.mQueryKey = value;
            // Setting the page to 0 and clearing the list makes the next request fetch page 1 into
            // an empty list.
            mCurPageByBottomGood = 0;
            mBottomGoodListByHomeData.clear();
            requestBottomGoodListByLoadMore(value, false);
        });
    }

    private void initAdapter() {
        //category two
        BaseUtils.initGridLayoutManager(getContext(), mRvListCategoryLevelTwo, 5);
        mCategoryLevelTwoAdapter = new HomeClassifyTwoAdapter();
        mRvListCategoryLevelTwo.setAdapter(mCategoryLevelTwoAdapter);
        mCategoryLevelTwoAdapter.setNewInstance(mCategoryLevelTwoData);

        //bottom good list
        mBottomGoodAdapter = new SearchGoodListAdapter();
        // Applies the layout for the current tag before any data arrives.
        refreshGoodsList(mGoodsListTag);
    }

    /**
     * Rebuilds the goods list layout for a display mode. Tag 0 gives a two-column grid with 8dp
     * side margins, a 4dp top margin and a transparent background. Any other tag gives a
     * single-column list with a 12dp top margin. The same adapter and backing list are attached
     * again, so items already loaded stay.
     */
    public void refreshGoodsList(int tag) {
        mGoodsListTag = tag;
        mBottomGoodAdapter.setmGoodsListTag(tag);
        ViewGroup.MarginLayoutParams lpBottom = (ViewGroup.MarginLayoutParams) mRvListBottomGoodByNormal.getLayoutParams();
        if (mGoodsListTag == 0) {
            lpBottom.setMargins(dp8, dp4, dp8, 0);
            mRvListBottomGoodByNormal.setLayoutParams(lpBottom);
            mRvListBottomGoodByNormal.setBackgroundResource(R.color.color_transparent);
            BaseUtils.initGridLayoutManager(getContext(), mRvListBottomGoodByNormal, 2);
            mRvListBottomGoodByNormal.setAdapter(mBottomGoodAdapter);
            mBottomGoodAdapter.setNewInstance(mBottomGoodListByHomeData);
        } else {
            lpBottom.setMargins(0, dp12, 0, 0);
            mRvListBottomGoodByNormal.setLayoutParams(lpBottom);
            // The rounded white background is chosen from the list contents at call time; the
            // success handler does not change it later.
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
     * Stores the tag only; the layout changes only when refreshGoodsList runs.
     */
    public void setmGoodsListTag(int mGoodsListTag) {
        this.mGoodsListTag = mGoodsListTag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_search_good_industry;
    }

    @Override
    protected void initListener() {
        ivScrollToTop.setOnClickListener(v -> {
            toTop();
        });
        // Load-more fetches the next page with the current key; pull-to-refresh starts again from
        // page 1 for the stored zone.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestBottomGoodListByLoadMore(mQueryKey, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshPage();
            }
        });
        mCategoryLevelTwoAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object item = adapter.getItem(position);
            if (item instanceof IHomeCategory) {
                IHomeCategory category = (IHomeCategory) item;
                // An item whose id is "more_category" opens the full category popup; every other
                // item opens a search for that category.
                if ("more_category".equals(category.getId())) {
                    showChooseSeeMoreItemPop();
                } else {
                    clickCategoryTwoMore(category);
                }
            }
        });
        mBottomGoodAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object item = adapter.getItem(position);
            if (item instanceof SearchGoodResponseDTO) {
                JumpUtil.jumpGoodDetail(this, (SearchGoodResponseDTO) item);
            }
        });
    }

    private void refreshData(String shopZoneId) {
        // A null or empty id is ignored, so the page keeps its current zone and data.
        if (TextUtils.isEmpty(shopZoneId)) {
            return;
        }
        refreshPageData(shopZoneId);
        requestIndustryCategoryTwo(shopZoneId);
    }

    /**
     * An empty or null list keeps the current categories. Otherwise both lists are replaced: the
     * raw one for the popup, and the one processed by ConvertDataUtil for the grid.
     */
    private void processSUbCategoryData(List<? extends IHomeCategory> subCategories) {
        if (BaseUtils.isEmptyList(subCategories)) {
            return;
        }
        mCategoryLevelTwoData.clear();
        mCategoryLevelTwoSourceData.clear();
        mCategoryLevelTwoSourceData.addAll(subCategories);
        List<IHomeCategory> processData = ConvertDataUtil.processCategoryTwoList(subCategories);
        mCategoryLevelTwoData.addAll(processData);
        mCategoryLevelTwoAdapter.notifyDataSetChanged();
    }

    /**
     * select page data
     */
    public void refreshPageData(String shopZoneId) {
        // The page reset to 0 makes fillGoodListAndCategory request page 1.
        mCurPageByBottomGood = 0;
        tvCategoryName.setText(GOOD_LIST_HEADER);
        mBottomGoodListByHomeData.clear();
        mShopZoneId = shopZoneId;
        // Passing null keeps mShopZoneId as just set.
        fillGoodListAndCategory(null);
        toTop();
    }

    /**
     * Reloads goods only, for the stored zone; the category tree is not requested again.
     */
    private void refreshPage() {
        //刷新数据
        mCurPageByBottomGood = 0;
        mBottomGoodListByHomeData.clear();
        refreshPageData(mShopZoneId);
    }

    private void toTop() {
        if (nlScrollView != null) {
            nlScrollView.smoothScrollTo(0, 0);
        }
    }

    private void showChooseSeeMoreItemPop() {
        // The popup is built once. Later calls pass the current source categories to it through
        // setFlag.
        if (mSeeMoreClassifyPop == null) {
            mSeeMoreClassifyPop = new HomeSeeMoreClassifyPop(getContext(), mCategoryLevelTwoSourceData, subCategory -> {
                if (subCategory == null) {
                    return;
                }
                clickCategoryTwoMore(subCategory);
            });
            mSeeMoreClassifyPop.setOnDismissListener(() -> {
                // The status bar turns back to transparent when the popup closes; it is set to
                // white just before showing.
                StatusUtils.setStatusBarBgColor(getActivity(), R.color.color_transparent);
            });
        } else {
            mSeeMoreClassifyPop.setFlag(mCategoryLevelTwoSourceData);
        }
        StatusUtils.setStatusBarBgColor(getActivity(), R.color.white);
        // Toggles: a second call while the popup is open closes it.
        if (mSeeMoreClassifyPop.isShowing()) {
            mSeeMoreClassifyPop.dismiss();
        } else {
            HomePageUtil.setPopFullScreen(getActivity(), mSeeMoreClassifyPop, vRoot);//全面屏适配
        }
    }

    private void clickCategoryTwoMore(IHomeCategory subCategory) {
        JumpUtil.jumpSearchGoodByClassify(this, "type_activity_tab", subCategory);
    }

    private void fillGoodListAndCategory(HomeShopZoneDTO shopZone) {
        // The stored zone id is replaced only by a non-empty id.
        if (shopZone != null && !TextUtils.isEmpty(shopZone.getId())) {
            mShopZoneId = shopZone.getId();
        }
        requestBottomGoodListByLoadMore(mQueryKey, false);
    }

    private void requestIndustryCategoryTwo(String shopZoneId) {
        mPresenter.requestIndustryCategoryTwo(shopZoneId, false);
    }

    @Override
    public void requestIndustryCategoryTwoSuccess(List<HomeIndustryCategoryTwoResponseDTO> data) {
        processSUbCategoryData(data);
    }

    @Override
    public void requestIndustryCategoryTwoFailure() {

    }

    private void requestBottomGoodListByLoadMore(String key, boolean isShowProgress) {
        // Page 0 or below becomes 1; otherwise the page goes up by one. For example, 0 gives 1 and
        // 2 gives 3.
        if (mCurPageByBottomGood < 1) {
            mCurPageByBottomGood = 1;
        } else {
            mCurPageByBottomGood = mCurPageByBottomGood + 1;
        }
        SearchGoodRequestDTO requestDTO = new SearchGoodRequestDTO();
        requestDTO.setCurrent(mCurPageByBottomGood);
        requestDTO.setSize(GOOD_GROUP_SIZE);
        // The query field is set only for a non-empty key.
        if (!TextUtils.isEmpty(key)) {
            requestDTO.setQuery(key);
        }
        requestDTO.setShopZoneId(mShopZoneId);
        // Every call in this class passes false, so no progress dialog is shown for goods
        // requests.
        mPresenter.requestHomeBottomGoodListByLoadMore(requestDTO, isShowProgress);
    }

    @Override
    public void requestHomeBottomGoodListByLoadMoreSuccess(PageVO<SearchGoodResponseDTO> data) {
        // Stops the refresh or load-more indicator before the list is updated.
        BaseUtils.finishRefresh(mRefreshLayout);
        // On page 1 the list is cleared, so refreshed results replace the old ones instead of
        // adding to them.
        if (mCurPageByBottomGood == 1) {
            mBottomGoodListByHomeData.clear();
        }
        // Load-more stays off unless the response shows more pages. With getPages() 3, page 2
        // turns it on and page 3 leaves it off.
        mRefreshLayout.setEnableLoadMore(false);
        if (data != null) {
            if (!BaseUtils.isEmptyList(data.getRecords())) {
                mBottomGoodListByHomeData.addAll(data.getRecords());
                mRvListBottomGoodByNormal.setVisibility(View.VISIBLE);
                if (tvEmptyBottomGoodList.getVisibility() == View.VISIBLE) {
                    tvEmptyBottomGoodList.setVisibility(View.GONE);
                }

            } else {
                // The empty view is shown only when the adapter has no items, so an empty later
                // page leaves earlier results visible.
                if (mBottomGoodAdapter != null && BaseUtils.isEmptyList(mBottomGoodAdapter.getData())) {
                    tvEmptyBottomGoodList.setVisibility(View.VISIBLE);
                    mRvListBottomGoodByNormal.setVisibility(View.GONE);
                }
            }
            if (mCurPageByBottomGood < data.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
        mBottomGoodAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestHomeBottomGoodListByLoadMoreFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Undoes the increment so the next load-more asks for the same page again. A failed page 1
        // drops to 0, and the next request sets it back to 1.
        mCurPageByBottomGood--;
    }

}
