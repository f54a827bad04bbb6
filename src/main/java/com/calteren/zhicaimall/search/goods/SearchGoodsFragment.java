/*
 * initData reads the search text, binds the adapter to mData and requests page 1 with a progress
 * indicator; pull-to-refresh and load-more call requestData again. requestData moves mPage first
 * and then asks the presenter, so both callbacks read mPage as the page just requested. On
 * success, page 1 replaces the rows and later pages append. When a later page fails, mPage steps
 * back. Load-more stays enabled only while mPage is below the returned page count.
 */
package com.calteren.zhicaimall.search.goods;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.goods.GoodsDetailsActivity;
import com.calteren.zhicaimall.search_good.SearchGoodListAdapter;
import com.calteren.zhicaimall.search_good.bean.SearchGoodRequestDTO;
import com.calteren.zhicaimall.search_good.bean.SearchGoodResponseDTO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果-商品: paged goods found for the text the search detail screen was opened with
 * ("search_content" of its intent), ten per page, in the single-column list style. A row opens
 * the goods detail.
 */
public class SearchGoodsFragment extends BaseMVPFragment<SearchGoodsContract.View, SearchGoodsPresenter>
        implements SearchGoodsContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;

    /**
     * The 1-based number of the page last requested; it changes before each request and is read by
     * both callbacks.
     */
    private int mPage;
    private String mSearchText;

    /**
     * The adapter holds this same list; it is cleared and filled in place.
     */
    private final List<SearchGoodResponseDTO> mData = new ArrayList<>();
    private SearchGoodListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_search_goods;
    }

    @Override
    protected void initView(View mRootView) {
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        mRvList = mRootView.findViewById(R.id.rv_list);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Null when the intent has no such extra; requestData then sends no query.
        mSearchText = requireActivity().getIntent().getStringExtra("search_content");
        BaseUtils.initRecyclerView(getContext(), mRvList, 1);
        mAdapter = new SearchGoodListAdapter();
        mAdapter.setmGoodsListTag(1);
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), null));
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewInstance(mData);
        requestData(true, true);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true, false);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards a tap that arrives while the list is empty.
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            SearchGoodResponseDTO item = mData.get(position);
            if (item == null) {
                return;
            }
            Intent intent = new Intent();
            // Both ids must be decimal strings, since Long.valueOf throws NumberFormatException
            // otherwise; the extras are put as Long values.
            intent.putExtra("spu_id", Long.valueOf(item.getId()));
            intent.putExtra("sku_id", Long.valueOf(item.getMinSkuId()));
            startActivity(intent, GoodsDetailsActivity.class);
        });
    }

    /**
     * A refresh asks for page 1, load-more for the next page; a failed load-more steps back.
     */
    private void requestData(boolean isRefresh, boolean isShowProgress) {
        if (isRefresh) {
            mPage = 1;
        } else {
            // For example, after pages 1 and 2 have loaded, a load-more sets mPage to 3 before
            // sending.
            mPage++;
        }
        SearchGoodRequestDTO requestDTO = new SearchGoodRequestDTO();
        requestDTO.setCurrent(mPage);
        requestDTO.setSize(10);
        // A null or empty search text leaves the query unset.
        if (!TextUtils.isEmpty(mSearchText)) {
            requestDTO.setQuery(mSearchText);
        }
        mPresenter.requestData(requestDTO, isShowProgress);
    }

    @Override
    public void requestDataSuccess(PageVO<SearchGoodResponseDTO> resultVO) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Only a page-1 result clears the list, so a refresh replaces the rows and later pages
        // append.
        if (mPage == 1) {
            mData.clear();
        }
        // A null result is handled as an empty PageVO, so the lines below need no null checks.
        if (resultVO == null) {
            resultVO = new PageVO<>();
        }
        // For example, with 3 pages, page 2 leaves load-more on, and page 3 turns it off because 3
        // < 3 is false.
        mRefreshLayout.setEnableLoadMore(mPage < resultVO.getPages());
        if (!BaseUtils.isEmptyList(resultVO.getRecords())) {
            mData.addAll(resultVO.getRecords());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (mPage == 1) {
            // The rows of earlier pages stay listed, so no later page is appended to them.
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        // For example, if page 3 fails, mPage drops to 2, so the next load-more asks for page 3
        // again.
        mPage--;
    }
}
