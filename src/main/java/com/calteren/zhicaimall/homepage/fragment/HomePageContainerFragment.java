/*
 * Shows the home page: a search bar that only leads to the search page, a row of top categories,
 * and one of two tab fragments in fl_content. On start it shows the industry tab with a locally
 * built first item and then fetches the category tree through the presenter. On success, that
 * local item is put at index 0 ahead of the server list and clicked. A category click checks that
 * item, sets isIndustry from its id and calls switchFragment. switchFragment replaces the tab and
 * posts the item to the activity-scoped HomeViewModel 50 ms after commit.
 */
package com.calteren.zhicaimall.homepage.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.widget.NoDoubleClickImageView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.homepage.JumpUtil;
import com.calteren.zhicaimall.homepage.adapter.HomeClassifyOneAdapter;
import com.calteren.zhicaimall.homepage.bean.CompareDataResponseDTO;
import com.calteren.zhicaimall.homepage.bean.ConvertDataUtil;
import com.calteren.zhicaimall.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.calteren.zhicaimall.homepage.bean.HomeViewModel;
import com.calteren.zhicaimall.search_good.SearchGoodUtils;
import com.calteren.zhicaimall.search_good.view.SearchGoodSearchBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomePageContainerFragment extends BaseMVPFragment<HomePageContainerFragmentContract.View, HomePageContainerFragmentPresenter> implements HomePageContainerFragmentContract.View {
    private SearchGoodSearchBar mEtSearch;
    private NoDoubleClickImageView ivGoodsChange;
    private EditText etSearchEditText;
    //无缓存的前提下，打开app展示的数据
    private HomePageCategoryOneAndTwoResponseDTO virtualFirstCacheItem;
    /**
     * Picks which tab fills fl_content, where true means HomeTabFragment. It is set from the
     * clicked item's id and reset to true when no categories are loaded.
     */
    private boolean isIndustry = true;
    //一级分类列表recyclerView
    private RecyclerView mRvListCategoryLevelOne;
    private HomeClassifyOneAdapter mCategoryLevelOneAdapter;
    /**
     * The same list object is handed to the adapter. This code clears and refills it in place and
     * then calls notifyDataSetChanged, instead of passing a new list.
     */
    private final List<HomePageCategoryOneAndTwoResponseDTO> mCategoryLevelOneData = new ArrayList<>();
    //用于缓存零时数据
    private List<HomePageCategoryOneAndTwoResponseDTO> cacheHomePageData;
    private List<Fragment> fragmentList = new ArrayList<>();
    private TextView tvCategoryLevelOneRight;
    private NoDoubleClickImageView ivCompareVs;

    /**
     * Layout flag that is either 0 or 1 and is toggled by ivGoodsChange. A value of 1 shows the
     * ic_home_linear icon.
     */
    private int mGoodsListTag = 0;
    private int mCategoryLevelPosition = 0;//选中的一级分类

    /**
     * Obtained from the activity's provider, so other fragments of the same activity get the same
     * instance. It is assigned at the end of initData.
     */
    private HomeViewModel homeViewModel;
    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_home_page_container;
    }
    private FragmentManager mFragmentManager;
    private HomeTabFragment mHomeTabFragment;
    private NormalTabFragment mNormalTabFragment;
    @Override
    protected void initView(View mRootView) {
        ivCompareVs = mRootView.findViewById(R.id.iv_compare_vs);
        ivGoodsChange = mRootView.findViewById(R.id.iv_goods_change);
        mEtSearch = mRootView.findViewById(R.id.et_search);
        etSearchEditText = mEtSearch.getEditText();
        // TYPE_NULL keeps the soft keyboard from editing this box, so a tap works as a button that
        // opens the search page.
        etSearchEditText.setInputType(InputType.TYPE_NULL);
        mRvListCategoryLevelOne = mRootView.findViewById(R.id.rv_category_level_one);


        tvCategoryLevelOneRight = mRootView.findViewById(R.id.tv_category_level_one_right);
    }
    /**
     * Builds the local first item, binds the adapter, creates both tabs and shows the industry tab
     * before any network data arrives. homeViewModel is assigned after switchFragment, which still
     * works because the field is only read inside a callback posted 50 ms later. On first entry
     * the category list is empty, so refreshPageData sends the request.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        initCategoryOneFirstData();
        initAdapter();
        initFragment();
        switchFragment(virtualFirstCacheItem);
        //这里去加载顶部的大分类和底部的商品数据
        refreshPageData();
        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
    }
    /**
     * Both tabs are created once and reused by every later switchFragment call.
     */
    private void initFragment() {
        mFragmentManager = getChildFragmentManager();
        mHomeTabFragment = new HomeTabFragment();
        mNormalTabFragment = new NormalTabFragment();
    }
    /**
     * Replaces whatever is in fl_content with the tab chosen by isIndustry and commits
     * synchronously, allowing state loss so it does not throw after state is saved. The posted
     * value is an Object: here it is a single category item, while the success callback posts a
     * whole list to selectHome.
     */
    private void switchFragment(Object obj) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (isIndustry) {
            transaction
                    .replace(R.id.fl_content, mHomeTabFragment)
                    .hide(mNormalTabFragment)
                    .show(mHomeTabFragment)
                    .runOnCommit(() -> new Handler().postDelayed(() -> homeViewModel.selectHome(obj),50))
                    .commitNowAllowingStateLoss();
        } else {
            transaction
                    .replace(R.id.fl_content, mNormalTabFragment)
                    .hide(mHomeTabFragment)
                    .show(mNormalTabFragment)
                    .runOnCommit(() -> new Handler().postDelayed(() -> homeViewModel.selectNormal(obj),50))
                    .commitNowAllowingStateLoss();
        }
    }

    private void initCategoryOneFirstData() {
        virtualFirstCacheItem= ConvertDataUtil.buildCacheIndustryCategoryData();
    }

    /**
     * Must run after initView, since it uses the RecyclerView found there.
     */
    private void initAdapter() {
        BaseUtils.initRecyclerView(getContext(), mRvListCategoryLevelOne, 0);
        mCategoryLevelOneAdapter = new HomeClassifyOneAdapter();
        mRvListCategoryLevelOne.setAdapter(mCategoryLevelOneAdapter);
        mCategoryLevelOneAdapter.setNewInstance(mCategoryLevelOneData);
    }

    @Override
    protected void initListener() {
        // Tapping the bar or its text box, pressing search, or any text change all open the search
        // page instead of searching here.
        mEtSearch.setOnClickListener(v -> jumpSearchGood());
        etSearchEditText.setOnClickListener(v -> jumpSearchGood());
        mEtSearch.setOnEtContentListener(new SearchGoodSearchBar.OnSearchBarListener() {
            @Override
            public void clickLeftBtn() {

            }

            @Override
            public void watchEditTextChanged(String str) {
                jumpSearchGood();
            }

            @Override
            public void clickSearchBtn(String str) {
                jumpSearchGood();
            }

            @Override
            public void clickChangeBtn() {

            }

            @Override
            public void clickClearBtn() {

            }
        });
        mCategoryLevelOneAdapter.setOnItemClickListener((adapter, view, position) -> clickOnCategoryOneItem(position));
        // The compare web page opens only when AppUtils.isLogin() is true; otherwise the tap does
        // nothing.
        ivCompareVs.setOnClickListener(v -> {
            if (AppUtils.isLogin()) {
                BaseUtils.jumpToWebView(getActivity(), "pages_zhicaiMall/pages/contast/index");
            }
        });
        tvCategoryLevelOneRight.setOnClickListener(v -> JumpUtil.jumpCategory(this));
        // Flips the flag, for example 0 to 1, which shows ic_home_linear. The visible tab reloads
        // its goods list with the new flag, while the hidden tab is only given the flag, so both
        // match when the user switches.
        ivGoodsChange.setOnClickListener(v -> {
            mGoodsListTag = mGoodsListTag == 1 ? 0 : 1;
            ivGoodsChange.setImageResource(mGoodsListTag == 1 ? R.mipmap.ic_home_linear : R.mipmap.ic_home_grids);
            //这里判断是工业品还是其他
            if (isIndustry) {
                mHomeTabFragment.refreshGoodsList(mGoodsListTag);
                mNormalTabFragment.setmGoodsListTag(mGoodsListTag);
            } else {
                mHomeTabFragment.setmGoodsListTag(mGoodsListTag);
                mNormalTabFragment.refreshGoodsList(mGoodsListTag);
            }
        });
    }

    public int getmGoodsListTag() {
        return mGoodsListTag;
    }

    /**
     * Only stores the flag; it does not change the icon or either tab.
     */
    public void setmGoodsListTag(int flag) {
        mGoodsListTag = flag;
    }

    /**
     * 搜索框点击
     */
    private void jumpSearchGood() {
        // Hides the keyboard first, then opens the search page from this fragment.
        SearchGoodUtils.hideSoftKeyboard(mEtSearch);
        JumpUtil.jumpSearchGood(this);
    }

    /**
     * Makes a single choice: it clears every checked item, checks the one at position and redraws
     * the row. position must be a valid index into mCategoryLevelOneData. The chosen item is then
     * passed on to the matching tab through switchFragment.
     */
    private void clickOnCategoryOneItem(int position) {
        if (BaseUtils.isEmptyList(mCategoryLevelOneData)) return;
        mCategoryLevelPosition = position;
        HomePageCategoryOneAndTwoResponseDTO categoryOneBean = mCategoryLevelOneData.get(position);
        if (categoryOneBean != null) {
            for (HomePageCategoryOneAndTwoResponseDTO item : mCategoryLevelOneData) {
                if (item != null && item.isChecked()) {
                    item.setChecked(false);
                }
            }
            categoryOneBean.setChecked(true);
            mCategoryLevelOneAdapter.notifyDataSetChanged();
            String id = categoryOneBean.getId();
            // Only the exact id "industry_flag" selects the industry tab, and a null id gives
            // false. For example, a server category with any other id switches fl_content to
            // NormalTabFragment and posts through selectNormal.
            isIndustry = "industry_flag".equals(id);
            switchFragment(categoryOneBean);
        }
    }

    /**
     * 刷新首页数据
     */
    public void onRefreshPageData() {
        refreshPageData();
    }

    /**
     * 选择某个行业下的“工业品”
     */
    private void chooseIndustryCategoryDefault() {
        // Index 0 holds the locally built item, placed there by the success callback, so this
        // re-runs the tab switch for it.
        if (!BaseUtils.isEmptyList(mCategoryLevelOneData)) {
            //初始进入默认选择第一个“工业品”
            clickOnCategoryOneItem(0);
        }
    }

    /**
     * With categories loaded, it re-clicks the first checked item it finds, which re-switches the
     * tab and re-posts that item. With none loaded, it starts from the industry tab, marks the
     * local item checked and requests the tree without a progress dialog.
     */
    private void refreshPageData() {
        if (!BaseUtils.isEmptyList(mCategoryLevelOneData)) {
            int checkPosition = -1;
            for (int i = 0; i < mCategoryLevelOneData.size(); i++) {
                HomePageCategoryOneAndTwoResponseDTO item = mCategoryLevelOneData.get(i);
                if (item != null && item.isChecked()) {
                    checkPosition = i;
                    break;
                }
            }
            clickOnCategoryOneItem(checkPosition);
        } else {
            isIndustry = true;
            virtualFirstCacheItem.setChecked(true);
            requestClassifyOneAndTwo(false);
        }
    }

    private void requestClassifyOneAndTwo(boolean isShowProgress) {
        // Results come back through the success and failure callbacks below.
        mPresenter.requestHomeCategoryOneAndTwo(isShowProgress);
    }

    /**
     * An empty result leaves the current row and tab unchanged.
     */
    @Override
    public void requestHomeCategoryOneAndTwoSuccess(List<HomePageCategoryOneAndTwoResponseDTO> result) {
        if (!BaseUtils.isEmptyList(result)) {
            cacheHomePageData = result;
            // The raw server list, without the local item, goes to selectHome. The default click
            // below posts the chosen item later, queued behind this one.
            new Handler().postDelayed(() -> homeViewModel.selectHome(result),50);
            // Rebuilds the list in place with the local item first. For example, 5 server
            // categories give 6 entries, with the local one at index 0.
            mCategoryLevelOneData.clear();
            mCategoryLevelOneData.add(virtualFirstCacheItem);//这里是拼接上去的
            mCategoryLevelOneData.addAll(result);
            // Index 0 is checked here, and chooseIndustryCategoryDefault then clears all checks
            // and checks it again.
            HomePageCategoryOneAndTwoResponseDTO categoryOneBean = mCategoryLevelOneData.get(0);
            if (categoryOneBean != null) {
                categoryOneBean.setChecked(true);
            }
            mCategoryLevelOneAdapter.notifyDataSetChanged();
            chooseIndustryCategoryDefault();

        }
    }

    @Override
    public void requestHomeCategoryOneAndTwoFailure() {
        // Only the cached result is cleared; the shown categories and tab stay as they were.
        cacheHomePageData = null;
    }


    @Override
    public void requestCompareDataSuccess(CompareDataResponseDTO result) {

    }

    @Override
    public void requestCompareDataFailure() {

    }


}
