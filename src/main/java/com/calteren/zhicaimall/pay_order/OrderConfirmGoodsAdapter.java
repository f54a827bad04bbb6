/*
 * Nested list for one supplier's goods on the confirmation screen, where each row shows image,
 * formatted price, name, spec, quantity, remark and delivery address. The constructor registers
 * three child views as clickable, and OrderConfirmCompanyAdapter dispatches on exactly those ids.
 * The showAddress flag, pushed down by the outer adapter, decides whether the address block is
 * shown for every row.
 */
package com.calteren.zhicaimall.pay_order;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.shopping_cart.bean.ConfirmOrderBean;

public class OrderConfirmGoodsAdapter extends BaseQuickAdapter<ConfirmOrderBean.ShopOrderGoodsListDTO, BaseViewHolder> {
    private boolean showAddress = false;

    public OrderConfirmGoodsAdapter() {
        super(R.layout.item_order_confirm_goods);
        // Without these registrations the outer adapter's child click listener would never fire
        // for the remark, address or goods-name views.
        addChildClickViewIds(R.id.tv_order_desc_info);
        addChildClickViewIds(R.id.tv_address_name);
        addChildClickViewIds(R.id.tv_goods_name);
    }

    public boolean isShowAddress() {
        return showAddress;
    }

    public void setShowAddress(boolean showAddress) {
        this.showAddress = showAddress;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ConfirmOrderBean.ShopOrderGoodsListDTO homeClassBean) {
        SimpleDraweeView iv_goods_img = (SimpleDraweeView) baseViewHolder.findView(R.id.iv_goods_img);
        TextView tvAddress = (TextView) baseViewHolder.findView(R.id.tv_address);
        // The price is turned to text by string concatenation before formatting, then prefixed
        // with the yuan sign.
        String price = StringUtils.keepNo(homeClassBean.getPrice() + "", 2, 4);
        baseViewHolder.setText(R.id.tv_price, "¥" + price);
        baseViewHolder.setText(R.id.tv_goods_name, homeClassBean.getGoodsName());
        String model = homeClassBean.getModel();
        // An empty or null spec falls back to a default label, so the field is never blank.
        if (TextUtils.isEmpty(model)) {
            model = "默认";
        }
        // The text is shown literally, so "&nbsp;" entities are swapped for a full-width space.
        baseViewHolder.setText(R.id.tv_goods_sku, model.replaceAll("&nbsp;", "　"));
        baseViewHolder.setText(R.id.tv_goods_number, "x" + homeClassBean.getQuantity());
        // A null or empty remark or address becomes an empty string, so a reused row never keeps
        // old text.
        baseViewHolder.setText(R.id.tv_order_desc_info, TextUtils.isEmpty(homeClassBean.getRemark()) ? "" : homeClassBean.getRemark());
        baseViewHolder.setText(R.id.tv_address_name, !TextUtils.isEmpty(homeClassBean.getDeliveryAddress()) ? homeClassBean.getDeliveryAddress() : "");
        // setGone with true hides the address block, so it is visible only when showAddress is
        // true.
        baseViewHolder.setGone(R.id.cl_address, !showAddress);
        // The label carries a red asterisk marking the address as required and is built from HTML
        // on each bind.
        tvAddress.setText(Html.fromHtml("选择地址&nbsp;<font color=\"#FF4D4F\">*</font>"));
        // The image URL passes through BaseUtils.getHttps before Fresco loads it.
        FrescoUtil.loadImage(iv_goods_img, BaseUtils.getHttps(homeClassBean.getMasterPicture()));
    }
}
