/*
 * Binds category items into the level-three category list. It shows the name, an image from the
 * item's URL or one of three fallback icons, and a selected or unselected style for items that
 * carry a checked flag.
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
 * 一级类目三级类目
 */
public class SubCategoryNewAdapter extends BaseQuickAdapter<IHomeCategory, BaseViewHolder> {

    public SubCategoryNewAdapter() {
        super(R.layout.list_item_home_category_level_three);
    }

    @Override
    protected void convert(BaseViewHolder helper, IHomeCategory item) {
        SimpleDraweeView ivLogo = (SimpleDraweeView) helper.getView(R.id.iv_logo);
        helper.setText(R.id.tv_name, item.getName());
        // Image choice, in order: a non-empty URL is fixed by HomePageUtil.autoFixImgUrl and
        // loaded via Fresco. With no URL, the id "more_category" gets ic_home_item_more, and then
        // the name check below applies.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            FrescoUtil.loadImage(ivLogo, HomePageUtil.autoFixImgUrl(item.getImageUrl()));
        } else {
            if ("more_category".equals(item.getId())) {
                ivLogo.setImageResource(R.mipmap.ic_home_item_more);
            } else {
                // With no image and any id other than "more_category", a name of exactly 更多 still
                // gets app_ic_open_version_33, so such an entry is recognised by its name as well
                // as by its id; all other names get the default logo.
                if (TextUtils.equals("更多", item.getName())) {
                    ivLogo.setImageResource(R.mipmap.app_ic_open_version_33);
                } else {
                    ivLogo.setImageResource(R.drawable.vector_default_logo);
                }
            }
        }
        // Styling applies only to HomePageCategoryOneAndTwoResponseDTO; other IHomeCategory types
        // keep whatever background and text color the holder already has.
        if (item instanceof HomePageCategoryOneAndTwoResponseDTO) {
            if (((HomePageCategoryOneAndTwoResponseDTO) item).isChecked()) {
                // Both the background and the text color are set in each branch, so switching
                // between checked and unchecked restyles the row completely.
                helper.setBackgroundResource(R.id.root_layout, R.drawable.shape_search_good_sub_category_select_bg);
                helper.setTextColorRes(R.id.tv_name, R.color.color_166BFF);
            } else {
                helper.setBackgroundResource(R.id.root_layout, R.drawable.shape_search_good_sub_category_bg);
                helper.setTextColorRes(R.id.tv_name, R.color.black);
            }
        }
    }
}
