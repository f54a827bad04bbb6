/*
 * Shows each label string of a blacklist row in tv_name of its own small item;
 * SupplierManageAdapter makes a new one per bind and fills it with setNewInstance.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calteren.zhicaimall.R;

public class SupplierManageBlackLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SupplierManageBlackLabelAdapter() {
        super(R.layout.app_item_supplier_manage_black_label);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.setText(R.id.tv_name, s);
    }
}
