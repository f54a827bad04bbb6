/*
 * Draws a set of category chips in which the chip at selectedNum shows blue text on a light-blue
 * background and every other chip shows dark text on light gray. Changing the selection through
 * the setter redraws every chip.
 */
package com.calteren.zhicaimall.classification.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.classification.bean.HomeClassBean;

/**
 * 分类上部 Adapter
 */
public class ClassificationRightTopAdapter extends BaseQuickAdapter<HomeClassBean, BaseViewHolder> {

    private int selectedNum = 0;

    public ClassificationRightTopAdapter() {
        super(R.layout.app_item_class_fragment_right_top);
    }

    public int getSelectedNum() {
        return selectedNum;
    }

    public void setSelectedNum(int selectedNum) {
        this.selectedNum = selectedNum;
        // Redraws all rows so the previously selected chip loses its highlight and the new one
        // gains it.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeClassBean item) {
        TextView tvName = (TextView) holder.findView(R.id.tv_name);
        ConstraintLayout clItem = (ConstraintLayout) holder.findView(R.id.cl_item);

        tvName.setText(item.getName());

        // Both branches set the text colour and the background, so a reused view never keeps the
        // previous item's look. With selectedNum at 0, the first chip starts highlighted.
        if (selectedNum == getItemPosition(item)) {
            tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.color165DFF));
            clItem.setBackgroundResource(R.drawable.base_shape_bg_e8f3ff_radius_4);
        } else {
            tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.color_303133));
            clItem.setBackgroundResource(R.drawable.base_shape_bg_f7f8fa_radius_4);
        }
    }
}
