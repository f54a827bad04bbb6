/*
 * Lists, page by page, the team members that hold the CREDIT_PAY permission, and lets the user add
 * or remove them. The code needs initView to run before initData, which uses mRecyclerView, and
 * initData to run before initListener, which uses the adapter. Queries go through the presenter's
 * queryList and come back in onQueryListSuccess or onQueryListFailure. Grants and removals go
 * through editPermission, and each successful edit reloads the list from page 1. mPage is the page
 * being requested and mLoadedPage is the last page that arrived, so a failed load can step back to
 * it.
 */
package com.calteren.zhicaimall.mine.credit_payment_authority;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.base.web_view.BaseWebViewActivity;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.TopBarView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.mine.bean.AddCreditPeriodLimitsBean;
import com.calteren.zhicaimall.mine.bean.CreditPaymentAuthorityBean;
import com.calteren.zhicaimall.mine.bean.EditPermissionDTO;
import com.calteren.zhicaimall.search_good.SearchGoodUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreditPaymentAuthorityActivity extends BaseMVPActivity<CreditPaymentAuthorityContract.View, CreditPaymentAuthorityPresenter> implements CreditPaymentAuthorityContract.View, OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout mSmartRefresh;
    /**
     * Page sent in the next query; it starts at 1, is reset to 1 on refresh or after an edit, and
     * goes up by one on load-more.
     */
    private int mPage = 1;
    /**
     * Last page whose query succeeded; it holds 0 until the first success.
     */
    private int mLoadedPage;
    private RecyclerView mRecyclerView;
    private CreditPaymentAuthorityAdapter mCreditPaymentAuthorityAdapter;

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.credit_payment_authority);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_payment_authority;
    }

    @Override
    protected void initView() {
        TopBarView topBarView = getTopBarView();
        // The first call sets the add icon's image and the second sets its click handler.
        topBarView.rightIcon(R.mipmap.ic_person_add_gray);
        topBarView.rightIcon(v -> {
            // Every member already in the list is passed to the chooser with its id, name, avatar
            // and flag true, as the checkList entry.
            List<Map<String, Object>> list = new ArrayList<>();

            // The capacity of 4 matches the four keys put below: checkList, chooseType, fromApp
            // and showParams.
            Map<String, Object> params = new HashMap<>(4);

            List<CreditPaymentAuthorityBean.RecordsBean> recordsBeans = mCreditPaymentAuthorityAdapter.getData();
            int size = recordsBeans.size();
            if (size > 0) {
                Map<String, Object> data;
                for (CreditPaymentAuthorityBean.RecordsBean recordsBean : recordsBeans) {
                    data = new HashMap<>();
                    data.put("id", recordsBean.getUserId());
                    data.put("name", recordsBean.getUserName());
                    data.put("avatar", recordsBean.getAvatar());
                    data.put("flag", true);
                    list.add(data);
                }
            }
            // checkList and showParams go to the web page as strings made by GsonUtils, not as
            // nested maps.
            params.put("checkList", GsonUtils.toString(list));
            params.put("chooseType", 1);

            // Settings for the page's cascader: labels come from name, children from children, and
            // multiple and checkStrictly are both on.
            Map<String, Object> cascaderProps = new HashMap<>();
            cascaderProps.put("label", "name");
            cascaderProps.put("children", "children");
            cascaderProps.put("multiple", true);
            cascaderProps.put("checkStrictly", true);
            params.put("fromApp", true);
            params.put("showParams", GsonUtils.toString(cascaderProps));

           // Opens the member chooser page in a web view; the result callback reads the picked
           // members from the addCreditPeriodLimits extra.
           Intent jsIntent = BaseUtils.getWebViewIntent(this, "components/business_related/choose_member/index", params);
           startActivityForResult(jsIntent, BaseWebViewActivity.class, result ->{
               String dataString = result.getStringExtra("addCreditPeriodLimits");

               List<AddCreditPeriodLimitsBean> creditPeriodLimitsBeans = GsonUtils.toList(dataString, AddCreditPeriodLimitsBean.class);
               int size1 = creditPeriodLimitsBeans.size();
               // If nothing was picked, the callback returns without sending a request.
               if (size1 == 0) return;
               List<String> userIds = new ArrayList<>();
               for (int i = 0; i < size1; i++) {
                   AddCreditPeriodLimitsBean bean = creditPeriodLimitsBeans.get(i);
                   String userId = bean.getUserId();
                   // Entries whose user id is null or "0" are left out; for example, picks with
                   // ids "12", "0" and "35" send ["12", "35"].
                   if (userId == null||"0".equals(userId))continue;
                   userIds.add(bean.getUserId());
               }

               // Adding sends value "1" and removing sends "0"; apart from that, both requests use
               // the same business type and set type.
               EditPermissionDTO dto = new EditPermissionDTO();
               dto.setBusinessType("0");
               dto.setSetType("CREDIT_PAY");
               dto.setUserIds(userIds);
               dto.setValue("1");
               // Here the team id comes from the stored team_id value, while removal takes it from
               // the record itself.
               dto.setTeamId((String) MMKVUtils.getData("team_id", ""));
               mPresenter.editPermission(dto);
           });
        });

        mSmartRefresh = (SmartRefreshLayout) findViewById(R.id.smart_refresh);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {

        // The stored master admin id goes to the adapter, which hides the delete button on that
        // member's row.
        String masterAdminUserId = (String) MMKVUtils.getData("team_master_admin_user_id", "");
        mCreditPaymentAuthorityAdapter = new CreditPaymentAuthorityAdapter(masterAdminUserId);
        mRecyclerView.setAdapter(mCreditPaymentAuthorityAdapter);
        // Shown when the list has no rows; onQueryListFailure replaces it with a different empty
        // layout.
        View goodListEmptyView = SearchGoodUtils.buildGoodListEmptyView(this, false, "暂无数据", ContextCompat.getDrawable(this, R.mipmap.base_ic_list_empty_logo));
        mCreditPaymentAuthorityAdapter.setEmptyView(goodListEmptyView);
        // The first load shows a progress indicator, while refresh and load-more pass false.
        requestData(true);
    }

    /**
     * Requests page mPage with 10 rows; callers must set mPage first, because this method only
     * reads it.
     */
    private void requestData(boolean isShowProgress) {
        CreditPaymentAuthorityDTO dto = new CreditPaymentAuthorityDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        mPresenter.queryList(dto, isShowProgress);
    }

    @Override
    protected void initListener() {
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadMoreListener(this);
        // The delete button must be registered as a child click id, or the item child listener
        // below is not called for it.
        mCreditPaymentAuthorityAdapter.addChildClickViewIds(R.id.btn_delete);
        mCreditPaymentAuthorityAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The record is taken now, so the confirm callback removes the member whose row was
            // tapped.
            CreditPaymentAuthorityBean.RecordsBean recordsBean = mCreditPaymentAuthorityAdapter.getData().get(position);

            if (view.getId() == R.id.btn_delete) {
                // Cancel does nothing; confirm sends a removal for this one member.
                DialogUtils.showWarningDialog(getContext(), "确认移除该人员吗？", null, "取消", "确定", () -> {

                }, () -> {
                    List<String> userIds = new ArrayList<>();
                    userIds.add(recordsBean.getUserId());
                    EditPermissionDTO dto = new EditPermissionDTO();
                    dto.setBusinessType("0");
                    dto.setSetType("CREDIT_PAY");
                    dto.setUserIds(userIds);
                    dto.setValue("0");
                    dto.setTeamId(recordsBean.getTeamId());
                    mPresenter.editPermission(dto);
                });
            }
        });
    }

    @Override
    public void onQueryListSuccess(CreditPaymentAuthorityBean result) {
        // A null result stops both the refresh and load-more animations and leaves the rows and
        // mLoadedPage as they were.
        if (result == null) {
            mSmartRefresh.finishRefresh();
            mSmartRefresh.finishLoadMore();
            return;
        }
        List<CreditPaymentAuthorityBean.RecordsBean> list = result.getRecords();
        // Set only here, after a page has arrived, so onQueryListFailure can return to it.
        mLoadedPage = mPage;
        // Page 1 replaces all rows and later pages append; for example, a load-more for page 3
        // adds its rows after those of pages 1 and 2.
        if (mPage == 1) {
            mCreditPaymentAuthorityAdapter.setList(list);
        } else {
            mCreditPaymentAuthorityAdapter.addData(list);
        }
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
        // Load-more stays on while pages remain; with 3 pages in total, pages 1 and 2 keep it on
        // and page 3 turns it off.
        mSmartRefresh.setEnableLoadMore(mPage < result.getPages());
    }

    @Override
    public void onQueryListFailure(String msg) {
        // A failure swaps the empty view for the no-data layout.
        mCreditPaymentAuthorityAdapter.setEmptyView(R.layout.empty_message_no_data_search);
        // Back to the last page that loaded; a failed edit lands here too and loaded no page.
        mPage = mLoadedPage;
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadMore();
    }

    @Override
    public void onEditPermissionSuccess(String msg) {
        // A successful add or remove restarts at page 1 with progress shown, so the list reflects
        // the new permissions.
        mPage = 1;
        requestData(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts at page 1 without the progress indicator.
        mPage = 1;
        requestData(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // If this page fails to load, onQueryListFailure moves mPage back to the last page that
        // loaded.
        mPage++;
        requestData(false);
    }
}
