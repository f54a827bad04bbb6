/*
 * Binds each PurchaserApplyListVO to one row of the app_item_purchaser_apply_adapter layout in a
 * BaseQuickAdapter list. convert first fills in the title, amount, dates and avatar. It then
 * builds a purchase-type label from the model code and sets a label, text colour and background on
 * tv_state according to the status code. Rows are recycled, so each call sets every field it
 * shows, including the visibility of tv_state.
 */
package com.calteren.zhicaimall.home_menu.purchaser_apply.list;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home_menu.purchaser_apply.model.result.PurchaserApplyListVO;

public class PurchaserApplyAdapter extends BaseQuickAdapter<PurchaserApplyListVO, BaseViewHolder> {
    public PurchaserApplyAdapter() {
        super(R.layout.app_item_purchaser_apply_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaserApplyListVO item) {
        helper.setText(R.id.tv_title,item.getTitle());
        // The amount is joined to the yuan sign in whatever string form getTotalMoney gives, with
        // no number formatting.
        helper.setText(R.id.tv_money, "¥" + item.getTotalMoney());
        helper.setText(R.id.tv_end_time,item.getEndTime());
        helper.setText(R.id.tv_due_time_value,item.getDeliverDateTime());
        String type = "";
        // Model codes 0, 1 and 2 choose the inquiry, mall and bidding purchase labels; any other
        // code shows "--".
        if(item.getModel()==0){
            type = "询价采购";
        }else if(item.getModel()==1){
            type = "商城采购";
        }else if(item.getModel()==2){
            type = "竞价采购";
        }else {
            type = "--";
        }
        // Only the inquiry label gets a suffix in full-width brackets. A quotation type of "0"
        // adds the whole-order label, and any other value, null included, adds the split-order
        // label. For example, model 0 with type "1" gives 询价采购（分单报价）.
        if("询价采购".equals(type)){
            type = type + "（"+("0".equals(item.getQuotationType()) ? "整单报价" : "分单报价")+"）";
        }
        helper.setText(R.id.tv_purchaser_type_value, type);
        // Loads the avatar with a circle crop. Glide's into() replaces any earlier request on this
        // recycled ImageView, so an old avatar cannot land in the wrong row.
        Glide.with(helper.itemView.getContext()).load(item.getUserAvatar()).circleCrop().into((ImageView) helper.getView(R.id.iv_header));
        // The badge is made visible before the status branches run because the final else hides
        // it. Without this reset, a recycled row that once held an unknown status would keep the
        // badge hidden.
        helper.setGone(R.id.tv_state,false);
        // Each status code from 0 to 12 sets text, colour and background together. The pending
        // states 1, 4, 6 and 8 use orange on light orange. The ended quote rounds 5, 7 and 9 use
        // grey 4E5969. Codes 10 and 11 are green, 2 is red, and 3 and 12 both show the revoked
        // label in the text colour.
        if(item.getStatus() == 0){
            helper.setText(R.id.tv_state,"待提交")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorPrimary))
                    .setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_e8f3ff_radius_2);
        }else if(item.getStatus() == 1){
            helper.setText(R.id.tv_state,"待审批").setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                    .setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_fff7e8_radius_2);
        }else if(item.getStatus() == 2){
            helper.setText(R.id.tv_state,"已拒绝").setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF4D4F))
                    .setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_ffece8_radius_2);
        }else if(item.getStatus() == 3){
            helper.setText(R.id.tv_state,"已撤销").setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.text))
                    .setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_f2f3f5_radius_2);
        }else if(item.getStatus() == 4){
            helper.setText(R.id.tv_state,"待报价").setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                    .setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_fff7e8_radius_2);
        }else if(item.getStatus() == 5){
            helper.setText(R.id.tv_state,"报价结束").setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color4E5969))
                    .setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_f2f3f5_radius_2);
        }else if(item.getStatus() == 6){
            helper.setText(R.id.tv_state,"二轮待报价").setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                    .setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_fff7e8_radius_2);
        }else if(item.getStatus() == 7){
            helper.setText(R.id.tv_state,"二轮报价结束").setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color4E5969))
                    .setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_f2f3f5_radius_2);
        }else if(item.getStatus() == 8){
            helper.setText(R.id.tv_state,"三轮待报价").setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                    .setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_fff7e8_radius_2);
        }else if(item.getStatus() == 9){
            helper.setText(R.id.tv_state,"三轮报价结束").setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color4E5969))
                    .setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_f2f3f5_radius_2);
        }else if(item.getStatus() == 10){
            helper.setText(R.id.tv_state,"部分成单").setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A))
                    .setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_e8ffea_radius_2);
        }else if(item.getStatus() == 11){
            helper.setText(R.id.tv_state,"生成订单").setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A))
                    .setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_e8ffea_radius_2);
        }else if(item.getStatus() == 12){
            helper.setText(R.id.tv_state,"已撤销").setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.text))
                    .setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_f2f3f5_radius_2);
        }else {
            // Any code outside 0 to 12 hides the badge. Its text and colours from the last binding
            // stay set but cannot be seen.
            helper.setGone(R.id.tv_state,true);
        }
    }
}
