/*
 * Shows a paged, searchable list of purchase rows split over three status tabs, lets the user
 * select rows on tab 0, and hands their ids to a web page that builds an order. Every query goes
 * through requestData, which builds a DTO from the page counter, the search text, the current tab
 * and the optional expected-delivery date range, then passes it to the presenter. Results come
 * back in requestDataSuccess or requestDataFailure. mData is the list the adapter shows, and
 * selection is kept on each row plus in indexNum, isSelectAll and the select-all bar.
 */
package com.calteren.zhicaimall.home_menu.stay_purcha_order.list;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.model.BaseFilterOtherBean;
import com.brarerix.api_base.model.CommonTabEntity;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.brarerix.api_base.widget.BaseFilterOtherPopupWindow;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home_menu.stay_purcha_order.adapter.StayPurchaAdapter;
import com.calteren.zhicaimall.home_menu.stay_purcha_order.model.request.StayPurchaListDTO;
import com.calteren.zhicaimall.home_menu.stay_purcha_order.model.result.StayPurchaListVO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待采清单
 */
public class StayPurchaOrderListActivity extends BaseMVPActivity<StayPurchaContract.View, StayPurchaPresenter>
        implements StayPurchaContract.View {

    private BaseEditTextCanClear mEtSearch;
    private CommonTabLayout mTabLayout;
    private TextView mTvNumber, mTvFilter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;
    /**
     * Page last requested: advanced before a load-more request and moved back when a later page
     * fails.
     */
    private int mPage;
    /**
     * The same instance is given to the adapter, so clearing or adding here followed by
     * notifyDataSetChanged updates the screen.
     */
    private final List<StayPurchaListVO> mData = new ArrayList<>();
    private StayPurchaAdapter mAdapter;
    private BaseFilterOtherPopupWindow mOtherWindow;
    private List<BaseFilterOtherBean> mFilterList = new ArrayList<>();
    /**
     * Kept as picked in yyyy-MM-dd and converted only when a request is built.
     */
    private String mSubmitStartDate, mSubmitEndDate;
    /**
     * Count of active filters shown in the filter label; only a set start date adds to it.
     */
    private int mFilterNum;
    private ConstraintLayout clSelectBag;
    private ImageView ivCheck;
    private TextView tvCheckStatus, tvGenerateOrders;
    private LinearLayout llCheckBox;
    // 0-待采购、1-寻源中、2-已下单
    String auditState = "";

    //最近一次返回数据时所在的tab，用于判断是否加载更多
    private int lastResponseTab = 0;
    /**
     * Compared with mData.size() to tell when every loaded row is selected.
     */
    private int indexNum = 0;//总共选择的
    private boolean isSelectAll = false;//是否全选


    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mTabLayout = findViewById(R.id.tab_layout);
        mTvNumber = findViewById(R.id.tv_number);
        mTvFilter = findViewById(R.id.tv_filter);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvList = findViewById(R.id.rv_list);
        clSelectBag = findViewById(R.id.cl_select_bag);
        ivCheck = findViewById(R.id.iv_check);
        tvCheckStatus = findViewById(R.id.tv_check_status);
        tvGenerateOrders = findViewById(R.id.tv_generate_orders);
        llCheckBox = findViewById(R.id.ll_checkBox);

    }

    @Override
    protected void initData() {
        // Tabs and adapter must exist before the first request, because requestData reads the
        // current tab and calls mAdapter.setTab.
        initTabLayout();
        initAdapter();
        requestData(true);
    }

    private void initTabLayout() {
        //  0 - 待采购列表  1 - 寻源中列表  2 - 已下单列表
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new CommonTabEntity("待采购"));
        tabEntities.add(new CommonTabEntity("寻源中"));
        tabEntities.add(new CommonTabEntity("已下单"));
        mTabLayout.setTabData(tabEntities);

    }


    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvList, 1);
        mAdapter = new StayPurchaAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, null));
        mRvList.setAdapter(mAdapter);
        // The adapter keeps this list, so later changes to mData show after a notify.
        mAdapter.setNewInstance(mData);
    }

    /**
     * A refresh restarts at page 1, and a load-more asks for the next page. For example, after
     * pages 1 and 2 it asks for page 3, and if that fails requestDataFailure moves back to 2.
     */
    private void requestData(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        StayPurchaListDTO dto = new StayPurchaListDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);

        dto.setKeyWord(mEtSearch.getText());

        //状态 0 - 待采购列表  1 - 寻源中列表  2 - 已下单列表
        if (mTabLayout.getCurrentTab() == 0) {
            auditState = "0";
            mAdapter.setTab(0);
        } else if (mTabLayout.getCurrentTab() == 1) {
            auditState = "1";
            mAdapter.setTab(1);

        } else if (mTabLayout.getCurrentTab() == 2) {
            auditState = "2";
            mAdapter.setTab(2);

        }


        dto.setStatus(auditState);


        // Dates are widened from yyyy-MM-dd to yyyy-MM-dd HH:mm:ss, and an empty date leaves that
        // DTO field unset.
        if (!TextUtils.isEmpty(mSubmitStartDate)) {
            dto.setExpectTimeStart(DateUtils.format2format(mSubmitStartDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        if (!TextUtils.isEmpty(mSubmitEndDate)) {
            dto.setExpectTimeEnd(DateUtils.format2format(mSubmitEndDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        }
        mPresenter.requestData(dto);
    }

    @Override
    protected void initListener() {
        // Each reported search change restarts from page 1.
        mEtSearch.setOnEtContentListener(s -> requestData(true));
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //在这里先滚动一下
                mRvList.scrollToPosition(0);
                //全选状态下切换tab时先取消全选
                if (mTabLayout.getCurrentTab() == 0 && isSelectAll) {
                    // selectAllMain toggles, so when isSelectAll is true this call clears every
                    // selection.
                    selectAllMain();
                }
                requestData(true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mTvFilter.setOnClickListener(v -> showFilterOtherPopWindow());
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After a tab switch and until that tab's first page returns, mPage and mData
                // still belong to the earlier query, so a load-more is ignored here.
                if (lastResponseTab == mTabLayout.getCurrentTab()) {
                    requestData(false);

                    //加载更多时重置全选状态
                    isSelectAll = false;
                    ivCheck.setImageResource(R.mipmap.check_box_unselected);
                    tvCheckStatus.setText("全选");
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //全选状态下下拉刷新时先取消全选
                if (mTabLayout.getCurrentTab() == 0 && isSelectAll) {
                    selectAllMain();
                }

                requestData(true);
            }

        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Toggles the tapped row and keeps indexNum as the count of selected rows. With 10
            // rows loaded, the tenth tick equals mData.size() and turns select-all on, while any
            // untick turns it off.
            if (R.id.ll_checkBox == view.getId()) {

                // The position indexes mData directly because the adapter shows that same list.
                StayPurchaListVO vo = mData.get(position);

                if (!vo.isSelect()) {
                    indexNum++;
                    vo.setSelect(true);
                    if (indexNum == mData.size()) {
                        isSelectAll = true;
                        ivCheck.setImageResource(R.mipmap.check_box_selected);
                        tvCheckStatus.setText("取消全选");
                    }
                } else {
                    vo.setSelect(false);
                    indexNum--;

                    ivCheck.setImageResource(R.mipmap.check_box_unselected);
                    isSelectAll = false;
                    tvCheckStatus.setText("全选");
                }

                // Redraws every row so the checkbox images follow the select flags.
                mAdapter.notifyDataSetChanged();
            }
        });
        //全选
        llCheckBox.setOnClickListener(v -> selectAllMain());
        //生成订单
        tvGenerateOrders.setOnClickListener(v -> {

            // Collects the ids of selected rows in list order, and nothing opens when none is
            // selected.
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            List<String> ids = new ArrayList<>();
            for (StayPurchaListVO vo : mData) {
                if (vo.isSelect) {
                    ids.add(vo.getId());
                    indexNum--;
                }
            }

            if (ids.isEmpty()) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("type", "add");
            params.put("source", "staty");
            // The id list is passed to the web page as a JSON string parameter.
            params.put("ids", GsonUtils.toString(ids));
            Intent intent = BaseUtils.getWebViewIntent(this, "pages_purchase/pages/purchase_order/addUpdate", params);
            // When the web page returns, the list reloads from page 1, and requestDataSuccess then
            // clears the selection state.
            startActivityForResult(intent, BaseWebViewActivity.class, result -> requestData(true));
        });
    }

    //选择全部方法
    private void selectAllMain() {

        if (mAdapter == null) {
            return;
        }

        if (!isSelectAll) {
            //全选中
            for (StayPurchaListVO vo : mData) {
                vo.setSelect(true);
            }

            indexNum = mData.size();
            ivCheck.setImageResource(R.mipmap.check_box_selected);
            tvCheckStatus.setText("取消全选");
            isSelectAll = true;
        } else {
            for (StayPurchaListVO vo : mData) {
                vo.setSelect(false);
            }

            indexNum = 0;
            ivCheck.setImageResource(R.mipmap.check_box_unselected);
            tvCheckStatus.setText("全选");
            isSelectAll = false;
        }

        mAdapter.notifyDataSetChanged();
    }


    /**
     * On the first call it builds the single expected-delivery date entry and the popup, and both
     * are reused afterwards. A call while the popup shows closes it. On confirm, the chosen list
     * replaces mFilterList, the dates are read from entry 0, the label shows a count of 1 when a
     * start date is set, and the list refreshes. An empty list from the popup leaves the filters
     * unchanged.
     */
    private void showFilterOtherPopWindow() {
        closeKeyboard();
        if (BaseUtils.isEmptyList(mFilterList)) {
            mFilterList = new ArrayList<>();
            BaseFilterOtherBean bean = new BaseFilterOtherBean("期望交付时间", 0);
            bean.setFormat("yyyy-MM-dd");
            mFilterList.add(bean);
        }
        if (mOtherWindow == null) {
            mOtherWindow = new BaseFilterOtherPopupWindow(getContext(), list -> {
                if (BaseUtils.isEmptyList(list)) {
                    return;
                }
                mFilterList.clear();
                mFilterList.addAll(list);
                mFilterNum = 0;
                //日期
                BaseFilterOtherBean bean0 = list.get(0);
                mSubmitStartDate = bean0.getStartDate();
                mSubmitEndDate = bean0.getEndDate();
                if (!TextUtils.isEmpty(mSubmitStartDate)) {
                    mFilterNum++;
                }

                if (mFilterNum == 0) {
                    mTvFilter.setText("筛选");
                } else {
                    mTvFilter.setText("筛选(" + mFilterNum + ")");
                }
                requestData(true);
            });
            // While open the label is styled with true, and on dismiss with whether any filter is
            // active.
            mOtherWindow.setOnDismissListener(() -> StringUtils.setTvFilterOtherShowStyle(mTvFilter, mFilterNum != 0));
        }
        if (mOtherWindow.isShowing()) {
            mOtherWindow.dismiss();
        } else {
            mOtherWindow.setList(mFilterList);
            StringUtils.setTvFilterOtherShowStyle(mTvFilter, true);
            // Drops down below the count text.
            mOtherWindow.showAsDropDown(mTvNumber);
        }
    }


    /**
     * A null result is replaced by an empty PageVO, so the total and page count come from its
     * defaults.
     */
    @Override
    public void requestDataSuccess(PageVO<StayPurchaListVO> resultVO) {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (resultVO == null) {
            resultVO = new PageVO<>();
        }
        mTvNumber.setText("数量：" + resultVO.getTotal());
        // Load-more stays on while pages remain: page 2 of 3 enables it, and page 3 of 3 disables
        // it.
        mRefreshLayout.setEnableLoadMore(mPage < resultVO.getPages());
        // Page 1 replaces the list and resets selection, while later pages append.
        if (mPage == 1) {
            mData.clear();
            indexNum = 0;
            isSelectAll = false;
            ivCheck.setImageResource(R.mipmap.check_box_unselected);
            tvCheckStatus.setText("全选");
        }
        if (!BaseUtils.isEmptyList(resultVO.getRecords())) {
            mData.addAll(resultVO.getRecords());
            // The select-all bar shows only on tab 0 and only when this response carried rows.
            if (mTabLayout.getCurrentTab() == 0) {
                clSelectBag.setVisibility(View.VISIBLE);
            } else {
                clSelectBag.setVisibility(View.GONE);
            }
        } else {
            clSelectBag.setVisibility(View.GONE);
        }

        mAdapter.notifyDataSetChanged();

        // Marks which tab the current mPage and mData belong to, for the load-more check.
        lastResponseTab = mTabLayout.getCurrentTab();

    }

    @Override
    public void requestDataFailure() {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (mPage == 1) {
            // The rows of earlier pages stay listed, so no later page is appended to them.
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        // A failed later page moves the counter back, so the next load-more asks for the same
        // page. For example, page 3 fails, mPage goes back to 2, and the next load-more requests 3
        // again.
        mPage--;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_purcha_wait_order;
    }

    @Override
    protected String setTopBarTitle() {
        return "待采清单";
    }
}
