/*
 * Caps a RecyclerView's height at the rv_max_height attribute by measuring with an AT_MOST spec of
 * that size. Without a positive cap it measures as usual.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.R;

public class BaseMaxHeightRecyclerView extends RecyclerView {

    private int mMaxHeight;

    public BaseMaxHeightRecyclerView(Context context) {
        super(context);
    }

    public BaseMaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public BaseMaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseMaxHeightRecyclerView);
        // A missing attribute keeps the default 0. match_parent and wrap_content come back
        // negative, so neither sets a cap. The one-argument constructor never calls this method,
        // so it has no cap.
        mMaxHeight = typedArray.getLayoutDimension(R.styleable.BaseMaxHeightRecyclerView_rv_max_height, mMaxHeight);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is replaced, not combined. With a 300px cap, 500px of content
        // measures 300 and 200px of content measures 200.
        super.onMeasure(widthSpec, mMaxHeight > 0 ? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST) : heightSpec);
    }
}
