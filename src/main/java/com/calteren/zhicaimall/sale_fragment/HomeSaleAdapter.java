/*
 * Binds each order summary to one row of the home sale list: image, title, creation time, settled
 * amount, delivery address, a pay-method label and a colored status tag. Integer pay-method codes
 * and string status codes are turned into fixed Chinese labels inside convert, and the adapter
 * keeps no state beyond the rows it is given.
 */
package com.calteren.zhicaimall.sale_fragment;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.R;

public class HomeSaleAdapter extends BaseQuickAdapter<HomeOrderListVO, BaseViewHolder> {
    public HomeSaleAdapter() {
        // Each row is inflated from app_item_home_order_adapter, whose ids are the ones read in
        // convert below.
        super(R.layout.app_item_home_order_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeOrderListVO item) {
        // A null entry returns at once and leaves the row's views showing whatever they held
        // before.
        if (item == null) {
            return;
        }
        ImageView ivGood = helper.getView(R.id.iv_often);
        // Glide loads the image asynchronously into iv_often, tied to the adapter's context.
        Glide.with(getContext()).load(item.getImg()).into(ivGood);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getCreateTime());
        // The yuan sign is put in front of whatever BaseUtils.getText returns for the settled
        // amount, so number formatting is left to that helper.
        helper.setText(R.id.tv_order_money_value, "¥" + BaseUtils.getText(item.getSettledAmount()));
        helper.setText(R.id.tv_receiving_address_value, item.getDeliverAddress());
        // getPayMethod() is a boxed integer. Null shows "--", and codes 0 to 6 each map to one
        // label. Any other code matches no case and leaves tv_pay_type_value as it was.
        if (item.getPayMethod() != null) {
            switch (item.getPayMethod()) {
                case 0:
                    helper.setText(R.id.tv_pay_type_value, "微信");
                    break;
                case 1:
                    helper.setText(R.id.tv_pay_type_value, "支付宝");
                    break;
                case 2:
                    helper.setText(R.id.tv_pay_type_value, "网银");
                    break;
                case 3:
                    helper.setText(R.id.tv_pay_type_value, "账期支付");
                    break;
                case 4:
                    helper.setText(R.id.tv_pay_type_value, "线上支付");
                    break;
                case 5:
                    helper.setText(R.id.tv_pay_type_value, "福利卡");
                    break;
                case 6:
                    helper.setText(R.id.tv_pay_type_value, "线下支付");
                    break;
            }
        } else {
            helper.setText(R.id.tv_pay_type_value, "--");
        }
        // Each known status sets three things together on tv_state: label, text color and rounded
        // background. WAIT_COMMIT, APPROVING and CONFIRMED share one color pair, and the two
        // shipped states share another. REVOKED, REVOKED_ORDER and COMPLETED share the f2f3f5
        // background. A null or unlisted status changes none of them.
        if (item.getStatus() != null) {
            switch (item.getStatus()) {
                case "WAIT_COMMIT":
                    //提交中
                    helper.setText(R.id.tv_state, "待接单")
                            .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))

                            .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
                    break;
                case "APPROVING":
                    //审批中
                    helper.setText(R.id.tv_state, "待审批")
                            .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))

                            .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
                    break;
                case "REJECTED":
                    //已拒绝
                    helper.setText(R.id.tv_state, "已拒绝")
                            .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF4D4F))

                            .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_ffece8_radius_2);
                    break;
                case "REVOKED":
                    //已撤销审批
                    helper.setText(R.id.tv_state, "已撤销审批")
                            .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.text))

                            .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);
                    break;
                case "CONFIRMED":
                    //待发货
                    helper.setText(R.id.tv_state, "待发货")
                            .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))

                            .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
                    break;
                // Partial and full shipment are separate codes with identical styling, so only the
                // label tells them apart.
                case "ALL_SEND_PART":
                    //已发货-部分发货
                    helper.setText(R.id.tv_state, "已发货-部分发货")
                            .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A))

                            .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
                    break;
                case "ALL_SEND":
                    //已发货
                    helper.setText(R.id.tv_state, "已发货")
                            .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A))

                            .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
                    break;
                case "COMPLETED":
                    //已完成
                    helper.setText(R.id.tv_state, "已完成")
                            .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color86909C))

                            .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);
                    break;
                // REVOKED_ORDER is styled exactly like REVOKED; only the text differs.
                case "REVOKED_ORDER":
                    //客户已取消
                    helper.setText(R.id.tv_state, "客户已取消")
                            .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.text))

                            .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);
                    break;
            }
        }
    }
}
