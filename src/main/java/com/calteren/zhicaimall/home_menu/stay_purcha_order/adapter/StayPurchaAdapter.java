/*
 * Binds each purchase-list row to the item layout and shows a selection checkbox only when the tab
 * value is 0, drawing its image from the row's select flag. The activity calls setTab before each
 * request, so the value holds for the next redraw. The checkbox container is registered as a child
 * click view, so the activity's child-click listener receives each tap and toggles the row. The
 * other fields are copied into text views, numbers become text by string concatenation, and the
 * avatar is loaded with Glide as a circle.
 */
package com.calteren.zhicaimall.home_menu.stay_purcha_order.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home_menu.stay_purcha_order.model.result.StayPurchaListVO;

/**
 * 待采清单 适配器*/
public class StayPurchaAdapter extends BaseQuickAdapter<StayPurchaListVO, BaseViewHolder> {
    //  0 - 待采购列表  1 - 寻源中列表  2 - 已下单列表
    private int tab = 0;

    public StayPurchaAdapter() {
        super(R.layout.app_item_stay_purcha);
        // Registering the container routes its taps to setOnItemChildClickListener with the row
        // position instead of to the whole-row click.
        addChildClickViewIds(R.id.ll_checkBox);
    }

    @Override
    protected void convert(BaseViewHolder holder, StayPurchaListVO item) {
        // A null row leaves the recycled view as it was last bound.
        if (item == null) {
            return;
        }


        if (tab == 0) {
            // Passing false shows the checkbox, which only the first tab uses; tabs 1 and 2 hide
            // it.
            holder.setGone(R.id.ll_checkBox, false);
            ImageView iv_check = (ImageView) holder.getView(R.id.iv_check);
            if (item.isSelect()) {
                iv_check.setImageResource(R.mipmap.check_box_selected);
            } else {
                iv_check.setImageResource(R.mipmap.check_box_unselected);
            }
        } else {
            holder.setGone(R.id.ll_checkBox, true);
        }

        //标题
        holder.setText(R.id.tv_title, item.getName());
        //数量
        holder.setText(R.id.tv_purchase_value, item.getItemNum() + "");
        //库存量
        holder.setText(R.id.tv_storage_number_name, item.getStoreNum() + "");
        //期望交付时间
        holder.setText(R.id.tv_expect_time_value, item.getExpectTime() + "");
        //姓名
        holder.setText(R.id.tv_name, item.getCreateName() + "");

        //头像
        Glide.with(holder.itemView.getContext())
                .load(item.getAvatar())
                .circleCrop()
                .into((ImageView) holder.getView(R.id.iv_header));

        //单位
        holder.setText(R.id.tv_org, item.getDeptName());

        //金钱
        holder.setText(R.id.tv_money_value, BaseUtils.getText("¥ " + item.getPrice()));
    }

    /**
     * Only affects rows bound after the call, so the activity redraws with notifyDataSetChanged
     * once the data arrives.
     */
    public void setTab(int tab) {
        this.tab = tab;
    }
}
