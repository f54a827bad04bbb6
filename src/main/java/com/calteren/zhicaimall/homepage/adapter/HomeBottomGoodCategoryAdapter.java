/*
 * Renders the home page bottom goods-category strip, drawing each CommonTypeModel's name and
 * subtitle and styling both by its checked flag. The adapter only reads isChecked, so the code
 * that changes the selection must update the models and refresh the list.
 */
package com.calteren.zhicaimall.homepage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.homepage.bean.CommonTypeModel;

//底部展示的商品分类
public class HomeBottomGoodCategoryAdapter extends BaseQuickAdapter<CommonTypeModel, BaseViewHolder> {
    public HomeBottomGoodCategoryAdapter() {
        super(R.layout.list_item_home_bottom_good_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonTypeModel item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_sub_name, item.getSubName());

        // Both branches set every style so a recycled row drops the look of its previous item.
        if (item.isChecked()) {
            helper.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.text));
            helper.setTextColor(R.id.tv_sub_name, getContext().getResources().getColor(R.color.white));
            // Selected: name in the text colour and subtitle in white on the selected-shape
            // background.
            helper.setBackgroundResource(R.id.tv_sub_name, R.drawable.shape_bg_home_bottom_good_category_selected);
        } else {
            helper.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.color4E5969));
            helper.setTextColor(R.id.tv_sub_name, getContext().getResources().getColor(R.color.color_86909c));
            // A transparent colour replaces the selected drawable, which would otherwise stay on a
            // reused view.
            helper.setBackgroundColor(R.id.tv_sub_name, getContext().getResources().getColor(R.color.picture_color_transparent));
        }
    }
}
