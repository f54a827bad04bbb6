/*
 * Draws the first-level category column, styling each row by where it sits relative to the
 * highlighted index selectedNum. The selected row gets dark 17sp bold text and the selected
 * background. Its two neighbours get shaped backgrounds that join onto it, and every other row
 * gets the plain gray fill.
 */
package com.calteren.zhicaimall.classification.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.classification.bean.HomeClassBean;

/**
 * 分类一级Adapter
 */
public class ClassificationLeftAdapter extends BaseQuickAdapter<HomeClassBean, BaseViewHolder> {

    /**
     * Position of the highlighted row, so the first row is highlighted until a caller changes it.
     */
    private int selectedNum = 0;

    public ClassificationLeftAdapter() {
        super(R.layout.app_item_class_fragment_left);
    }

    public int getSelectedNum() {
        return selectedNum;
    }

    /**
     * Stores the index without redrawing, so the caller refreshes the list afterwards to rebind
     * the old row, the new row and their neighbours.
     */
    public void setSelectedNum(int selectedNum) {
        this.selectedNum = selectedNum;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeClassBean item) {
        TextView tvName = (TextView) holder.findView(R.id.tv_name);
        ConstraintLayout clItem = (ConstraintLayout) holder.findView(R.id.cl_item);
        tvName.setText(item.getName());

        // Text is reset to the unselected look first because reused row views may still carry the
        // bold selected style.
        tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_86909c));
        tvName.setTextSize(15f);
        tvName.setTypeface(null, Typeface.NORMAL);

        if (selectedNum == getItemPosition(item)) {
            tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1d2129));
            tvName.setTextSize(17);
            tvName.setTypeface(null, Typeface.BOLD);
            clItem.setBackgroundResource(R.drawable.app_shape_class_selected);
        } else {
            // Example with selectedNum 2: row 3 takes the top shape, row 1 the bottom shape, and
            // rows 0 and 4 the gray fill. Each return skips only that gray fallback.
            if (selectedNum == (getItemPosition(item) - 1)) {
                clItem.setBackgroundResource(R.drawable.app_shape_class_selected_top);
                return;
            }
            if (selectedNum == (getItemPosition(item) + 1)) {
                clItem.setBackgroundResource(R.drawable.app_shape_class_selected_bottom);
                return;
            }
            clItem.setBackgroundResource(R.color.colorf2f3f5);
        }
    }

}
