/*
 * Binds one budget record to a list row. The row shows the title, a status label whose text, text
 * colour and background are chosen from the budget status code, start and end dates cut to the
 * day, and text labels for the type and stage codes. BaseQuickAdapter calls convert for each row
 * with the record at that position.
 */
package com.calteren.zhicaimall.purchaser.budget.list;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.purchaser.budget.model.result.PurchaserBudgetListVO;

public class PurchaserBudgetListAdapter extends BaseQuickAdapter<PurchaserBudgetListVO, BaseViewHolder> {

    public PurchaserBudgetListAdapter() {
        super(R.layout.app_item_purchaser_budget_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaserBudgetListVO item) {
        helper.setText(R.id.tv_title, BaseUtils.getText(item.getTitle()));
        // Codes 0 to 7 cover every status the list screen's four tabs request. Codes 1 and 2 share
        // the orange style and 4 to 7 share the red style. Any other code sets nothing on the
        // status view.
        switch (item.getBudgetStatus()) {
            case 0: { // 草稿
                helper.setText(R.id.tv_state, "草稿");
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorAccent));
                helper.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);
                break;
            }
            // Codes 1 and 2 are handled in one branch because they share a colour and background;
            // only the text differs.
            case 1:
            case 2: {
                if (item.getBudgetStatus() == 1) {//待审批
                    helper.setText(R.id.tv_state, "待审批");
                } else {
                    helper.setText(R.id.tv_state, "待生效");
                }
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900));
                helper.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
                break;
            }
            case 3: { //生效中
                helper.setText(R.id.tv_state, "生效中");
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A));
                helper.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
                break;
            }
            // Codes 4 to 7 share one red style and background; the inner checks only choose the
            // text.
            case 4:
            case 5:
            case 6:
            case 7: {
                if (item.getBudgetStatus() == 4) {
                    helper.setText(R.id.tv_state, "已失效");
                } else if (item.getBudgetStatus() == 5) {
                    helper.setText(R.id.tv_state, "不通过");
                } else if (item.getBudgetStatus() == 6) {
                    helper.setText(R.id.tv_state, "已取消");
                } else {
                    helper.setText(R.id.tv_state, "已作废");
                }
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
                helper.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_ffece8_radius_2);
                break;
            }
            default:
                break;
        }

        // An empty time goes through BaseUtils.getText instead of the converter. A filled time is
        // parsed as yyyy-MM-dd HH:mm:ss and shown as yyyy-MM-dd, which drops the time part.
        if (TextUtils.isEmpty(item.getStartTime())) {
            helper.setText(R.id.tv_start_date, BaseUtils.getText(item.getStartTime()));
        } else {
            helper.setText(R.id.tv_start_date, DateUtils.format2format(item.getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        }
        if (TextUtils.isEmpty(item.getEndTime())) {
            helper.setText(R.id.tv_end_date, BaseUtils.getText(item.getEndTime()));
        } else {
            helper.setText(R.id.tv_end_date, DateUtils.format2format(item.getEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        }
        // Any type other than 0 or 1, not only 2, shows the procurement-category label.
        if (item.getType() == 0) {//0组织架构 1人员 2采购分类
            helper.setText(R.id.tv_type, "组织架构");
        } else if (item.getType() == 1) {
            helper.setText(R.id.tv_type, "人员");
        } else {
            helper.setText(R.id.tv_type, "采购项分类");
        }
        // Stage 3 and any value outside 0 to 3 show the received-orders label.
        if (item.getStage() == 0) {//0. 待采项目  1. 采购订单 2. 已开票订单 3. 已收货订单
            helper.setText(R.id.tv_stage, "待采项目");
        } else if (item.getStage() == 1) {
            helper.setText(R.id.tv_stage, "采购订单");
        } else if (item.getStage() == 2) {
            helper.setText(R.id.tv_stage, "已开票订单");
        } else {
            helper.setText(R.id.tv_stage, "已收货订单");
        }
    }
}
