/*
 * Binds each goods item of the home page activity module to a row, showing its name, a
 * yuan-prefixed list price taken from ConvertDataUtil.getRealListPrice, and its master image or a
 * default logo.
 */
package com.calteren.zhicaimall.homepage.adapter;

import android.text.TextUtils;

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
 * 首页活动模块-商品
 */
public class HomeActivityGoodListAdapter extends BaseQuickAdapter<SearchGoodResponseDTO, BaseViewHolder> {

    public HomeActivityGoodListAdapter() {
        super(R.layout.list_item_home_activity_good);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGoodResponseDTO item) {

        // Fetched before the text is set because the image branch below needs the view itself, not
        // just its id.
        SimpleDraweeView logoSdv = helper.getView(R.id.iv_logo);


        helper.setText(R.id.tv_name, item.getSpuName());

        helper.setText(R.id.tv_price, "￥" + StringUtils.keepNo(ConvertDataUtil.getRealListPrice(item), 2, 4));

        // A null or empty URL sets the default logo explicitly, so a reused row never keeps the
        // previous item's picture.
        if (!TextUtils.isEmpty(item.getMasterUrl())) {
            FrescoUtil.loadImage(logoSdv, HomePageUtil.autoFixImgUrl(item.getMasterUrl()));
        } else {
            logoSdv.setImageResource(R.drawable.vector_default_logo);
        }

    }
}
