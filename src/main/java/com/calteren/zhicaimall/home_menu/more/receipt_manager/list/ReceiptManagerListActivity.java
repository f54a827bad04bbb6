/*
 * Shows a paged receipt list under three tabs, filtered by a search keyword and an optional
 * expected delivery date range. Every trigger goes through requestData: tab change, search,
 * refresh, filter confirm and load more. requestData sets the page number, builds the request,
 * tells the adapter which tab layout to use and calls the presenter method for that tab. The
 * presenter's callbacks then replace or append rows in mData and enable load more while pages
 * remain, or roll the page number back after a failed load more.
 */
package com.calteren.zhicaimall.home_menu.more.receipt_manager.list;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.model.BaseFilterOtherBean;
import com.brarerix.api_base.model.CommonTabEntity;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.brarerix.api_base.widget.BaseFilterOtherPopupWindow;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home_menu.more.receipt_manager.model.request.ReceiptManagerDTO;
import com.calteren.zhicaimall.home_menu.more.receipt_manager.model.result.ReceiptManagerVO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 验收管理
 */
public class ReceiptManagerListActivity extends BaseMVPActivity<ReceiptManagerContract.View, ReceiptManagerPresenter> implements ReceiptManagerContract.View {

    private BaseEditTextCanClear mEtSearch;
    private CommonTabLayout mTabLayout;
    private TextView mTvNumber;
    private TextView mTvFilter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;

    /**
     * Handed to the adapter in initAdapter. The callbacks change this list and then notify the
     * adapter, and the field is final, so it always stays the same list.
     */
    private final List<ReceiptManagerVO> mData = new ArrayList<>();

    private BaseFilterOtherPopupWindow mOtherWindow;
    /**
     * Kept between popup openings so the chosen range is shown again. It is filled with a default
     * entry on first use.
     */
    private List<BaseFilterOtherBean> mFilterList = new ArrayList<>();

    /**
     * The count shown in the filter label. Only the start date is counted, so it is 0 or 1.
     */
    private int mFilterNum;
    private String mSubmitStartDate, mSubmitEndDate;

    /**
     * The 1-based page of the last request. A refresh resets it to 1, load more increments it, and
     * a failed load more decrements it again.
     */
    private int mPage;

    private ReceiptManagerAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_receipt_manager;
    }

    @Override
    protected String setTopBarTitle() {
        return "验收管理";
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mTabLayout = findViewById(R.id.tab_layout);
        mTvNumber = findViewById(R.id.tv_number);
        mTvFilter = findViewById(R.id.tv_filter);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_list);
    }

    @Override
    protected void initData() {
        initTabLayout();
        initAdapter();
        // initAdapter must run before this, because requestData calls mAdapter.setTab.
        requestData(true);
    }
    private void initTabLayout(){
        ArrayList<CustomTabEntity> arrayListTabEntity = new ArrayList<>();
        arrayListTabEntity.add(new CommonTabEntity("待发货"));
        arrayListTabEntity.add(new CommonTabEntity("待收货"));
        arrayListTabEntity.add(new CommonTabEntity("已发货"));
        mTabLayout.setTabData(arrayListTabEntity);
    }

    private void initAdapter(){
        BaseUtils.initRecyclerView(this, mRvList, 1);
        mAdapter = new ReceiptManagerAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this,null));
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewInstance(mData);
    }

    private void requestData(boolean isRefresh) {
        // Example: after pages 1 and 2 are loaded, load more requests page 3. A refresh from any
        // state requests page 1.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }

        ReceiptManagerDTO dto = new ReceiptManagerDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        dto.setKeyWord(mEtSearch.getText());
        // Dates from the filter are kept as yyyy-MM-dd and converted to the date-time pattern the
        // request uses. An empty value leaves that bound unset.
        if (!TextUtils.isEmpty(mSubmitStartDate)) {
            dto.setExpectTimeStart(DateUtils.format2format(mSubmitStartDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mSubmitEndDate)) {
            dto.setExpectTimeEnd(DateUtils.format2format(mSubmitEndDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }

        // Tab 0 queries the wait-send endpoint with status "1". Tabs 1 and 2 share the accept
        // query and differ only in status, "0" versus "1".
        if (mTabLayout.getCurrentTab() == 0) {
            dto.setStatus("1");
            // setTab is called before the request, so rows bound from the response use this tab's
            // layout.
            mAdapter.setTab(0);
            mPresenter.requestWaitSendGoodsData(dto);
        } else if (mTabLayout.getCurrentTab() == 1) {
            mAdapter.setTab(1);
            dto.setStatus("0");
            mPresenter.requestAcceptGoodsData(dto);
        } else if (mTabLayout.getCurrentTab() == 2) {
            mAdapter.setTab(2);
            dto.setStatus("1");
            mPresenter.requestAcceptGoodsData(dto);
        }

    }

    @Override
    protected void initListener() {
        // Any change in the search content starts again from page 1 with the current keyword.
        mEtSearch.setOnEtContentListener(content -> requestData(true));

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tabs reloads from page 1, and requestData reads the newly selected tab
                // index.
                requestData(true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mTvFilter.setOnClickListener(view -> showFilterOtherPopWindow());

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            BaseUtils.jumpToWebView(this, "pages_purchase/pages/purchase_detail/index");
        });
    }

    private void showFilterOtherPopWindow() {
        closeKeyboard();
        // The default filter is a single expected-delivery date range in yyyy-MM-dd, built only
        // while the list is empty.
        if (BaseUtils.isEmptyList(mFilterList)) {
            mFilterList = new ArrayList<>();
            BaseFilterOtherBean filterBean3 = new BaseFilterOtherBean("期望交付时间",0);
            filterBean3.setFormat("yyyy-MM-dd");
            mFilterList.add(filterBean3);
        }
        // The popup and its callbacks are created once and reused. Later openings only hand it the
        // current list.
        if (mOtherWindow == null) {
            mOtherWindow = new BaseFilterOtherPopupWindow(getContext(), list -> {
                // An empty result is ignored, so the previous filters and dates stay in place.
                if (BaseUtils.isEmptyList(list)) {
                    return;
                }
                mFilterList.clear();
                mFilterList.addAll(list);
                mFilterNum = 0;

                BaseFilterOtherBean baseFilterOtherBean;
                // Only the first entry is read, which matches the single date-range entry built
                // above.
                baseFilterOtherBean = list.get(0);
                mSubmitStartDate = baseFilterOtherBean.getStartDate();
                mSubmitEndDate = baseFilterOtherBean.getEndDate();
                // Only a start date counts toward the label. An end date alone still filters the
                // request but leaves the label without a count.
                if (!TextUtils.isEmpty(mSubmitStartDate)) {
                    mFilterNum++;
                }

                // Example: a start date adds (1) to the label, and clearing it brings back the
                // plain label.
                if (mFilterNum == 0) {
                    mTvFilter.setText("筛选");
                } else {
                    mTvFilter.setText("筛选(" + mFilterNum + ")");
                }

                requestData(true);
            });
            // When the popup closes, the label style shows whether any filter is active, undoing
            // the highlight applied when it opened.
            mOtherWindow.setOnDismissListener(() -> StringUtils.setTvFilterOtherShowStyle(mTvFilter, mFilterNum != 0));
        }
        // Tapping the filter label while the popup is open closes it instead.
        if (mOtherWindow.isShowing()) {
            mOtherWindow.dismiss();
        } else {
            mOtherWindow.setList(mFilterList);
            StringUtils.setTvFilterOtherShowStyle(mTvFilter, true);
            mOtherWindow.showAsDropDown(mTvNumber);
        }
    }

    String auditState = "";

    @Override
    public void requestDataSuccess(PageVO<ReceiptManagerVO> resultVO) {
        // The refresh or load-more indicator is stopped on success here and on failure below.
        BaseUtils.finishRefresh(mRefreshLayout);
        // A null page is treated as an empty one, so the count and load-more state are still
        // updated.
        if (resultVO == null) {
            resultVO = new PageVO<>();
        }
        mTvNumber.setText("数量：" + resultVO.getTotal());
        // Example: with 3 pages, load more stays on after pages 1 and 2 and turns off once page 3
        // arrives.
        mRefreshLayout.setEnableLoadMore(mPage < resultVO.getPages());
        // Page 1 replaces the rows, and any later page is appended to them.
        if (mPage == 1) {
            mData.clear();
        }
        if (!BaseUtils.isEmptyList(resultVO.getRecords())) {
            mData.addAll(resultVO.getRecords());
        }
        // A full redraw is used because rows may have been both cleared and added.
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
        // A failed later page is rolled back so the next load more asks for the same page again.
        // For example, a failed page 3 resets mPage to 2.
        mPage--;
    }

}
