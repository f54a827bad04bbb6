/*
 * Renders each purchase application as one list row. Title, application number, apply time and
 * creator go straight into text views. The numeric purchase mode is turned into a label, and the
 * numeric status picks the text, colour and background of a status badge. Everything is written in
 * convert(), which the base adapter calls for each bound row, so each view is set on every call to
 * overwrite what a recycled holder showed before.
 */
package com.calteren.zhicaimall.purchaser.purchase_apply.list;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.purchaser.purchase_apply.model.result.PurchaseApplyListVO;

import org.jetbrains.annotations.NotNull;

/**
 * 采购申请单adapter
 **/
public class PurchaseApplyAdapter extends BaseQuickAdapter<PurchaseApplyListVO, BaseViewHolder> {


    public PurchaseApplyAdapter() {
        super(R.layout.app_item_purchaser_apply_adapter);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, PurchaseApplyListVO item) {
        // The title is set as it arrives, while the number and apply time are passed through
        // BaseUtils.getText first.
        baseViewHolder.setText(R.id.tv_title, item.getTitle());
        baseViewHolder.setText(R.id.tv_apply_number, BaseUtils.getText(item.getSchemeNo()));
        baseViewHolder.setText(R.id.tv_due_time_value, BaseUtils.getText(item.getApplyTime()));

        //采购模式
        String text = "";
        // Codes 0, 1, 2, 4 and 5 each map to a mode label. Code 3 and any other value are not
        // listed and fall to default, so a model of 3 shows '--'.
        switch (item.getModel()) {
            case 0:
                text = "询价采购";
                break;
            case 1:
                text = "商城采购";
                break;
            case 2:
                text = "竞价采购";
                break;
            case 4:
                text = "协议采购";
                break;
            case 5:
                text = "竞争性谈判";
                break;
            default:
                text = "--";
                break;
        }
        baseViewHolder.setText(R.id.tv_applicant_value, item.getCreateName());
        baseViewHolder.setText(R.id.tv_purchase_model, text);

        //状态
        baseViewHolder.setGone(R.id.tv_state, false);
        // Each of statuses 0 to 5 sets label, text colour and background together, so no styling
        // leaks over from a recycled row. Statuses 1 and 2 share the orange colour and background
        // and differ only in their label.
        if (item.getStatus() == 0) {
            baseViewHolder.setText(R.id.tv_state, "草稿")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color165DFF))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);

        } else if (item.getStatus() == 1) {
            baseViewHolder.setText(R.id.tv_state, "待审批")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);

        } else if (item.getStatus() == 2) {
            baseViewHolder.setText(R.id.tv_state, "待采购")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);

        } else if (item.getStatus() == 3) {
            baseViewHolder.setText(R.id.tv_state, "未通过")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF4D4F))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_ffece8_radius_2);

        } else if (item.getStatus() == 4) {
            baseViewHolder.setText(R.id.tv_state, "已取消")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.text))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_f2f3f5_radius_2);

        } else if (item.getStatus() == 5) {
            baseViewHolder.setText(R.id.tv_state, "已采购")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);

        } else {
            // Any status outside 0 to 5, e.g. 6 or -1, hides the badge and leaves its previous
            // text in place, which stays unseen while the badge is gone.
            baseViewHolder.setGone(R.id.tv_state, true);

        }

    }

}
