/*
 * Binds each progress group of a record to a row that holds a nested list of that group's nodes.
 * Each row tells its child adapter where the group sits in the flow, so the child rows can draw
 * the connecting lines between groups.
 */
package com.brarerix.api_base.approval.detail;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.approval.model.ApproveDetailProgressListBean;

public class ApproveFlowAdapter extends BaseQuickAdapter<ApproveDetailProgressListBean, BaseViewHolder> {

    public ApproveFlowAdapter() {
        super(R.layout.base_approve_item_approve_flow);
    }


    @Override
    protected void convert(BaseViewHolder helper, ApproveDetailProgressListBean item) {
        RecyclerView rvChild = helper.getView(R.id.rv_child);
        // For example, with 3 groups the row at position 2 gives 2 == 3 - 1, so only that group is
        // flagged as last.
        boolean isLast = helper.getAbsoluteAdapterPosition() == getData().size() - 1;

        // The group's position becomes the node index. The child shows it as a 1-based step number
        // and uses it to decide whether to draw the top connector.
        ApproveFlowChildAdapter childAdapter = new ApproveFlowChildAdapter(helper.getAbsoluteAdapterPosition(), isLast, item.getNodeType());
        rvChild.setLayoutManager(new LinearLayoutManager(getContext()));
        rvChild.setAdapter(childAdapter);
        childAdapter.setNewInstance(item.getApproveNodeList());
    }
}
