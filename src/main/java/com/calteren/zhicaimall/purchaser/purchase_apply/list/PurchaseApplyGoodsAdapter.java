/*
 * Binds each scheme item to one row of the app_item_purchaser_info_goods layout. BaseQuickAdapter
 * calls convert for each row that is bound.
 */
package com.calteren.zhicaimall.purchaser.purchase_apply.list;

import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.purchaser.purchase_apply.model.result.PurchaseListBySchemeIdListVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

/**
 * 采购申请单明细：采购的标的物列表
 **/
public class PurchaseApplyGoodsAdapter extends BaseQuickAdapter<PurchaseListBySchemeIdListVO, BaseViewHolder> {

    public PurchaseApplyGoodsAdapter() {
        super(R.layout.app_item_purchaser_info_goods);
    }

    /**
     * One scheme item: name, quantity with unit, estimated unit price and estimated total.
     */
    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, PurchaseListBySchemeIdListVO item) {
        // Quantity and unit are joined without a space, so 5 and 台 give 5台. Both prices go through
        // StringUtils.keepNo with 2 digits. The total is not a String, so it is turned into text
        // first, and a null total is passed as null instead of becoming the text "null" through
        // String.valueOf.
        baseViewHolder.setText(R.id.tv_goods_name, BaseUtils.getText(item.getName()))
                .setText(R.id.tv_goods_num, BaseUtils.getText(item.getNum()) + BaseUtils.getText(item.getUnit()))
                .setText(R.id.tv_goods_price, "¥" + StringUtils.keepNo(item.getEstimatePrice(), 2, 1))
                .setText(R.id.tv_goods_total, "¥" + StringUtils.keepNo(item.getTotalEstimatePrice() == null ? null : String.valueOf(item.getTotalEstimatePrice()), 2, 1));
    }
}
