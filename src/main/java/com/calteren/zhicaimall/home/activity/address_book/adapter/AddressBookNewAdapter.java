/*
 * Serves a ViewPager from a list of fragments and an array of titles, both held by reference,
 * pairing page i with fragment i and title i.
 */
package com.calteren.zhicaimall.home.activity.address_book.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 通讯录（及账期账单）选项卡的 ViewPager 适配器：每个选项卡一个 Fragment，页标题取 titles 同一位置。
 */
public class AddressBookNewAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private final String[] mTitles;

    public AddressBookNewAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, String[] titles) {
        // Only the visible page is resumed; other created pages stay at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be fewer than pages: with three fragments and two titles, page 2 gets a null
        // title.
        return mTitles != null && position < mTitles.length ? mTitles[position] : null;
    }
}
