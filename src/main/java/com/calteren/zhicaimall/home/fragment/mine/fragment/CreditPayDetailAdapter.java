/*
 * Binds one credit order record to a row of the payment-detail list. For each record it sets the
 * title, order number, supplier and creation time. It also builds a signed money string and maps
 * the numeric origin and trade-type codes to display labels, using "--" for any unknown code.
 */
package com.calteren.zhicaimall.home.fragment.mine.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.R;

public class CreditPayDetailAdapter extends BaseQuickAdapter<BillDetailVO.CreditOrderInfoVOsBean.RecordsBean, BaseViewHolder> {


    public CreditPayDetailAdapter() {
        // Passes the row layout to BaseQuickAdapter, which inflates it for every item.
        super(R.layout.app_item_credit_pay_detail_adapter);


    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BillDetailVO.CreditOrderInfoVOsBean.RecordsBean recordsBean) {
        baseViewHolder.setText(R.id.tv_title, recordsBean.getOrderName());
        baseViewHolder.setText(R.id.tv_order_number, recordsBean.getOrderNo());
        // The sign checks only for trade type 0, so 0 gets "-" and every other code gets "+". The
        // amount is appended in its plain string form without two-place formatting, e.g. 0 with
        // 12.5 gives "-¥12.5".
        baseViewHolder.setText(R.id.tv_order_money, (recordsBean.getTradeType() == 0 ? "-" : "+") + "¥" + recordsBean.getAmount());
        baseViewHolder.setText(R.id.tv_purchase_name, recordsBean.getSupplierName());

        /** 订单来源 */
        String orderSource;
        // Origin 0 and 1 each have their own label; any other value shows "--".
        if (recordsBean.getOrigin() == 0) {
            orderSource = "平台商城";
        } else if (recordsBean.getOrigin() == 1) {
            orderSource = "蓝鲸商家端";
        } else {
            orderSource = "--";
        }
        baseViewHolder.setText(R.id.tv_order_source, orderSource);

        /** 交易类型（ 0:订单消费 1:退款）*/
        String tradeType;
        // Unlike the sign above, the label tells only 0 and 1 apart; any other code shows "--"
        // while its amount still carries "+".
        if (recordsBean.getTradeType() == 0) {
            tradeType = "订单消费";
        } else if (recordsBean.getTradeType() == 1) {
            tradeType = "退款";
        } else {
            tradeType = "--";
        }
        baseViewHolder.setText(R.id.tv_order_type_value, tradeType);

        baseViewHolder.setText(R.id.tv_order_time_value, BaseUtils.getText(recordsBean.getCreateTime()));
    }


}
