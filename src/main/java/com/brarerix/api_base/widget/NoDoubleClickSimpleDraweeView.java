/*
 * A SimpleDraweeView that refuses a second click whose release lands under one second after the
 * last accepted release.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;

public class NoDoubleClickSimpleDraweeView extends SimpleDraweeView {
    private long previousTime;
    public NoDoubleClickSimpleDraweeView(@NonNull Context context) {
        super(context);
    }

    public NoDoubleClickSimpleDraweeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDoubleClickSimpleDraweeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long currentTime = System.currentTimeMillis();
            // Uses wall-clock time; a dropped release returns true without calling super and does
            // not move previousTime, while the initial 0 means the first release always passes the
            // check.
            if (currentTime - previousTime < 1000) {
                return true;
            }
            previousTime = currentTime;
        }
        return super.onTouchEvent(event);
    }
}
