package com.calteren.zhicaimall.invoice;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.order.bean.OrderBean;

public class InvoiceDetailOrderGoodsAdapter extends BaseQuickAdapter<OrderBean.RecordsDTO.OrderGoodsListDTO, BaseViewHolder> {

    public InvoiceDetailOrderGoodsAdapter() {
        super(R.layout.item_invoice_detail_order_goods);
        addChildClickViewIds(R.id.tv_order_desc_info);
        addChildClickViewIds(R.id.tv_address_name);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.RecordsDTO.OrderGoodsListDTO item) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.findView(R.id.iv_goods_img);
        TextView tvAddress = helper.findView(R.id.tv_address);
        helper.setText(R.id.tv_price, "¥" + item.getPrice());
        helper.setText(R.id.tv_goods_name, item.getGoodsName());
        helper.setText(R.id.tv_goods_sku, (TextUtils.isEmpty(item.getStandard()) ? "默认" : item.getStandard()).replaceAll("&nbsp;", "　"));
        helper.setText(R.id.tv_goods_number, "x" + item.getQuantity());
        helper.setText(R.id.tv_order_desc_info, "");
        helper.setText(R.id.tv_address_name, !TextUtils.isEmpty(item.getDeliveryAddress()) ? item.getDeliveryAddress() : "");

        helper.setGone(R.id.cl_address, true);
        helper.setGone(R.id.cl_order_desc, true);

        FrescoUtil.loadImage(simpleDraweeView, BaseUtils.getHttps(item.getMasterPicture()));
    }
}
