/*
 * Shows one supplier order per row: the title, amount and delivery date time go straight into text
 * views, and the status code and purchase method code are each mapped to a fixed label. The
 * purchase method also picks a text color. The adapter keeps no state of its own; the fragment
 * fills its row list and tells it when the list changes.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.detail.order;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierOrderListVO;

public class SupplierOrderAdapter extends BaseQuickAdapter<SupplierOrderListVO, BaseViewHolder> {


    public SupplierOrderAdapter() {
        // Every row inflates this single item layout; the adapter has no other view types.
        super(R.layout.app_item_supplier_order);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SupplierOrderListVO item) {
        // These values are written on every bind, so a recycled row never keeps the text of an
        // earlier order.
        baseViewHolder.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_price, item.getAmount())
                .setText(R.id.tv_pay, item.getDeliverDateTime());
        // TextUtils.equals accepts null. A null or unknown status matches no branch and falls
        // through to the last label.
        if (TextUtils.equals(item.getStatus(), "WAIT_COMMIT")) {
            baseViewHolder.setText(R.id.tv_state, "待提交");
        } else if (TextUtils.equals(item.getStatus(), "APPROVING")) {
            baseViewHolder.setText(R.id.tv_state, "待审批");
        } else if (TextUtils.equals(item.getStatus(), "APPROVE_REJECT")) {
            baseViewHolder.setText(R.id.tv_state, "审批拒绝");
        } else if (TextUtils.equals(item.getStatus(), "WAIT_CONFIRMATION")) {
            baseViewHolder.setText(R.id.tv_state, "未确认");
        } else if (TextUtils.equals(item.getStatus(), "CONFIRMED")) {
            baseViewHolder.setText(R.id.tv_state, "已确认");
        } else if (TextUtils.equals(item.getStatus(), "REJECTED")) {
            baseViewHolder.setText(R.id.tv_state, "已拒绝");
        } else if (TextUtils.equals(item.getStatus(), "REVOKED")) {
            baseViewHolder.setText(R.id.tv_state, "审批已撤销");
        } else if (TextUtils.equals(item.getStatus(), "REVOKED_ORDER")) {
            baseViewHolder.setText(R.id.tv_state, "订单已取消");
        } else {
            baseViewHolder.setText(R.id.tv_state, "支付中");
        }

        // Every branch sets both the label and the color, so a reused row never keeps the color of
        // another method. BID, CONSULT and any unmatched or null method share one color resource;
        // only INQUIRY and MALL get their own colors.
        if (TextUtils.equals(item.getPurchaseMethod(), "INQUIRY")) {
            baseViewHolder.setText(R.id.tv_type, "询价采购");
            baseViewHolder.setTextColor(R.id.tv_type, ContextCompat.getColor(getContext(), R.color.colorFF9900));
        } else if (TextUtils.equals(item.getPurchaseMethod(), "MALL")) {
            baseViewHolder.setText(R.id.tv_type, "商城采购");
            baseViewHolder.setTextColor(R.id.tv_type, ContextCompat.getColor(getContext(), R.color.color722ED1));
        } else if (TextUtils.equals(item.getPurchaseMethod(), "BID")) {
            baseViewHolder.setText(R.id.tv_type, "竞价采购");
            baseViewHolder.setTextColor(R.id.tv_type, ContextCompat.getColor(getContext(), R.color.color52C41A));
        } else if (TextUtils.equals(item.getPurchaseMethod(), "CONSULT")) {
            baseViewHolder.setText(R.id.tv_type, "咨询采购");
            baseViewHolder.setTextColor(R.id.tv_type, ContextCompat.getColor(getContext(), R.color.color52C41A));
        } else {
            baseViewHolder.setText(R.id.tv_type, "指定供应商");
            baseViewHolder.setTextColor(R.id.tv_type, ContextCompat.getColor(getContext(), R.color.color52C41A));
        }
    }
}
