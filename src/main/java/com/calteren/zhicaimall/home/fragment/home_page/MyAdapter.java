/*
 * Pager adapter over a caller-supplied list of Fragment pages; it stores the list as given and
 * returns pages from it by position.
 */
package com.calteren.zhicaimall.home.fragment.home_page;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 首页线索卡片 ViewPager（view_pager_clue）的页面适配器：每页一个线索卡片 Fragment。
 */
public class MyAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> mFragments;

    public MyAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        // With this behavior only the page on screen reaches the resumed state; the other pages
        // stay at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager has no position to call getItem with.
        return mFragments == null ? 0 : mFragments.size();
    }
}
