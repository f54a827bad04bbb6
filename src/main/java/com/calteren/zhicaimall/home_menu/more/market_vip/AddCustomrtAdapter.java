/*
 * Shows each company record as one row of the company list layout, filling only the name text with
 * the record's name.
 */
package com.calteren.zhicaimall.home_menu.more.market_vip;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calteren.zhicaimall.R;

public class AddCustomrtAdapter extends BaseQuickAdapter<CompanyListVO, BaseViewHolder> {


    public AddCustomrtAdapter() {
        // All rows share this one layout.
        super(R.layout.app_item_company_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CompanyListVO recordsDTO) {
        baseViewHolder.setText(R.id.tv_name, recordsDTO.getName());
    }
}
