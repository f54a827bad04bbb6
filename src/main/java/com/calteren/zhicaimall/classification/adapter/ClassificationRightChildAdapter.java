/*
 * Binds one third-level category cell: its name, plus an image loaded with Glide that falls back
 * to the same light placeholder shape when loading fails or the URL is null.
 */
package com.calteren.zhicaimall.classification.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.classification.bean.HomeClassBean;

/**
 * 分类二级子级Adapter
 */
public class ClassificationRightChildAdapter extends BaseQuickAdapter<HomeClassBean, BaseViewHolder> {

    public ClassificationRightChildAdapter() {
        super(R.layout.app_item_class_fragment_right_child);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeClassBean item) {
        holder.setText(R.id.tv_name, item.getName());
        ImageView ivImg = (ImageView) holder.findView(R.id.iv_img);
        Glide.with(getContext()).load(item.getImageUrl()).error(R.drawable.base_shape_bg_f7f8fa_radius_4).fallback(R.drawable.base_shape_bg_f7f8fa_radius_4).into(ivImg);
        // Marks the holder as not recyclable, as the parent rows do, so a cell view is not reused
        // for another item.
        holder.setIsRecyclable(false);
    }

}
