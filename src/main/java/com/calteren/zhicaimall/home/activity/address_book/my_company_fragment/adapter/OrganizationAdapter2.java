/*
 * Binds the fragment's org rows, ImOrganizationVO items, in two layouts by item type. Type 1 shows
 * a department's name, its count in parentheses and the logo id the fragment assigned. Type 2
 * shows a member's avatar, cropped to a circle by Glide, with job title and name. It registers the
 * two row containers as clickable child views.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_company_fragment.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.activity.address_book.my_company_fragment.result.ImOrganizationVO;

import java.util.ArrayList;

public class OrganizationAdapter2 extends BaseMultiItemQuickAdapter<ImOrganizationVO, BaseViewHolder> {
    public OrganizationAdapter2() {
        super(new ArrayList<>());
        addItemType(1, R.layout.common_address_item_folder);
        addItemType(2, R.layout.common_address_item_file);

        // These ids are the ones the fragment's click handler switches on to choose between
        // drilling down and opening a member.
        addChildClickViewIds(R.id.rl_company_item);
        addChildClickViewIds(R.id.ll_member_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImOrganizationVO item) {
        switch (helper.getItemViewType()) {
            case 1: {
                helper.setText(R.id.tv_department_name, item.getName());
                helper.setText(R.id.tv_department_number, "(" + item.getNum() + ")");
                ImageView iv_logo = helper.getView(R.id.iv_logo);
                // item.logo is a drawable resource id that the fragment fills in from its five
                // company logos.
                iv_logo.setImageDrawable(getContext().getDrawable(item.logo));
            }
            break;
            case 2: {
                ImageView ivHeader = helper.getView(R.id.iv_header);
                Glide.with(getContext()).load(item.getAvatar()).circleCrop().into(ivHeader);
                // A null job title becomes an empty string. The name is passed through as is.
                String jobTitle = item.getEmployeeJob() == null ? "" : item.getEmployeeJob();
                helper.setText(R.id.tv_content, jobTitle);
                helper.setText(R.id.tv_name, item.getName());
            }
            break;
            default:
                break;
        }
    }
}
