/*
 * Renders one row of the verify-order list in one of two layouts chosen by the tab value that the
 * list screen sets before each request. Tab 0 shows a selectable row whose checkbox icon follows
 * the item's select flag; any other value shows a row with a creator avatar and a status tag. Each
 * bind sets the visibility of both layouts, so a recycled view never keeps the other tab's layout.
 */
package com.calteren.zhicaimall.home_menu.more.verify_order.list;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home_menu.more.verify_order.model.result.VerifyOrderListVO;

public class VerifyOrderAdapter extends BaseQuickAdapter<VerifyOrderListVO, BaseViewHolder> {

    /**
     * Registers the per-row checkbox area for child clicks; the list screen's item-child listener
     * handles the tap and toggles the item's select flag.
     */
    public VerifyOrderAdapter() {
        super(R.layout.app_item_verify_order);
        addChildClickViewIds(R.id.ll_checkBox);
    }

    /**
     * 0 selects the selectable layout and any other value selects the accept layout; setting it
     * does not redraw rows, which change on the next notify.
     */
    private int tab;


    public void setTab(int tab) {
        this.tab = tab;
    }

    @Override
    protected void convert(BaseViewHolder helper, VerifyOrderListVO item) {

        if (item == null) {
            return;
        }
        if (tab == 0) {
            ImageView ivCheck = helper.getView(R.id.iv_check);
            if (item.isSelect()) {
                ivCheck.setImageResource(R.mipmap.check_box_selected);
            } else {
                ivCheck.setImageResource(R.mipmap.check_box_unselected);
            }
            helper.setGone(R.id.cl_wait, false)
                    .setGone(R.id.cl_accept, true);

            helper.setText(R.id.tv_title, item.getOrderNo());
            helper.setText(R.id.tv_purchase_value, item.getSupplierName());
            helper.setText(R.id.tv_settlement_name, item.getCompanyName());
            helper.setText(R.id.tv_create_time_value, item.getCreateTime());
            // The amount is shown after a yuan sign and a space.
            helper.setText(R.id.ttv_order_total_value, "¥ " + item.getAmount());
        } else {
            helper.setGone(R.id.cl_wait, true)
                    .setGone(R.id.cl_accept, false);
            helper.setText(R.id.tv_title_accept, item.getOrderNo());
            // Appending an empty string turns the count into a string, so it is shown as text.
            helper.setText(R.id.tv_order_num_value, item.getOrderCount() + "");
            helper.setText(R.id.tv_amount_value, "¥ " + item.getAmount());
            helper.setText(R.id.tv_purcha_name, item.getSupplierName());
            helper.setText(R.id.tv_name, item.getCreateName());
            helper.setText(R.id.tv_statement_time, item.getStatementCreateTime());
            // Loads the creator avatar into the header image, cropped to a circle.
            Glide.with(helper.itemView.getContext())
                    .load(item.getCreateAvatar())
                    .circleCrop()
                    .into((ImageView) helper.getView(R.id.iv_header));

            // The tag is made visible first because a recycled row may have hidden it for an
            // unlisted status.
            helper.setGone(R.id.tv_state, false);
            // Statuses 0 and 3 share the orange style and differ only in their label; 2 uses the
            // primary color, 4 uses green, and any other status hides the tag.
            if (item.getStatementStatus() == 0 || item.getStatementStatus() == 3) {
                helper.setText(R.id.tv_state, item.getStatementStatus() == 0 ? "审批中" : item.getStatementStatus() == 3 ? "待确认" : "--")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
            } else if (item.getStatementStatus() == 2) {
                helper.setText(R.id.tv_state, "待结算")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorPrimary))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);
            } else if (item.getStatementStatus() == 4) {
                helper.setText(R.id.tv_state, "已结算")
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A))
                        .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
            } else {
                helper.setGone(R.id.tv_state, true);
            }
        }
    }
}
