/*
 * Binds one goods line of an order, showing its picture, unit price, name, specification and
 * quantity, while the address and order-description sections are hidden.
 */
package com.calteren.zhicaimall.mine.invoice;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.order.bean.OrderBean;

public class ApplyInvoiceOrderGoodsAdapter extends BaseQuickAdapter<OrderBean.RecordsDTO.OrderGoodsListDTO, BaseViewHolder> {
    public ApplyInvoiceOrderGoodsAdapter() {
        super(R.layout.item_order_confirm_goods);
        // Registers both views for the adapter's child-click listener, though convert later hides
        // the sections that contain them.
        addChildClickViewIds(R.id.tv_order_desc_info);
        addChildClickViewIds(R.id.tv_address_name);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderBean.RecordsDTO.OrderGoodsListDTO goodsListDTO) {
        SimpleDraweeView simpleDraweeView = baseViewHolder.findView(R.id.iv_goods_img);
        TextView tvAddress = baseViewHolder.findView(R.id.tv_address);
        baseViewHolder.setText(R.id.tv_price, "¥" + goodsListDTO.getPrice());      //商品单价
        baseViewHolder.setText(R.id.tv_goods_name, goodsListDTO.getGoodsName());
        baseViewHolder.setText(R.id.tv_goods_sku, (TextUtils.isEmpty(goodsListDTO.getStandard()) ? "默认" : goodsListDTO.getStandard()).replaceAll("&nbsp;", "　"));
        // Quantity is shown with an "x" prefix, so 3 becomes "x3".
        baseViewHolder.setText(R.id.tv_goods_number, "x" + goodsListDTO.getQuantity());
        baseViewHolder.setText(R.id.tv_order_desc_info, "");
        baseViewHolder.setText(R.id.tv_address_name, !TextUtils.isEmpty(goodsListDTO.getDeliveryAddress()) ? goodsListDTO.getDeliveryAddress() : "");
        // setGone with true hides both sections, so the texts set above for them are filled but
        // not visible.
        baseViewHolder.setGone(R.id.cl_address, true);
        baseViewHolder.setGone(R.id.cl_order_desc, true);
        FrescoUtil.loadImage(simpleDraweeView, BaseUtils.getHttps(goodsListDTO.getMasterPicture()));
    }
}
