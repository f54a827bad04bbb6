/*
 * Binds search-result goods to a single card layout that holds two alternative blocks, and convert
 * shows only one of them according to mGoodsListTag. Both branches run the same steps against
 * their own views (the second block's ids end in 1): mall-type tag, name, favorable rate,
 * delivery-time badge, price, sales, supplier, payment tag and main image. The tag is read on
 * every bind, so rows already bound keep their old block until they are bound again.
 */
package com.calteren.zhicaimall.search_good;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.homepage.HomePageUtil;
import com.calteren.zhicaimall.homepage.bean.ConvertDataUtil;
import com.calteren.zhicaimall.search_good.bean.SearchGoodResponseDTO;

public class SearchGoodListAdapter extends BaseQuickAdapter<SearchGoodResponseDTO, BaseViewHolder> {
    /**
     * 0 shows the cl_grid_view block; any other value shows the cl_linear_view block.
     */
    private int mGoodsListTag = 0;

    public SearchGoodListAdapter() {
        // Every item inflates this one layout; the two presentations are switched by visibility
        // inside it, not by separate view types.
        super(R.layout.list_item_search_good_card);
    }

    public int getmGoodsListTag() {
        return mGoodsListTag;
    }

    /**
     * Only stores the value; nothing is rebound here, so visible rows change only when the adapter
     * binds them again.
     */
    public void setmGoodsListTag(int mGoodsListTag) {
        this.mGoodsListTag = mGoodsListTag;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGoodResponseDTO item) {
        // Each branch sets the visibility of both blocks, because a recycled card may still carry
        // the other block's visibility from an earlier bind.
        if (mGoodsListTag == 0) {
            helper.setGone(R.id.cl_grid_view, false);
            helper.setGone(R.id.cl_linear_view, true);

            SimpleDraweeView iv_logo = (SimpleDraweeView) helper.getView(R.id.iv_logo);
            TextView tvMinPrice = helper.getView(R.id.tv_min_price);
            TextView tvName = helper.getView(R.id.tv_name);
            ImageView ivGoodsTag = helper.findView(R.id.iv_goods_tag);

            // In this block the mall-type mark is a left compound drawable on the name, and
            // iv_goods_tag stays hidden in every case. Type "0" gets the pinpai tag, "2" the ziyou
            // tag, and any other non-empty value the ziying tag.
            if (!TextUtils.isEmpty(item.getMallType())) {
                ivGoodsTag.setVisibility(View.GONE);
                if ("0".equals(item.getMallType())) {
                    tvName.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(tvName.getContext(), R.mipmap.app_goods_list_pinpai_tag), null, null, null);
                } else if ("2".equals(item.getMallType())) {
                    tvName.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(tvName.getContext(), R.mipmap.app_goods_list_ziyou_tag), null, null, null);
                } else {
                    tvName.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(tvName.getContext(), R.mipmap.app_goods_list_ziying_tag), null, null, null);
                }
            } else {
                // Clearing the drawables matters for recycled rows, which could otherwise keep a
                // tag from a previous item.
                tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ivGoodsTag.setVisibility(View.GONE);
            }

            tvName.setText(item.getSpuName());
            // For example, a rate of "98" shows "98%好评", while a null or empty rate leaves the
            // text empty.
            String favorableRate = !TextUtils.isEmpty(item.getFavorableRate()) ? item.getFavorableRate() + "%好评" : "";
            helper.setText(R.id.tv_praise_num, favorableRate);

            // The badge is hidden first so that a recycled row keeps no old badge. Only time types
            // "1", "2" and "3" show the 12h, 24h or 72h image; any other value, such as "4",
            // leaves it hidden.
            helper.setGone(R.id.iv_send_hours, true);
            if (!TextUtils.isEmpty(item.getTimeType())) {
                if ("1".equals(item.getTimeType())) {
                    helper.setGone(R.id.iv_send_hours, false);
                    helper.setImageResource(R.id.iv_send_hours, R.mipmap.app_goods_list_send_12h);
                } else if ("2".equals(item.getTimeType())) {
                    helper.setGone(R.id.iv_send_hours, false);
                    helper.setImageResource(R.id.iv_send_hours, R.mipmap.app_goods_list_send_24h);
                } else if ("3".equals(item.getTimeType())) {
                    helper.setGone(R.id.iv_send_hours, false);
                    helper.setImageResource(R.id.iv_send_hours, R.mipmap.app_goods_list_send_72h);
                }
            }

            // Read from MMKV with "1" as the default, so the default case counts as "1" in the
            // mart-price check below.
            String memberGrade = (String) MMKVUtils.getData("login_way", "1");
            // The price comes from getRealListPrice, is formatted by processPriceString and is
            // then drawn by setGoodsPrice.
            StringUtils.setGoodsPrice(tvMinPrice, ConvertDataUtil.processPriceString(ConvertDataUtil.getRealListPrice(item)));
            // A sale count that is null, empty or the literal text "null" is shown as "0",
            // followed by the primary unit; for example, "15" and "件" give "销量15件".
            helper.setText(R.id.tv_sale_num, "销量" + (!TextUtils.isEmpty(item.getSaleNum()) && !"null".equals(item.getSaleNum()) ? item.getSaleNum() : "0") + item.getPrimaryUmo());

            helper.setText(R.id.tv_supplier_name, item.getSupplierName());

            //支付方式标识
            if ("2".equals(item.getMallType())) {
                // Mall type "2" always hides the mart price and shows the xx payment tag, whatever
                // login_way holds. Other types hide the mart price only when login_way is "1", and
                // show the zq tag when useCreditPeriod is "1" and the xj tag otherwise.
                helper.setGone(R.id.tv_mart_price, true);
                helper.setImageResource(R.id.iv_payment_title, R.mipmap.app_goods_list_pay_xx_tag);
            } else {
                helper.setGone(R.id.tv_mart_price, "1".equals(memberGrade));
                if ("1".equals(item.getUseCreditPeriod())) {
                    helper.setImageResource(R.id.iv_payment_title, R.mipmap.app_goods_list_pay_zq_tag);
                } else {
                    helper.setImageResource(R.id.iv_payment_title, R.mipmap.app_goods_list_pay_xj_tag);
                }
            }

            // The URL passes through autoFixImgUrl before Fresco loads it. When there is no URL,
            // the view is cleared so a recycled row keeps no old image.
            if (item != null && item.getMasterUrl() != null && !TextUtils.isEmpty(item.getMasterUrl())) {
                String mainUrl = item.getMasterUrl();
                mainUrl = HomePageUtil.autoFixImgUrl(mainUrl);
                FrescoUtil.loadImage(iv_logo, mainUrl);
            } else {
                iv_logo.setImageURI((String) null);
            }
        } else {
            // From here on, the same steps run against the second block's views.
            helper.setGone(R.id.cl_grid_view, true);
            helper.setGone(R.id.cl_linear_view, false);

            SimpleDraweeView iv_logo = (SimpleDraweeView) helper.getView(R.id.iv_logo1);
            TextView tvMinPrice = helper.getView(R.id.tv_min_price1);
            TextView tvName = helper.getView(R.id.tv_name1);
            ImageView ivGoodsTag = helper.findView(R.id.iv_goods_tag1);

            if (!TextUtils.isEmpty(item.getMallType())) {
                // Here the mall-type tag is its own ImageView, so the name is prefixed with
                // ideographic spaces (U+3000) plus a normal space. Screens with a density above 3
                // get three of these spaces and all other screens get two.
                ivGoodsTag.setVisibility(View.VISIBLE);

                //获取手机像素密度
                float density = getContext().getResources().getDisplayMetrics().density;

                if (density > 3) {
                    tvName.setText("\u3000\u3000\u3000 " + item.getSpuName());
                } else {
                    tvName.setText("\u3000\u3000 " + item.getSpuName());
                }

                // The same mapping as the first block: "0" gives pinpai, "2" gives ziyou, and
                // anything else non-empty gives ziying.
                if ("0".equals(item.getMallType())) {
                    ivGoodsTag.setImageResource(R.mipmap.app_goods_list_pinpai_tag);
                } else if ("2".equals(item.getMallType())) {
                    ivGoodsTag.setImageResource(R.mipmap.app_goods_list_ziyou_tag);
                } else {
                    ivGoodsTag.setImageResource(R.mipmap.app_goods_list_ziying_tag);
                }
            } else {
                // With no mall type, the tag image is hidden and the name is shown with no leading
                // spaces.
                tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ivGoodsTag.setVisibility(View.GONE);

                tvName.setText(item.getSpuName());
            }

            String favorableRate = !TextUtils.isEmpty(item.getFavorableRate()) ? item.getFavorableRate() + "%好评" : "";
            helper.setText(R.id.tv_praise_num1, favorableRate);

            // As in the first block, the badge is reset to hidden before only types "1", "2" and
            // "3" show it again.
            helper.setGone(R.id.iv_send_hours1, true);
            if (!TextUtils.isEmpty(item.getTimeType())) {
                if ("1".equals(item.getTimeType())) {
                    helper.setGone(R.id.iv_send_hours1, false);
                    helper.setImageResource(R.id.iv_send_hours1, R.mipmap.app_goods_list_send_12h);
                } else if ("2".equals(item.getTimeType())) {
                    helper.setGone(R.id.iv_send_hours1, false);
                    helper.setImageResource(R.id.iv_send_hours1, R.mipmap.app_goods_list_send_24h);
                } else if ("3".equals(item.getTimeType())) {
                    helper.setGone(R.id.iv_send_hours1, false);
                    helper.setImageResource(R.id.iv_send_hours1, R.mipmap.app_goods_list_send_72h);
                }
            }

            String memberGrade = (String) MMKVUtils.getData("login_way", "1");
            StringUtils.setGoodsPrice(tvMinPrice, ConvertDataUtil.processPriceString(ConvertDataUtil.getRealListPrice(item)));
            // The same sale-count fallback to "0" as the first block applies here.
            helper.setText(R.id.tv_sale_num1, "销量" + (!TextUtils.isEmpty(item.getSaleNum()) && !"null".equals(item.getSaleNum()) ? item.getSaleNum() : "0") + item.getPrimaryUmo());

            helper.setText(R.id.tv_supplier_name1, item.getSupplierName());

            //支付方式标识
            if ("2".equals(item.getMallType())) {
                // The payment rules are identical to the first block, applied to the views whose
                // ids end in 1.
                helper.setGone(R.id.tv_mart_price1, true);
                helper.setImageResource(R.id.iv_payment_title1, R.mipmap.app_goods_list_pay_xx_tag);
            } else {
                helper.setGone(R.id.tv_mart_price1, "1".equals(memberGrade));
                if ("1".equals(item.getUseCreditPeriod())) {
                    helper.setImageResource(R.id.iv_payment_title1, R.mipmap.app_goods_list_pay_zq_tag);
                } else {
                    helper.setImageResource(R.id.iv_payment_title1, R.mipmap.app_goods_list_pay_xj_tag);
                }
            }

            // As above, the URL is fixed before Fresco loads it, and an empty URL clears the view
            // so a recycled row shows no stale image.
            if (item != null && item.getMasterUrl() != null && !TextUtils.isEmpty(item.getMasterUrl())) {
                String mainUrl = item.getMasterUrl();
                mainUrl = HomePageUtil.autoFixImgUrl(mainUrl);
                FrescoUtil.loadImage(iv_logo, mainUrl);
            } else {
                iv_logo.setImageURI((String) null);
            }
        }
    }
}
