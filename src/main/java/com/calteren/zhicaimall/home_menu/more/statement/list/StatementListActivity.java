/*
 * Shows a paged list of statements with a search box, four status tabs and a date filter popup.
 * Each of these inputs calls requestData, which builds a StatementDTO from the page, keyword, tab
 * and chosen dates and hands it to the presenter. The presenter answers through requestDataSuccess
 * or requestDataFailure. mPage is shared between the request builder and both callbacks: page 1
 * replaces mData, later pages append to it, and a failed later page steps mPage back. initData and
 * initListener use the views looked up in initView, so initView has to run first.
 */
package com.calteren.zhicaimall.home_menu.more.statement.list;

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
import com.calteren.zhicaimall.home_menu.more.statement.model.request.StatementDTO;
import com.calteren.zhicaimall.home_menu.more.statement.model.result.StatementVO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：我的-对账单 Activity
 */
public class StatementListActivity extends BaseMVPActivity<StatementContract.View, StatementListPresenter>
        implements StatementContract.View {

    private BaseEditTextCanClear mEtSearch;
    private CommonTabLayout mTabLayout;
    private TextView mTvNumber;
    private TextView mTvFilter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;

    /**
     * 列表数据
     */
    private final List<StatementVO> mData = new ArrayList<>();
    /**
     * 列表 Adapter
     */
    private StatementListAdapter mAdapter;
    /**
     * Page number of the latest request, starting at 1; requestData sets or bumps it before
     * sending, and requestDataFailure rolls it back when a later page fails.
     */
    private int mPage;
    /**
     * 最近一次成功返回数据时所在的 tab
     */
    private int lastResponseTab = 0;
    /**
     * 其他筛选窗口
     */
    private BaseFilterOtherPopupWindow mOtherWindow;
    /**
     * Filter rows shown in the popup, built on first open; index 0 is the submit-date row and
     * index 1 the audit-date row, and the popup callback reads them by position.
     */
    private List<BaseFilterOtherBean> mFilterList = new ArrayList<>();
    /**
     * Number of date filters whose start date is set, from 0 to 2, shown in the filter label.
     */
    private int mFilterNum;
    /**
     * Chosen dates in yyyy-MM-dd form, or empty when not set; requestData converts each non-empty
     * one before sending.
     */
    private String mSubmitStartDate;
    private String mSubmitEndDate;
    private String mAuditStartDate;
    private String mAuditEndDate;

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
        // Tabs and adapter are set up before the first request, because requestData reads the
        // current tab and the reply fills the adapter's list.
        initTabLayout();
        initAdapter();
        // The first load starts at page 1 and shows the loading dialog.
        requestData(true, true);
    }

    /**
     * 初始化 tab
     */
    private void initTabLayout() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new CommonTabEntity("审批中"));
        mTabEntities.add(new CommonTabEntity("待结算"));
        mTabEntities.add(new CommonTabEntity("待确认"));
        mTabEntities.add(new CommonTabEntity("已结算"));
        mTabLayout.setTabData(mTabEntities);
    }

    /**
     * 初始化列表
     */
    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvList, 1);

        mAdapter = new StatementListAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, null));
        mRvList.setAdapter(mAdapter);
        // The adapter is given mData itself; the callbacks mutate this list and call
        // notifyDataSetChanged rather than handing over a new list.
        mAdapter.setNewInstance(mData);
    }

    /**
     * 请求列表数据
     *
     * @param currentPage      是否需要刷新
     * @param isShowLoadDialog 是否需要弹窗loading
     */
    private void requestData(boolean currentPage, boolean isShowLoadDialog) {
        // A refresh restarts at page 1, otherwise the next page is asked for, e.g. after pages 1
        // and 2 have loaded, a load-more sends page 3.
        if (currentPage) {
            mPage = 1;
        } else {
            mPage++;
        }
        StatementDTO requestDTO = new StatementDTO();
        //page
        requestDTO.setCurrent(mPage);
        //rows
        requestDTO.setSize(10);
        //搜索框内容
        requestDTO.setKeyWord(mEtSearch.getText());
        // 状态 0 审批中/2 待结算/3 待确认/4 已结算
        if (mTabLayout.getCurrentTab() == 0) {
            requestDTO.setStatementStatus(0);
        } else if (mTabLayout.getCurrentTab() == 1) {
            requestDTO.setStatementStatus(2);
        } else if (mTabLayout.getCurrentTab() == 2) {
            requestDTO.setStatementStatus(3);
        } else if (mTabLayout.getCurrentTab() == 3) {
            requestDTO.setStatementStatus(4);
        }
        // Only set dates are sent, each reformatted from the day pattern to the full date-time
        // pattern used in the request.
        if (!TextUtils.isEmpty(mSubmitStartDate)) {
            requestDTO.setCreateBeginTime(DateUtils.format2format(mSubmitStartDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mSubmitEndDate)) {
            requestDTO.setCreateEndTime(DateUtils.format2format(mSubmitEndDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mAuditStartDate)) {
            requestDTO.setAuditBeginTime(DateUtils.format2format(mAuditStartDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mAuditEndDate)) {
            requestDTO.setAuditEndTime(DateUtils.format2format(mAuditEndDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        mPresenter.requestData(requestDTO, isShowLoadDialog);
    }

    @Override
    protected void initListener() {
        // Changing the search text restarts from page 1 without the loading dialog.
        mEtSearch.setOnEtContentListener(s -> {
            requestData(true, false);
        });

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The list is scrolled to the top before it is reloaded for the newly selected
                // tab.
                mRvList.scrollToPosition(0);
                requestData(true, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mTvFilter.setOnClickListener(view -> {
            showFilterOtherPopWindow();
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more proceeds only when the last successful reply came from the tab now
                // selected; after a tab switch whose first page has not arrived yet, the next page
                // would be appended using the old tab's paging.
                if (lastResponseTab == mTabLayout.getCurrentTab()) {
                    requestData(false, false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true, false);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            StatementVO statementVO = mData.get(i);
            if (statementVO == null) {
                return;
            }
        });

    }

    /**
     * 其他筛选弹窗
     */
    private void showFilterOtherPopWindow() {
        closeKeyboard();
        // The two rows are created only while the list is empty; their order must match the
        // indexes read in the callback below.
        if (BaseUtils.isEmptyList(mFilterList)) {
            mFilterList = new ArrayList<>();
            BaseFilterOtherBean filterDate1 = new BaseFilterOtherBean("提交日期", 0);
            filterDate1.setFormat("yyyy-MM-dd");
            mFilterList.add(filterDate1);

            BaseFilterOtherBean filterDate2 = new BaseFilterOtherBean("审批日期", 0);
            filterDate2.setFormat("yyyy-MM-dd");
            mFilterList.add(filterDate2);
        }
        if (mOtherWindow == null) {
            // The popup is built once and reused; its callback copies the confirmed rows into
            // mFilterList so the next opening shows the same choices.
            mOtherWindow = new BaseFilterOtherPopupWindow(getContext(), list -> {
                if (BaseUtils.isEmptyList(list)) {
                    return;
                }
                mFilterList.clear();
                mFilterList.addAll(list);

                // Each date range counts once, and only when its start date is set; an end date
                // alone adds nothing to the count, though it is still sent.
                mFilterNum = 0;
                //提交日期
                BaseFilterOtherBean s1 = list.get(0);
                mSubmitStartDate = s1.getStartDate();
                mSubmitEndDate = s1.getEndDate();
                if (!TextUtils.isEmpty(mSubmitStartDate)) {
                    mFilterNum++;
                }

                //审批日期
                BaseFilterOtherBean s2 = list.get(1);
                mAuditStartDate = s2.getStartDate();
                mAuditEndDate = s2.getEndDate();
                if (!TextUtils.isEmpty(mAuditStartDate)) {
                    mFilterNum++;
                }

                // For example, with both start dates set the label reads 筛选(2).
                if (mFilterNum == 0) {
                    mTvFilter.setText("筛选");
                } else {
                    mTvFilter.setText("筛选(" + mFilterNum + ")");
                }

                //筛选条件改变，需要重新请求数据
                requestData(true, true);
            });
            // On dismiss the label style reflects whether any filter is active, replacing the
            // highlighted style set when the popup opened.
            mOtherWindow.setOnDismissListener(() -> {
                StringUtils.setTvFilterOtherShowStyle(mTvFilter, mFilterNum != 0);
            });
        }
        // Tapping the filter label while the popup is open closes it instead of reopening it.
        if (mOtherWindow.isShowing()) {
            mOtherWindow.dismiss();
        } else {
            //加载筛选数据
            mOtherWindow.setList(mFilterList);
            StringUtils.setTvFilterOtherShowStyle(mTvFilter, true);
            mOtherWindow.showAsDropDown(mTvNumber);
        }
    }

    // ============================================== 回调 ==============================================
    @Override
    public void requestDataSuccess(PageVO<StatementVO> resultVO) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // A null page is treated as empty, so the count and paging steps below still run.
        if (resultVO == null) {
            resultVO = new PageVO<>();
        }
        mTvNumber.setText("数量：" + resultVO.getTotal());
        // Load-more stays on while pages remain, e.g. with 3 pages it is on after pages 1 and 2
        // and off after page 3.
        mRefreshLayout.setEnableLoadMore(mPage < resultVO.getPages());
        // Page 1 replaces the list, later pages append to it.
        if (mPage == 1) {
            mData.clear();
        }
        if (!BaseUtils.isEmptyList(resultVO.getRecords())) {
            mData.addAll(resultVO.getRecords());
        }
        mAdapter.notifyDataSetChanged();

        // Remembered for the load-more guard in initListener.
        lastResponseTab = mTabLayout.getCurrentTab();
    }

    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        // A failed first page keeps mPage at 1.
        if (mPage == 1) {
            // The rows of earlier pages stay listed, so no later page is appended to them.
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        // A failed later page steps mPage back, so the next load-more asks for the same page
        // again, e.g. page 3 fails, mPage returns to 2, and the next load-more sends 3.
        mPage--;
    }

    // ============================================== 配置 ==============================================
    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_statement_list;
    }

    @Override
    protected String setTopBarTitle() {
        return "对账单";
    }

}
