/*
 * Hosts a two-tab search screen in which a SlidingTabLayout and a ViewPager stay in step, the
 * first tab holding a SupplierPriceFragment and the second a SearchGoodsFragment. The search text
 * is read from the launching intent in getBundle, the views are bound in initView, and initData
 * then builds the pager, so initView must run before initData. The SearchDetailContract.View
 * callbacks each show a toast, set RESULT_OK and finish the activity, telling whichever screen
 * launched it for a result that an action went through.
 */
package com.calteren.zhicaimall.search;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.purchaser.supplier_manage.detail.price.SupplierPriceFragment;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierInfoVO;
import com.calteren.zhicaimall.search.goods.SearchGoodsFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchDetailActivity extends BaseMVPActivity<SearchDetailContract.View, SearchDetailPresenter> implements SearchDetailContract.View {
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Holds the "search_content" intent extra read in getBundle.
     */
    private String mSearchText;

    private SupplierPriceFragment mPriceFragment;
    private SearchGoodsFragment mGoodsFragment;

    @Override
    public void getBundle() {
        super.getBundle();
        mSearchText = getIntent().getStringExtra("search_content");
    }


    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);

    }

    @Override
    protected void initData() {
        initTabLayout();
    }

    /**
     * titles and fragmentList must stay index-aligned, because the adapter serves
     * fragmentList.get(position) while the tab layout labels tabs from titles in the same order.
     */
    private void initTabLayout() {
        final List<String> titles = new ArrayList<>();
        final List<Fragment> fragmentList = new ArrayList<>();

        titles.add("商品");
        mGoodsFragment = new SearchGoodsFragment();
        fragmentList.add(mGoodsFragment);

        // Inserting at index 0 in both lists moves the goods entries to index 1, so the final
        // order is 平台服务商 at tab 0 and 商品 at tab 1.
        titles.add(0, "平台服务商");
        mPriceFragment = new SupplierPriceFragment();
        fragmentList.add(0, mPriceFragment);

        // With two fragments the offscreen limit is 2, so neither page is torn down while the user
        // switches between tabs.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        // Attaching the pager after its adapter is set lets the tab layout build one tab per
        // title.
        mTabLayout.setViewPager(mViewPager, titles.toArray(new String[0]));
    }


    @Override
    protected void initListener() {
        // Selecting a tab scrolls the pager with animation; reselecting the current tab does
        // nothing.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Swiping the pager moves the tab highlight, the reverse of the tab listener above, so
        // both widgets always show the same position.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void requestDetailDataSuccess(SupplierInfoVO resultVO) {

    }

    @Override
    public void requestDeleteSuccess() {
        BaseUtils.toast("删除成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void requestAddBlackSuccess() {
        BaseUtils.toast("移入黑名单成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * type 0 shows the removed-from-blacklist message; any other value shows the
     * restored-as-supplier message.
     */
    @Override
    public void requestRemoveBlackSuccess(int type) {
        if (type == 0) BaseUtils.toast("移出黑名单成功");
        else BaseUtils.toast("恢复为供应商成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void requestRefuseSuccess() {
        BaseUtils.toast("拒绝成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void requestAgreeSuccess() {
        BaseUtils.toast("同意成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_search_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }


}
