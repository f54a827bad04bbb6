/*
 * Binds each enquiry to one row: title, money, end time, count, creator, apply time, a circular
 * avatar loaded with Glide, and a state badge. The badge is shown only for status 4 or 5.
 */
package com.calteren.zhicaimall.purchaser.purchase_enquiry.list;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.purchaser.purchase_enquiry.model.result.PurchaseEnquiryListVO;

public class PurchaseEnquiryAdapter extends BaseQuickAdapter<PurchaseEnquiryListVO, BaseViewHolder> {

    public PurchaseEnquiryAdapter() {
        super(R.layout.app_item_purchase_enquiry_adapter);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, PurchaseEnquiryListVO item) {
        baseViewHolder.setText(R.id.tv_title, item.getTitle());
        // The money text is the ¥ sign joined to whatever getTotalMoney returns, with no number
        // formatting.
        baseViewHolder.setText(R.id.tv_money, "¥" + item.getTotalMoney());
        baseViewHolder.setText(R.id.tv_end_time, item.getEndTime());
        // Joining with "" turns the count into text, so BaseViewHolder shows it as a number
        // instead of treating it as a string resource id.
        baseViewHolder.setText(R.id.tv_num, item.getTotalNum() + "");
        baseViewHolder.setText(R.id.tv_name, item.getCreateName());
        baseViewHolder.setText(R.id.tv_time, BaseUtils.getText(item.getApplyTime()));
        Glide.with(baseViewHolder.itemView.getContext()).load(item.getUserAvatar()).circleCrop().into((ImageView) baseViewHolder.getView(R.id.iv_header));

        // The badge is made visible first because rows are recycled. A row hidden for another
        // status would otherwise stay hidden.
        baseViewHolder.setGone(R.id.tv_state, false);
        if (item.getStatus() == 4) {
            baseViewHolder.setText(R.id.tv_state, "咨询中").setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900)).setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (item.getStatus() == 5) {
            baseViewHolder.setText(R.id.tv_state, "咨询结束").setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color86909C)).setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f7f8fa_radius_2);
        } else {
            baseViewHolder.setGone(R.id.tv_state, true);
        }
    }
}
