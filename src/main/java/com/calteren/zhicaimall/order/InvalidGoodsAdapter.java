/*
 * Binds each invalid-goods entry of a shop to one item row: the master picture URL is passed
 * through BaseUtils.getHttps and loaded into the goods_image view by FrescoUtil, and the goods
 * name is set as text.
 */
package com.calteren.zhicaimall.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.order.bean.InvalidGoodsBean;

/**
 * 描述: 失效商品适配器
 */
public class InvalidGoodsAdapter extends BaseQuickAdapter<InvalidGoodsBean.ShopGoodsListBean, BaseViewHolder> {

    public InvalidGoodsAdapter() {
        // Every row is inflated from app_item_invalid_goods, so the goods_image and goods_name
        // views used in convert must exist in that layout.
        super(R.layout.app_item_invalid_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvalidGoodsBean.ShopGoodsListBean item) {
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.goods_image);
        FrescoUtil.loadImage(simpleDraweeView, BaseUtils.getHttps(item.getMasterPicture()));
        helper.setText(R.id.goods_name, item.getGoodsName());
    }

}
