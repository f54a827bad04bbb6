/*
 * Shows each supplier tag string as one chip from the item layout.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.detail.adapter;

import com.calteren.zhicaimall.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 供应商详情-供应商标签：每个标签一个小块，在 Flexbox 布局里自动换行
 */
public class SupplierInfoLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SupplierInfoLabelAdapter() {
        super(R.layout.app_item_supplier_info_label);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string is written straight into the label view, so an empty tag yields an empty
        // chip.
        helper.setText(R.id.tv_label, item);
    }
}
