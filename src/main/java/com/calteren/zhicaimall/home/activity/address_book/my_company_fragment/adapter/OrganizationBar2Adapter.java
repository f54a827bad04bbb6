/*
 * Draws the horizontal breadcrumb trail of CompanyInfoVO entries. Each entry's styling depends on
 * its position. The first entry shows the team logo, falling back to a default circle icon. The
 * last entry hides its arrow, and when it is not also the first, its title is colored color165DFF.
 * Every other title uses the text color. The ll_bar container is registered as the clickable child
 * the fragment listens to.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_company_fragment.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.activity.address_book.my_company_fragment.result.CompanyInfoVO;

import java.util.ArrayList;

public class OrganizationBar2Adapter extends BaseQuickAdapter<CompanyInfoVO, BaseViewHolder> {
    public OrganizationBar2Adapter() {
        super(R.layout.common_address_item_organization_bar, new ArrayList<>());
        addChildClickViewIds(R.id.ll_bar);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyInfoVO item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        ImageView iv_arrow = helper.getView(R.id.iv_arrow);
        ImageView iv_logo = helper.getView(R.id.iv_logo);
        Resources resources = getContext().getResources();
        // On first bind, the arrow's original drawable is cached in its tag. Every later bind
        // restores it first, so a recycled view that was last bound as the final entry, with the
        // app_ic_right_jian image, gets the normal arrow back.
        if (iv_arrow.getTag() == null) {
            iv_arrow.setTag(iv_arrow.getDrawable());
        }
        iv_arrow.setImageDrawable((Drawable) iv_arrow.getTag());
        tv_title.setText(item.getTeamName());
        // A single-entry trail takes this branch: the text color, logo shown and arrow hidden.
        if (helper.getBindingAdapterPosition() == 0) {
            tv_title.setTextColor(resources.getColor(R.color.text));
        } else {
            if (helper.getBindingAdapterPosition() == (getItemCount() - 1)) {
                iv_arrow.setImageResource(R.mipmap.app_ic_right_jian);
                tv_title.setTextColor(resources.getColor(R.color.color165DFF));
            } else {
                tv_title.setTextColor(resources.getColor(R.color.text));
            }
        }
        if (helper.getBindingAdapterPosition() == 0) {
            iv_logo.setVisibility(View.VISIBLE);
            // An empty logo goes straight to the default icon. Otherwise Glide loads the URL with
            // the same icon as placeholder and as error fallback.
            if (TextUtils.isEmpty(item.getTeamLogo())) {
                iv_logo.setImageDrawable(getContext().getDrawable(R.mipmap.base_ic_team_default_logo_circle));
            } else {
                Glide.with(getContext()).load(item.getTeamLogo()).circleCrop().error(R.mipmap.base_ic_team_default_logo_circle).placeholder(R.mipmap.base_ic_team_default_logo_circle).into(iv_logo);
            }
        } else {
            iv_logo.setVisibility(View.GONE);
        }
        // Only the last entry has no arrow after it. For [company, A, B], the company and A show
        // arrows and B does not.
        if (helper.getBindingAdapterPosition() == getItemCount() - 1) {
            iv_arrow.setVisibility(View.GONE);
        } else {
            iv_arrow.setVisibility(View.VISIBLE);
        }
    }
}
