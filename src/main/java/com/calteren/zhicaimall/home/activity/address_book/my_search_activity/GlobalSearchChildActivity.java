/*
 * Shows one category of a contact search, opened with a category title and a keyword, as a paged
 * list that can be refreshed. Keyword edits are debounced, and they go through requestData just as
 * pull-to-refresh and load-more do; requestData tracks the page and hands a request to the
 * presenter. The presenter answers through requestQueryCollectSuccess. That method picks the one
 * result page whose index matches the title's position in the titles array, and setData uses it to
 * fill the shared mData list. Tapping a row opens a user details screen.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_search_activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.activity.address_book.UserDetailsActivity;
import com.calteren.zhicaimall.home.activity.address_book.my_search_activity.result.GlobalSearchVO;
import com.calteren.zhicaimall.home.activity.address_book.my_search_activity.result.ImUserVO;
import com.calteren.zhicaimall.home.activity.address_book.my_search_activity.result.RecordsBean;
import com.calteren.zhicaimall.home.model.request.GlobalSearchChildDTO;
import com.calteren.zhicaimall.purchaser.PurchaserDataUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class GlobalSearchChildActivity extends BaseMVPActivity<GlobalSearchChildContract.View, GlobalSearchChildPresenter> implements GlobalSearchChildContract.View {
    private ConstraintLayout clRtn;
    private BaseEditTextCanClear mEtSearch;
    private RecyclerView rvOrg;
    /**
     * Holds the latest trimmed keyword, and delayRun reads this field when it fires.
     */
    private String searchKey = "";
    private Handler handler = new Handler();
    private String childTitle;
    private String childId;
    private TextView tvTitle;
    /**
     * Reads searchKey and childId when it runs, so a delayed run searches the newest text rather
     * than the text at posting time, always as a refresh back to page 1.
     */
    private Runnable delayRun = () -> requestData(searchKey, childId, true);
    /**
     * Holds five result pages in the order they are added in requestQueryCollectSuccess; setData
     * reads them by the index of childTitle in titles.
     */
    List<ImUserVO> imUserList = new ArrayList<>();
    /**
     * childTitle is matched against these titles both to choose the result page and to choose the
     * extras sent on item click.
     */
    private String[] titles;
    /**
     * Handed to the adapter once; later pages are cleared into or appended to this same list in
     * place.
     */
    private final List<RecordsBean> mData = new ArrayList<>();
    private GlobalSearchAdapter mOrgAdapter;
    /**
     * The 1-based page of the most recent request; it changes before the response arrives.
     */
    private int mPage = 1;
    private SmartRefreshLayout mRefreshLayout;


    @Override
    public void getBundle() {
        childTitle = getIntent().getStringExtra("childTitle");
        searchKey = getIntent().getStringExtra("searchKey");

    }

    @Override
    protected String setTopBarTitle() {
        return "搜索";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_global_search_child;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        clRtn = findViewById(R.id.cl_rtn);
        rvOrg = findViewById(R.id.rv_org);
        tvTitle = findViewById(R.id.tv_child_title);
        mRefreshLayout = findViewById(R.id.refresh_layout);
    }

    @Override
    protected void initData() {
        mEtSearch.setLayoutBg(R.drawable.base_shape_bg_transparent)
                .setEtContentBg(ContextCompat.getDrawable(this, R.drawable.base_shape_bg_f3_radius_32));
        mEtSearch.requestFocus();
        mEtSearch.setText(searchKey);
        tvTitle.setText(childTitle);
        mEtSearch.getEditText().setSelection(mEtSearch.getText().length());


        // PushConstant.COMPANY_APP_TYPE chooses between two title arrays, and their entry order
        // must match the order of the pages added to imUserList.
        titles = getResources().getStringArray(PushConstant.COMPANY_APP_TYPE == 2 ? R.array.common_address_book_market_title_total : R.array.common_address_book_purchase_title_total);
        initAdapter();

        // The first category whose name contains childTitle supplies the id sent as the contacts
        // type with every request; if none matches, childId keeps its default.
        for (TypeModel value : PurchaserDataUtils.getGlobalSearchList()) {
            if (value.getName().contains(childTitle)) {
                childId = value.getId();
                break;
            }
        }

        // The first load uses the keyword passed in the intent.
        requestData(searchKey, childId, true);

    }


    private void initAdapter() {
        //列表
        BaseUtils.initRecyclerView(this, rvOrg, 1);
        mOrgAdapter = new GlobalSearchAdapter();
        rvOrg.setAdapter(mOrgAdapter);
        // setData mutates this list and then calls notifyDataSetChanged, so the adapter's rows
        // follow mData.
        mOrgAdapter.setNewInstance(mData);
    }

    @Override
    protected void initListener() {
        clRtn.setOnClickListener(v -> {
            finish();
        });

        // Each text change cancels any pending run and posts a new one. For example, if "a" and
        // then "ab" are typed within 300 ms, only one request goes out, 300 ms after the last
        // change, with "ab".
        mEtSearch.setOnEtContentListener(s -> {
            if (null != delayRun) {
                //每次触发都移除，然后在执行，0.3s内再次发生文字改变则直接删除队列并重新构建执行
                handler.removeCallbacks(delayRun);
            }
            searchKey = s.trim();
            handler.postDelayed(delayRun, 300);
        });

        // position indexes mData directly, so the empty and null checks guard against a list that
        // changed after the tap.
        mOrgAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mData)) {
                return;
            }
            RecordsBean recordsBean = mData.get(position);
            if (recordsBean == null) {
                return;
            }

            Intent intent = new Intent(GlobalSearchChildActivity.this, UserDetailsActivity.class);
            intent.putExtra("messageName", recordsBean.getName());
            intent.putExtra("messageLogo", recordsBean.getAvatar());
            intent.putExtra("messageTitle", recordsBean.getTeamName());
            intent.putExtra("messageJob", recordsBean.getEmployeeJob());
            intent.putExtra("messageFriendFlag", recordsBean.getFriendFlag());
            intent.putExtra("messagePhone", recordsBean.getPhone());
            intent.putExtra("messageEmail", recordsBean.getEmail());
            intent.putExtra("messageTeamId", recordsBean.getTeamId());
            intent.putExtra("messageUserId", recordsBean.getUserId());
            // The extras depend on which title index childTitle equals. Indices 0, 1 and 3 also
            // pass the receiver id and business type with ConvBusinessType 2, 1 and 1. Indices 2
            // and 4 pass ConvBusinessType 0. A title that matches none of them adds only the user
            // fields.
            if (!TextUtils.isEmpty(childTitle)) {
                if (childTitle.equals(titles[0])) {
                    intent.putExtra("messageReceiverBusinessId", "" + recordsBean.getBusinessType());
                    intent.putExtra("messageReceiverId", recordsBean.getUserId());
                    intent.putExtra("ConvBusinessType", 2);
                    intent.putExtra("isCompanyClick", true);
                } else if (childTitle.equals(titles[1])) {
                    intent.putExtra("messageReceiverBusinessId", "" + recordsBean.getBusinessType());
                    intent.putExtra("messageReceiverId", recordsBean.getUserId());
                    intent.putExtra("ConvBusinessType", 1);
                    intent.putExtra("isCompanyClick", false);
                } else if (childTitle.equals(titles[2])) {
                    intent.putExtra("ConvBusinessType", 0);
                    intent.putExtra("isCompanyClick", true);
                } else if (childTitle.equals(titles[3])) {
                    intent.putExtra("messageReceiverBusinessId", "" + recordsBean.getBusinessType());
                    intent.putExtra("messageReceiverId", recordsBean.getUserId());
                    intent.putExtra("ConvBusinessType", 1);
                    intent.putExtra("isCompanyClick", true);
                } else if (childTitle.equals(titles[4])) {
                    intent.putExtra("ConvBusinessType", 0);
                    intent.putExtra("isCompanyClick", true);
                }
            }
            startActivity(intent);
        });

        //下拉刷新
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page; refresh below starts again from page 1.
                requestData(searchKey, childId, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(searchKey, childId, true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops a pending debounced search so it cannot send a request after the activity is gone.
        handler.removeCallbacks(delayRun);
        super.onDestroy();
    }

    /**
     * label is sent as the contacts type and the page size is fixed at 20. For example, a refresh
     * sends page 1, and two load-mores then send pages 2 and 3.
     */
    private void requestData(String searchKey, String label, boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }

        GlobalSearchChildDTO result = new GlobalSearchChildDTO();
        result.setCurrent(mPage);
        result.setSize(20);
        result.setKeyword(searchKey);


        result.setContactsType(label);
        mPresenter.queryAll(result);

    }


    @Override
    public void requestQueryCollectSuccess(GlobalSearchVO membersListBeans) {
        // The presenter passes null when the request fails. A failed load-more keeps the shown rows
        // and steps the page back; otherwise an empty object keeps the getter calls below from failing.
        if (null == membersListBeans) {
            if (mPage > 1) {
                mPage--;
                BaseUtils.finishRefresh(mRefreshLayout);
                return;
            }
            membersListBeans = new GlobalSearchVO();
        }

        // The add order fixes each page's index, and that index must line up with the titles
        // array.
        imUserList.clear();
        imUserList.add(membersListBeans.getMyAddPage());
        imUserList.add(membersListBeans.getOrgUserPage());
        imUserList.add(membersListBeans.getContactsPage());
        imUserList.add(membersListBeans.getSeenMeUserPage());
        imUserList.add(membersListBeans.getMySeenUserPage());
        // Only the page matching childTitle is shown; if no title matches, setData is not called
        // and the list stays as it was.
        for (int i = 0; i < titles.length; i++) {
            if (childTitle.equals(titles[i])) {
                setData(i);
                break;
            }
        }
    }

    /**
     * Stops the refresh or load animation, then enables load-more only while mPage is below the
     * page count: on page 2 of 3 it stays on, and on page 3 of 3 it turns off. A missing page, or
     * one with no records, clears the list and shows the empty view.
     */
    private void setData(int position) {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (imUserList.get(position) != null) {
            mRefreshLayout.setEnableLoadMore(mPage < imUserList.get(position).getPages());
            if (BaseUtils.isEmptyList(imUserList.get(position).getRecords())) {
                mData.clear();
                mOrgAdapter.setEmptyView(R.layout.empty_message_no_data_search);
            } else {
                mRefreshLayout.setEnableLoadMore(mPage < imUserList.get(position).getPages());

                // Page 1 replaces the rows and later pages append to them.
                if (mPage == 1) {
                    mData.clear();
                }
                if (!BaseUtils.isEmptyList(imUserList.get(position).getRecords())) {
                    mData.addAll(imUserList.get(position).getRecords());

                }
            }

        } else {
            mData.clear();
            mOrgAdapter.setEmptyView(R.layout.empty_message_no_data_search);
        }
        // Passes the current keyword to the adapter before it redraws.
        mOrgAdapter.updateSearchKey(searchKey);
        mOrgAdapter.notifyDataSetChanged();
    }

    @Override
    public void queryEmpty() {

    }
}
