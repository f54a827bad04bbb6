/*
 * A ConstraintLayout that drops a release arriving within one second of the last accepted one, so
 * a quick second tap does not click again.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 描 述：防抖点击布局
 */
public class NoDoubleClickConstraintLayout extends ConstraintLayout {

    private long previousTime;

    public NoDoubleClickConstraintLayout(@NonNull Context context) {
        super(context);
    }

    public NoDoubleClickConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDoubleClickConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long currentTime = System.currentTimeMillis();
            // A swallowed release returns true without reaching super and leaves previousTime
            // alone: releases at 5000, 5600 and 6100 ms give accept, drop, accept. The first
            // release always passes because previousTime starts at 0.
            if (currentTime - previousTime < 1000) {
                return true;
            }
            previousTime = currentTime;
        }
        return super.onTouchEvent(event);
    }
}
