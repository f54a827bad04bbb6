package com.brarerix.api_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 描 述：禁止左右滑动的ViewPager，只能通过setCurrentItem切换页面（例如点击Tab）
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Never takes the touch from its pages, so a swipe reaches the page content and never pages.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Touches that reach the pager itself are not handled, so they cannot drag it either.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
