/*
 * Renders one row of the purchase process list, filling an item layout from a
 * PurchaserProcessListVO. The row shows the title, amount, times and creator, and a circular
 * avatar loaded with Glide. It maps the numeric model code to a purchase type label and the
 * numeric status code to a coloured status badge. Rows are recycled, so each bind must set every
 * view it touches again, including making the badge visible.
 */
package com.calteren.zhicaimall.home_menu.purchaser_process.list;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home_menu.purchaser_process.result.PurchaserProcessListVO;

public class PurchaserProcessAdapter extends BaseQuickAdapter<PurchaserProcessListVO,BaseViewHolder> {

    /**
     * Every row inflates the same item layout, which is passed to the base adapter.
     */
    public PurchaserProcessAdapter(){
        super(R.layout.app_item_purchaser_process_adapter);

    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaserProcessListVO item) {
        // Copies the plain text fields directly; the amount is only prefixed with the yuan sign,
        // so a total of 1200.50 shows as "¥1200.50".
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_money,"¥"+item.getTotalMoney())
                .setText(R.id.tv_end_time_value,item.getEndTime())
                .setText(R.id.tv_start_time_value,item.getDeliverDateTime())
                .setText(R.id.tv_name,item.getCreateName())
                .setText(R.id.tv_time,item.getApplyTime());
        // Model codes 0, 2, 5 and 6 map to inquiry, bidding, competitive negotiation and tender
        // labels, and every other code shows "--".
        String purchaserType = "";
        if (item.getModel()==0){
            purchaserType = "询价采购";
        }else if (item.getModel()==2){
            purchaserType = "竞价采购";
        }else if (item.getModel()==5){
            purchaserType = "竞争性谈判";

        }else if (item.getModel()==6){
            purchaserType = "招标采购";
        }else {
            purchaserType = "--";
        }


        // Only the inquiry and competitive negotiation labels get a quotation suffix in full-width
        // brackets; for example model 0 with quotationType "0" shows "询价采购（整单报价）". Any other
        // quotationType value, including null, gives the split-order wording.
        if ("询价采购".equals(purchaserType) || "竞争性谈判".equals(purchaserType)){
            //询价采购和竞争性谈判附带报价类型：0整单报价，其他分单报价
            String quotationType = "0".equals(item.getQuotationType())? "整单报价":"分单报价";
            helper.setText(R.id.tv_purchaser_type_value,purchaserType+"（"+quotationType+"）");
        }else{
            helper.setText(R.id.tv_purchaser_type_value,purchaserType);
        }
        // The avatar is circle-cropped by Glide and loaded using the row view's context.
        Glide.with(helper.itemView.getContext()).load(item.getUserAvatar()).circleCrop().into((ImageView) helper.getView(R.id.iv_header));


        // Forces the badge visible before the status check, because a recycled holder may have
        // been hidden by an earlier row with an unknown status.
        helper.setVisible(R.id.tv_state,true);
        // Each branch tests one distinct status value, so the order of the chain does not change
        // the result. Orange with a light orange background marks pending or in-progress states;
        // grey marks ended, cancelled, revoked or failed states; green marks states that end in an
        // order or a published result; status 0 uses the primary colour.
        if (item.getStatus()==0){
            helper.setText(R.id.tv_state,"待提交").setTextColor(R.id.tv_state,ContextCompat.getColor(getContext(),R.color.colorPrimary)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_e8f3ff_radius_2);
        }else if (item.getStatus()==1){
            helper.setText(R.id.tv_state,"待审批").setTextColor(R.id.tv_state,ContextCompat.getColor(getContext(),R.color.colorFF9900)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_fff7e8_radius_2);
        }else if (item.getStatus()==2){
            helper.setText(R.id.tv_state,"已拒绝").setTextColor(R.id.tv_state,ContextCompat.getColor(getContext(),R.color.colorFF4D4F)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_ffece8_radius_2);
        }else if (item.getStatus()==3){
            helper.setText(R.id.tv_state,"已取消").setTextColor(R.id.tv_state,ContextCompat.getColor(getContext(),R.color.text)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_f2f3f5_radius_2);
        }else if (item.getStatus()==4){
            helper.setText(R.id.tv_state,"待报价").setTextColor(R.id.tv_state,ContextCompat.getColor(getContext(),R.color.colorFF9900)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_fff7e8_radius_2);
        }else if (item.getStatus()==5){
            helper.setText(R.id.tv_state,"报价结束").setTextColor(R.id.tv_state,ContextCompat.getColor(getContext(),R.color.color4E5969)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_f2f3f5_radius_2);
        }else if (item.getStatus()==6){
            helper.setText(R.id.tv_state,"二轮待报价").setTextColor(R.id.tv_state,ContextCompat.getColor(getContext(),R.color.colorFF9900)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_fff7e8_radius_2);
        }else if (item.getStatus()==7){
            helper.setText(R.id.tv_state,"二轮报价结束").setTextColor(R.id.tv_state,ContextCompat.getColor(getContext(),R.color.color4E5969)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_f2f3f5_radius_2);
        }else if (item.getStatus()==8){
            helper.setText(R.id.tv_state,"三轮待报价").setTextColor(R.id.tv_state,ContextCompat.getColor(getContext(),R.color.colorFF9900)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_fff7e8_radius_2);
        }
        else if (item.getStatus()==14){
            helper.setText(R.id.tv_state,"报价中").setTextColor(R.id.tv_state,ContextCompat.getColor(getContext(),R.color.colorFF9900)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_fff7e8_radius_2);
        }else if (item.getStatus()==15){
            helper.setText(R.id.tv_state,"二轮报价中").setTextColor(R.id.tv_state,ContextCompat.getColor(getContext(),R.color.colorFF9900)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_fff7e8_radius_2);
        }else if (item.getStatus()==16){
            helper.setText(R.id.tv_state,"三轮报价中").setTextColor(R.id.tv_state,ContextCompat.getColor(getContext(),R.color.colorFF9900)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_fff7e8_radius_2);
        }else if (item.getStatus()==17){
            helper.setText(R.id.tv_state,"资质预审").setTextColor(R.id.tv_state,ContextCompat.getColor(getContext(),R.color.colorFF9900)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_fff7e8_radius_2);
        }
        else if (item.getStatus()==9){
            helper.setText(R.id.tv_state,"三轮报价结束").setTextColor(R.id.tv_state,ContextCompat.getColor(getContext(),R.color.color4E5969)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_f2f3f5_radius_2);
        }else if (item.getStatus()==10){
            helper.setText(R.id.tv_state,"部分成单").setTextColor(R.id.tv_state,ContextCompat.getColor(getContext(),R.color.color52C41A)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_e8ffea_radius_2);
        }else if (item.getStatus()==11){
            helper.setText(R.id.tv_state,"生成订单").setTextColor(R.id.tv_state,ContextCompat.getColor(getContext(),R.color.color52C41A)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_e8ffea_radius_2);
        }else if (item.getStatus()==12){
            helper.setText(R.id.tv_state,"已撤销").setTextColor(R.id.tv_state,ContextCompat.getColor(getContext(),R.color.text)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_f2f3f5_radius_2);
        }else if (item.getStatus()==18){
            helper.setText(R.id.tv_state,"待开标").setTextColor(R.id.tv_state,ContextCompat.getColor(getContext(),R.color.colorFF9900)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (item.getStatus()==19){
            helper.setText(R.id.tv_state,"评标中").setTextColor(R.id.tv_state,ContextCompat.getColor(getContext(),R.color.colorFF9900)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (item.getStatus()==20){
            helper.setText(R.id.tv_state,"候选人待确认").setTextColor(R.id.tv_state,ContextCompat.getColor(getContext(),R.color.colorFF9900)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (item.getStatus()==21){
            helper.setText(R.id.tv_state,"候选人已公示").setTextColor(R.id.tv_state,ContextCompat.getColor(getContext(),R.color.color52C41A)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_e8ffea_radius_2);
        } else if (item.getStatus()==22){
            helper.setText(R.id.tv_state,"中标结果公示").setTextColor(R.id.tv_state,ContextCompat.getColor(getContext(),R.color.color52C41A)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_e8ffea_radius_2);
        }
        else if (item.getStatus()==23){
            helper.setText(R.id.tv_state,"已流标").setTextColor(R.id.tv_state,ContextCompat.getColor(getContext(),R.color.color86909C)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_f2f3f5_radius_2);
        }
        else{
            // Any status not listed, such as 13 or a negative code, removes the badge from the
            // layout; the text from a previous bind stays on the view but is not shown.
            helper.setGone(R.id.tv_state,true);
        }

    }
}
