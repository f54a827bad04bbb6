/*
 * Binds each release-notes string into one row of the update dialog's list, setting it as the text
 * of tv_list_item in the item layout.
 */
package com.calteren.zhicaimall.home.main;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calteren.zhicaimall.R;

import java.util.List;

public class UpdateDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public UpdateDialogAdapter(List<String> data) {
        super(R.layout.app_item_update_dialog_contetn, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_list_item, item);
    }
}
