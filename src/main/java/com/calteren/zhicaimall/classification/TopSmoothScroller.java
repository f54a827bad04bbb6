/*
 * Smooth scroller that ends with the target item aligned to the start edge (the top in a vertical
 * list, the left in a horizontal one) instead of just bringing it into view.
 */
package com.calteren.zhicaimall.classification;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller {
    TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
