/*
 * Shows one top-level category on the home page: its name, a grid of its second-level categories
 * and a paged list of goods under it. A category arrives through the activity-scoped HomeViewModel
 * or a pull-to-refresh. refreshPageData caches it, rebuilds the category grid, resets paging and
 * asks the presenter for page 1 of goods, and load-more asks for the later pages. The presenter
 * answers through the success and failure callbacks, which fill the shared goods list, roll back
 * the page counter on failure and enable load-more only while pages remain. Category taps open a
 * goods search or the see-more popup, and goods taps open the goods detail.
 */
package com.calteren.zhicaimall.homepage.fragment;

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
import com.calteren.zhicaimall.homepage.bean.HomeBottomGroupGoodListResponseDTO;
import com.calteren.zhicaimall.homepage.bean.HomeGroupGoodListRequestDTO;
import com.calteren.zhicaimall.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.calteren.zhicaimall.homepage.bean.HomeViewModel;
import com.calteren.zhicaimall.homepage.bean.IHomeCategory;
import com.calteren.zhicaimall.homepage.i.IFragmentRefreshData;
import com.calteren.zhicaimall.homepage.view.CustomNestedScrollView;
import com.calteren.zhicaimall.homepage.view.HomeSeeMoreClassifyPop;
import com.calteren.zhicaimall.search_good.SearchGoodListAdapter;
import com.calteren.zhicaimall.search_good.bean.SearchGoodRequestDTO;
import com.calteren.zhicaimall.search_good.bean.SearchGoodResponseDTO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class NormalTabFragment extends BaseMVPFragment<NormalTabFragmentContract.View, NormalTabFragmentPresenter> implements NormalTabFragmentContract.View, IFragmentRefreshData<HomePageCategoryOneAndTwoResponseDTO> {

    private View vRoot, ivScrollToTop;
    private SmartRefreshLayout mRefreshLayout;
    private CustomNestedScrollView nlScrollView;
    private TextView tvCategoryName;
    private RecyclerView mRvListCategoryLevelTwo;
    /**
     * Page size sent with every goods request.
     */
    private final int GOOD_GROUP_SIZE = 10;
    private HomeClassifyTwoAdapter mCategoryLevelTwoAdapter;
    /**
     * Items shown by the category grid, converted from the raw children; it is changed in place
     * and the adapter is then notified.
     */
    private final List<IHomeCategory> mCategoryLevelTwoData = new ArrayList<>();
    /**
     * Raw child categories of the current item, kept for the see-more popup.
     */
    private final List<IHomeCategory> mCategoryLevelTwoSourceData = new ArrayList<>();

    private HomeSeeMoreClassifyPop mSeeMoreClassifyPop;
    private ConstraintLayout mClBottomGoodListByNormal;
    private RecyclerView mRvListBottomGoodByNormal;
    /**
     * Backing list of the goods adapter; every path clears it or appends to it in place and then
     * notifies, so it is never reassigned.
     */
    private List<SearchGoodResponseDTO> mBottomGoodListByHomeData = new ArrayList<>();
    private SearchGoodListAdapter mBottomGoodAdapter;
    private TextView tvEmptyBottomGoodList;
    private ArrayList<String> mClassifyIds = new ArrayList<>();

    /**
     * Last goods page requested, 0 before any request. requestBottomGoodListByLoadMore raises it
     * before sending and the failure callback lowers it again, so after a failed load-more it
     * points back at the last loaded page.
     */
    private int mCurPageByBottomGood = 0;
    /**
     * Category currently shown; it is null until the first one arrives, and while it is null
     * refresh and load-more send no request.
     */
    private HomePageCategoryOneAndTwoResponseDTO cachePageData;
    private HomeViewModel homeViewModel;
    /**
     * Goods layout mode: 0 is a two-column grid, and any other value is a single-column list (see
     * refreshGoodsList).
     */
    private int mGoodsListTag = 0;
    private int dp8 = 0;
    private int dp4 = 0;
    private int dp12 = 0;
    private TextView mHeaderTitle;
    private View mHeaderView;

    @Override
    protected void initView(View mRootView) {
        vRoot = mRootView.findViewById(R.id.view_root);
        ivScrollToTop = mRootView.findViewById(R.id.iv_scroll_to_top);
        nlScrollView = mRootView.findViewById(R.id.scrollView);
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        tvCategoryName = mRootView.findViewById(R.id.tv_category_level_two);
        mRvListCategoryLevelTwo = mRootView.findViewById(R.id.rv_category_level_two);
        mClBottomGoodListByNormal = mRootView.findViewById(R.id.cl_bottom_good_list_normal);
        mRvListBottomGoodByNormal = mRootView.findViewById(R.id.rv_bottom_good_list_normal);
        tvEmptyBottomGoodList = mRootView.findViewById(R.id.tv_empty_bottom_good_list_normal);
        // The font is loaded from the app's assets each time the view is built.
        Typeface fromAssets = Typeface.createFromAsset(requireActivity().getAssets(), "home_sub_title.ttf");
        tvCategoryName.setTypeface(fromAssets);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_home_normal;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Pixel sizes are computed before initAdapter because refreshGoodsList uses them for the
        // list margins; while they are still 0 the first layout would have no margins.
        dp12 = DensityUtils.dpToPx(getContext(), 12);
        dp8 = DensityUtils.dpToPx(getContext(), 8);
        dp4 = DensityUtils.dpToPx(getContext(), 4);
        initAdapter();
        // cachePageData is still null here, so this only resets paging and scrolls to the top; the
        // data comes later from the observer below.
        refreshPage();

        // Scoped to the activity, so a selection set elsewhere in the same activity reaches this
        // fragment; only values of the category type are handled.
        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        homeViewModel.getSelectedNormal().observe(this, item -> {
            if (item instanceof HomePageCategoryOneAndTwoResponseDTO) {
                HomePageCategoryOneAndTwoResponseDTO itemCategory = (HomePageCategoryOneAndTwoResponseDTO) item;
                refreshPageData(itemCategory);
            }
        });
    }

    private void initAdapter() {
        BaseUtils.initGridLayoutManager(getContext(), mRvListCategoryLevelTwo, 5);
        mCategoryLevelTwoAdapter = new HomeClassifyTwoAdapter();
        mRvListCategoryLevelTwo.setAdapter(mCategoryLevelTwoAdapter);
        mCategoryLevelTwoAdapter.setNewInstance(mCategoryLevelTwoData);

        mBottomGoodAdapter = new SearchGoodListAdapter();
        refreshGoodsList(mGoodsListTag);
    }

    /**
     * Switches the goods list between layouts and rebinds the same adapter and backing list, so
     * goods already loaded stay. Tag 0 gives a two-column grid with 8dp side and 4dp top margins
     * on a transparent background. Any other tag gives a one-column list with a 12dp top margin,
     * with a white top-rounded background only while there are goods.
     */
    public void refreshGoodsList(int tag) {
        mGoodsListTag = tag;
        mBottomGoodAdapter.setmGoodsListTag(tag);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRvListBottomGoodByNormal.getLayoutParams();
        if (mGoodsListTag == 0) {
            layoutParams.setMargins(dp8, dp4, dp8, 0);
            mRvListBottomGoodByNormal.setLayoutParams(layoutParams);
            mRvListBottomGoodByNormal.setBackgroundResource(R.color.color_transparent);
            BaseUtils.initGridLayoutManager(getContext(), mRvListBottomGoodByNormal, 2);
            mRvListBottomGoodByNormal.setAdapter(mBottomGoodAdapter);
            mBottomGoodAdapter.setNewInstance(mBottomGoodListByHomeData);
        } else {
            layoutParams.setMargins(0, dp12, 0, 0);
            mRvListBottomGoodByNormal.setLayoutParams(layoutParams);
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
     * Changes only the stored tag; the list layout is not rebuilt until refreshGoodsList is
     * called.
     */
    public void setmGoodsListTag(int mGoodsListTag) {
        this.mGoodsListTag = mGoodsListTag;
    }

    @Override
    protected void initListener() {
        ivScrollToTop.setOnClickListener(view -> {
            toTop();
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Without a category no request is sent, so the load-more spinner must be stopped
                // here or it would keep spinning.
                if (cachePageData == null) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                requestBottomGoodListByLoadMore(cachePageData.getId(), false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshPage();
                // A request is sent only when the cached category has an id; otherwise no callback
                // will arrive to end the refresh, so it is ended here.
                if (cachePageData == null || TextUtils.isEmpty(cachePageData.getId())) {
                    refreshLayout.finishRefresh();
                }
            }
        });

        mCategoryLevelTwoAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object item = adapter.getItem(position);
            if (item instanceof IHomeCategory) {
                IHomeCategory category = (IHomeCategory) item;
                // This id marks the grid entry that opens the popup listing all second-level
                // categories instead of starting a search.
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

    private void toTop() {
        if (nlScrollView != null) {
            nlScrollView.smoothScrollTo(0, 0);
        }
    }


    /**
     * Clears the goods and, when the category has an id, requests its first page; the notify makes
     * the list show empty until the answer arrives.
     */
    private void fillGoodListAndCategory(HomePageCategoryOneAndTwoResponseDTO item) {
        mBottomGoodListByHomeData.clear();
        if (item != null && !TextUtils.isEmpty(item.getId())) {
            reqGoodList(item.getId());
        }
        mBottomGoodAdapter.notifyDataSetChanged();
    }

    /**
     * Paging is reset before fillGoodListAndCategory so that its request asks for page 1. A null
     * item only resets the page counter and scrolls to the top, and a blank name keeps the
     * previous title.
     */
    @Override
    public void refreshPageData(HomePageCategoryOneAndTwoResponseDTO item) {
        cachePageData = item;
        mCurPageByBottomGood = 0;
        if (item != null) {
            if (!TextUtils.isEmpty(item.getName())) {
                tvCategoryName.setText(item.getName());
            }
            refreshCategoryData(item.getChild());
            fillGoodListAndCategory(item);
        }
        toTop();
    }


    /**
     * An empty or missing child list returns early, leaving the previous categories in the grid.
     * Otherwise the grid gets the converted list, while the popup keeps the raw children.
     */
    private void refreshCategoryData(List<HomePageCategoryOneAndTwoResponseDTO> item) {
        if (BaseUtils.isEmptyList(item)) {
            return;
        }
        mCategoryLevelTwoData.clear();
        mCategoryLevelTwoSourceData.clear();
        if (!BaseUtils.isEmptyList(item)) {
            List<IHomeCategory> processData = ConvertDataUtil.processCategoryTwoList(item);
            mCategoryLevelTwoData.addAll(processData);
            mCategoryLevelTwoSourceData.addAll(item);
        } else {
            mCategoryLevelTwoData.clear();
            mCategoryLevelTwoSourceData.clear();
        }

        mCategoryLevelTwoAdapter.notifyDataSetChanged();
    }

    /**
     * Used by the first load and by pull-to-refresh; it reloads the cached category from page 1.
     */
    private void refreshPage() {
        mCurPageByBottomGood = 0;
        mBottomGoodListByHomeData.clear();
        refreshPageData(cachePageData);
    }

    /**
     * Creates the popup once and on later calls only passes it the current raw children. The
     * status bar turns white while the popup is full screen and back to transparent when it is
     * dismissed. A call while it is showing dismisses it.
     */
    private void showChooseSeeMoreItemPop() {
        if (mSeeMoreClassifyPop == null) {
            mSeeMoreClassifyPop = new HomeSeeMoreClassifyPop(getContext(),
                    mCategoryLevelTwoSourceData, category -> {
                if (category == null) {
                    return;
                }
                clickCategoryTwoMore(category);
            });

            mSeeMoreClassifyPop.setOnDismissListener(() -> StatusUtils.setStatusBarBgColor(getActivity(), R.color.color_transparent));
        } else {
            mSeeMoreClassifyPop.setFlag(mCategoryLevelTwoSourceData);
        }

        StatusUtils.setStatusBarBgColor(getActivity(), R.color.white);
        if (mSeeMoreClassifyPop.isShowing()) {
            mSeeMoreClassifyPop.dismiss();
        } else {
            HomePageUtil.setPopFullScreen(getActivity(), mSeeMoreClassifyPop, vRoot);
        }
    }


    private void clickCategoryTwoMore(IHomeCategory clickItem) {
        JumpUtil.jumpSearchGoodByClassify(this, clickItem);
    }

    private void reqGoodList(String id) {
        mBottomGoodListByHomeData.clear();
        requestBottomGoodListByLoadMore(id, false);
        mBottomGoodAdapter.notifyDataSetChanged();
    }

    /**
     * Works out the page to ask for: from 0 the first call asks for page 1 and each later call for
     * the next page, e.g. 1, then 2, then 3. A blank class id sends no classify filter.
     */
    private void requestBottomGoodListByLoadMore(String goodClassId, boolean shouldShowProgress) {
        if (mCurPageByBottomGood < 1) {
            mCurPageByBottomGood = 1;
        } else {
            ++mCurPageByBottomGood;
        }
        SearchGoodRequestDTO requestDTO = new SearchGoodRequestDTO();
        requestDTO.setCurrent(mCurPageByBottomGood);
        requestDTO.setSize(GOOD_GROUP_SIZE);
        requestDTO.setSource("1");
        if (!TextUtils.isEmpty(goodClassId)) {
            List<String> idList = new ArrayList<>();
            idList.add(goodClassId);
            requestDTO.setClassifyIds(idList);
        }

        mPresenter.requestHomeBottomGoodListByLoadMore(requestDTO, shouldShowProgress);
    }

    private void requestHomeBottomGoodListByGroup(String ClassifyBigId, boolean shouldShowProgress) {
        HomeGroupGoodListRequestDTO requestDTO = new HomeGroupGoodListRequestDTO();
        requestDTO.setCurrent(1);
        requestDTO.setSize(GOOD_GROUP_SIZE);
        requestDTO.setClassifyBigId(ClassifyBigId);
        mPresenter.requestHomeBottomGoodListByGroup(requestDTO, shouldShowProgress);
    }

    @Override
    public void requestHomeBottomGoodListByGroupSuccess(List<HomeBottomGroupGoodListResponseDTO> GoodListDTO) {

    }

    @Override
    public void requestHomeBottomGoodListByGroupFailure() {

    }

    @Override
    public void requestHomeBottomGoodListByLoadMoreSuccess(PageVO<SearchGoodResponseDTO> data) {
        // Page 1 replaces the list so that a refresh does not append to old goods; later pages
        // append.
        BaseUtils.finishRefresh(mRefreshLayout);
        if (mCurPageByBottomGood == 1) {
            mBottomGoodListByHomeData.clear();
        }
        // Load-more is off by default and is turned back on only while the current page is below
        // the total page count. Page 2 of 3 enables it, page 3 of 3 leaves it off, and null data
        // leaves it off.
        mRefreshLayout.setEnableLoadMore(false);
        if (data != null) {
            if (!BaseUtils.isEmptyList(data.getRecords())) {
                mBottomGoodListByHomeData.addAll(data.getRecords());
                if (tvEmptyBottomGoodList.getVisibility() == View.VISIBLE) {
                    tvEmptyBottomGoodList.setVisibility(View.GONE);
                }
            } else if (mBottomGoodAdapter != null && BaseUtils.isEmptyList(mBottomGoodAdapter.getData())) {
                tvEmptyBottomGoodList.setVisibility(View.VISIBLE);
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
        // Rolls back the page raised before the request, so the next load-more asks for the same
        // page again.
        --mCurPageByBottomGood;
    }


}
