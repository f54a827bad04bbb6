/*
 * Lists a supplier's goods page by page with pull-to-refresh and load-more, and opens the goods
 * detail screen on a tap. The host hands in the supplier through setGoodsData, which stores it for
 * later refreshes and requests the first page. Each request goes through the presenter, whose
 * success callback merges the page into the shared list and whose failure callback rolls the page
 * counter back. mPage is the page last requested, and it drives both clearing and whether
 * load-more stays enabled.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.detail.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.mall.goods.detail.MallGoodsDetailActivity;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.request.SupplierGoodsDTO;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierGoodsListVO;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierInfoVO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SupplierGoodsFragment extends BaseMVPFragment<SupplierGoodsContract.View, SupplierGoodsPresenter> implements SupplierGoodsContract.View {

    private RecyclerView mRvGoods;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * The adapter gets this list once. Later pages are added to or cleared from this same
     * instance, and the adapter is then notified.
     */
    private final List<SupplierGoodsListVO> mData = new ArrayList<>();
    private SupplierGoodsAdapter mAdapter;
    /**
     * Starts at 0, so the first request through the load-more path asks for page 1.
     */
    private int mPage;
    private SupplierInfoVO resultVO;

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_supplier_goods;
    }

    @Override
    protected void initView(View mRootView) {
        mRvGoods = mRootView.findViewById(R.id.rv_goods);
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initAdapter();
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(getContext(), mRvGoods, 1);
        mAdapter = new SupplierGoodsAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), null));
        mRvGoods.setAdapter(mAdapter);
        mAdapter.setNewInstance(mData);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more increments mPage and refresh resets it to 1. Both reuse the supplier
                // last passed to setGoodsData and request nothing while it is null.
                requestData(resultVO, false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(resultVO, true, false);
            }
        });

    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            if (BaseUtils.isEmptyList(mAdapter.getData()))
                return;
            SupplierGoodsListVO item = mAdapter.getData().get(i);
            if (item == null)
                return;
            Intent intent = new Intent(getContext(), MallGoodsDetailActivity.class);
            intent.putExtra("id", item.getId());
            // Without a supplier, the detail screen gets status 2.
            if (resultVO != null)
                intent.putExtra("status", resultVO.getStatus());
            else
                intent.putExtra("status", 2);
            startActivity(intent);
        });
    }

    @Override
    public void requestDataSuccess(PageVO<SupplierGoodsListVO> resultVO) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Page 1 replaces the list rather than extending it.
        if (mPage == 1)
            mData.clear();
        if (resultVO == null)
            resultVO = new PageVO<>();
        // Example: with 3 pages in all, load-more stays on after pages 1 and 2 and turns off once
        // page 3 has arrived.
        mRefreshLayout.setEnableLoadMore(mPage < resultVO.getPages());
        if (!BaseUtils.isEmptyList(resultVO.getRecords()))
            mData.addAll(resultVO.getRecords());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (1 == mPage) {
            // The rows of earlier pages stay listed, so no later page is appended to them.
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        // Undoes the increment from requestData so the next load-more asks for the same page
        // again.
        mPage--;
    }

    public void setGoodsData(SupplierInfoVO resultVO) {
        this.resultVO = resultVO;
        if (mAdapter != null) {
            mAdapter.setStatus(resultVO.getStatus());
        }
        // Goes through the non-refresh path, so it raises mPage by one instead of resetting it.
        requestData(resultVO, false, false);
    }

    private void requestData(SupplierInfoVO resultVO, boolean isRefresh, boolean isShowProgress) {
        // With no supplier there is nothing to query, but the refresh indicator still has to stop.
        if (resultVO == null) {
            BaseUtils.finishRefresh(mRefreshLayout);
            return;
        }
        if (isRefresh)
            mPage = 1;
        else
            mPage++;
        // Requests pages of 10 goods each for the supplier's opposite company id.
        SupplierGoodsDTO dto = new SupplierGoodsDTO();
        dto.setSupplierId(resultVO.getOppositeCompanyId());
        dto.setSpuSupplierType(1);
        dto.setCurrent(mPage);
        dto.setSize(10);
        mPresenter.requestData(dto,resultVO.getStatus());
    }
}
