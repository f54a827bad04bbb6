/*
 * Draws the page indicator on a canvas and follows a ViewPager through one page-change listener.
 * setViewPager stores the real count, registers the listener, selects the pager's current item and
 * requests a new measure. select maps the pager position to an index and invalidates. onMeasure
 * and onDraw share one content width: the selected line plus one dot and one gap for each other
 * page.
 */
package com.calteren.zhicaimall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 的页码指示器：每页一个圆点，当前页画成一段圆角短线。适配器可以是循环的（页数远多于实际
 * 数据），指示器按“位置 % 实际页数”显示当前页。
 */
public class ViewPagerIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mDotSize;
    private final float mLineWidth;
    private final float mGap;
    private final int mNormalColor = Color.parseColor("#C9CDD4");
    private final int mSelectedColor = Color.parseColor("#165DFF");

    private int mCount;
    private int mSelected;

    /**
     * A single listener object, so removing it before adding keeps repeated setViewPager calls on
     * the same pager from registering it twice.
     */
    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDotSize = dp(6);
        mLineWidth = dp(14);
        mGap = dp(6);
    }

    /**
     * @param viewPager 要跟随的 ViewPager
     * @param count     实际页数；0 时不显示任何圆点
     */
    public void setViewPager(ViewPager viewPager, int count) {
        mCount = count;
        viewPager.removeOnPageChangeListener(mPageChangeListener);
        viewPager.addOnPageChangeListener(mPageChangeListener);
        select(viewPager.getCurrentItem());
        requestLayout();
    }

    private void select(int position) {
        // Example: count 4 with looping position 10 selects index 2; a count of 0 selects 0 and
        // avoids division by zero.
        mSelected = mCount > 0 ? position % mCount : 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float contentWidth = mCount > 0 ? mLineWidth + (mCount - 1) * (mDotSize + mGap) : 0;
        int width = resolveSize((int) Math.ceil(contentWidth) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) Math.ceil(mDotSize) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCount <= 0) {
            return;
        }
        float contentWidth = mLineWidth + (mCount - 1) * (mDotSize + mGap);
        // Centers the row inside the padded area horizontally and vertically.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - mDotSize) / 2f;
        // Half the dot height, so dots are circles and the selected line has round ends.
        float radius = mDotSize / 2f;
        for (int i = 0; i < mCount; i++) {
            float width = i == mSelected ? mLineWidth : mDotSize;
            mPaint.setColor(i == mSelected ? mSelectedColor : mNormalColor);
            mRect.set(left, top, left + width, top + mDotSize);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
            // Advances by the width just drawn, so pages after the selected one shift right by the
            // longer line.
            left += width + mGap;
        }
    }

    /**
     * Converts dp to px using the current display metrics.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
