/*
 * A FrameLayout that fetches the approval records for one application, shows them in a three-level
 * nested list (record, progress group, node), and tells a listener whether the logged-in user has
 * a pending approval. The constructor inflates the layout and binds the record adapter to
 * mApproveList. requestApproveDetail then posts the request. Both the success and the failure
 * callbacks go through setNewData, which refills that same list in place, notifies the adapter
 * and, when a listener is set, computes the button flag. The history flag is stored on each
 * request and read when the result arrives.
 */
package com.brarerix.api_base.approval.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.R;
import com.brarerix.api_base.approval.model.ApproveDetailNodeListBean;
import com.brarerix.api_base.approval.model.ApproveDetailProgressListBean;
import com.brarerix.api_base.approval.model.request.ApproveDetailDTO;
import com.brarerix.api_base.approval.model.result.ApproveDetailVO;
import com.brarerix.api_base.listener.BaseOnCommonListener;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BaseApproveFlowDetailView extends FrameLayout {

    private final Context mContext;
    private LinearLayout mLlApproveDetail;
    private RecyclerView mRvApproveDetail;
    /**
     * This list object is the one handed to the adapter. setNewData therefore clears and refills
     * it instead of replacing it, which keeps the adapter bound to the data.
     */
    private final List<ApproveDetailVO> mApproveList = new ArrayList<>();
    private ApproveDetailAdapter mApproveAdapter;
    // 是否展示历史审批记录
    private boolean mIsShowHistoryApproveList;
    /**
     * Receives true only when the current user has a pending node in the latest record. It is
     * optional: when it is null, setNewData stops after updating the list.
     */
    private BaseOnCommonListener<Boolean> mOnShowButtonListener;

    public BaseApproveFlowDetailView(Context context) {
        this(context, null);
    }

    public BaseApproveFlowDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseApproveFlowDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Passing true attaches the inflated layout to this view. The returned view is then this
        // FrameLayout, and the lookups in initView search inside it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.base_approve_layout_approve_detail, this, true);
        initView(inflate);
        initAdapter();

    }

    private void initView(View view) {
        mLlApproveDetail = view.findViewById(R.id.ll_approve_detail);
        mRvApproveDetail = view.findViewById(R.id.rv_approve_detail);
    }

    private void initAdapter() {
        mApproveAdapter = new ApproveDetailAdapter();
        mRvApproveDetail.setLayoutManager(new LinearLayoutManager(mContext));
        mRvApproveDetail.setAdapter(mApproveAdapter);
        // The adapter starts empty and is given the shared list, so later changes only need
        // notifyDataSetChanged.
        mApproveAdapter.setNewInstance(mApproveList);
    }

    public void setOnCommonListener(BaseOnCommonListener<Boolean> onShowButtonListener) {
        mOnShowButtonListener = onShowButtonListener;
    }

    /**
     * @param netTag                  网络请求标签
     * @param approveId               审批ID
     * @param relationId              关联单号
     * @param isShowHistoryApproveList 是否展示历史审批记录
     */
    public void requestApproveDetail(String netTag, String approveId, String relationId, boolean isShowHistoryApproveList) {
        // The flag is stored before the request because setNewData reads it when the response
        // arrives.
        mIsShowHistoryApproveList = isShowHistoryApproveList;
        ApproveDetailDTO approveDetailDTO = new ApproveDetailDTO();
        approveDetailDTO.setId(approveId);
        approveDetailDTO.setRelationId(relationId);
        Type type = new TypeToken<Response<List<ApproveDetailVO>>>(){}.getType();
        HttpClient.request(netTag, type, (request, response) -> {
            List<ApproveDetailVO> result = response.getData();
            setNewData(result);
        }).onFailure(httpFailure -> setNewData(null))
                .url("https://api.approval-service.example/api-approve/api/ap/approveApply/detail")
                .post(approveDetailDTO);
    }

    private void setNewData(List<ApproveDetailVO> approveFlowList) {
        mApproveList.clear();
        boolean isNullList = BaseUtils.isEmptyList(approveFlowList);
        if (isNullList) {
            mLlApproveDetail.setVisibility(GONE);
        } else if (approveFlowList.size() > 1 && !mIsShowHistoryApproveList) {
            mLlApproveDetail.setVisibility(VISIBLE);
            mApproveList.add(approveFlowList.get(0));
        } else {
            mLlApproveDetail.setVisibility(VISIBLE);
            mApproveList.addAll(approveFlowList);
        }
        mApproveAdapter.notifyDataSetChanged();

        if (mOnShowButtonListener == null) return;

        // 默认操作按钮为false,只有当最新的审批记录才展示审批按钮
        boolean showApprove = false;
        // Only the first record is checked for the button. It also has to have status 0 before its
        // groups are scanned.
        boolean hasRecord = !isNullList && approveFlowList.get(0) != null;
        if (hasRecord) {
            hasRecord = approveFlowList.get(0).getStatus() == 0;
            if (hasRecord) {
                for (ApproveDetailProgressListBean approveProgressListBean : approveFlowList.get(0).getApproveProgressVOList()) {
                    if (approveProgressListBean != null && !BaseUtils.isEmptyList(approveProgressListBean.getApproveNodeList())) {
                        int status = approveProgressListBean.getStatus();
                        // Groups whose status is 1 or 2 are skipped. Groups with any other status
                        // are searched for a node that belongs to the current user.
                        if (status != 1 && status != 2) {
                            for (ApproveDetailNodeListBean approveNodeListBean : approveProgressListBean.getApproveNodeList()) {
                                // A node matches when its user id equals the "user_id" stored in
                                // MMKV (default "") and the node itself has status 0.
                                if (TextUtils.equals(approveNodeListBean.getApproveUserId(), (String) MMKVUtils.getData("user_id", "")) && approveNodeListBean.getStatus() == 0) {
                                    showApprove = true;
                                    // This break leaves only the node loop. The group loop keeps
                                    // running, but showApprove cannot go back to false.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        mOnShowButtonListener.onCommon(showApprove);
    }
}
