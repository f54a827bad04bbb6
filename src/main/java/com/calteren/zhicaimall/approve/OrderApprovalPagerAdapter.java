/*
 * Serves fragments that were built beforehand, taken from the given list by position. The page
 * count is the size of that list, and the list order decides which page each fragment appears on.
 */
package com.calteren.zhicaimall.approve;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * 订单审批 ViewPager2 的页面：每个审批状态一个 OrderApprovalFragment，顺序与Tab一致。
 */
public class OrderApprovalPagerAdapter extends FragmentStateAdapter {

    private final List<OrderApprovalFragment> mFragments;

    public OrderApprovalPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<OrderApprovalFragment> fragments) {
        super(fragmentActivity);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance stored in the list, not a new one. A position outside 0 to size-1
        // throws from List.get.
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }
}
