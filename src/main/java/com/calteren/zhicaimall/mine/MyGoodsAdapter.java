/*
 * Binds each goods record row of the mine screen to a goods card: square image, name with a
 * mall-type tag, supplier, sales, rating, delivery-time tag, payment tag and price. The row layout
 * is fixed in the constructor, and convert sizes the card from imgWidth before filling it from the
 * record's spu; a record without spu gets only the sizing. The payment tag also depends on the
 * login_way value read from MMKV on every bind.
 */
package com.calteren.zhicaimall.mine;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.mine.bean.MineGoodsRecordBean;

public class MyGoodsAdapter extends BaseQuickAdapter<MineGoodsRecordBean.RecordsBean, BaseViewHolder> {
    private int width;
    private int imgWidth;

    /**
     * imgWidth is written straight into LayoutParams, so it must be a pixel size.
     */
    public MyGoodsAdapter(int width, int imgWidth) {
        super(R.layout.app_item_mine_goods_recommend);
        this.width = width;
        this.imgWidth = imgWidth;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MineGoodsRecordBean.RecordsBean recordsBean) {
        ConstraintLayout clGoods = baseViewHolder.getView(R.id.cl_goods);
        // The cast to RecyclerView.LayoutParams holds only when cl_goods is the row's root view;
        // the card width is then set to imgWidth.
        RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) clGoods.getLayoutParams();
        layoutParams.width =imgWidth;
        //商品Logo
        SimpleDraweeView goodsLogoImg = baseViewHolder.getView(R.id.iv_goods_logo);
        // The image is made square, imgWidth by imgWidth.
        goodsLogoImg.getLayoutParams().height = imgWidth;
        goodsLogoImg.getLayoutParams().width = imgWidth;

        MineGoodsRecordBean.RecordsBean.SpuBean item = recordsBean.getSpu();
        if (item != null) {
            String goodsLogo = item.getMasterUrl();
            if (!TextUtils.isEmpty(goodsLogo)) {
                if (!goodsLogo.startsWith("http")) {
                    goodsLogo = "https:" + goodsLogo;
                }
                FrescoUtil.loadImage(goodsLogoImg, goodsLogo);
            }

            ImageView mTagImg = baseViewHolder.findView(R.id.iv_goods_tag);
            TextView goodPrice = baseViewHolder.findView(R.id.tv_goods_price);
            TextView goodTruePrice = baseViewHolder.findView(R.id.tv_goods_price_line);
            TextView mGoodsNameTg = baseViewHolder.findView(R.id.tv_goods_name);

            // Mall types "0" and "2" get their own tags and any other non-empty value falls to the
            // third; an empty type clears the left drawable.
            if (!TextUtils.isEmpty(item.getMallType())) {
                if ("0".equals(item.getMallType())) {
                    mGoodsNameTg.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mGoodsNameTg.getContext(),
                            R.mipmap.app_goods_list_pinpai_tag), null, null, null);
                } else if ("2".equals(item.getMallType())) {
                    mGoodsNameTg.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mGoodsNameTg.getContext(),
                            R.mipmap.app_goods_list_ziyou_tag), null, null, null);
                } else {
                    mGoodsNameTg.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mGoodsNameTg.getContext(),
                            R.mipmap.app_goods_list_ziying_tag), null, null, null);
                }
            } else {
                mGoodsNameTg.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            mGoodsNameTg.setText(item.getSpuName());
            baseViewHolder.setText(R.id.tv_supplier_name,item.getSupplierName());
            // Empty or literal "null" sales show as 0 and the primary unit follows, e.g. saleNum
            // "25" with unit "件" gives "销量25件".
            baseViewHolder.setText(R.id.tv_goods_num,"销量"+(TextUtils.isEmpty(item.getSaleNum()) || "null".equals(item.getSaleNum()) ? "0" : item.getSaleNum())+item.getPrimaryUmo());
            // A rate of "98" shows "98%好评"; an empty rate leaves the text blank.
            baseViewHolder.setText(R.id.tv_praise_num, TextUtils.isEmpty(item.getFavorableRate()) ? "" : item.getFavorableRate() + "%好评");

            // The tag is hidden first and shown only for time type "1", "2" or "3", with the 12h,
            // 24h or 72h image.
            baseViewHolder.setGone(R.id.tv_goods_use_credit_tag, true);
            if (!TextUtils.isEmpty(item.getTimeType())) {
                if ("1".equals(item.getTimeType())) {
                    baseViewHolder.setGone(R.id.tv_goods_use_credit_tag, false);
                    baseViewHolder.setImageResource(R.id.tv_goods_use_credit_tag, R.mipmap.app_goods_list_send_12h);
                } else if ("2".equals(item.getTimeType())) {
                    baseViewHolder.setGone(R.id.tv_goods_use_credit_tag, false);
                    baseViewHolder.setImageResource(R.id.tv_goods_use_credit_tag, R.mipmap.app_goods_list_send_24h);
                } else if ("3".equals(item.getTimeType())) {
                    baseViewHolder.setGone(R.id.tv_goods_use_credit_tag, false);
                    baseViewHolder.setImageResource(R.id.tv_goods_use_credit_tag, R.mipmap.app_goods_list_send_72h);
                }
            }
            // Read again on each bind, defaulting to "1" when unset.
            String loginWay = (String) MMKVUtils.getData("login_way", "1");

            // 是否允许使用账期支付 0否 1是
            if ("2".equals(item.getMallType())) {
                baseViewHolder.setImageResource(R.id.tv_goods_use_credit, R.mipmap.app_goods_list_pay_xx_tag);
                baseViewHolder.setGone(R.id.tv_price_tag, true);
            } else {
                baseViewHolder.setGone(R.id.tv_price_tag, "1".equals(loginWay));
                if ("1".equals(item.getUseCreditPeriod())) {
                    baseViewHolder.setImageResource(R.id.tv_goods_use_credit, R.mipmap.app_goods_list_pay_zq_tag);
                } else {
                    baseViewHolder.setImageResource(R.id.tv_goods_use_credit, R.mipmap.app_goods_list_pay_xj_tag);
                }
            }

            //设置中划线
            goodTruePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            boolean hasMarketPrice = !TextUtils.isEmpty(item.getMarketPrice());
            String marketPrice = hasMarketPrice ? "¥" + item.getMarketPrice() : "";
            goodTruePrice.setText(marketPrice);

            // Formatting of the showing price is left to StringUtils.setGoodsPrice.
            StringUtils.setGoodsPrice(goodPrice, item.getShowPrice());


            baseViewHolder.setGone(R.id.iv_img_services, true);

            // Sets the same market price text as above a second time.
            goodTruePrice.setText(!TextUtils.isEmpty(item.getMarketPrice()) ? "¥" + item.getMarketPrice() : "");

            // The market price view is hidden for every record after its text is set.
            goodTruePrice.setVisibility(View.GONE);
        }
        // Keeps RecyclerView from recycling this holder while the flag is set.
        baseViewHolder.setIsRecyclable(false);
    }

}
