/*
 * Binds each label string to the tv_name text view of a row. It picks a text color and a rounded
 * background drawable by matching the string exactly against a fixed set of status texts, and uses
 * a fallback style for any other text.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.list;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calteren.zhicaimall.R;

public class SupplierManageLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Every row inflates the same item layout, and each item is a plain String taken from the
     * adapter's data list.
     */
    public SupplierManageLabelAdapter() {
        super(R.layout.app_item_supplier_manage_label);
    }

    @Override
    protected void convert(BaseViewHolder holder, String data) {
        holder.setText(R.id.tv_name, data);
        // TextUtils.equals is null-safe, so a null label matches no case and falls through to the
        // final branch. Text, color and background are set on every bind, so a recycled row never
        // keeps the previous label's style.
        if (TextUtils.equals("已同意", data)) {
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.color52C41A));
            holder.setBackgroundResource(R.id.tv_name, R.drawable.base_shape_bg_e8ffea_radius_2);
        } else if (TextUtils.equals("彼此添加", data) || TextUtils.equals("待审批", data)) {
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.colorFF9900));
            holder.setBackgroundResource(R.id.tv_name, R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (TextUtils.equals("已拒绝", data) || TextUtils.equals("历史供应商", data)) {
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
            holder.setBackgroundResource(R.id.tv_name, R.drawable.base_shape_bg_ffece8_radius_2);
        } else if (TextUtils.equals("已取消", data)){
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.color86909C));
            holder.setBackgroundResource(R.id.tv_name, R.drawable.base_shape_bg_f2f3f5_radius_2);
        } else {
            holder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.color165DFF));
            holder.setBackgroundResource(R.id.tv_name, R.drawable.base_shape_bg_e5f1ff_radius_2);
        }
    }
}
