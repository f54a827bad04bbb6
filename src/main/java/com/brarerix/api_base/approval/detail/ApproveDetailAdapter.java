/*
 * Binds each approval record to a row holding its own nested list of progress groups, which are
 * handed to a child adapter. It also decides which single row shows the history label.
 */
package com.brarerix.api_base.approval.detail;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.approval.model.result.ApproveDetailVO;

public class ApproveDetailAdapter extends BaseQuickAdapter<ApproveDetailVO, BaseViewHolder> {

    public ApproveDetailAdapter() {
        super(R.layout.base_approve_item_approve_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApproveDetailVO item) {
        // The history label appears only on the row at adapter position 1, so it sits once above
        // the second record. Position 0 and every later row hide it.
        helper.setGone(R.id.tv_history_approve_record, helper.getAbsoluteAdapterPosition() != 1);
        RecyclerView rvFlowList = helper.getView(R.id.rv_approve_flow);
        // A fresh child adapter and layout manager are made on every bind, so a recycled row never
        // keeps the previous record's groups.
        ApproveFlowAdapter approveFlowAdapter = new ApproveFlowAdapter();
        rvFlowList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFlowList.setAdapter(approveFlowAdapter);

        approveFlowAdapter.setNewInstance(item.getApproveProgressVOList());

    }
}
