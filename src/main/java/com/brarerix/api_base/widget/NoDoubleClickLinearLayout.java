/*
 * A LinearLayout that throttles clicks by discarding any release within 1000 ms of the last one it
 * let through.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 描 述：防抖点击布局
 */
public class NoDoubleClickLinearLayout extends LinearLayout {

    private long previousTime;

    public NoDoubleClickLinearLayout(@NonNull Context context) {
        super(context);
    }

    public NoDoubleClickLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDoubleClickLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long currentTime = System.currentTimeMillis();
            // Example: after an accepted release at 2000 ms, one at 2400 is consumed here and
            // never clicks, while one at 3000 gives a gap of 1000, passes and updates
            // previousTime.
            if (currentTime - previousTime < 1000) {
                return true;
            }
            previousTime = currentTime;
        }
        return super.onTouchEvent(event);
    }
}
