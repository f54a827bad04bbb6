/*
 * Binds one supplier goods row: it loads the image, fills in the name, brand, minimum purchase and
 * sales texts, and picks which price to show based on whether the supplier has been added. The
 * chosen price gets a currency sign whose size and style differ from the digits.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.detail.goods;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierGoodsListVO;

public class SupplierGoodsAdapter extends BaseQuickAdapter<SupplierGoodsListVO, BaseViewHolder> {

    private int status;
    /**
     * Every row shares this field, and convert overwrites it before use, so no value carries from
     * one row to the next.
     */
    private String price;

    public SupplierGoodsAdapter() {
        super(R.layout.app_item_supplier_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplierGoodsListVO item) {
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_logo), item.getMasterUrl());
        // A sales count that is empty or the literal text "null" shows as 0.
        String saleNum = !TextUtils.isEmpty(item.getSaleNum()) && !"null".equals(item.getSaleNum()) ? item.getSaleNum() : "0";
        helper.setText(R.id.tv_name, BaseUtils.getText(item.getSpuName()))
                .setText(R.id.tv_brand, BaseUtils.getText(item.getBrandName()))
                .setText(R.id.tv_min_num, "最小购买量 " + (!TextUtils.isEmpty(item.getMinBuyCount()) ? item.getMinBuyCount() : "0"))
                .setText(R.id.tv_sale_num, "销量" + saleNum);
        TextView tvMinPrice = helper.getView(R.id.tv_min_price);
        // isMySupplier 0 shows the platform price for origin 1 goods and the minimum price
        // otherwise. 1 prefers a non-empty protocol price. Any other value falls back to the
        // minimum price.
        if (item.getIsMySupplier() == 0) {
            //未加入供应商
            price = item.getOrigin() == 1 ? item.getPlatformPrice() : item.getMinPrice();
        } else if (item.getIsMySupplier() == 1) {
            //已加入
            if (item.getProtocolPrice() != null && !TextUtils.isEmpty(item.getProtocolPrice()))
                price = item.getProtocolPrice();
            else
                price = item.getMinPrice();
        } else {
            price = item.getMinPrice();
        }
        price = "¥" + StringUtils.keepNo(price, 2, 1);
        SpannableStringBuilder ssb = new SpannableStringBuilder(price);
        // The range 0 to 1 covers only the leading ¥, drawn at 12dp (the true flag means
        // density-independent pixels) in normal weight. The digits keep the TextView's own size
        // and style.
        ssb.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.NORMAL), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMinPrice.setText(ssb);
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
