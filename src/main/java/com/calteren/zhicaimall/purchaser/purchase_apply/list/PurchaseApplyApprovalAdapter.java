/*
 * Renders one approval step per row. The first approver in the step's node list supplies the name,
 * update time and avatar, and a count suffix is added when a step has several approvers. A status
 * string chooses the text, colour and left icon of the step's status label. Steps that are null or
 * have no approvers are left unbound.
 */
package com.calteren.zhicaimall.purchaser.purchase_apply.list;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.purchaser.purchase_apply.model.result.PurchaserApplyApproveVO;

import org.jetbrains.annotations.NotNull;

/**
 * 审批流程适配器
 **/
public class PurchaseApplyApprovalAdapter extends BaseQuickAdapter<PurchaserApplyApproveVO.ApproveProgressVOListBean, BaseViewHolder> {

    public PurchaseApplyApprovalAdapter() {
        super(R.layout.app_item_purchaser_apply_approve_adapter);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, PurchaserApplyApproveVO.ApproveProgressVOListBean item) {
        // Returning early leaves a recycled row showing whatever its previous item wrote. The
        // check also protects every get(0) below from an empty node list.
        if (item == null || BaseUtils.isEmptyList(item.getApproveNodeList())) {
            return;
        }
        // With two or more approvers, the first name is followed by '...' and the count, e.g.
        // three approvers named A, B and C give 'A...3人'. A single approver shows just the name.
        baseViewHolder.setText(R.id.tv_name,
                item.getApproveNodeList().get(0).getApproveUserName() + (item.getApproveNodeList().size() >= 2 ? "..." + item.getApproveNodeList().size() + "人" : ""));

        // The 'see' view is hidden when the sort is -1 or there is only one approver, and the
        // 'people' view shows only when the sort is -1. So a step with sort -1 always shows
        // 'people' and never 'see'.
        baseViewHolder.setGone(R.id.tv_approve_see, item.getApproveProcessSort() == -1 || item.getApproveNodeList().size()<2);
        baseViewHolder.setGone(R.id.tv_approve_people, item.getApproveProcessSort() != -1);

        baseViewHolder.setText(R.id.tv_approve_time, item.getApproveNodeList().get(0).getUpdateTime());

        TextView textView = baseViewHolder.getView(R.id.tv_approve_status);
        // A null status hides the label. Statuses are compared as strings, so '1' and '2' match
        // and any other value reaches the final else, which hides the label.
        if ((item.getStatus())==null){
            textView.setVisibility(View.GONE);
        }else{
            textView.setVisibility(View.VISIBLE);
            if (item.getStatus().equals("1")){
                //未完成状态
                textView.setText("等待审批");
                textView.setTextColor(Color.parseColor("#ff9900"));
                textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(),R.mipmap.app_ic_appvore_wait),null,null,null);
            }else if (item.getStatus().equals("2")){
                //审批完成
                textView.setText("审批通过");
                textView.setTextColor(Color.parseColor("#52C41A"));
                textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(),R.mipmap.app_ic_appvore_success),null,null,null);
            }else if (item.getStatus().equals("2")) {
                //审批拒绝
                textView.setText("拒绝审批");
                textView.setTextColor(Color.parseColor("#FF4D4F"));
                textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(),R.mipmap.app_ic_appvore_refuse),null,null,null);
            }else{
                textView.setVisibility(View.GONE);
            }
        }
        // The avatar comes from the first approver's image URL and is cropped to a circle by Glide
        // before it is set on the logo view.
        Glide.with(getContext())
                .load(item.getApproveNodeList().get(0).getApproveUserImage())
                .circleCrop()
                .into((ImageView) baseViewHolder.getView(R.id.iv_approve_logo));

    }
}
