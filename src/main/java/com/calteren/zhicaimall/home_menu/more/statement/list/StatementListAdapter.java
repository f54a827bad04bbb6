/*
 * Binds each StatementVO to one row of the statement list: the code, order count, amount,
 * supplier, settlement party, creator, time and avatar are written as text or loaded as an image,
 * and the status code picks the badge text, text color and background.
 */
package com.calteren.zhicaimall.home_menu.more.statement.list;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home_menu.more.statement.model.result.StatementVO;

/**
 * 功能描述：对账单列表 Adapter
 */
public class StatementListAdapter extends BaseQuickAdapter<StatementVO, BaseViewHolder> {

    public StatementListAdapter() {
        // Every row inflates the same item layout, so the adapter has a single view type.
        super(R.layout.app_item_statement);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatementVO item) {
        // A null item leaves the row exactly as inflated or recycled.
        if (item == null) {
            return;
        }
        //对账编号
        helper.setText(R.id.tv_title_accept, item.getStatementCode());
        //订单数量
        helper.setText(R.id.tv_order_num_value, item.getOrderCount() + "");
        //金额
        helper.setText(R.id.tv_amount_value, "¥ " + item.getAmount());
        //供应商
        helper.setText(R.id.tv_purcha_name, item.getSupplierName());
        //结算主体
        helper.setText(R.id.tv_settlement_name, item.getSettlementName());
        //创建人
        helper.setText(R.id.tv_name, item.getCreateByName());
        //创建时间
        helper.setText(R.id.tv_statement_time, item.getCreateTime());
        //创建头像
        Glide.with(helper.itemView.getContext()).load(item.getCreateAvatar())
                .circleCrop()
                .into((ImageView) helper.getView(R.id.iv_header));

        // 状态 0 审批中/2 待结算/3 待确认/4 已结算
        int statementStatus = item.getStatementStatus();
        // Status 0 and 3 share the orange badge, 2 gets the primary-color badge and 4 the green
        // one.
        if (statementStatus == 0 || statementStatus == 3) {
            boolean isNeedShow = statementStatus == 0;
            // Inside this branch the status is 0 or 3, so the text is 审批中 for 0 and 待确认 for 3.
            helper.setText(R.id.tv_state, isNeedShow ? "审批中" : statementStatus == 3 ? "待确认" : "--")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (statementStatus == 2) {
            helper.setText(R.id.tv_state, "待结算")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorPrimary))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);
        } else if (statementStatus == 4) {
            helper.setText(R.id.tv_state, "已结算")
                    .setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A))
                    .setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
        } else {
            // Any other code, such as 1, hides the badge instead of showing a label.
            helper.setGone(R.id.tv_state, true);
        }
    }

}
