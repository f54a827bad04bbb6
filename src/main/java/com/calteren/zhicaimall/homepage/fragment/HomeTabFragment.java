/*
 * Runs the home tab, which has a shop zone grid, a fixed five-column services grid, an activity
 * goods block showing at most two items and a paged list of recommended goods. Each section asks
 * the presenter for data, and its success or failure callback clears and refills the list field
 * its adapter was given, then calls notifyDataSetChanged. initData, onResume, pull-to-refresh and
 * the shared HomeViewModel all restart the page through refreshPage or refreshPageData.
 * refreshPageData starts the bottom list only for a non-null item. The bottom list's page counter
 * is shared by the request method and both of its callbacks.
 */
package com.calteren.zhicaimall.homepage.fragment;

import android.content.Intent;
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
import com.bumptech.glide.Glide;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StatusUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.homepage.HomePageUtil;
import com.calteren.zhicaimall.homepage.JumpUtil;
import com.calteren.zhicaimall.homepage.adapter.HomeActivityGoodListAdapter;
import com.calteren.zhicaimall.homepage.adapter.HomeZoneAreaAdapter;
import com.calteren.zhicaimall.homepage.bean.ConvertDataUtil;
import com.calteren.zhicaimall.homepage.bean.HomeIndustryCategoryResponseDTO;
import com.calteren.zhicaimall.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.calteren.zhicaimall.homepage.bean.HomeShopZoneDTO;
import com.calteren.zhicaimall.homepage.bean.HomeViewModel;
import com.calteren.zhicaimall.homepage.bean.IHomeCategory;
import com.calteren.zhicaimall.homepage.i.IFragmentRefreshData;
import com.calteren.zhicaimall.homepage.view.CustomNestedScrollView;
import com.calteren.zhicaimall.homepage.view.HomeSeeMoreIndustryPop;
import com.calteren.zhicaimall.search_good.ChoiceNessGoodActivity;
import com.calteren.zhicaimall.search_good.SearchGoodListAdapter;
import com.calteren.zhicaimall.search_good.bean.SearchGoodRequestDTO;
import com.calteren.zhicaimall.search_good.bean.SearchGoodResponseDTO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 首页 tab
 */
public class HomeTabFragment extends BaseMVPFragment<HomeTabFragmentContract.View, HomeTabFragmentPresenter> implements
        IFragmentRefreshData<HomePageCategoryOneAndTwoResponseDTO>,
        HomeTabFragmentContract.View {

    private View ivScrollToTop;

    private CustomNestedScrollView nlScrollView;

    private SmartRefreshLayout mRefreshLayout;

    private TextView tvCategoryLevelTwoTitle; //标题

    private TextView tvCategoryLevelTwoTitleMore; //更多

    private View tvCategoryLevelTwoSubTitle; //专区的副标题

    private RecyclerView mRvListCategoryLevelTwoIndustry; //行业专区

    private RecyclerView mRvListServicesLevelTwoIndustry; //行业服务

    private TextView tvEmptyActivityGood; //活动商品空状态

    private SimpleDraweeView ivCategoryLevelTwoSub; //二级分类的右标题

    private TextView tvTitleActivityGoodList; //活动商品标题

    private TextView tvTitleActivityGoodListDescribe; //活动商品描述

    private SimpleDraweeView ivActivityGoodsDescribe;

    private View tvActivityGoodListRight; //更多

    private ConstraintLayout mClListActivityGood; //活动商品列表区域

    private RecyclerView mRvListActivityGood; //活动商品

    private ConstraintLayout mClBottomGoodListByHome; //首页推荐商品区域

    private RecyclerView mRvListBottomGoodByHome; //首页推荐商品列表

    private TextView tvEmptyBottomGoodList; //首页推荐商品列表空状态

    /**
     * Anchor view used to show the see-more popup full screen.
     */
    private View vRoot;

    private HomeViewModel homeViewModel;

    private HomeZoneAreaAdapter mZoneAreaAdapter;

    /**
     * Zone items shown in the grid, as converted by ConvertDataUtil from the last zone response.
     */
    private final List<IHomeCategory> mIndustryAreaData = new ArrayList<>();

    private final List<IHomeCategory> mIndustryServicesData = new ArrayList<>();

    /**
     * Unconverted zone response, kept so the see-more popup can list every zone.
     */
    private final List<IHomeCategory> mIndustryAreaSourceData = new ArrayList<>();

    private final List<SearchGoodResponseDTO> mActivityGoodData = new ArrayList<>();

    private HomeActivityGoodListAdapter mActivityGoodAdapter;

    /**
     * Last item passed to refreshPageData, possibly null; refreshPage replays it so
     * pull-to-refresh reloads the same selection.
     */
    private HomePageCategoryOneAndTwoResponseDTO cachePageData;

    /**
     * Whole list last posted to the HomeViewModel.
     */
    private List<HomePageCategoryOneAndTwoResponseDTO> cacheHomePageData;

    private List<SearchGoodResponseDTO> mBottomGoodListByHomeData = new ArrayList<>();

    private SearchGoodListAdapter mBottomGoodByHomeAdapter; //商品列表适配器

    /**
     * Created on first use and reused after that.
     */
    private HomeSeeMoreIndustryPop mSeeMoreClassifyPop;

    private List<HomeIndustryCategoryResponseDTO> mIndustryCategoryOneList = new ArrayList<>();

    private ArrayList<String> mClassifyIds = new ArrayList<>();

    /**
     * mZoneId takes the code of the last non-null item given to refreshPageData; loginWay is read
     * again on each onResume.
     */
    private String mZoneId, loginWay;

    /**
     * Page of the bottom list last requested, where 0 means none yet, so the next request asks for
     * page 1.
     */
    private int mCurPageByBottomGood = 0;

    private int mGoodsListTag = 0; //商品列表类型，0 为两列网格，其他为单列列表

    /**
     * Pixel sizes set in initData before initAdapter runs, because refreshGoodsList takes its
     * margins from them.
     */
    private int dp8 = 0;

    private int dp4 = 0;

    private int dp12 = 0;

    public HomeTabFragment() {

    }

    @Override
    protected void initView(View mRootView) {
        ivScrollToTop = mRootView.findViewById(R.id.iv_scroll_to_top);
        nlScrollView = mRootView.findViewById(R.id.scrollView);
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        tvCategoryLevelTwoTitle = mRootView.findViewById(R.id.tv_category_level_two);
        tvCategoryLevelTwoTitleMore = mRootView.findViewById(R.id.tv_category_level_two_right);
        tvCategoryLevelTwoSubTitle = mRootView.findViewById(R.id.tv_category_level_two_sub_title);
        mRvListCategoryLevelTwoIndustry = mRootView.findViewById(R.id.rv_category_level_two_industry);
        mRvListServicesLevelTwoIndustry = mRootView.findViewById(R.id.rv_services_level_two_industry);
        tvEmptyActivityGood = mRootView.findViewById(R.id.tv_empty);
        ivCategoryLevelTwoSub = mRootView.findViewById(R.id.iv_category_level_two_sub);
        tvTitleActivityGoodList = mRootView.findViewById(R.id.tv_activity_good_list);
        tvTitleActivityGoodListDescribe = mRootView.findViewById(R.id.tv_activity_good_list_describe);
        ivActivityGoodsDescribe = mRootView.findViewById(R.id.iv_activity_goods_sub);
        tvActivityGoodListRight = mRootView.findViewById(R.id.tv_activity_good_list_right);
        mClListActivityGood = mRootView.findViewById(R.id.cl_activity_good_list);
        mRvListActivityGood = mRootView.findViewById(R.id.rv_activity_good_list);
        mClBottomGoodListByHome = mRootView.findViewById(R.id.cl_bottom_good_list_by_home);
        mRvListBottomGoodByHome = mRootView.findViewById(R.id.rv_bottom_good_list_by_home);
        tvEmptyBottomGoodList = mRootView.findViewById(R.id.tv_empty_bottom_good_list_by_home);
        vRoot = mRootView.findViewById(R.id.view_root);

        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "home_sub_title.ttf");
        tvCategoryLevelTwoTitle.setTypeface(typeface);
        tvTitleActivityGoodList.setTypeface(typeface);
        Glide.with(this).load(R.drawable.app_home_ccategory_sub_title).into(ivCategoryLevelTwoSub);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // These must be set before initAdapter, whose call to refreshGoodsList uses them.
        dp12 = DensityUtils.dpToPx(getContext(), 12);
        dp8 = DensityUtils.dpToPx(getContext(), 8);
        dp4 = DensityUtils.dpToPx(getContext(), 4);
        initAdapter();
        // On the first call cachePageData is still null, so this asks only for zones and activity
        // goods, and the bottom list waits for an item from the view model.
        refreshPage();
        changeCategoryLevelTwoBtnAndTitle("行业专区");
        // The view model is scoped to the activity, so the same HomeViewModel is shared there. A
        // posted item restarts the page, and a posted list is only cached.
        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        homeViewModel.getSelectedHome().observe(this, object -> {
            if (object instanceof HomePageCategoryOneAndTwoResponseDTO) {
                refreshPageData((HomePageCategoryOneAndTwoResponseDTO)object);
            }
            if (object instanceof List) {
                cacheHomePageData = (List<HomePageCategoryOneAndTwoResponseDTO>)object;
            }
        });
    }

    public int getmGoodsListTag() {
        return mGoodsListTag;
    }

    /**
     * Only stores the tag; refreshGoodsList is what applies it to the list.
     */
    public void setmGoodsListTag(int mGoodsListTag) {
        this.mGoodsListTag = mGoodsListTag;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_home_tab;
    }

    /**
     * Binds each RecyclerView to its adapter and hands over the list field that the callbacks
     * later clear and refill in place.
     */
    private void initAdapter() {
        BaseUtils.initGridLayoutManager(getContext(), mRvListCategoryLevelTwoIndustry, 2);
        mZoneAreaAdapter = new HomeZoneAreaAdapter();
        mRvListCategoryLevelTwoIndustry.setAdapter(mZoneAreaAdapter);
        mZoneAreaAdapter.setNewInstance(mIndustryAreaData);
        BaseUtils.initGridLayoutManager(getContext(), mRvListServicesLevelTwoIndustry, 5);
        // Filled only while empty, so a second call does not add the built items twice.
        if (BaseUtils.isEmptyList(mIndustryServicesData)) {
            mIndustryServicesData.addAll(ConvertDataUtil.buildIndustryServicesTwoList());
        }
        HomeZoneAreaAdapter servicesAdapter = new HomeZoneAreaAdapter();
        mRvListServicesLevelTwoIndustry.setAdapter(servicesAdapter);
        servicesAdapter.setNewInstance(mIndustryServicesData);

        BaseUtils.initRecyclerView(getContext(), mRvListActivityGood, 0);
        mActivityGoodAdapter = new HomeActivityGoodListAdapter();
        mRvListActivityGood.setAdapter(mActivityGoodAdapter);
        mActivityGoodAdapter.setNewInstance(mActivityGoodData);

        mBottomGoodByHomeAdapter = new SearchGoodListAdapter();
        // The adapter is created just above because refreshGoodsList uses it right away.
        refreshGoodsList(mGoodsListTag);
    }

    /**
     * Switches the bottom list between two layouts and binds the same adapter and data list again.
     * Tag 0 gives a two-column grid with 8dp side margins, a 4dp top margin and a transparent
     * background. Any other value gives a 12dp top margin, and a white background with rounded top
     * corners only while there is data. Needs initAdapter to have run first.
     */
    public void refreshGoodsList(int goodsTag) {
        this.mGoodsListTag = goodsTag;
        mBottomGoodByHomeAdapter.setmGoodsListTag(goodsTag);
        // The current layout params are changed in place and set back so the new margins take
        // effect.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)mRvListBottomGoodByHome.getLayoutParams();
        if (mGoodsListTag == 0) {
            mlp.setMargins(dp8, dp4, dp8, 0);
            mRvListBottomGoodByHome.setLayoutParams(mlp);
            mRvListBottomGoodByHome.setBackgroundResource(R.color.color_transparent);
            BaseUtils.initGridLayoutManager(getContext(), mRvListBottomGoodByHome, 2);
            mRvListBottomGoodByHome.setAdapter(mBottomGoodByHomeAdapter);
            mBottomGoodByHomeAdapter.setNewInstance(mBottomGoodListByHomeData);
        } else {
            mlp.setMargins(0, dp12, 0, 0);
            mRvListBottomGoodByHome.setLayoutParams(mlp);
            if (CollectionUtils.isNotEmpty(mBottomGoodListByHomeData)) {
                mRvListBottomGoodByHome.setBackgroundResource(R.drawable.app_shape_bg_white_radius_top_12);
            } else {
                mRvListBottomGoodByHome.setBackgroundResource(R.color.color_transparent);
            }
            BaseUtils.initRecyclerView(getContext(), mRvListBottomGoodByHome, 1);
            mRvListBottomGoodByHome.setAdapter(mBottomGoodByHomeAdapter);
            mBottomGoodByHomeAdapter.setNewInstance(mBottomGoodListByHomeData);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Falls back to "1" when no login way was saved.
        loginWay = (String) MMKVUtils.getData("login_way", "1");

        tvTitleActivityGoodList.setText("员工商城");
        tvTitleActivityGoodListDescribe.setText("质优价廉，定期更新");
        Glide.with(this).load(R.drawable.app_home_activity_sub_title1).into(ivActivityGoodsDescribe);
        // The description text and image are set above and then hidden.
        tvTitleActivityGoodListDescribe.setVisibility(View.GONE);
        ivActivityGoodsDescribe.setVisibility(View.GONE);

        // Each return to the screen restarts the page, so the bottom list begins again at page 1.
        refreshPage();
    }

    @Override
    protected void initListener() {
        ivScrollToTop.setOnClickListener(v -> toTop());
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the current one; the success callback turns load-more
                // back on only while more pages remain.
                requestBottomGoodListByLoadMore("", false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshPage();
            }
        });

        mZoneAreaAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object item = adapter.getItem(position);
            if(item instanceof HomeShopZoneDTO){
                HomeShopZoneDTO clickItem = (HomeShopZoneDTO) item;
                // The "more_category" entry opens the popup of all zones instead of starting a
                // search.
                if ("more_category".equals(clickItem.getId())) {
                    showChooseSeeMoreItemPop();
                } else {
                    clickCategoryTwoMore(clickItem);
                }
            }
        });

        mActivityGoodAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object clickItem = adapter.getItem(position);
            if (clickItem instanceof SearchGoodResponseDTO) {
                // Activity goods open the detail with an extra argument of 1, while bottom-list
                // goods open it without one.
                JumpUtil.jumpGoodDetail(this, (SearchGoodResponseDTO) clickItem, 1);
            }
        });

        mBottomGoodByHomeAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object clickItem = adapter.getItem(position);
            if (clickItem instanceof SearchGoodResponseDTO) {
                JumpUtil.jumpGoodDetail(this, (SearchGoodResponseDTO) clickItem);
            }
        });

        tvActivityGoodListRight.setOnClickListener(v -> {
            Intent intent = new Intent();
            // Uses the same zone id "99" as requestHomeSingleActivityGoodList.
            intent.putExtra("search_shop_zone_id", "99");
            startActivity(intent, ChoiceNessGoodActivity.class);
        });

        tvCategoryLevelTwoTitleMore.setOnClickListener(v -> {
            showChooseSeeMoreItemPop();
        });
    }

    /**
     * Only HomeShopZoneDTO items lead to a search; any other IHomeCategory does nothing.
     */
    private void clickCategoryTwoMore(IHomeCategory clickItem) {
        if (clickItem instanceof HomeShopZoneDTO) {
           JumpUtil.jumpSearchGoodByShopZoneId(this, (HomeShopZoneDTO) clickItem);
        }
    }

    private void toTop() {
        if (nlScrollView != null) nlScrollView.smoothScrollTo(0, 0);
    }

    /**
     * Resets paging and empties the bottom data list before replaying cachePageData, so no old
     * items stay in the list even when cachePageData is null and no page is requested.
     */
    public void refreshPage() {
        mCurPageByBottomGood = 0;
        mBottomGoodListByHomeData.clear();
        refreshPageData(cachePageData);
    }

    @Override
    public void refreshPageData(HomePageCategoryOneAndTwoResponseDTO item) {
        cachePageData = item;
        mCurPageByBottomGood = 0;
        requestShopZoneList(false);
        hideActivityGoodArea(false, true, null);
        requestHomeSingleActivityGoodList(false);
        // Only a non-null item starts the bottom list at page 1 and updates mZoneId.
        if (item != null) {
            reqGoodList();
            mZoneId = item.getCode();
        }
        toTop();
    }

    private void changeCategoryLevelTwoBtnAndTitle(String btnText) {
        if (tvCategoryLevelTwoTitle != null && !TextUtils.isEmpty(btnText)) {
            tvCategoryLevelTwoTitle.setText(btnText);
        }
    }

    /**
     * Opens the popup, or closes it if it is already showing.
     */
    private void showChooseSeeMoreItemPop() {
        if (mSeeMoreClassifyPop == null) {
            // The first use builds the popup with the full zone list. A null category from it is
            // ignored, and any other starts a zone search.
            mSeeMoreClassifyPop = new HomeSeeMoreIndustryPop(getContext(), mIndustryAreaSourceData, category -> {
                if (category == null) return;
                clickCategoryTwoMore(category);
            });
            mSeeMoreClassifyPop.setOnDismissListener(() -> StatusUtils.setStatusBarBgColor(getActivity(), R.color.color_transparent));
        } else {
            // Later uses pass the current full zone list to the popup again.
            mSeeMoreClassifyPop.setFlag(mIndustryAreaSourceData);
        }
        // The status bar turns white while the popup is up, and the dismiss listener sets it back
        // to transparent.
        StatusUtils.setStatusBarBgColor(getActivity(), R.color.white);
        if (mSeeMoreClassifyPop.isShowing()) {
            mSeeMoreClassifyPop.dismiss();
        } else {
            HomePageUtil.setPopFullScreen(getActivity(), mSeeMoreClassifyPop, vRoot);
        }
    }


    private void requestShopZoneList(boolean showProgress) {
        mPresenter.requestHomeShopZoneList(showProgress);
    }

    private void requestHomeActivityGoodList(boolean showProgress) {
        SearchGoodRequestDTO params = new SearchGoodRequestDTO();
        params.setCurrent(1);
        params.setSize(10);
        params.setActivityZoneConfig();
        mPresenter.requestHomeActivityGoodList(params, showProgress);
    }

    /**
     * Asks for the first ten goods of zone "99" for the activity block.
     */
    private void requestHomeSingleActivityGoodList(boolean showProgress) {
        SearchGoodRequestDTO params = new SearchGoodRequestDTO();
        params.setCurrent(1);
        params.setSize(10);
        params.setShopZoneId("99");
        mPresenter.requestHomeSingleActivityGoodListByLoadMore(params, showProgress);
    }

    /**
     * The counter was reset to 0 before this call, so the request asks for page 1. The data is
     * cleared and the adapter notified, so the list shows empty while the request runs.
     */
    private void reqGoodList() {
        mBottomGoodListByHomeData.clear();
        requestBottomGoodListByLoadMore("", false);
        mBottomGoodByHomeAdapter.notifyDataSetChanged();
    }

    /**
     * The counter is moved before the answer arrives. From 0 it becomes page 1, and otherwise it
     * advances by one, so after pages 1 and 2 the next load-more asks for page 3. This early move
     * is why the failure callback steps it back.
     */
    private void requestBottomGoodListByLoadMore(String shopZoneId, boolean showProgress) {
        if (mCurPageByBottomGood < 1) mCurPageByBottomGood = 1;
        else mCurPageByBottomGood++;
        SearchGoodRequestDTO params = new SearchGoodRequestDTO();
        params.setCurrent(mCurPageByBottomGood);
        params.setSize(10);
        mPresenter.requestHomeBottomGoodListByLoadMore(params, showProgress);
    }

    @Override
    public void requestHomeShopZoneListSuccess(List<HomeShopZoneDTO> resultVO) {
        mIndustryAreaData.clear();
        mIndustryAreaSourceData.clear();
        if (!BaseUtils.isEmptyList(resultVO)) {
            mIndustryAreaData.addAll(ConvertDataUtil.cutListAndAddMoreByHomeShopZoneDTO2(resultVO));
            mIndustryAreaSourceData.addAll(resultVO);
        }
        mZoneAreaAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestHomeShopZoneListFailure() {

    }

    @Override
    public void requestHomeActivityGoodListSuccess(PageVO<SearchGoodResponseDTO> resultVO) {
        if (resultVO != null) {
            if (!BaseUtils.isEmptyList(resultVO.getRecords())) {
                hideActivityGoodArea(false, true, resultVO.getRecords());
            } else {
                hideActivityGoodArea(true, true, null);
            }
        } else {
            hideActivityGoodArea(true, true, null);
        }
    }

    @Override
    public void requestHomeActivityGoodListFailure() {

    }

    /**
     * When isHide is true, the block is emptied and hidden. Otherwise it is refilled with at most
     * the first two records of resultData and shown: five records give two, one record gives one,
     * and null gives none. showEmptyView decides whether the empty view is switched as well,
     * always to the opposite state of the block.
     */
    private void hideActivityGoodArea(boolean isHide, boolean showEmptyView, List<SearchGoodResponseDTO> resultData) {
        if (isHide) {
            mActivityGoodData.clear();
            mActivityGoodAdapter.notifyDataSetChanged();
            mClListActivityGood.setVisibility(View.GONE);
            if (showEmptyView) tvEmptyActivityGood.setVisibility(View.VISIBLE);
        } else {
            mActivityGoodData.clear();
            if (!BaseUtils.isEmptyList(resultData)) {
                if (resultData.size() > 2) {
                    // subList is a view on resultData, and addAll copies its two elements into
                    // mActivityGoodData.
                    mActivityGoodData.addAll(resultData.subList(0, 2));
                } else {
                    mActivityGoodData.addAll(resultData);
                }
            }
            mActivityGoodAdapter.notifyDataSetChanged();
            mClListActivityGood.setVisibility(View.VISIBLE);
            if (showEmptyView) tvEmptyActivityGood.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestHomeBottomGoodListByLoadMoreSuccess(PageVO<SearchGoodResponseDTO> resultVO) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Page 1 replaces the list, and later pages are appended to it.
        if (mCurPageByBottomGood == 1) mBottomGoodListByHomeData.clear();
        // Load-more is turned off first and turned on again only if pages remain. For example,
        // page 2 of 3 turns it on, page 3 of 3 leaves it off, and a null answer leaves it off.
        mRefreshLayout.setEnableLoadMore(false);
        if (resultVO != null) {
            if (!BaseUtils.isEmptyList(resultVO.getRecords())) {
                mBottomGoodListByHomeData.addAll(resultVO.getRecords());
                if (tvEmptyBottomGoodList.getVisibility() == View.VISIBLE) {
                    tvEmptyBottomGoodList.setVisibility(View.GONE);
                }
            } else {
                // An empty page shows the empty view only when nothing was loaded before, so an
                // empty last page keeps the earlier items on screen.
                if (mBottomGoodByHomeAdapter != null) {
                    if (BaseUtils.isEmptyList(mBottomGoodByHomeAdapter.getData())) {
                        tvEmptyBottomGoodList.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (mCurPageByBottomGood < resultVO.getPages()) mRefreshLayout.setEnableLoadMore(true);
        }
        mBottomGoodByHomeAdapter.notifyDataSetChanged();
    }

    /**
     * A failed page above 1 steps the counter back so the next load-more asks for the same page
     * again. A failed page 1 resets the counter to 0 so the next load-more asks for page 1 again,
     * and leaves the empty view as it is.
     */
    @Override
    public void requestHomeBottomGoodListByLoadMoreFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (mCurPageByBottomGood == 1) {
            mCurPageByBottomGood = 0;
            return;
        } else {
            mCurPageByBottomGood--;
        }
        // After a later page fails and the counter steps back, the empty view appears only if the
        // adapter holds no items.
        if (mBottomGoodByHomeAdapter != null) {
            if (BaseUtils.isEmptyList(mBottomGoodByHomeAdapter.getData())) {
                tvEmptyBottomGoodList.setVisibility(View.VISIBLE);
            }
        }
    }
}
