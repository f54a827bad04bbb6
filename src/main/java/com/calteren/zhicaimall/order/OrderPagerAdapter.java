/*
 * Feeds ViewPager2 from a prebuilt list of OrderFragment instances: the page count is the list
 * size and page i is element i.
 */
package com.calteren.zhicaimall.order;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * 订单列表 ViewPager2 的页面：每个订单状态一个 OrderFragment，顺序与Tab一致。
 */
public class OrderPagerAdapter extends FragmentStateAdapter {

    private final List<OrderFragment> mFragments;

    public OrderPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<OrderFragment> fragments) {
        super(fragmentActivity);
        // The list is kept by reference, and its order must match the tab order.
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than creating one; a position outside the list throws
        // IndexOutOfBoundsException.
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments.size();
    }
}
