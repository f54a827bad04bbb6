/*
 * Binds QueryTeamOrgEmpTreeResult rows in two layouts chosen by item type. Type 1 is a department
 * showing its name and a parenthesized total, e.g. a sum of 8 shows "(8)". Type 2 is an employee
 * showing a Fresco-loaded avatar, job title and name. Any other type is left unbound.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_company_fragment.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.activity.address_book.my_company_fragment.result.QueryTeamOrgEmpTreeResult;

import java.util.ArrayList;

public class AddressBookOrganizationAdapter extends BaseMultiItemQuickAdapter<QueryTeamOrgEmpTreeResult, BaseViewHolder> {
    public AddressBookOrganizationAdapter() {
        super(new ArrayList<>());
        addItemType(1, R.layout.common_address_item_folder);
        addItemType(2, R.layout.common_address_item_file);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryTeamOrgEmpTreeResult item) {
        switch (helper.getItemViewType()) {
            case 1: {
                helper.setText(R.id.tv_department_name, item.getOrganizationName());
                helper.setText(R.id.tv_department_number, "(" + item.getSum() + ")");
                helper.setGone(R.id.checkbox, true);
            }
            break;
            case 2: {
                SimpleDraweeView sdvHead = helper.getView(R.id.iv_header);
                FrescoUtil.loadImage(sdvHead, item.getUserHeadUrl());
                // A null job title or user name is shown as an empty string rather than passed to
                // setText.
                String jobTitle = item.getEmployeeJob() == null ? "" : item.getEmployeeJob();
                helper.setText(R.id.tv_contact, jobTitle);
                helper.setText(R.id.tv_name, item.getUserName() != null ? item.getUserName() : "");
                // The checkbox is hidden in both layouts, so neither row type can be selected
                // here.
                helper.setGone(R.id.checkbox, true);
            }
            break;
            default:
                break;
        }
    }
}
