/*
 * Binds filter types to label chips whose text colour and rounded background reflect each type's
 * checked flag.
 */
package com.brarerix.api_base.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.model.TypeModel;

public class BaseFilterAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {
    public BaseFilterAdapter() {
        super(R.layout.base_item_filter_base);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(BaseViewHolder baseViewHolder, TypeModel typeModel) {
        baseViewHolder.setText(R.id.tv_name, typeModel.getName());
        // Checked chips get the accent text colour and one background, unchecked chips the normal
        // text colour and another; the return keeps the two styles from mixing, and setting both
        // on every bind stops recycled chips from keeping an old state.
        if (typeModel.isChecked()) {
            baseViewHolder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.colorAccent));
            baseViewHolder.setBackgroundResource(R.id.tv_name, R.drawable.base_shape_bg_e8f3ff_radius_4);
            return;
        }
        baseViewHolder.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.text));
        baseViewHolder.setBackgroundResource(R.id.tv_name, R.drawable.base_shape_bg_f2f3f5_radius_4);
    }
}
