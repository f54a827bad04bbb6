/*
 * Binds category items into the sub-category list. Each row shows the item's name, an image taken
 * from its URL or a fallback icon, and a selected or unselected style.
 */
package com.calteren.zhicaimall.search_good;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.homepage.HomePageUtil;
import com.calteren.zhicaimall.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.calteren.zhicaimall.homepage.bean.IHomeCategory;

/**
 * 一级类目二级类目
 */
public class SubCategoryAdapter extends BaseQuickAdapter<IHomeCategory, BaseViewHolder> {

    public SubCategoryAdapter() {
        super(R.layout.list_item_search_good_sub_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, IHomeCategory item) {
        SimpleDraweeView ivLogo = (SimpleDraweeView) helper.getView(R.id.iv_logo);
        helper.setText(R.id.tv_name, item.getName());
        // With a non-empty URL, the URL is passed through HomePageUtil.autoFixImgUrl and loaded
        // via Fresco. Otherwise the id "more_category" gets ic_home_item_more and every other id
        // gets the default logo.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            FrescoUtil.loadImage(ivLogo, HomePageUtil.autoFixImgUrl(item.getImageUrl()));
        } else {
            if ("more_category".equals(item.getId())) {
                ivLogo.setImageResource(R.mipmap.ic_home_item_more);
            } else {
                ivLogo.setImageResource(R.drawable.vector_default_logo);
            }
        }
        // Only HomePageCategoryOneAndTwoResponseDTO carries a checked flag; other IHomeCategory
        // types skip background and text styling entirely.
        if (item instanceof HomePageCategoryOneAndTwoResponseDTO) {
            if (((HomePageCategoryOneAndTwoResponseDTO) item).isChecked()) {
                // Each branch sets both the background and the text color, so a reused holder is
                // fully restyled for these items.
                helper.setBackgroundResource(R.id.root_layout, R.drawable.shape_search_good_sub_category_select_bg);
                helper.setTextColorRes(R.id.tv_name, R.color.color_166BFF);
            } else {
                helper.setBackgroundResource(R.id.root_layout, R.drawable.shape_search_good_sub_category_bg);
                helper.setTextColorRes(R.id.tv_name, R.color.black);
            }
        }
    }
}
