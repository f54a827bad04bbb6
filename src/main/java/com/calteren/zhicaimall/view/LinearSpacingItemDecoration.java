/*
 * Adds spacing only through item offsets and draws nothing, so the gaps show whatever is behind
 * the items.
 */
package com.calteren.zhicaimall.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性列表的条目间距：每个条目前面留 spacing 像素，最后一个条目后面也留，纵向列表留在上下，
 * 横向列表留在左右。
 */
public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    /**
     * @param spacing 间距（px）
     */
    public LinearSpacingItemDecoration(Context context, int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items without an adapter position, such as ones being removed, get no offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Example with 3 items and spacing 8: items 0 and 1 get 8 before, item 2 gets 8 before and
        // 8 after, 32 px in total.
        boolean isLast = position == state.getItemCount() - 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Layout managers that are not LinearLayoutManager subclasses are treated as vertical.
        boolean horizontal = layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL;
        if (horizontal) {
            outRect.left = spacing;
            outRect.right = isLast ? spacing : 0;
        } else {
            outRect.top = spacing;
            outRect.bottom = isLast ? spacing : 0;
        }
    }
}
