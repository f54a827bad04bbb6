/*
 * Binds each company type to a row with its name and a type icon, and highlights the row that
 * matches PushConstant.COMPANY_APP_TYPE. Type 1 uses the cg icon and is highlighted when the app
 * type is 1. Any other type uses the xs icon and is highlighted when the app type is 2. msgUpdate
 * stores unread counts on the items and redraws the whole list.
 */
package com.calteren.zhicaimall.home.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.widget.DragBadgeView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.model.HomeCompanyTypeBean;

public class HomeCompanyTypeAdapter extends BaseQuickAdapter<HomeCompanyTypeBean, BaseViewHolder> {

    public HomeCompanyTypeAdapter() {
        super(R.layout.app_item_home_company_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCompanyTypeBean item) {
        helper.setText(R.id.tv_name,item.getName());
        TextView tv_name=helper.getView(R.id.tv_name);
        tv_name.setText(item.getName());
        DragBadgeView dragTextView = helper.getView(R.id.view_unread);
        ImageView iv_top = helper.getView(R.id.iv_top);
        ImageView iv_boottom = helper.getView(R.id.iv_boottom);

        // Each branch sets both decorations and the background, because a recycled row may carry
        // values from another item. A highlighted row shows both decorations on white; any other
        // row gets colorF2F3F5.
        if (item.getType() == 1) {
            helper.setImageResource(R.id.icon_company,R.mipmap.icon_company_cg);
            if (1==PushConstant.COMPANY_APP_TYPE) {
                iv_top.setVisibility(View.VISIBLE);
                iv_boottom.setVisibility(View.VISIBLE);
                helper.setBackgroundColor(R.id.layout_root, ContextCompat.getColor(getContext(),R.color.white));
            } else {
                // Here the top view keeps its space while hidden and the bottom one is removed;
                // the branch for other types does the reverse.
                iv_top.setVisibility(View.INVISIBLE);
                iv_boottom.setVisibility(View.GONE);
                helper.setBackgroundColor(R.id.layout_root, ContextCompat.getColor(getContext(),R.color.colorF2F3F5));
            }
        } else {
            helper.setImageResource(R.id.icon_company,R.mipmap.icon_company_xs);
            if (2==PushConstant.COMPANY_APP_TYPE) {
                iv_top.setVisibility(View.VISIBLE);
                iv_boottom.setVisibility(View.VISIBLE);
                helper.setBackgroundColor(R.id.layout_root, ContextCompat.getColor(getContext(),R.color.white));
            } else {
                iv_top.setVisibility(View.GONE);
                iv_boottom.setVisibility(View.INVISIBLE);

                helper.setBackgroundColor(R.id.layout_root, ContextCompat.getColor(getContext(),R.color.colorF2F3F5));
            }
        }

    }

    /**
     * 消息更新
     */
    public void msgUpdate(int countPurchase,int countMarket) {
        // Type 1 items take the purchase count and every other type takes the market count.
        for (HomeCompanyTypeBean item : getData()) {
            if (item.getType() == 1) {
                item.setMsg(countPurchase);
            }else {
                item.setMsg(countMarket);
            }
        }
        notifyDataSetChanged();
    }

}
