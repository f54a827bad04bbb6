/*
 * Binds each HomeDataBean to one grid cell. The cell layout is fixed once in the constructor, and
 * convert fills four views per item.
 */
package com.calteren.zhicaimall.home.fragment.home_page;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.model.HomeDataBean;

/**
 * 首页数据概览的网格：每格显示图标、数值 + 单位、名称。
 */
public class HomeDataAdapter extends BaseQuickAdapter<HomeDataBean, BaseViewHolder> {

    public HomeDataAdapter() {
        super(R.layout.app_item_home_data);
    }

    /**
     * BaseQuickAdapter calls this for each bound cell. getIcon is used as a drawable resource id,
     * and value and unit are set into two separate text views.
     */
    @Override
    protected void convert(BaseViewHolder holder, HomeDataBean item) {
        holder.setImageResource(R.id.iv_icon, item.getIcon())
                .setText(R.id.tv_value, item.getValue())
                .setText(R.id.tv_unit, item.getUnit())
                .setText(R.id.tv_name, item.getName());
    }
}
