/*
 * Shows one purchase application in detail: its header fields, its goods lines with a summed
 * estimated total, and its approval progress, each filled by its own presenter callback. The
 * application id and a status code come from the launching Intent. initData builds the status
 * label table and both adapters before it starts the three requests, because the callbacks write
 * into lists the adapters share. Two bottom-button actions each open a comment dialog and submit
 * an approval check with status 1 or 2. A successful check returns RESULT_OK with type 2 and
 * closes the screen.
 */
package com.calteren.zhicaimall.purchaser.purchase_apply.list;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.dialog.CommentDialog;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.widget.BaseBottomButton;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.purchaser.purchase_apply.model.request.PurchaserApplyCheckDTO;
import com.calteren.zhicaimall.purchaser.purchase_apply.model.result.PurchaseApplyDetailsInfoVO;
import com.calteren.zhicaimall.purchaser.purchase_apply.model.result.PurchaseListBySchemeIdListVO;
import com.calteren.zhicaimall.purchaser.purchase_apply.model.result.PurchaserApplyApproveVO;
import com.calteren.zhicaimall.utils.DoubleUtils;
import com.calteren.zhicaimall.view.LinearSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购申请单明细
 **/
public class PurchaseApplyDetailActivity extends BaseMVPActivity<PurchaseApplyDetailsContract.View, PurchaseApplyDetailsPresenter> implements PurchaseApplyDetailsContract.View {


    private ImageView ivRtn;
    private TextView tvTitle;
    private TextView tvStatus;
    private TextView tvApplyId;
    private TextView tvPurchaserMode;
    private TextView tvCreateName;
    private TextView tvApplyTime;
    private TextView tvTotalMoney;
    private BaseBottomButton mBtnCreate;
    private PurchaseApplyGoodsAdapter mAdapter;
    private PurchaseApplyApprovalAdapter mApprovalAdapter;
    /**
     * The callbacks append to these two final lists and then notify the adapters, so the adapters
     * must keep the same list instances that setNewInstance handed them.
     */
    private final List<PurchaseListBySchemeIdListVO> mData = new ArrayList<>();
    private final List<PurchaserApplyApproveVO.ApproveProgressVOListBean> mApprovalData = new ArrayList<>();
    //审批流程
    private RecyclerView rvApprovalList;
    //状态集合以及颜色
    private List<StatusType> statusList;
    //采购申请ID
    private String applyId;
    private RecyclerView rvGoodsList;


    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_purcha_apply_details;
    }

    @Override
    protected String setTopBarTitle() {
        // No shared title is supplied because initView hides the shared top bar; the layout's own
        // tvTitle and ivRtn take its place.
        return null;
    }

    //申请单状态
    private int applyStatus;

    @Override
    public void getBundle() {
        super.getBundle();
        // A missing apply_id leaves applyId null, and that null is what all three requests
        // receive. A missing APPLY_STATUS defaults to -1, which the later 0 to 5 range check
        // treats as no status.
        applyId = getIntent().getStringExtra("apply_id");
        applyStatus = getIntent().getIntExtra("APPLY_STATUS", -1);

    }

    @Override
    protected void initView() {
        // The status bar is tinted to match the page background and the shared top bar is hidden;
        // ivRtn handles the back action instead.
        getTopBarView().changeStatusBarBgColor(getColor(R.color.colorF2F3F5))
                .hideTopBar();

        ivRtn = findViewById(R.id.iv_rtn);
        tvTitle = findViewById(R.id.tv_title_detail);
        tvStatus = findViewById(R.id.tv_status);
        tvApplyId = findViewById(R.id.tv_apply_id);
        tvPurchaserMode = findViewById(R.id.tv_purchaser_mode);
        tvCreateName = findViewById(R.id.tv_create_name);
        tvApplyTime = findViewById(R.id.tv_apply_time);
        rvGoodsList = findViewById(R.id.rv_goods_list);
        tvTotalMoney = findViewById(R.id.tv_total_money);
        mBtnCreate = findViewById(R.id.btn_create);
        rvApprovalList = findViewById(R.id.rv_approval_list);

    }

    @Override
    protected void initData() {
        //0 待提交 1 待审批 2 已通过 3 未通过 4已取消  5已使用
        statusList = new ArrayList<>();
        // Entries are added in code order, 0 to 5, because requestPurchaserInfoSuccess uses the
        // status code directly as the list index; reordering these lines would mislabel the
        // statuses. Codes 2 and 5 share the same green background.
        statusList.add(new StatusType("待提交", R.drawable.base_shape_bg_165dff_radius_top_left_bottom_right_8));
        statusList.add(new StatusType("待审批", R.drawable.base_shape_bg_ff9900_radius_top_left_bottom_right_8));
        statusList.add(new StatusType("已通过", R.drawable.base_shape_bg_52c41a_radius_top_left_bottom_right_8));
        statusList.add(new StatusType("未通过", R.drawable.base_shape_bg_ff4d4f_radius_top_left_bottom_right_8));
        statusList.add(new StatusType("已取消", R.drawable.base_shape_bg_86909c_radius_top_left_bottom_right_8));
        statusList.add(new StatusType("已使用", R.drawable.base_shape_bg_52c41a_radius_top_left_bottom_right_8));
        // initAdapter runs before the requests so that the adapters already exist when any success
        // callback calls notifyDataSetChanged.
        initAdapter();
        mPresenter.requestPurchaserInfo(applyId);
        mPresenter.requestListBySchemeId(applyId);
        mPresenter.requestApplyApproveDetails(applyId);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, rvGoodsList, RecyclerView.VERTICAL);
        // Goods rows are spaced 12dp apart, converted to pixels for the device density. Only the
        // goods list gets an empty view; the approval list has none.
        rvGoodsList.addItemDecoration(new LinearSpacingItemDecoration(this, DensityUtils.dpToPx(this, 12)));
        mAdapter = new PurchaseApplyGoodsAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, null));
        rvGoodsList.setAdapter(mAdapter);
        mAdapter.setNewInstance(mData);

        //审批流程
        BaseUtils.initRecyclerView(this, rvApprovalList, RecyclerView.VERTICAL);
        mApprovalAdapter = new PurchaseApplyApprovalAdapter();
        rvApprovalList.setAdapter(mApprovalAdapter);
        mApprovalAdapter.setNewInstance(mApprovalData);
    }

    @Override
    protected void initListener() {
        ivRtn.setOnClickListener(v -> {
            finish();
        });
        mBtnCreate.setBtnOnClickListener(v -> {
            // Both buttons build a CommentDialog whose callback reads 'comment' and 'imageList'
            // from the returned map as strings. The only difference between them is the approve
            // status passed on: 1 from the main button and 2 from the cancel button.
            final CommentDialog commentDialog = new CommentDialog(this, map -> {
                String comment = (String) map.get("comment");
                String imageList = (String) map.get("imageList");
                requestCheckData(1, comment, imageList);
            }, 0L);
            commentDialog.show();
        });
        mBtnCreate.setBtnCancelOnClickListener(v -> {
            final CommentDialog commentDialog = new CommentDialog(this, map -> {
                String comment = (String) map.get("comment");
                String imageList = (String) map.get("imageList");
                requestCheckData(2, comment, imageList);
            }, 0L);
            commentDialog.show();
        });

    }

    /**
     * 申请单审批
     **/
    public void requestCheckData(int type, String comment, String imageList) {

        // The DTO carries the chosen approve status, the application id from the Intent as the
        // relation id, and the dialog's comment and image string. The result comes back through
        // requestApplyCheckSuccess.
        PurchaserApplyCheckDTO dto = new PurchaserApplyCheckDTO();
        dto.setApproveStatus(type);
        dto.setRelationId(applyId);
        dto.setApproveOpinion(comment);
        dto.setPictureUrl(imageList);
        mPresenter.requestApplyCheck(dto);
    }


    @Override
    public void requestPurchaserInfoSuccess(PurchaseApplyDetailsInfoVO applyDetailsInfoVO) {
        if (applyDetailsInfoVO != null) {
            tvTitle.setText(BaseUtils.getText(applyDetailsInfoVO.getTitle()));
            tvApplyId.setText(BaseUtils.getText(applyDetailsInfoVO.getSchemeNo()));
            tvCreateName.setText(BaseUtils.getText(applyDetailsInfoVO.getCreateName()));
            tvApplyTime.setText(BaseUtils.getText(applyDetailsInfoVO.getApplyTime()));
            // The badge uses the status from the Intent, not from the fetched details. It is
            // applied only for 0 to 5 so that get() stays in range: e.g. 3 picks the fourth entry,
            // while -1 leaves the status view as laid out.
            if (applyStatus >= 0 && applyStatus < 6) {
                tvStatus.setText(statusList.get(applyStatus).name);
                tvStatus.setBackground(ContextCompat.getDrawable(this, statusList.get(applyStatus).bag));
            }

        }
    }

    @Override
    public void requestListBySchemeIdSuccess(List<PurchaseListBySchemeIdListVO> applyDetailsInfoVO) {
        // A null list is handled the same way as an empty one. In that case nothing is added and
        // the total keeps its earlier text, but the adapter is still notified so its empty view
        // can appear.
        if (applyDetailsInfoVO == null) {
            applyDetailsInfoVO = new ArrayList<>();
        }
        if (!BaseUtils.isEmptyList(applyDetailsInfoVO)) {
            // Each line's total estimated price is folded into the running sum through
            // DoubleUtils.add, starting from 0.00. The sum is prefixed with '￥', and '0.00' is
            // shown instead if the sum comes back null.
            Double money = 0.00;
            mData.addAll(applyDetailsInfoVO);

            for (int i = 0; i < applyDetailsInfoVO.size(); i++) {
                money = DoubleUtils.add(money, applyDetailsInfoVO.get(i).getTotalEstimatePrice());
            }

            tvTotalMoney.setText("￥" + (money == null ? "0.00" : money));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestApplyCheckSuccess(Object applyDetailsInfoVO) {
        //更新数据，更新状态码
        Intent intent = getIntent();
        // type 2 is put on the launching Intent and returned with RESULT_OK to the caller's result
        // handler. The response object itself is not used.
        intent.putExtra("type", 2);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void requestApplyApproveDetailsSuccess(List<PurchaserApplyApproveVO> applyDetailsInfoVO) {
        // A null or empty result leaves the approval list as it was. When there is a result, only
        // the first element's progress list is shown and any later elements are ignored.
        if (applyDetailsInfoVO == null || BaseUtils.isEmptyList(applyDetailsInfoVO)) {
            applyDetailsInfoVO = new ArrayList<>();
            return;
        }
        if (applyDetailsInfoVO.get(0).getApproveProgressVOList() != null) {
            mApprovalData.addAll(applyDetailsInfoVO.get(0).getApproveProgressVOList());
        }
        mApprovalAdapter.notifyDataSetChanged();

    }


}
