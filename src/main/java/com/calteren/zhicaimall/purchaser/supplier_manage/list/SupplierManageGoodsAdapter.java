/*
 * Binds one GoodSpuVO product into a small item: its masterUrl is loaded into the logo through
 * FrescoUtil and its spuName becomes the item's text. No other field of the product is shown, and
 * the adapter keeps no state of its own beyond the list it is given.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierManageListVO;

public class SupplierManageGoodsAdapter extends BaseQuickAdapter<SupplierManageListVO.GoodSpuVO, BaseViewHolder> {

    public SupplierManageGoodsAdapter() {
        super(R.layout.app_item_supplier_manage_goods);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SupplierManageListVO.GoodSpuVO spuVO) {
        FrescoUtil.loadImage((SimpleDraweeView) baseViewHolder.getView(R.id.iv_logo), spuVO.getMasterUrl());
        baseViewHolder.setText(R.id.tv_name, spuVO.getSpuName());
    }
}
