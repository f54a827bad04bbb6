/*
 * Binds each requisition application to a list row: title, amount with a ¥ prefix, detail count,
 * applicant name, creation time and avatar. It also sets a status label whose text, colour and
 * background come from the audit status.
 */
package com.calteren.zhicaimall.purchaser.requisition_apply.list;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.purchaser.requisition_apply.model.result.RequisitionApplyListVO;

/**
 * 描述：领用申请 List Adapter
 * <p>
 *
 */
public class RequisitionApplyListAdapter extends BaseQuickAdapter<RequisitionApplyListVO, BaseViewHolder> {

    public RequisitionApplyListAdapter() {
        super(R.layout.app_item_requisition_apply_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RequisitionApplyListVO item) {
        // Each text field passes through BaseUtils.getText before display, and the amount is
        // formatted by StringUtils.keepNo with the arguments 2 and 1.
        baseViewHolder.setText(R.id.tv_title, BaseUtils.getText(item.getTitle()))
                .setText(R.id.tv_price, "¥" + StringUtils.keepNo(item.getDetailMoney(), 2, 1))
                .setText(R.id.tv_type, BaseUtils.getText(item.getDetailNum()))
                .setText(R.id.tv_applicant_value, BaseUtils.getText(item.getCreateByName()))
                .setText(R.id.tv_applicant_time_value, BaseUtils.getText(item.getCreateTime()));

        //头像
        FrescoUtil.loadImage((SimpleDraweeView) baseViewHolder.getView(R.id.iv_user_header), item.getAvatar());

        // Statuses are grouped in pairs that share one colour and background, and the inner if
        // picks the label text. A status outside 0 to 6 matches no case and leaves tv_state
        // untouched.
        switch (item.getAuditStatus()) {
            // Draft and withdrawn rows use colorAccent on the e8f3ff background shape.
            case 0://草稿
            case 3://已撤回
                if (item.getAuditStatus() == 0) {
                    baseViewHolder.setText(R.id.tv_state, "草稿");
                } else {
                    baseViewHolder.setText(R.id.tv_state, "已撤回");
                }
                baseViewHolder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorAccent));
                baseViewHolder.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8f3ff_radius_2);
                break;
            // Awaiting approval and awaiting pickup share colorFF9900. Status 1 is also the one
            // for which the activity passes isApproval to the detail page.
            case 1://待审批
            case 4://待领用
                if (item.getAuditStatus() == 1) {
                    baseViewHolder.setText(R.id.tv_state, "待审批");
                } else {
                    baseViewHolder.setText(R.id.tv_state, "待领用");
                }
                baseViewHolder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF9900));
                baseViewHolder.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_fff7e8_radius_2);
                break;
            // Rejected and cancelled rows share colorFF4D4F on the ffece8 background shape.
            case 2://不通过
            case 6://取消领用
                if (item.getAuditStatus() == 2) {
                    baseViewHolder.setText(R.id.tv_state, "不通过");
                } else {
                    baseViewHolder.setText(R.id.tv_state, "取消领用");
                }
                baseViewHolder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
                baseViewHolder.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_ffece8_radius_2);
                break;
            // Picked up is the only status with a colour of its own, color52C41A.
            case 5://已领用
                baseViewHolder.setText(R.id.tv_state, "已领用");
                baseViewHolder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.color52C41A));
                baseViewHolder.setBackgroundResource(R.id.tv_state, R.drawable.base_shape_bg_e8ffea_radius_2);
                break;
        }
    }
}
