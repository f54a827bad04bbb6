/*
 * A RelativeLayout with the same one-second release filter: an early ACTION_UP is consumed before
 * super can run the click.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 描 述：防抖点击布局
 */
public class NoDoubleClickRelativeLayout extends RelativeLayout {

    private long previousTime;

    public NoDoubleClickRelativeLayout(@NonNull Context context) {
        super(context);
    }

    public NoDoubleClickRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDoubleClickRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long currentTime = System.currentTimeMillis();
            // Only ACTION_UP is filtered; down and move still reach super, and the timer restarts
            // only when a release is accepted, so repeated fast taps stay blocked until a full
            // second after the last accepted one.
            if (currentTime - previousTime < 1000) {
                return true;
            }
            previousTime = currentTime;
        }
        return super.onTouchEvent(event);
    }
}
