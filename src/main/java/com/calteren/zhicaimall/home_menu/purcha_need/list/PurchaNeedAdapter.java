/*
 * Binds each purchase project record to a row: title, estimated total prefixed with "¥", deadline,
 * applicant name, creation time, a round-cropped avatar loaded with Glide, and a status badge
 * chosen by audit status code.
 */
package com.calteren.zhicaimall.home_menu.purcha_need.list;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home_menu.purcha_need.model.result.PurchaNeedListVO;

public class PurchaNeedAdapter extends BaseQuickAdapter<PurchaNeedListVO, BaseViewHolder> {

    public PurchaNeedAdapter() {
        // Each row inflates app_item_purcha_need_adapter, and every view id used in convert must
        // exist there.
        super(R.layout.app_item_purcha_need_adapter);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, PurchaNeedListVO item) {
        helper.setText(R.id.tv_title, item.getTitle());  //标题
        helper.setText(R.id.tv_money, "¥" + item.getEstimatedTotalPrice());
        helper.setText(R.id.tv_end_time, item.getExpectTime());  //采购截止
        helper.setText(R.id.tv_applicant_value, item.getCreateByName());  //申请人
        helper.setText(R.id.tv_applicant_time_value, item.getCreateTime());  //申请时间

        //头像
        Glide.with(helper.itemView.getContext()).load(item.getAvatar()).circleCrop().into((ImageView) helper.getView(R.id.iv_header));  //头像

        // Codes 0 draft, 1 pending, 2 approved, 3 rejected, 6 deleted and 7 executed each get
        // their own text, color and background, with 2 and 7 sharing the green style. Other codes
        // clear the badge.
        if (item.getAuditStatus() == 0) {
            helper.setText(R.id.tv_state, "草稿")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorPrimary))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);
        } else if (item.getAuditStatus() == 1) {
            helper.setText(R.id.tv_state, "待审批")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (item.getAuditStatus() == 2) {
            helper.setText(R.id.tv_state, "通过")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
        } else if (item.getAuditStatus() == 3) {
            helper.setText(R.id.tv_state, "不通过")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF4D4F))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_ffece8_radius_2);
        } else if (item.getAuditStatus() == 6) {
            helper.setText(R.id.tv_state, "已删除")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color86909C))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f7f8fa_radius_2);
        } else if (item.getAuditStatus() == 7) {
            helper.setText(R.id.tv_state, "已执行")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
        } else {
            // Rows are recycled, so an unknown code must clear the text and background, or the
            // badge from the previous record would remain.
            helper.setText(R.id.tv_state, "")
                    .setBackgroundResource(R.id.tv_state, 0);
        }

    }
}
