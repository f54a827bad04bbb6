/*
 * Binds category items shown through the IHomeCategory interface to rows with a name and a logo. A
 * non-empty image URL is passed through HomePageUtil.autoFixImgUrl and then loaded with Fresco.
 * Otherwise the logo comes from local resources.
 */
package com.calteren.zhicaimall.homepage.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.homepage.HomePageUtil;
import com.calteren.zhicaimall.homepage.bean.IHomeCategory;

/**
 * Description : 首页产品分类列表的适配器
 */
public class HomeClassifyTwoAdapter extends BaseQuickAdapter<IHomeCategory, BaseViewHolder> {

    public HomeClassifyTwoAdapter() {
        super(R.layout.list_item_home_category_level_two);
    }


    @Override
    protected void convert(BaseViewHolder helper, IHomeCategory item) {

        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_logo);
        helper.setText(R.id.tv_name, item.getName());
        // Every path sets some image on the view, so a recycled row cannot keep the logo of the
        // item bound to it before.
        if(!TextUtils.isEmpty(item.getImageUrl())){
            FrescoUtil.loadImage(simpleDraweeView, HomePageUtil.autoFixImgUrl(item.getImageUrl()));
        }else {
            // The id "more_category" gets the "more" icon; any other item without a URL gets the
            // default logo.
            if ("more_category".equals(item.getId())) {
                simpleDraweeView.setImageResource(R.mipmap.ic_home_item_more);
            } else {
                simpleDraweeView.setImageResource(R.drawable.vector_default_logo);
            }
        }

    }

}
