/*
 * Shows the home page by hosting one HomePageContainerFragment in the fl_content container, with
 * the top bar hidden. initData first removes any fragments the fragment manager restored into that
 * container. addFragment then hides and detaches the fragments it tracked before, replaces the
 * tracked list with a fresh container fragment and adds it. onResume hides the top bar again and
 * resets the status bar colour each time the screen comes back.
 */
package com.calteren.zhicaimall.homepage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.homepage.fragment.HomePageContainerFragment;

import java.util.ArrayList;
import java.util.List;

public class HomePageActivity extends BaseMVPActivity<HomePageContract.View, HomePagePresenter> implements HomePageContract.View {
    private FragmentManager mFragmentManager;
    /**
     * Fragments this activity added to fl_content; addFragment uses this list to tear down the
     * previous set before adding new ones.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void getBundle() {
        super.getBundle();
    }

    @Override
    protected void initView() {
        getTopBarView().hideTopBar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_home_page;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getTopBarView().hideTopBar();
        // Repeated on every resume so the bar stays hidden after returning from another screen.
        getTopBarView().changeStatusBarBgColor(0);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initData() {
        fragmentList = new ArrayList<>();
        mFragmentManager = getSupportFragmentManager();
        // Fragments restored by the manager after recreation are removed before a new one is added.
        FragmentTransaction restored = mFragmentManager.beginTransaction();
        for (Fragment fragment : mFragmentManager.getFragments()) {
            if (fragment.getId() == R.id.fl_content) {
                restored.remove(fragment);
            }
        }
        // Allowing state loss lets the commit run even after the state has been saved, instead of
        // throwing.
        restored.commitAllowingStateLoss();
        addFragment();
    }

    /**
     * 添加 fragment
     */
    public synchronized void addFragment() {
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // 新建fragment列表前还原一次
        for (Fragment fragment : fragmentList) {
            transaction.hide(fragment);
            transaction.detach(fragment);
        }
        fragmentList.clear();
        fragmentList.add(new HomePageContainerFragment());
        // 重新添加
        for (Fragment fragment : fragmentList) {
            // The transaction is committed inside the loop, so the hide and detach steps above go
            // out with this commit; the list holds exactly one fragment at this point.
            transaction.add(R.id.fl_content, fragment).show(fragment).commitAllowingStateLoss();
        }

    }
}
