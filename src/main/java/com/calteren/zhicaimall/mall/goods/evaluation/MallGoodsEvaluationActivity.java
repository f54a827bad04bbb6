/*
 * Shows a paged list of evaluations for the item whose id arrives in the "id" intent extra, with
 * pull-to-refresh and load-more. requestData sets the page counter and builds the query for the
 * presenter. Results come back to requestEvaluationDataSuccess, which either replaces or appends
 * rows in mData, the list the adapter renders. mPage tracks the page last requested and
 * mLoadedPage the last page answered, so a failure can roll the counter back.
 */
package com.calteren.zhicaimall.mall.goods.evaluation;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.mall.goods.detail.MallGoodsEvaluationAdapter;
import com.calteren.zhicaimall.mall.goods.model.request.MallGoodsEvaluationListDTO;
import com.calteren.zhicaimall.mall.goods.model.result.MallGoodsEvaluationListVO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MallGoodsEvaluationActivity extends BaseMVPActivity<MallGoodsEvaluationContract.View, MallGoodsEvaluationPresenter>
        implements MallGoodsEvaluationContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvEvaluation;

    /**
     * One-based, and 1 always means a fresh load that replaces all rows.
     */
    private int mPage;

    /**
     * Set on each success callback, including one with a null page.
     */
    private int mLoadedPage;

    private String mId;

    private MallGoodsEvaluationAdapter mEvaluationAdapter;

    /**
     * This exact instance is handed to the adapter, so rows are changed in place and then the
     * adapter is notified. The reference must never be replaced.
     */
    private final List<MallGoodsEvaluationListVO> mData = new ArrayList<>();

    @Override
    public void getBundle() {
        super.getBundle();

        mId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvEvaluation = findViewById(R.id.rv_list);
    }

    @Override
    protected void initData() {
        initAdapter();
        // The first load starts at page 1 and is the only request that asks for a progress
        // indicator.
        requestData(true, true);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvEvaluation, 1);
        mEvaluationAdapter = new MallGoodsEvaluationAdapter();
        mEvaluationAdapter.setEmptyView(BaseUtils.getEmptyView(this, null));
        mRvEvaluation.setAdapter(mEvaluationAdapter);
        mEvaluationAdapter.setNewInstance(mData);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestData(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData(true, false);
            }
        });
    }

    private void requestData(boolean isRefresh, boolean isShowProgress) {
        // A refresh resets to 1, and load-more moves to the next page. For example, after pages 1
        // and 2 have loaded, load-more requests page 3.
        if (isRefresh) mPage = 1;
        else mPage++;
        MallGoodsEvaluationListDTO requestDTO = new MallGoodsEvaluationListDTO();
        requestDTO.setItemId(mId);
        requestDTO.setCurrent(mPage);
        // Page size is fixed at 10 rows per request.
        requestDTO.setSize(10);
        mPresenter.requestEvaluationData(requestDTO, isShowProgress);
    }

    @Override
    public void requestEvaluationDataSuccess(PageVO<MallGoodsEvaluationListVO> resultVO) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Rows are cleared only for page 1, so a refresh replaces the list and load-more appends
        // to it.
        if (mPage == 1) mData.clear();
        mLoadedPage = mPage;
        // A null page is treated as an empty page, so the calls below don't dereference null.
        if (resultVO == null) resultVO = new PageVO<>();
        // Load-more stays enabled only while pages remain. For example, with 3 total pages,
        // loading page 2 keeps it on and loading page 3 turns it off.
        mRefreshLayout.setEnableLoadMore(mPage < resultVO.getPages());
        if (!BaseUtils.isEmptyList(resultVO.getRecords())) mData.addAll(resultVO.getRecords());
        mEvaluationAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestEvaluationDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        // The counter goes back to the last page that loaded, so the next load-more asks for the
        // page after the rows already shown.
        mPage = mLoadedPage;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_mall_goods_evaluation_list;
    }

    @Override
    protected String setTopBarTitle() {
        return "商品评价";
    }
}
