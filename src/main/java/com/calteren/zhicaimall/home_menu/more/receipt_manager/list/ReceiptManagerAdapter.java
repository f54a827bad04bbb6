/*
 * Renders one row of the receipt list, switching the layout by a tab index that the screen sets
 * before loading. Tab 0 shows the wait-send block with supplier, purchaser, amount and quantity
 * fields. Tabs 1 and 2 show the accept block with receiver, quantity, time and address, plus a
 * delivery-method tag taken from the row's postWay. setTab only changes the field, so the new
 * layout appears once rows are rebound.
 */
package com.calteren.zhicaimall.home_menu.more.receipt_manager.list;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home_menu.more.receipt_manager.model.result.ReceiptManagerVO;

public class ReceiptManagerAdapter extends BaseQuickAdapter<ReceiptManagerVO, BaseViewHolder> {

    /**
     * 0 selects the wait-send layout. Any other value selects the accept layout, where 1 and 2
     * choose which quantity and time are shown.
     */
    private int tab = 0;

    public ReceiptManagerAdapter() {
        super(R.layout.app_item_receipt_manager);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReceiptManagerVO item) {
        // For a null row nothing is bound, so the holder keeps what it last drew.
        if (item == null) {
            return;
        }
        if(tab == 0) {
            // In BaseQuickAdapter, setGone(id, true) hides a view. So this shows the wait-send
            // block and hides both the accept block and the state tag.
            helper.setGone(R.id.cl_goods_wait_send,false)
                    .setGone(R.id.cl_goods_accept, true)
                    .setGone(R.id.tv_state, true);
            helper.setText(R.id.tv_supplier_name_value, item.getSupplierName())
                    .setText(R.id.tv_purchaser_name_value, item.getDutyName())
                    .setText(R.id.tv_total_money_value, "¥" + item.getAmount())
                    .setText(R.id.tv_purchaser_number_value, BaseUtils.getText(item.getTotal() + ""))
                    .setText(R.id.tv_send_number_value, BaseUtils.getText(item.getSendTotal() + ""))
                    .setText(R.id.tv_title, item.getOrderName());
        }else {
            helper.setGone(R.id.cl_goods_wait_send,true)
                    .setGone(R.id.cl_goods_accept, false)
                    .setGone(R.id.tv_state, false);
            // Tab 1 labels and fills the quantity and time from the shipped values. Tab 2 uses the
            // received values instead.
            if(tab == 1){
                helper.setText(R.id.tv_purchase_value , item.getReceiveName())
                        .setText(R.id.goods_number, "发货数量")
                        .setText(R.id.goods_number_value, BaseUtils.getText(item.getSendTotal() + ""))
                        .setText(R.id.goods_time, "发货时间")
                        .setText(R.id.goods_time_value, item.getCreateTime())
        .setText(R.id.goods_address_value, item.getReceiveAddr());

            }else if(tab == 2){
                helper.setText(R.id.tv_purchase_value , item.getReceiveName())
                        .setText(R.id.goods_number, "收货数量")
                        .setText(R.id.goods_number_value, BaseUtils.getText(item.getReceiveTotal() + ""))
                        .setText(R.id.goods_time, "收货时间")
                        .setText(R.id.goods_time_value, item.getReceiveTime())
                        .setText(R.id.goods_address_value, item.getReceiveAddr());
            }
            // postWay 0 and 1 each set the tag text, the title colour and the tag background. Any
            // other value hides the tag again after it was shown above.
            if(item.getPostWay() == 0){
                helper.setText(R.id.tv_state, "物流配送")
                        .setTextColor(R.id.tv_title, ContextCompat.getColor(getContext(), R.color.color165DFF))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);
            } else if(item.getPostWay() == 1){
                helper.setText(R.id.tv_state, "自主配送")
                        .setTextColor(R.id.tv_title, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
            }else {
                helper.setGone(R.id.tv_state, true);
            }
        }
    }

    public void setTab(int position){
        this.tab = position;
    }
}
