/*
 * Binds first-level category items to list rows: the row text is the name shortened by
 * ConvertDataUtil, and the checked flag decides the text style and whether the selection marker
 * shows.
 */
package com.calteren.zhicaimall.homepage.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.homepage.bean.ConvertDataUtil;
import com.calteren.zhicaimall.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;

public class HomeClassifyOneAdapter extends BaseQuickAdapter<HomePageCategoryOneAndTwoResponseDTO, BaseViewHolder> {

    public HomeClassifyOneAdapter() {
        super(R.layout.list_item_home_classify_one);
    }


    @Override
    protected void convert(BaseViewHolder helper, HomePageCategoryOneAndTwoResponseDTO item) {
        helper.setText(R.id.tv_name, ConvertDataUtil.getIndustryShortName(item.getName()));
        TextView textView = helper.getView(R.id.tv_name);
        // Both branches set alpha, typeface and marker visibility, so a recycled row never keeps
        // the bold, fully opaque look of an item that was checked before.
        if (item.isChecked()) {
            textView.setAlpha(1);
            textView.setTypeface(Typeface.create("sans-serif-bold", Typeface.BOLD));
            helper.setVisible(R.id.iv_select, true);
        } else {
            textView.setAlpha(0.8f);
            textView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            helper.setVisible(R.id.iv_select, false);
        }
    }
}
