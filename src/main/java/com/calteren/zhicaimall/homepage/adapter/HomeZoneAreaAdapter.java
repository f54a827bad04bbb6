/*
 * Binds category items to industry-zone rows with a name and a logo. Remote logos are used only
 * for URLs that start with "http". Other items are matched by id or by the code of
 * HomePageCategoryOneAndTwoResponseDTO against bundled industry icons, with a default logo as the
 * fallback. getLocalPath builds a resource-style path string from a name.
 */
package com.calteren.zhicaimall.homepage.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.homepage.HomePageUtil;
import com.calteren.zhicaimall.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.calteren.zhicaimall.homepage.bean.IHomeCategory;

public class HomeZoneAreaAdapter extends BaseQuickAdapter<IHomeCategory, BaseViewHolder> {

    public HomeZoneAreaAdapter() {
        super(R.layout.list_item_home_category_level_two_industry);
    }


    @Override
    protected void convert(BaseViewHolder helper, IHomeCategory item) {

        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_logo);
        helper.setText(R.id.tv_name, item.getName());
        // The "http" prefix check also covers "https". A relative value such as "img/a.png" is not
        // loaded remotely and falls through to the local icons.
        if (!TextUtils.isEmpty(item.getImageUrl()) && item.getImageUrl().startsWith("http")) {
            FrescoUtil.loadImage(simpleDraweeView, HomePageUtil.autoFixImgUrl(item.getImageUrl()));
        } else {
            if ("more_category".equals(item.getId())) {
                simpleDraweeView.setImageResource(R.mipmap.icon_industry_more);
            } else if (item instanceof HomePageCategoryOneAndTwoResponseDTO) {
                String code = ((HomePageCategoryOneAndTwoResponseDTO) item).getCode();
                // The codes "1" to "8" each pick a fixed icon; a null code or any other value,
                // such as "9", falls to the default logo.
                if ("1".equals(code)) {
                    simpleDraweeView.setImageResource(R.mipmap.ic_industry_energy);
                } else if ("2".equals(code)) {
                    simpleDraweeView.setImageResource(R.mipmap.ic_hotel);
                } else if ("3".equals(code)) {
                    simpleDraweeView.setImageResource(R.mipmap.ic_internet);
                } else if ("4".equals(code)) {
                    simpleDraweeView.setImageResource(R.mipmap.ic_machine);
                } else if ("5".equals(code)) {
                    simpleDraweeView.setImageResource(R.mipmap.ic_finance);
                } else if ("6".equals(code)) {
                    simpleDraweeView.setImageResource(R.mipmap.ic_education);
                } else if ("7".equals(code)) {
                    simpleDraweeView.setImageResource(R.mipmap.ic_gardens);
                } else if ("8".equals(code)) {
                    simpleDraweeView.setImageResource(R.mipmap.ic_common);
                } else {
                    simpleDraweeView.setImageResource(R.drawable.vector_default_logo);
                }
            } else {
                simpleDraweeView.setImageResource(R.drawable.vector_default_logo);
            }
        }

    }

    public String getLocalPath(String imgResId) {
        if (imgResId.contains("mipmap")) {
            return "res://mipmap/" + imgResId;
        }
        return "res://drawable/" + imgResId;
    }

}
