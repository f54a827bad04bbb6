/*
 * Shows a paged, searchable list of purchase applications for the one purchase method taken from
 * the launching intent. setTopBarTitle only returns mTitle, so it depends on getBundle having run
 * first. initData binds the adapter to the shared mData list and loads page 1. After that, the
 * search box, the refresh layout and returning from a row's detail page all call requestData.
 * requestData builds the query and hands it to the presenter. The presenter answers through
 * requestDataSuccess or requestDataFailure, which stop the refresh indicator, adjust mPage and
 * rewrite mData in place.
 */
package com.calteren.zhicaimall.home_menu.purchaser_process.list;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home_menu.purchaser_process.request.PurchaserProcessListDTO;
import com.calteren.zhicaimall.home_menu.purchaser_process.result.PurchaserProcessListVO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 采购过程列表。入口用 PURCHASER_PROCESS_TYPE 指定采购方式：
 * TYPE_1 询价采购、TYPE_2 竞价采购、TYPE_3 竞争性谈判、TYPE_4 电子招投标；不传为全部（采购过程管理）。
 * 点击一行打开采购申请详情网页，返回时刷新第一页。
 */
public class PurchaserProcessListActivity extends BaseMVPActivity<PurchaserProcessContract.View, PurchaserProcessPresenter> implements PurchaserProcessContract.View {

    private BaseEditTextCanClear mEtSearch;
    private TextView mTvNumber;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;

    private final List<PurchaserProcessListVO> mData = new ArrayList<>();
    private PurchaserProcessAdapter mAdapter;

    /**
     * 1-based page number: a refresh resets it to 1, a load-more raises it before the request and
     * a failed load-more lowers it again.
     */
    private int mPage;
    /**
     * 采购方式（model）：0询价 2竞价 5竞争性谈判 6招标，null 为全部
     */
    private Integer mModel;
    private String mTitle;

    /**
     * Maps the intent extra to the server's model code and to the screen title. An absent or
     * unknown extra falls through to the else branch. For example, no extra gives model null and
     * the title 采购过程管理.
     */
    @Override
    public void getBundle() {
        super.getBundle();
        String processType = getIntent().getStringExtra("PURCHASER_PROCESS_TYPE");
        if ("PURCHASER_PROCESS_TYPE_1".equals(processType)) {
            mModel = 0;
            mTitle = "询价采购";
        } else if ("PURCHASER_PROCESS_TYPE_2".equals(processType)) {
            mModel = 2;
            mTitle = "竞价采购";
        } else if ("PURCHASER_PROCESS_TYPE_3".equals(processType)) {
            mModel = 5;
            mTitle = "竞争性谈判";
        } else if ("PURCHASER_PROCESS_TYPE_4".equals(processType)) {
            mModel = 6;
            mTitle = "电子招投标";
        } else {
            mModel = null;
            mTitle = "采购过程管理";
        }
    }

    @Override
    protected String setTopBarTitle() {
        return mTitle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_purchaser_process_list;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mTvNumber = findViewById(R.id.tv_number);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_list);
    }

    @Override
    protected void initData() {
        BaseUtils.initRecyclerView(this, mRvList, RecyclerView.VERTICAL);
        mAdapter = new PurchaserProcessAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, null));
        mRvList.setAdapter(mAdapter);
        // The adapter shows mData itself, so rows are changed in place and then notified.
        mAdapter.setNewInstance(mData);
        // The first load passes isPull2Refresh as false, so the presenter shows its progress
        // dialog.
        requestData(true, false);
    }

    @Override
    protected void initListener() {
        // The content passed in is ignored. requestData reads the box again and restarts from page
        // 1 with the current text.
        mEtSearch.setOnEtContentListener(content -> requestData(true, true));

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page. requestData raises mPage before it sends the request.
                requestData(false, true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(true, true);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position is used as an index into mData directly. This works because the adapter was
            // given mData itself and not a copy.
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            PurchaserProcessListVO item = mData.get(position);
            if (item == null) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            // The detail page finds the application by applyId, which is the row's id.
            params.put("applyId", item.getId());
            // The process may have moved on in the web page, so page 1 is reloaded on return.
            startActivityForResult(BaseUtils.getWebViewIntent(this, "pages_purchase/pages/purchase_apply/detail", params),
                    BaseWebViewActivity.class, intent -> requestData(true, false));
        });
    }

    /**
     * isPull2Refresh is true for loads started by the search box or the refresh layout, which
     * need no progress dialog.
     */
    private void requestData(boolean isRefresh, boolean isPull2Refresh) {
        // Example: with pages 1 and 2 shown, load-more sends current 3. If that request fails,
        // requestDataFailure puts mPage back to 2, so the next attempt asks for page 3 again.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        PurchaserProcessListDTO dto = new PurchaserProcessListDTO();
        dto.setCurrent(mPage);
        // The page size is fixed at 10. For example, if the server reports 3 pages, load-more
        // stays on for pages 1 and 2 and turns off once mPage reaches 3.
        dto.setSize(10);
        String keyword = mEtSearch.getText();
        // Blank search text leaves keyWords unset, so the query is not narrowed by keyword.
        if (!TextUtils.isEmpty(keyword)) {
            dto.setKeyWords(keyword);
        }
        dto.setModel(mModel);
        // process is true for every query, whatever method was chosen.
        dto.setProcess(true);
        mPresenter.requestData(dto, isPull2Refresh);
    }

    @Override
    public void requestDataSuccess(PageVO<PurchaserProcessListVO> pageVO) {
        // Stops the refresh or load-more indicator first, whatever the result is.
        BaseUtils.finishRefresh(mRefreshLayout);
        // A null page is replaced by an empty PageVO so that the total, page count and records
        // below can still be read from an object.
        if (pageVO == null) {
            pageVO = new PageVO<>();
        }
        mTvNumber.setText("数量：" + pageVO.getTotal());
        // Load-more stays on only while pages remain, e.g. on for page 2 of 3, off for page 3.
        mRefreshLayout.setEnableLoadMore(mPage < pageVO.getPages());
        // Page 1 replaces the whole list and later pages are appended. This way a refresh or a new
        // search drops the rows of the previous query.
        if (mPage == 1) {
            mData.clear();
        }
        if (!BaseUtils.isEmptyList(pageVO.getRecords())) {
            mData.addAll(pageVO.getRecords());
        }
        // A single full notify covers both the clear and the append.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        // A failed page 1 leaves mPage at 1, because there is no raise to undo.
        if (mPage == 1) {
            // The rows of earlier pages stay listed, so no later page is appended to them.
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        // Undoes the raise made in requestData, so the next load-more asks for the same page
        // again.
        mPage--;
    }
}
