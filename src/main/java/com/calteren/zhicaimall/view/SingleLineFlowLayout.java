/*
 * Measures and places visible children left to right in a single row, with the same cutoff in both
 * passes. Children are taken in order until the first one whose width plus margins would exceed
 * the space; that child and all later ones are left out. onMeasure sums the accepted widths and
 * keeps the tallest height. onLayout places accepted children below the top padding and gives
 * rejected ones a zero-size frame. The layout-params overrides ensure every child carries
 * MarginLayoutParams, which both passes cast to.
 */
package com.calteren.zhicaimall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 单行流式布局（标签行）：子 View 按加入顺序从左到右排成一行（含外边距），放不下的子 View 不显示，
 * 不换行。高度为本行最高的子 View。
 */
public class SingleLineFlowLayout extends ViewGroup {

    public SingleLineFlowLayout(Context context) {
        super(context);
    }

    public SingleLineFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleLineFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED width means no limit, so every child fits.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        boolean full = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured with no width used, as if alone in the row; only the check
            // below limits the row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // 一旦有子 View 放不下，后面的都不再显示，保持原有顺序
            if (full || lineWidth + childWidth > maxLineWidth) {
                full = true;
                continue;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }

        // EXACTLY takes the given width; AT_MOST shrinks to the content, capped at the spec;
        // UNSPECIFIED uses the content width.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : lineWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        // Height is the tallest accepted child plus padding, then resolved against the height
        // spec.
        int height = resolveSize(lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The limit is recomputed from the final width; like onMeasure, the check includes both
        // margins of each child.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        boolean full = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            int childRight = childLeft + child.getMeasuredWidth();
            if (full || childRight + lp.rightMargin > maxRight) {
                // 放不下：不占位置也不显示
                full = true;
                // Visibility is left unchanged, so a later wider layout can place the child again.
                child.layout(0, 0, 0, 0);
                continue;
            }
            // Children are top-aligned; shorter ones are not centered within the row height.
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop, childRight, childTop + child.getMeasuredHeight());
            left = childRight + lp.rightMargin;
        }
    }

    /**
     * Together with the three generateLayoutParams overrides below, ensures every child has
     * MarginLayoutParams, which measureChildWithMargins and both passes require.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        // Plain params keep width and height, with all margins zero.
        return new MarginLayoutParams(p);
    }
}
