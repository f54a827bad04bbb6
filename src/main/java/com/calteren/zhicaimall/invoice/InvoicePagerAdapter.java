/*
 * Feeds a ViewPager2 from the caller's list of InvoiceFragment instances, and a page's position is
 * its index in that list.
 */
package com.calteren.zhicaimall.invoice;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * 发票管理 ViewPager2 的页面：每个发票状态一个 InvoiceFragment，顺序与Tab一致。
 */
public class InvoicePagerAdapter extends FragmentStateAdapter {

    private final List<InvoiceFragment> mFragments;

    public InvoicePagerAdapter(@NonNull FragmentActivity fragmentActivity, List<InvoiceFragment> fragments) {
        super(fragmentActivity);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the caller's prebuilt fragment instead of creating a new one; ViewPager2 only
        // asks for positions below getItemCount, so get() stays in range.
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }
}
