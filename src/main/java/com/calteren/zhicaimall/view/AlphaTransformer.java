/*
 * Fades ViewPager pages linearly by distance from centre: fully opaque at position 0, down to 0.5
 * at ±1 and beyond.
 */
package com.calteren.zhicaimall.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class AlphaTransformer implements ViewPager.PageTransformer {
    private float MINALPHA = 0.5f;
    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(MINALPHA);
        } else if (position < 0) {
            // Position −0.5 gives 0.5 + 0.5 × 0.5 = 0.75.
            float factor = MINALPHA + (1 + position) * (1 - MINALPHA);
            page.setAlpha(factor);
        } else {
            float factor = MINALPHA + (1 - position) * (1 - MINALPHA);
            page.setAlpha(factor);
        }
    }
}
