/*
 * Keeps one list, mData, which the adapter, the row click, the swipe menu and the delete callback
 * all share, and fills it page by page through the presenter. requestData is the single entry
 * point for loading. A search change, a filter pick, a pull to refresh and a return from the
 * detail page all reload page 1, while scrolling to the end loads the next page. The presenter
 * answers through requestDataSuccess or requestDataFailure, which stop the refresh spinner and
 * update the paging. A delete answers through requestDeleteDataSuccess, which removes one row
 * locally.
 */
package com.calteren.zhicaimall.purchaser.purchase_apply.list;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.brarerix.api_base.widget.BaseFilterListPopupWindow;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.purchaser.purchase_apply.model.request.PurchaseApplyListDTO;
import com.calteren.zhicaimall.purchaser.purchase_apply.model.result.PurchaseApplyListVO;
import com.calteren.zhicaimall.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 待采项目（采购申请单）列表：关键字搜索、状态筛选、分页加载，左滑删除。
 * 点击一行打开申请单明细，在明细里审批后返回时刷新第一页。
 **/
public class PurchaseApplyListActivity extends BaseMVPActivity<PurchaseApplyContract.View, PurchaseApplyPresenter> implements PurchaseApplyContract.View {

    private BaseEditTextCanClear mEtSearch;
    private LinearLayout mLlFilter;
    private TextView mTvFilterState;
    private TextView mTvNumber;
    private SmartRefreshLayout mRefreshLayout;
    private SwipeRecyclerView mRvList;

    private final List<PurchaseApplyListVO> mData = new ArrayList<>();
    private PurchaseApplyAdapter mAdapter;
    /**
     * Created on first use by showFilterStatePopWindow and then reused, so the chosen state lives
     * in mStateId and the label rather than in a new window each time.
     */
    private BaseFilterListPopupWindow mStateWindow;

    /**
     * 1-based page number: a refresh resets it to 1, a load-more raises it before the request and
     * a failed load-more lowers it again.
     */
    private int mPage;
    /**
     * The server's row count, shown as 数量. A local delete lowers it by one without reloading.
     */
    private int mTotal;
    /**
     * 状态筛选，null 为全部
     */
    private String mStateId;

    @Override
    protected String setTopBarTitle() {
        return "待采项目";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_purchase_apply_list;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mLlFilter = findViewById(R.id.ll_filter);
        mTvFilterState = findViewById(R.id.tv_filter_state);
        mTvNumber = findViewById(R.id.tv_number);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_list);
    }

    @Override
    protected void initData() {
        BaseUtils.initRecyclerView(this, mRvList, RecyclerView.VERTICAL);
        // The swipe menu must be set before the adapter.
        mRvList.setSwipeMenuCreator(swipeMenuCreator);
        mRvList.setOnItemMenuClickListener(onItemMenuClickListener);
        mAdapter = new PurchaseApplyAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, null));
        mRvList.setAdapter(mAdapter);
        // The adapter takes mData itself as its data, so every later clear, addAll or remove on
        // mData shows once notifyDataSetChanged is called.
        mAdapter.setNewInstance(mData);
        // The first load runs only after the adapter is attached, so the first page has a list to
        // fill.
        requestData(true);
    }

    @Override
    protected void initListener() {
        // Every change to the search text starts again from page 1 and keeps the current state
        // filter.
        mEtSearch.setOnEtContentListener(content -> requestData(true));
        mTvFilterState.setOnClickListener(v -> showFilterStatePopWindow());

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(true);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards against a click that arrives while mData is empty.
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            PurchaseApplyListVO item = mData.get(position);
            if (item == null) {
                return;
            }
            Intent intent = new Intent();
            // The detail page receives the row's id and status under these exact keys.
            intent.putExtra("apply_id", item.getId());
            intent.putExtra("APPLY_STATUS", item.getStatus());
            // The detail page returns RESULT_OK after an approval, which changes the row's status.
            startActivityForResult(intent, PurchaseApplyDetailActivity.class, result -> requestData(true));
        });
    }

    /**
     * The page number changes before the request is sent, so the callbacks see the page being
     * loaded. For example, after two pages mPage is 2: a load-more makes it 3 and asks for page 3
     * with size 10, while a refresh sets it to 1.
     */
    private void requestData(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        PurchaseApplyListDTO dto = new PurchaseApplyListDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        // The keyword and state are read at request time, so a load-more keeps the search and
        // filter of the list already shown.
        dto.setKeyWord(mEtSearch.getText());
        dto.setStatus(mStateId);
        mPresenter.requestData(dto);
    }

    /**
     * 状态筛选：codes as the list rows show them; the null-id entry clears the filter.
     */
    private void showFilterStatePopWindow() {
        closeKeyboard();
        if (mStateWindow == null) {
            List<TypeModel> stateList = new ArrayList<>();
            stateList.add(new TypeModel(null, "全部状态"));
            stateList.add(new TypeModel("0", "草稿"));
            stateList.add(new TypeModel("1", "待审批"));
            stateList.add(new TypeModel("2", "待采购"));
            stateList.add(new TypeModel("3", "未通过"));
            stateList.add(new TypeModel("4", "已取消"));
            stateList.add(new TypeModel("5", "已采购"));
            mStateWindow = new BaseFilterListPopupWindow(this, stateList, model -> {
                // A null model is ignored. The 全部状态 entry is a real model whose id is null, so
                // picking it sets mStateId to null and clears the filter.
                if (model == null) {
                    return;
                }
                mTvFilterState.setText(model.getName());
                mStateId = model.getId();
                requestData(true);
            });
            // On dismiss, the label style shows whether a filter is active: any non-empty mStateId
            // marks the label as filtered.
            mStateWindow.setOnDismissListener(() -> StringUtils.setTvFilterDefaultStyle(mTvFilterState, !TextUtils.isEmpty(mStateId)));
        }
        // A second tap on the label closes the open dropdown instead of opening it again.
        if (mStateWindow.isShowing()) {
            mStateWindow.dismiss();
        } else {
            StringUtils.setTvFilterShowStyle(mTvFilterState);
            mStateWindow.showAsDropDown(mLlFilter);
        }
    }

    // 侧滑菜单
    @SuppressLint("UseCompatLoadingForDrawables")
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        // With no data, no delete item is added to any row, including the empty view.
        if (BaseUtils.isEmptyList(mData)) {
            return;
        }
        SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                .setText("删除")
                .setTextColor(ContextCompat.getColor(this, R.color.white))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackground(R.drawable.shape_message_swipe_menu_del_bg);
        rightMenu.addMenuItem(deleteItem);
    };

    /**
     * Only drafts, rejected and cancelled applications can be deleted; the others are still in
     * approval or in purchase.
     */
    private final OnItemMenuClickListener onItemMenuClickListener = (bridge, adpPosition) -> {
        // The menu is closed before any check, so it never stays open, even when the delete is
        // refused.
        bridge.closeMenu();
        // The position is checked against mData, so a stale position cannot index past the list.
        if (BaseUtils.isEmptyList(mData) || adpPosition < 0 || adpPosition >= mData.size()) {
            return;
        }
        PurchaseApplyListVO item = mData.get(adpPosition);
        // The status codes match the filter: 0 is draft, 3 is rejected and 4 is cancelled.
        if (item.getStatus() == 0 || item.getStatus() == 3 || item.getStatus() == 4) {
            List<String> ids = new ArrayList<>();
            ids.add(item.getId());
            // The position travels with the request and comes back in requestDeleteDataSuccess, so
            // the same row can be removed without a reload.
            mPresenter.requestDeleteApply(ids, adpPosition);
        } else {
            ToastUtil.toastCenterMessage("当前状态不支持删除操作");
        }
    };

    @Override
    public void requestDataSuccess(PageVO<PurchaseApplyListVO> vo) {
        // The spinner is stopped first, so it ends even when the response is empty.
        BaseUtils.finishRefresh(mRefreshLayout);
        // A null result is replaced by an empty PageVO, so the rest of the method runs as it would
        // for a page with no records.
        if (vo == null) {
            vo = new PageVO<>();
        }
        mTotal = vo.getTotal();
        mTvNumber.setText("数量：" + mTotal);
        // For example, with 25 rows and a size of 10 there are 3 pages, so load-more stays on
        // after pages 1 and 2 and is turned off after page 3.
        mRefreshLayout.setEnableLoadMore(mPage < vo.getPages());
        // Only page 1 clears the list and later pages append to it, so a refresh replaces every
        // row while a load-more adds to them.
        if (mPage == 1) {
            mData.clear();
        }
        if (!BaseUtils.isEmptyList(vo.getRecords())) {
            mData.addAll(vo.getRecords());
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
        // A failed load-more gives the page number back, so the next attempt asks for the same
        // page again. For example, if page 3 fails, mPage returns to 2 and the next load-more
        // requests 3.
        mPage--;
    }

    @Override
    public void requestDeleteDataSuccess(Boolean data, int position) {
        // Only an explicit true removes the row. A null or false result leaves the list unchanged.
        if (data == null || !data) {
            return;
        }
        // A position that no longer matches the list (it was reloaded meanwhile) reloads instead.
        if (position < 0 || position >= mData.size()) {
            requestData(true);
            return;
        }
        // The row is removed locally, which keeps the scroll position and avoids a reload, and the
        // displayed total drops by one to match.
        mData.remove(position);
        mTotal--;
        mTvNumber.setText("数量：" + mTotal);
        mAdapter.notifyDataSetChanged();
    }
}
