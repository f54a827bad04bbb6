/*
 * Shows search-history entries in rows inflated from list_item_search_history, where convert
 * writes each TypeModel's name into tv_content.
 */
package com.calteren.zhicaimall.search_good.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.model.TypeModel;
import com.calteren.zhicaimall.R;

public class HistoryAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {

    public HistoryAdapter() {
        super(R.layout.list_item_search_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeModel item) {
        helper.setText(R.id.tv_content, item.getName());
    }
}
