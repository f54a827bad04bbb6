package com.calteren.zhicaimall.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brarerix.api_base.base.web_view.model.result.OpenInvoiceBean;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.invoice.bean.InvoiceBean;
import com.calteren.zhicaimall.invoice.bean.InvoiceListBean;
import com.calteren.zhicaimall.mine.invoice.MineApplyInvoiceActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class InvoiceFragment extends BaseMVPFragment<InvoiceContract.View, InvoicePresenter> implements InvoiceContract.View, OnRefreshListener, OnLoadMoreListener
        , InvoiceRlvAdapter.OnItemButtonClickListener, OnItemClickListener {
    private SmartRefreshLayout mSmartRefresh;
    private RecyclerView mRecyclerView;
    private InvoiceRlvAdapter mRlvAdapter;
    private ArrayList<InvoiceListBean.RecordsBean> mList = new ArrayList<>();
    private String mStatus;
    private int mPage;
    private NoDoubleClickTextView invoiceButton;
    private InvoiceBean requestBean;
    private Boolean isBatch;
    private Boolean showSelected;

    public static InvoiceFragment getInstance(String localStatusEnum) {
        InvoiceFragment fragment = new InvoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", localStatusEnum);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        if (getArguments() != null) {
            mStatus = getArguments().getString("status");
            isBatch = false;
            showSelected = false;
        }
        return R.layout.app_fragment_invoice_list;
    }

    @Override
    protected void initView(View mRootView) {
        mSmartRefresh = mRootView.findViewById(R.id.smart_refresh);
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        invoiceButton = mRootView.findViewById(R.id.invoiceButton);

        mSmartRefresh.setEnableLoadMore(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mRlvAdapter = new InvoiceRlvAdapter(getShowSelected());
        mRlvAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false, "暂无数据"));
        mRlvAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView, false));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mRlvAdapter);

        mRlvAdapter.setNewData(mList);

        //第一次进入界面
        requestData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        showSelected = false;
        ((InvoiceActivity) getActivity()).RefreshRight();
        mRlvAdapter.setShowSelected(showSelected);
        if (isBatch) {
            invoiceButton.setVisibility(View.VISIBLE);
        } else {
            invoiceButton.setVisibility(View.GONE);
        }
        mPage = 1;
        requestData(true);
    }

    private void requestData(boolean isShowProgress) {
        if (TextUtils.isEmpty(mStatus)) return;

        requestBean = new InvoiceBean();
        requestBean.setCurrent(mPage);
        requestBean.setSize(10);
        // the "all" tab sends no status filter
        if (!TextUtils.equals(mStatus, "" + InvoiceAllStatusEnum.ALL.getIndex())) {
            requestBean.setConfirmStatus(mStatus);
        }
        mPresenter.queryInvoiceList(requestBean, isShowProgress);
    }

    @Override
    protected void initListener() {
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadMoreListener(this);
        mRlvAdapter.setOnItemClickListener(this);
        mRlvAdapter.setOnItemButtonClickListener(this);
        invoiceButton.setOnClickListener(view -> {
            ArrayList<Long> ids = new ArrayList<>();
            for (InvoiceListBean.RecordsBean itemBean:mList) {
                if (itemBean.getOrderSelected() == true){
                    ids.add(Long.parseLong(itemBean.getPurchaseOrderId()));
                }
            }
            if (ids.size() > 0){
                OpenInvoiceBean bean = new OpenInvoiceBean();
                bean.setOrderIds(ids);
                bean.setType("1");
                Intent intent = new Intent();
                intent.putExtra("ORDER_INVOICE", bean);
                startActivity(intent, MineApplyInvoiceActivity.class);
            }

        });

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPage++;
        requestData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 1;
        requestData(false);
    }

    @Override
    public void onQueryInvoiceSuccess(InvoiceListBean result) {
        if (result == null) return;

        if (mPage == 1) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(result.getRecords())) {
            mList.addAll(result.getRecords());
        }

        mRlvAdapter.notifyDataSetChanged();
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
        mSmartRefresh.setEnableLoadMore(mPage < result.getPages());
    }

    @Override
    public void onQueryInvoiceFailure(String msg) {

    }

    @Override
    public void onQueryToBillSuccess(Object result) {
        mPage = 1;
        requestData(true);
    }

    public Boolean getBatch() {
        return isBatch;
    }

    public void setBatch(Boolean batch) {
        isBatch = batch;
    }

    public Boolean getShowSelected() {
        return showSelected;
    }

    public void setShowSelected(Boolean showSelected) {
        this.showSelected = showSelected;
        mRlvAdapter.setShowSelected(showSelected);
        if (!showSelected){
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setOrderSelected(false);
            }
        }
        mRlvAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        InvoiceListBean.RecordsBean itemBean = mList.get(position);
        if ("0".equals(itemBean.getConfirmStatus()) || "1".equals(itemBean.getConfirmStatus()) || "2".equals(itemBean.getConfirmStatus())) {

            ArrayList<Long> ids = new ArrayList<>();
            if (!TextUtils.isEmpty(itemBean.getPurchaseOrderId())){
                ids.add(Long.parseLong(itemBean.getPurchaseOrderId()));
            }
            OpenInvoiceBean bean = new OpenInvoiceBean();
            bean.setOrderIds(ids);
            bean.setStatementId(itemBean.getStatementId());
            bean.setId(itemBean.getId());
            bean.setConfirmStatus(itemBean.getConfirmStatus());
            Intent intent = new Intent();
            intent.putExtra("ORDER_INVOICE", bean);
            startActivity(intent, InvoiceDetailActivity.class);
        }
    }

    @Override
    public void onItemButtonClickListener(String value, int position) {
        InvoiceListBean.RecordsBean itemBean = mList.get(position);
        if (TextUtils.equals(value, "催促开票")) {
            showConfirmationDialog("催促开票后将短信通知供应商开票", position, 1);
        } else if (TextUtils.equals(value, "拒绝收票")) {
            showConfirmationDialog("是否确拒绝收票", position, 2);
        } else if (TextUtils.equals(value, "确认收票")) {
            showConfirmationDialog("是否确认收票", position, 3);
        }else if (TextUtils.equals(value, "申请开票")){
            if (!TextUtils.isEmpty(itemBean.getPurchaseOrderId())){
                ArrayList<Long> ids = new ArrayList<>();
                ids.add(Long.parseLong(itemBean.getPurchaseOrderId()));
                OpenInvoiceBean bean = new OpenInvoiceBean();
                bean.setOrderIds(ids);
                bean.setType("1");
                Intent intent = new Intent();
                intent.putExtra("ORDER_INVOICE", bean);
                startActivity(intent, MineApplyInvoiceActivity.class);
            }
        }else if (TextUtils.equals(value, "Selected")) {
            boolean selected = mList.get(position).getOrderSelected();
            mList.get(position).setOrderSelected(!selected);
            mRlvAdapter.notifyDataSetChanged();
        }
    }


    private void showConfirmationDialog(String tip, int position, int buttonIndex) {
        DialogUtils.showWarningDialog(getContext(),
                " ", tip, "取消", "确定", ContextCompat.getColor(requireContext(), R.color.color166BFF), () -> {
                    InvoiceListBean.RecordsBean itemBean = mList.get(position);
                    String orderId = itemBean.getId();
                    List<Long> orderIds = new ArrayList<>();
                    orderIds.add(Long.parseLong(orderId));
                    if (buttonIndex == 1) {
                        mPresenter.queryToBill(orderIds);
                    } else if (buttonIndex == 2) {
                        mPresenter.queryOpenRefuse(orderId);
                    } else if (buttonIndex == 3) {
                        mPresenter.queryOpenConfirm(orderIds);
                    }

                });
    }


}
