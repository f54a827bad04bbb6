/*
 * Binds recommended customers to list rows: a trimmed name, industry text, a logo loaded by Glide
 * or a default image, and a divider hidden on the last row.
 */
package com.calteren.zhicaimall.home.fragment.home_page;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.model.result.RecommentCustomerVO;

public class RecommendCustomersAdapter extends BaseQuickAdapter<RecommentCustomerVO, BaseViewHolder> {

    public RecommendCustomersAdapter() {
        super(R.layout.app_item_recommend_customers);
    }



    @Override
    protected void convert(BaseViewHolder helper, RecommentCustomerVO item) {
        // trim() is called on the name directly, so every item must carry a non-null name.
        helper.setText(R.id.tv_company_name, item.getName().trim())
                .setText(R.id.tv_content, BaseUtils.getText(item.getThirdIndustry()));
        ImageView ivLogo = helper.getView(R.id.iv_recommend_logo);
        // With no logo URL, any Glide load still pending on this recycled view is cleared first,
        // so a late image from an earlier row cannot replace the default. The bordered background
        // is also removed.
        if (TextUtils.isEmpty(item.getLogo())){
            Glide.with(helper.itemView.getContext()).clear(ivLogo);
            ivLogo.setBackground(null);
            ivLogo.setImageDrawable(getContext().getDrawable(R.mipmap.app_ic_defout_company_r4));
        }else {
            ivLogo.setBackground(getContext().getDrawable(R.drawable.base_shape_bg_1a000000_stroke_4));
            Glide.with(helper.itemView.getContext()).load(item.getLogo()).into(ivLogo);
        }

        getItemPosition(item);
        // Only the holder at the final index of getData() hides its divider.
        if (helper.getAbsoluteAdapterPosition() == getData().size() - 1) {
            helper.setVisible(R.id.view_line, false);
        } else {
            helper.setVisible(R.id.view_line, true);
        }
    }
}
