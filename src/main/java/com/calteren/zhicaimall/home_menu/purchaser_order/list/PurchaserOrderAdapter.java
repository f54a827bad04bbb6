/*
 * Binds one purchaser order per row of a BaseQuickAdapter list. convert fills in the title,
 * supplier, amount and delivery time, then maps the item's server codes to fixed Chinese labels
 * for contract, purchase method, logistics, payment and order state. Two constructor values apply
 * to every row: pageType picks which label rows are hidden, and bShowPay gates the online pay
 * area. The orderButton field is shared by all rows, but each convert call sets it and clears it,
 * so its value does not carry from one bind to the next. Taps on the pay area reach the adapter's
 * child click listener through the id registered in the constructor.
 */
package com.calteren.zhicaimall.home_menu.purchaser_order.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home_menu.purchaser_order.model.result.PurchaserOrderListVO;

public class PurchaserOrderAdapter extends BaseQuickAdapter<PurchaserOrderListVO, BaseViewHolder> {
    /*******************************订单按钮中是否含线上支付*******************************/

    private int orderButton = 0;
    /**
     * When false, the pay area stays hidden on every row whatever buttons the order offers;
     * orderButton above is only a per-row flag, where 1 means PAY_ONLINE was found.
     */
    private boolean bShowPay;

    /*******************************订单按钮中是否含线上支付 结束*******************************/


    public PurchaserOrderAdapter(int type, boolean bShowPay) {
        // All rows inflate the same layout, so what differs per row comes only from convert.
        super(R.layout.app_item_purchaser_order_adapter);
        // Values 2 and 3 hide the purchase-type rows and any other value hides the
        // transaction-status rows; the field initializer of 1 runs before this line and is
        // overwritten here.
        this.pageType = type;
        this.bShowPay = bShowPay;
        // Registers the pay area so BaseQuickAdapter routes its taps to the child click listener
        // rather than the row click.
        addChildClickViewIds(R.id.cl_go_pay);
    }
    /********************************* 列表type值  2、3隐藏采购类型   其它值隐藏交易状态*****************************/
    private int pageType = 1;

    /**
     * Called for each row bound, also when a holder is recycled for another item, which is why the
     * visibility of the often icon, pay area and state label is set on every path.
     */
    @Override
    protected void convert(BaseViewHolder helper, PurchaserOrderListVO item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_purchaser_name_value,item.getSupplierName());
        // The amount is joined to a yuan sign as plain string concatenation with no formatting, so
        // an amount of "12.50" shows as ¥12.50.
        helper.setText(R.id.tv_money_value, "¥" + item.getAmount());
        helper.setText(R.id.tv_due_time_value, item.getDeliverDateTime());
        /*********************************** 支付按钮处 begin ***************************************/
        ConstraintLayout constraintLayout = helper.getView(R.id.cl_go_pay);
        ImageView oftenImageView = helper.getView(R.id.iv_often);
        int isUsual = item.getIsUsual();
        // Only isUsual == 1 shows the often icon; 0 or any other value hides it.
        oftenImageView.setVisibility(isUsual == 1 ? View.VISIBLE : View.GONE);
        if (!BaseUtils.isEmptyList(item.getOrderButton())) {
            // Scans the order's button codes and stops at the first PAY_ONLINE; any other code
            // leaves orderButton at 0.
            for (String type : item.getOrderButton()) {
                if ("PAY_ONLINE".equals(type)) {
                    orderButton = 1;
                    break;
                }
            }

            // The pay area needs both the adapter flag and a PAY_ONLINE button: the list
            // ["PAY_ONLINE"] with bShowPay true shows it, while the same list with bShowPay false
            // hides it, as does any list without PAY_ONLINE.
            constraintLayout.setVisibility(bShowPay && orderButton == 1 ? View.VISIBLE : View.GONE);
        }else {
            // A button list that isEmptyList reports as empty means no pay area.
            constraintLayout.setVisibility(View.GONE);
        }



        // Both branches hide the contract information rows. The branches differ only in hiding
        // purchase type (page types 2 and 3) or transaction status (all other values), so texts
        // set below on hidden rows stay invisible.
        if (pageType == 2 || pageType == 3) {
            helper.setGone(R.id.tv_contract_information, true);
            helper.setGone(R.id.tv_contract_information_value, true);
            helper.setGone(R.id.tv_purchaser_type, true);
            helper.setGone(R.id.tv_purchaser_type_value, true);
        } else {
            helper.setGone(R.id.tv_contract_information, true);
            helper.setGone(R.id.tv_contract_information_value, true);
            helper.setGone(R.id.tv_transaction_status, true);
            helper.setGone(R.id.tv_transaction_status_value, true);
        }
        // Clears the shared flag after its only read, so the next row's convert starts from 0 even
        // when its button list is empty and the loop never runs.
        orderButton = 0;
        //合同状态
        switch (item.getContractStatus()){
            // Each contract status code maps to a fixed label, and an unknown code leaves the text
            // as it was. A String switch throws NullPointerException when getContractStatus()
            // returns null, so a non-null code is required; the same holds for purchase method and
            // pay status below.
            case "NO_SIGN"://无合同
                helper.setText(R.id.tv_contract_information_value,"无合同");
                break;
            case "WAIT_SUPPLIER_SIGN"://待供应商签约
                helper.setText(R.id.tv_contract_information_value,"待供应商签约");
                break;
            case "WAIT_CONFIRMATION"://待供应商确认
                helper.setText(R.id.tv_contract_information_value,"待供应商确认");
                break;
            case "REJECTED":
                helper.setText(R.id.tv_contract_information_value,"已拒绝");
                break;
            case "WAIT_PURCHASE_SIGN":
                helper.setText(R.id.tv_contract_information_value,"待采购商签约");
                break;
            case "SIGN":
                helper.setText(R.id.tv_contract_information_value,"已签约");
                break;
            default:
                break;
        }
        //采购类型转换
        switch (item.getPurchaseMethod()) {
            // An unknown purchase method blanks the label instead of leaving the previous row's
            // text.
            case "MALL":
                helper.setText(R.id.tv_purchaser_type_value, "商城采购");
                break;
            case "PROTOCOL":
                helper.setText(R.id.tv_purchaser_type_value, "协议采购");
                break;
            case "COMPETITIVE_NEGOTIATION":
                helper.setText(R.id.tv_purchaser_type_value, "竞争性谈判");
                break;
            case "BID":
                helper.setText(R.id.tv_purchaser_type_value, "竞价采购");
                break;
            case "TENDERS":
                helper.setText(R.id.tv_purchaser_type_value, "招标采购");
                break;
            case "INQUIRY":
                helper.setText(R.id.tv_purchaser_type_value, "询价采购");
                break;
            case "SPECIFY":
                helper.setText(R.id.tv_purchaser_type_value, "单一来源");
                break;
            case "PLATFORM":
                helper.setText(R.id.tv_purchaser_type_value, "平台商城");
                break;
            case "OFFLINE":
                helper.setText(R.id.tv_purchaser_type_value, "线下订单");
                break;
            case "CONSULT":
                helper.setText(R.id.tv_purchaser_type_value, "咨询采购");
                break;
            case "SELECTED":
                helper.setText(R.id.tv_purchaser_type_value, "智采精选");
                break;
            default:
                helper.setText(R.id.tv_purchaser_type_value, "");
                break;
        }
        //物流状态
        if (item.getDeliveryStatus() != null) {
            // Delivery status is the only code checked for null here; null shows "-".
            switch (item.getDeliveryStatus()) {
                case "WAIT":
                    // Purchase types "1" and "2" take service wording, and anything else,
                    // including empty, takes goods wording. For example, WAIT with type "2" shows
                    // 待服务, while type "" or "3" shows 待发货; SUC and WAIT_RECEIVE follow the same
                    // split.
                    helper.setText(R.id.tv_logistics_status_value, TextUtils.isEmpty(item.getPurchaseType()) ? "待发货" : item.getPurchaseType().equals("1") || item.getPurchaseType().equals("2") ? "待服务" : "待发货");
                    break;
                case "SUC":
                    helper.setText(R.id.tv_logistics_status_value, TextUtils.isEmpty(item.getPurchaseType()) || !item.getPurchaseType().equals("1") && !item.getPurchaseType().equals("2") ? "已收货" : "已服务");
                    break;
                case "WAIT_RECEIVE":
                    helper.setText(R.id.tv_logistics_status_value, TextUtils.isEmpty(item.getPurchaseType()) || !item.getPurchaseType().equals("1") && !item.getPurchaseType().equals("2") ? "待收货" : "待确认");
                    break;
                case "WAIT_RECEIVE_PART":
                    // Partial delivery has a single label regardless of purchase type.
                    helper.setText(R.id.tv_logistics_status_value,"待收货-部分发货");
                    break;
                default:
                    break;
            }
        } else {
            helper.setText(R.id.tv_logistics_status_value, "-");
        }
        //交易状态
        switch (item.getPayStatus()) {
            // Pay status codes "0" to "3" each have a label, and any other code leaves the text
            // unchanged.
            case "0":
                helper.setText(R.id.tv_transaction_status_value, "未完成支付");
                break;
            case "1":
                helper.setText(R.id.tv_transaction_status_value, "线上支付完成");
                break;
            case "2":
                helper.setText(R.id.tv_transaction_status_value, "线下支付");
                break;
            case "3":
                helper.setText(R.id.tv_transaction_status_value, "账期支付完成");
                break;
            default:
                break;
        }

        /*********************************** 订单状态处 ***************************************/
        helper.setVisible(R.id.tv_state,true);
        //待提交
        if (item.getStatus().equals("WAIT_COMMIT")){
            // The state label is made visible just before this chain, so a holder hidden for an
            // unknown status shows again. Each known status sets text, text colour and background
            // together, and statuses share colour and background resources in groups; for example,
            // APPROVING, PAYING and both receive states use the same pair. getStatus() must be
            // non-null because equals is called on it.
            helper.setText(R.id.tv_state,"待提交").setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(),R.color.colorPrimary)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_e8f3ff_radius_2);
        }else if (item.getStatus().equals("APPROVING")){
            //待审批
            helper.setText(R.id.tv_state,"待审批").setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(),R.color.colorFF9900)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_fff7e8_radius_2);
        }else if (item.getStatus().equals("PAYING")){
            //支付中
            helper.setText(R.id.tv_state,"支付中").setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(),R.color.colorFF9900)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_fff7e8_radius_2);
        }else if (item.getStatus().equals("APPROVE_REJECT")){
            //审批拒绝
            helper.setText(R.id.tv_state,"审批拒绝").setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(),R.color.colorFF4D4F)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_ffece8_radius_2);
        }else if (item.getStatus().equals("WAIT_CONFIRMATION")){
            //待接单
            helper.setText(R.id.tv_state,"待接单").setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(),R.color.colorFF4D4F)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_ffece8_radius_2);
        }else if (item.getStatus().equals("CONFIRMED")){
            //已接单
            helper.setText(R.id.tv_state,"已接单").setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(),R.color.color52C41A)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_e8ffea_radius_2);
        }else if (item.getStatus().equals("WAIT_RECEIVE")){
            //待收货
            helper.setText(R.id.tv_state,"待收货").setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(),R.color.colorFF9900)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_fff7e8_radius_2);
        }else if (item.getStatus().equals("WAIT_RECEIVE_PART")){
            //待收货 部分发货
            helper.setText(R.id.tv_state,"待收货-部分发货").setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(),R.color.colorFF9900)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_fff7e8_radius_2);
        }else if (item.getStatus().equals("RECEIVED")){
            //已收货
            helper.setText(R.id.tv_state,"已收货").setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(),R.color.color52C41A)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_e8ffea_radius_2);
        }else if (item.getStatus().equals("REJECTED")){
            //已拒绝
            helper.setText(R.id.tv_state,"已拒绝").setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(),R.color.colorFF4D4F)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_ffece8_radius_2);
        }else if (item.getStatus().equals("REVOKED")){
            //审批已撤销
            helper.setText(R.id.tv_state,"审批已撤销").setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(),R.color.text)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_f2f3f5_radius_2);
        }else if (item.getStatus().equals("REVOKED_ORDER")){
            //订单已取消
            helper.setText(R.id.tv_state,"订单已取消").setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(),R.color.colorFF9900)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_fff7e8_radius_2);
        }else if (item.getStatus().equals("COMPLETED")){
            //已完成
            helper.setText(R.id.tv_state,"已完成").setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(),R.color.color52C41A)).setBackgroundResource(R.id.tv_state,R.drawable.base_shape_bg_e8ffea_radius_2);
        }else {
            // Any status outside the chain hides the label entirely.
            helper.setGone(R.id.tv_state,true);
        }
    }
}
