/*
 * Binds each goods item of the home page bottom module to a row with name, current price,
 * struck-through market price, sales count, payment type and a promotion badge. Prices go through
 * ConvertDataUtil: getRealListPrice for the main price and getUnderLinePrice for the struck one,
 * each normalised by processPriceString. The badge follows item flags, and the activity flag wins
 * over the sales-promotion flag.
 */
package com.calteren.zhicaimall.homepage.adapter;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.homepage.HomePageUtil;
import com.calteren.zhicaimall.homepage.bean.ConvertDataUtil;
import com.calteren.zhicaimall.search_good.bean.SearchGoodResponseDTO;

/**
 * 首页底部模块-商品
 */
public class HomeBottomGoodListAdapter extends BaseQuickAdapter<SearchGoodResponseDTO, BaseViewHolder> {

    public HomeBottomGoodListAdapter() {
        super(R.layout.list_item_home_bottom_good);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGoodResponseDTO item) {

        SimpleDraweeView logoSdv = helper.getView(R.id.iv_logo);
        TextView tvMinPrice = helper.getView(R.id.tv_min_price);
        TextView tvMartPrice = helper.getView(R.id.tv_mart_price);
        TextView tvGoodFlag = helper.getView(R.id.tv_good_flag);
        // This reads the flag view's current visibility, which convert never sets, so the padding
        // follows the layout default or whatever else changed that view.
        if (tvGoodFlag.getVisibility() == View.VISIBLE) {
            // A run of leading spaces is added in front of the name when the flag view is visible.
            helper.setText(R.id.tv_name, "          " + item.getSpuName());
        } else {
            helper.setText(R.id.tv_name, item.getSpuName());
        }

        StringUtils.setGoodsPrice(tvMinPrice, ConvertDataUtil.processPriceString(ConvertDataUtil.getRealListPrice(item)));

        helper.setText(R.id.tv_mart_price, "￥" + ConvertDataUtil.processPriceString(ConvertDataUtil.getUnderLinePrice(item)));
        // setFlags replaces all paint flags, so the second call is the one that stands:
        // strike-through plus anti-aliasing.
        tvMartPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        TextPaint textPaint = tvMartPrice.getPaint();
        textPaint.setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG);


        // The struck price shows only for activity goods with a non-empty market price, and is
        // hidden otherwise even though its text is always set.
        helper.setVisible(R.id.tv_mart_price, item.isActivityGood() && !TextUtils.isEmpty(item.getMarketPrice()));
        //销量返回为null或为空时默认为0
        helper.setText(R.id.tv_sale_num, "销量" + ((TextUtils.isEmpty(item.getSaleNum()) || "null".equals(item.getSaleNum())) ? "0" : item.getSaleNum()));
        // Exactly "1" gives 账期支付. Any other value, including null, gives 仅现结.
        helper.setText(R.id.tv_flag, "1".equals(item.getUseCreditPeriod()) ? "账期支付" : "仅现结");

        if (!TextUtils.isEmpty(item.getMasterUrl())) {
            FrescoUtil.loadImage(logoSdv, HomePageUtil.autoFixImgUrl(item.getMasterUrl()));
        } else {
            logoSdv.setImageResource(R.mipmap.app_goods_default_icon);
        }


        // If an item is both an activity and a sales-promotion good, it gets only the discount
        // icon.
        if (item.isActivityGood()) {
            helper.setVisible(R.id.iv_good_flag, true);
            helper.setImageResource(R.id.iv_good_flag, R.mipmap.ic_good_discount);
        } else if (item.isSalesPromotionGood()) {
            helper.setVisible(R.id.iv_good_flag, true);
            helper.setImageResource(R.id.iv_good_flag, R.mipmap.ic_good_sales_promotion);
        } else {
            // The badge is hidden explicitly so a recycled row does not show the previous item's
            // icon.
            helper.setVisible(R.id.iv_good_flag, false);
        }

    }
}
