/*
 * An image view whose touch handling ignores a finger release that comes less than 1000 ms after
 * the previous accepted release.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class NoDoubleClickImageView extends AppCompatImageView {
    private long previousTime;
    public NoDoubleClickImageView(@NonNull Context context) {
        super(context);
    }

    public NoDoubleClickImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDoubleClickImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long currentTime = System.currentTimeMillis();
            // Returning true consumes the release so super never turns it into a click;
            // previousTime moves only on accepted releases, and its starting 0 lets the first one
            // through.
            if (currentTime - previousTime < 1000) {
                return true;
            }
            previousTime = currentTime;
        }
        return super.onTouchEvent(event);
    }
}
