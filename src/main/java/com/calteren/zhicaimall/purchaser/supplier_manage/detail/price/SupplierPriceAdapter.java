/*
 * Binds one business-opportunity row. convert copies the title, deadline and delivery time into
 * their text views. It then picks a state label, text color and background from the numeric
 * status, and a purchase-mode label and color from the numeric model. The adapter keeps no state
 * of its own; the hosting fragment hands it the list to show.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.detail.price;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierPriceListVO;

/**
 * describe:商机列表
 */
public class SupplierPriceAdapter extends BaseQuickAdapter<SupplierPriceListVO, BaseViewHolder> {
    /**
     * Every row inflates the same item layout, and convert runs for each bound position, including
     * recycled views.
     */
    public SupplierPriceAdapter() {
        super(R.layout.app_item_supplier_price);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplierPriceListVO item) {
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_end, item.getEndTime())
                .setText(R.id.tv_pay, item.getDeliverDateTime());

        // 0、2、4：待报价；1、3、5：已报价；6：生成订单；7：未成交；8：已失效；其他：放弃
        if (item.getStatus() == 0 || item.getStatus() == 2 || item.getStatus() == 4) {
            helper.setText(R.id.tv_state, "待报价");
            helper.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorAccent));
            helper.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);
        } else if (item.getStatus() == 1 || item.getStatus() == 3 || item.getStatus() == 5) {
            helper.setText(R.id.tv_state, "已报价");
            helper.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A));
            helper.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
        } else if (item.getStatus() == 6) {
            helper.setText(R.id.tv_state, "生成订单");
            helper.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorAccent));
            helper.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);
        } else if (item.getStatus() == 7) {
            helper.setText(R.id.tv_state, "未成交");
            helper.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorAccent));
            helper.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);
        } else if (item.getStatus() == 8) {
            helper.setText(R.id.tv_state, "已失效");
            helper.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorAccent));
            helper.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);
        } else {
            helper.setText(R.id.tv_state, "放弃");
            helper.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorAccent));
            helper.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);
        }

        // 0：询价采购，1：商城采购，2：竞价采购，3：咨询采购，其他：指定供应商
        if (item.getModel() == 0) {
            helper.setText(R.id.tv_type, "询价采购（" + (item.getQuotedType() == 0 ? "整单报价" : "分单报价") + "）");
            helper.setTextColor(R.id.tv_type, ContextCompat.getColor(getContext(), R.color.colorFF9900));
        } else if (item.getModel() == 1) {
            helper.setText(R.id.tv_type, "商城采购");
            helper.setTextColor(R.id.tv_type, ContextCompat.getColor(getContext(), R.color.color722ED1));
        } else if (item.getModel() == 2) {
            helper.setText(R.id.tv_type, "竞价采购");
            helper.setTextColor(R.id.tv_type, ContextCompat.getColor(getContext(), R.color.color52C41A));
        } else if (item.getModel() == 3) {
            helper.setText(R.id.tv_type, "咨询采购");
            helper.setTextColor(R.id.tv_type, ContextCompat.getColor(getContext(), R.color.color52C41A));
        } else {
            helper.setText(R.id.tv_type, "指定供应商");
            helper.setTextColor(R.id.tv_type, ContextCompat.getColor(getContext(), R.color.color52C41A));
        }
    }
}
