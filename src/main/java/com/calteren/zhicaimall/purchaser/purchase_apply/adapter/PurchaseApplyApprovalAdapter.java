/*
 * A BaseQuickAdapter over PurchaseApprovalVO items. Its constructor fixes the single row layout
 * that every item is inflated with. The base class calls convert() once for each bound row,
 * passing that row's holder and item.
 */
package com.calteren.zhicaimall.purchaser.purchase_apply.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.purchaser.purchase_apply.model.result.PurchaseApprovalVO;

import org.jetbrains.annotations.NotNull;

/**
 * 审批流程适配器
 **/
public class PurchaseApplyApprovalAdapter extends BaseQuickAdapter<PurchaseApprovalVO, BaseViewHolder> {


    public PurchaseApplyApprovalAdapter() {
        super(R.layout.app_item_purchaser_info_goods);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, PurchaseApprovalVO item) {



    }

}
