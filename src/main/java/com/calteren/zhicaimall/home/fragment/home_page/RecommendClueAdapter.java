/*
 * Binds clue records to list rows, showing the title and the company name, choosing a logo from
 * the model code, and hiding the divider on the last row.
 */
package com.calteren.zhicaimall.home.fragment.home_page;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.model.HomeClueDataMarketBean;

public class RecommendClueAdapter extends BaseQuickAdapter<HomeClueDataMarketBean.DataBean.RecordsBean, BaseViewHolder> {

    public RecommendClueAdapter() {
        super(R.layout.app_item_recommend_clue);
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeClueDataMarketBean.DataBean.RecordsBean item) {
        helper.setText(R.id.tv_company_name, item.getTitle())
                .setText(R.id.tv_content, BaseUtils.getText(item.getCompanyName()));
        ImageView ivLogo = helper.getView(R.id.iv_recommend_logo);
        // Codes 0, 2 and 5 each get their own icon; any other code shows the default company icon.
        if (item.getModel() == 0) {
            ivLogo.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.app_ic_xunjia));
        } else if(item.getModel()==2) {
            ivLogo.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.app_ic_jingjia));
        }else if(item.getModel()==5){
            ivLogo.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.app_ic_jingtan));
        }else{
            ivLogo.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.app_ic_defout_company));
        }

        getItemPosition(item);
        // With 5 rows, only the holder at index 4 hides its divider.
        if (helper.getAbsoluteAdapterPosition() == getData().size() - 1) {
            helper.setVisible(R.id.view_line, false);
        } else {
            helper.setVisible(R.id.view_line, true);
        }
    }
}
