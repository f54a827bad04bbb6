/*
 * Adapter for breadcrumb entries of QueryTeamOrgEmpTreeResult using the organization bar layout.
 * convert sets nothing, so every entry shows the layout exactly as inflated.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_company_fragment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.activity.address_book.my_company_fragment.result.QueryTeamOrgEmpTreeResult;

import java.util.ArrayList;

public class AddressBookOrganizationBarAdapter extends BaseQuickAdapter<QueryTeamOrgEmpTreeResult, BaseViewHolder> {
    public AddressBookOrganizationBarAdapter() {
        super(R.layout.common_address_item_organization_bar, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryTeamOrgEmpTreeResult item) {

    }
}
