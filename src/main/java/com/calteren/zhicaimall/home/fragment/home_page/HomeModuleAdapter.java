/*
 * Binds home-page module tiles: an icon, the module name and a badge holding the module's pending
 * count.
 */
package com.calteren.zhicaimall.home.fragment.home_page;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.widget.DragBadgeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.model.HomeModuleBean;

public class HomeModuleAdapter extends BaseQuickAdapter<HomeModuleBean, BaseViewHolder> {

    public HomeModuleAdapter() {
        super(R.layout.app_item_home_module);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeModuleBean item) {
        SimpleDraweeView ivLogo = holder.getView(R.id.iv_logo);
        // An empty or null appPath marks the "more" tile, which uses a bundled icon instead of
        // loading appIcon through FrescoUtil.
        if (TextUtils.isEmpty(item.getAppPath())) {
            //更多
            ivLogo.setActualImageResource(R.mipmap.app_ic_module_more2);
        } else {
            FrescoUtil.loadImage(ivLogo, item.getAppIcon());
        }
        holder.setText(R.id.tv_name, item.getMenuName());

        DragBadgeView tvAgentNum = holder.getView(R.id.tv_agent_num);
        // A zero count hides the badge, but the number is written in both cases, so the text is
        // already current when the badge becomes visible.
        if (item.getAgentNum() == 0) {
            tvAgentNum.setVisibility(View.GONE);
        } else {
            tvAgentNum.setVisibility(View.VISIBLE);
        }
        tvAgentNum.setText(String.valueOf(item.getAgentNum()));

    }

}
