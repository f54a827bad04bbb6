/*
 * Binds one approver entry inside a progress group: avatar, name, formatted time, coloured status
 * badge and optional opinion. The group index, the last-group flag and the node type come in
 * through the constructor from the enclosing group row. They are combined with this row's own
 * position so that the connector lines run without a break across all groups of the flow. The node
 * type picks the wording of the status text: the "approver" type versus any other type.
 */
package com.brarerix.api_base.approval.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.approval.model.ApproveDetailNodeListBean;
import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class ApproveFlowChildAdapter extends BaseQuickAdapter<ApproveDetailNodeListBean, BaseViewHolder> {

    /**
     * Zero-based position of the enclosing group. It drives the step number and the first-row
     * test.
     */
    private final int mNodeIndex;
    /**
     * Compared with "approver" to choose the status wording. Any other value, null included, takes
     * the copy wording.
     */
    private String nodeType;
    /**
     * True only when the enclosing group is the last one in the record.
     */
    private final boolean mIsLast;

    public ApproveFlowChildAdapter(int nodeIndex, boolean isLast, String nodeType) {
        super(R.layout.base_approve_item_child_approve_flow);
        mNodeIndex = nodeIndex;
        mIsLast = isLast;
        this.nodeType = nodeType;
    }


    @Override
    protected void convert(BaseViewHolder helper, ApproveDetailNodeListBean item) {
        View viewApproveTop = helper.getView(R.id.view_approve_top);
        View viewApproveBottom = helper.getView(R.id.view_approve_bottom);
        TextView tvIndex = helper.getView(R.id.tv_index);
        SimpleDraweeView imgHead = helper.getView(R.id.img_head);
        LinearLayout llApproveStatus = helper.getView(R.id.ll_approve_status);
        View viewApproveStatus = helper.getView(R.id.view_approve_status);
        TextView tvApproveStatus = helper.getView(R.id.tv_approve_status);
        TextView tvApproveUserName = helper.getView(R.id.tv_approve_user_name);
        TextView tvApproveTime = helper.getView(R.id.tv_approve_time);
        TextView tvOption = helper.getView(R.id.tv_approve_options);

        // The top connector is hidden only on the very first row of the whole flow. Group 0, row 0
        // hides it. Group 1, row 0 keeps it, because that line joins it to the previous group.
        if (mNodeIndex == 0 && (helper.getAbsoluteAdapterPosition() == 0)) {
            viewApproveTop.setVisibility(View.GONE);
        } else {
            viewApproveTop.setVisibility(View.VISIBLE);
        }

        // The bottom connector is hidden only on the last row of the last group. Every other row
        // keeps it, including the last row of a group that is not last.
        if (mIsLast && (helper.getAbsoluteAdapterPosition() == getData().size() - 1)) {
            viewApproveBottom.setVisibility(View.GONE);
        } else {
            viewApproveBottom.setVisibility(View.VISIBLE);
        }

        // Only the first row of a group shows the step number. For example, mNodeIndex 0 shows
        // "1". Later rows use INVISIBLE rather than GONE, so they keep the column width and stay
        // aligned.
        if (helper.getAbsoluteAdapterPosition() == 0) {
            tvIndex.setVisibility(View.VISIBLE);
            tvIndex.setText(String.valueOf(mNodeIndex + 1));
        } else {
            tvIndex.setVisibility(View.INVISIBLE);
        }

        FrescoUtil.loadImage(imgHead, item.getApproveUserImage());

        tvApproveUserName.setText(BaseUtils.getText(item.getApproveUserName()));

        // A non-empty timestamp is converted from the full "yyyy-MM-dd HH:mm:ss" pattern to the
        // short "MM/dd HH:mm" pattern. A null or empty timestamp shows "--".
        if (!TextUtils.isEmpty(item.getUpdateTime())) {
            tvApproveTime.setText(DateUtils.format2format(item.getUpdateTime(), "yyyy-MM-dd HH:mm:ss", "MM/dd HH:mm"));
        } else {
            tvApproveTime.setText("--");
        }

        // The status row is reset to visible on every bind. The default branch below hides it, and
        // a recycled view could otherwise stay hidden.
        llApproveStatus.setVisibility(View.VISIBLE);

        String pp;
        // pp holds the verb used in the waiting, rejected and cancelled texts. It is the approve
        // word for "approver" nodes and the copy word for every other type.
        if (TextUtils.equals(nodeType, "approver")) {
            pp = "审批";
        } else {
            pp = "抄送";
        }

        // 0：待审批；1：审批通过；2：审批拒绝；3：取消审批
        switch (item.getStatus()) {
            case 0:
                viewApproveStatus.setBackgroundResource(R.drawable.base_shape_bg_circle_2c7df8);
                tvApproveStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color2C7CF8));
                tvApproveStatus.setText("等待" + pp);
                break;
            // The approved state has its own wording per node type instead of reusing pp.
            case 1:
                viewApproveStatus.setBackgroundResource(R.drawable.base_shape_bg_circle_00be6c);
                tvApproveStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color00BE6C));
                if (TextUtils.equals(nodeType, "approver")) {
                    tvApproveStatus.setText("审批通过");
                } else {
                    tvApproveStatus.setText("已抄送");
                }
                break;
            case 2:
                viewApproveStatus.setBackgroundResource(R.drawable.base_shape_bg_circle_e01b2f);
                tvApproveStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorE01B2F));
                tvApproveStatus.setText(pp + "拒绝");
                break;
            case 3:
                viewApproveStatus.setBackgroundResource(R.drawable.base_shape_bg_circle_909090);
                tvApproveStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color909090));
                tvApproveStatus.setText(pp + "取消");
                break;
            // Any status code outside 0 to 3 hides the whole status badge.
            default:
                llApproveStatus.setVisibility(View.GONE);
        }

        // The opinion line is shown only when the opinion is non-null and non-empty.
        if (TextUtils.isEmpty(item.getApproveOpinion())) {
            tvOption.setVisibility(View.GONE);
        } else {
            tvOption.setVisibility(View.VISIBLE);
            tvOption.setText(item.getApproveOpinion());
        }
    }

}
