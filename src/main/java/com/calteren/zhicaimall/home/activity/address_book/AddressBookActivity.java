/*
 * Shows the contacts screen as a CommonTabLayout over a NoScrollViewPager of fragment pages, with
 * a search entry and a count in the top bar title. PushConstant.COMPANY_APP_TYPE picks the title
 * array and accent color, and only type 1 adds a second tab and page, so the tab list, the page
 * list and the count list must keep the same order and length. The start tab comes from the
 * intent, is clamped in initData and is kept in currentTab as tabs change. Counts are requested on
 * start and again after an UPDATE_ADDRESS or UPDATE_ADDRESS_TITLE event, and the title shows the
 * count of the current tab.
 */
package com.calteren.zhicaimall.home.activity.address_book;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarerix.api_base.common.ModuleSelect;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.widget.NoScrollViewPager;
import com.brarerix.api_base.widget.TopBarView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.activity.address_book.adapter.AddressBookNewAdapter;
import com.calteren.zhicaimall.home.activity.address_book.model.TabEntity;
import com.calteren.zhicaimall.home.activity.address_book.my_company_fragment.MyCompanyFragment;
import com.calteren.zhicaimall.home.activity.address_book.my_search_activity.GlobalSearchActivity;
import com.calteren.zhicaimall.home.activity.address_book.my_supplier_fragment.SupplierListFragment;
import com.calteren.zhicaimall.home.model.result.AddressNumVO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Comment：通讯录
 */
public class AddressBookActivity extends BaseMVPActivity<AddressBookContract.View, AddressBookPresenter> implements AddressBookContract.View, View.OnClickListener, OnTabSelectListener, ViewPager.OnPageChangeListener {
    //通讯录 或 通讯录首页返回
    private boolean isRegister = false;
    //格式"通讯录"+num
    private TopBarView topbarView;
    //搜索
    private RelativeLayout mTvUnInputSearch;
    //选项卡
    private CommonTabLayout mTabLayout;
    //选项卡标题
    private ArrayList<CustomTabEntity> mTabEntities;
    //fragment
    private NoScrollViewPager mViewPager;

    //标题
    private String[] titles;

    @Override
    public void getBundle() {
        super.getBundle();

        // Start tab index from the caller, 0 when the extra is absent; it may exceed the tab count
        // here and is clamped in initData.
        currentTab = getIntent().getIntExtra("currentItem", 0);
    }

    @Override
    protected String setTopBarTitle() {
        return "公司";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_address_book_new;
    }

    @Override
    protected void initView() {
        //注册Eventbus
        EventBus.getDefault().register(this);

        // The activity is handed to the left icon, and onClick finishes the screen when the
        // rl_back view is clicked.
        topbarView = getTopBarView();
        topbarView.rightIcon(0);
        topbarView.leftIcon(this);

        mTvUnInputSearch = findViewById(R.id.rl_search);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void initData() {

        mTabLayout.setIndicatorWidth(12f);
        // App type 2 uses the market titles and market color; any other type uses the purchase
        // titles and purchase color. Type 2 reads only titles[0], while type 1 also reads
        // titles[1], so the purchase array needs at least two entries.
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            titles = getResources().getStringArray(R.array.common_address_book_market_title);
            mTabLayout.setTextSelectColor(getColor(R.color.macketColorEC2E2E));
            mTabLayout.setIndicatorColor(getColor(R.color.macketColorEC2E2E));
        } else {
            titles = getResources().getStringArray(R.array.common_address_book_purchase_title);
            mTabLayout.setTextSelectColor(getColor(R.color.purchaColor166BFF));
            mTabLayout.setIndicatorColor(getColor(R.color.purchaColor166BFF));
        }

        // Tabs and pages are built in the same order: index 0 is always the supplier list, and
        // index 1 exists only for app type 1 and holds the company page. For type 2 this gives one
        // tab and one page.
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity(titles[0], 0, 0));
        if (PushConstant.COMPANY_APP_TYPE == 1) {
            mTabEntities.add(new TabEntity(titles[1], 0, 0));
        }
        mTabLayout.setTabData(mTabEntities);

        ArrayList<Fragment> list = new ArrayList<>();
        list.add(new SupplierListFragment());
        if (PushConstant.COMPANY_APP_TYPE == 1) {
            list.add(new MyCompanyFragment());
        }
        // Keeping as many offscreen pages as there are pages means neither page is destroyed when
        // switching tabs.
        mViewPager.setOffscreenPageLimit(list.size());
        mViewPager.setAdapter(new AddressBookNewAdapter(getSupportFragmentManager(), list, titles));

        // Clamps a start index the tabs cannot show: with one tab, a requested currentItem of 1
        // falls back to 0. Pager and tab bar are then set to the same index.
        if (currentTab >= mTabEntities.size()) {
            currentTab = 0;
        }
        mViewPager.setCurrentItem(currentTab);
        mTabLayout.setCurrentTab(currentTab);
        mTabLayout.notifyDataSetChanged();

        // The counts arrive through requestAddressNumSuccess, which sets the title.
        mPresenter.requestAddressNum();
    }

    @Override
    protected void initListener() {
        mTvUnInputSearch.setOnClickListener(this);
        mTabLayout.setOnTabSelectListener(this);
        mViewPager.addOnPageChangeListener(this);
    }

    /****************************** 初始化结束 *************************************/


    @Override
    public void onClick(View v) {
        // Compares against the search view's id; the rl_back branch serves the top bar's left
        // icon.
        if (v.getId() == mTvUnInputSearch.getId()) {
            startActivity(GlobalSearchActivity.class);
        } else if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    /**
     * Opens the home activity that ModuleSelect selects and closes this screen; if the lookup or
     * start throws, the trace is printed and the screen stays open.
     */
    private void jump2HomeActivity() {
        try {
            startActivity(ModuleSelect.selectHomeActivity());
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With isRegister set, back goes to the home activity and the key is consumed by returning
        // true; otherwise the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isRegister) {
                jump2HomeActivity();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTabSelect(int position) {
        // Both lists must be non-empty before indexing; addressList stays empty until the first
        // count response, so early tab taps only switch pages and leave the title as is.
        if (!BaseUtils.isEmptyList(mTabEntities) && !BaseUtils.isEmptyList(addressList)) {
            setTitleNum(mTabEntities.get(position).getTabTitle(), addressList.get(position));
        }

        // Stored so that a later count response titles the tab now shown.
        currentTab = position;

        // Passing false switches pages without the scroll animation.
        mViewPager.setCurrentItem(position, false);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab bar in step when the page changes from the pager side.
        mTabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Index of the shown tab; it indexes both mTabEntities and addressList, so it must stay below
     * both sizes.
     */
    private int currentTab = 0;

    /**
     * Counts per tab, in tab order: contacts count at 0 and, for app type 1 only, org count at 1.
     */
    List<Integer> addressList = new ArrayList<>();

    @Override
    public void requestAddressNumSuccess(AddressNumVO baseResponse) {
        // A null body leaves the previous counts and title unchanged. The list is cleared and
        // rebuilt each time so repeated refreshes do not append duplicates.
        if (baseResponse != null) {
            addressList.clear();
            addressList.add(baseResponse.getContactsCount());
            if (PushConstant.COMPANY_APP_TYPE == 1) {
                addressList.add(baseResponse.getOrgCount());
            }

            //设置数量
            if (!BaseUtils.isEmptyList(mTabEntities)) {
                setTitleNum(mTabEntities.get(currentTab).getTabTitle(), addressList.get(currentTab));
            }
        }
    }

    private void setTitleNum(String title, int num) {
        // A positive count is added in full-width parentheses with a trailing space, e.g. title A
        // and 3 gives A（3） ; zero or a negative count shows the bare title.
        if (num > 0) {
            topbarView.title(title + "（" + num + "）" + " ");
        } else {
            topbarView.title(title);
        }
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);

        // Ignores null events and events without a type.
        if (eventBusMode == null || TextUtils.isEmpty(eventBusMode.getEventBusType())) {
            return;
        }

        switch (eventBusMode.getEventBusType()) {
            // UPDATE_ADDRESS_TITLE has no break and falls through, so both types re-request the
            // counts; UPDATE_ADDRESS is posted by UserDetailsActivity after a contact is added.
            case "UPDATE_ADDRESS_TITLE":

            case "UPDATE_ADDRESS":
                //获取通讯录联系人数量
                mPresenter.requestAddressNum();
                break;
        }
    }

}
