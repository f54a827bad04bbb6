/*
 * Searches contacts by keyword one page at a time and opens a user detail screen when a result is
 * tapped. Keystrokes are debounced for 300 ms through a Handler before a first-page request is
 * sent. Pull-to-refresh also restarts at page 1, and load-more asks for the next page. Requests go
 * through the presenter, which calls back requestDataSuccess or requestDataFailure, and both of
 * these stop the refresh animation. mPage is shared between the request and these callbacks, so a
 * failed later page can be rolled back.
 */
package com.calteren.zhicaimall.home.activity.address_book;

import android.content.Intent;
import android.os.Handler;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.activity.address_book.adapter.OrganizationAdapter;
import com.calteren.zhicaimall.home.activity.address_book.my_address_list_fragment.result.AddressListVO;
import com.calteren.zhicaimall.home.model.request.MessageDTO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

//私信搜索
public class AddFriendActivity extends BaseMVPActivity<AddFriendContract.View, AddFriendPresenter>
        implements AddFriendContract.View {
    /**
     * The same list instance is handed to the adapter in initAdapter, so rows added or cleared
     * here show up after notifyDataSetChanged.
     */
    private List<AddressListVO> mList = new ArrayList<>();
    private SwipeRecyclerView swipeRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * One-based number of the page last requested; it is changed before the response arrives so
     * the callbacks know whether to clear or append.
     */
    private int mPage = 1;
    private OrganizationAdapter organizationAdapter;
    private BaseEditTextCanClear mEtSearch;
    /**
     * Trimmed text of the search box, read when the delayed request runs rather than when it is
     * posted.
     */
    private String searchKey = "";
    private ConstraintLayout clRtn;


    @Override
    public void getBundle() {
        super.getBundle();
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        swipeRecyclerView = findViewById(R.id.rv_message);
        clRtn = findViewById(R.id.cl_rtn);
    }

    @Override
    protected void initData() {
        getTopBarView().fullScreen();
        mEtSearch.setLayoutBg(R.drawable.base_shape_bg_transparent).setEtContentBg(ContextCompat.getDrawable(AddFriendActivity.this, R.drawable.base_shape_bg_f3_radius_32));
        mEtSearch.requestFocus();

        initAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_add_friend_activity;
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, swipeRecyclerView, RecyclerView.VERTICAL);
        organizationAdapter = new OrganizationAdapter();
        organizationAdapter.setEmptyView(R.layout.empty_add_no_data_search);
        swipeRecyclerView.setAdapter(organizationAdapter);
        organizationAdapter.setNewInstance(mList);
    }

    private Handler handler = new Handler();
    /**
     * Always restarts from page 1 with whatever searchKey holds at run time. Typing a then b
     * within 300 ms removes the run posted for a and posts it again, so one request for ab is sent
     * 300 ms after the last keystroke.
     */
    private Runnable delayRun = () -> requestData(searchKey, true); // 要延迟执行的方法

    @Override
    protected void initListener() {
        mEtSearch.setOnEtContentListener(content -> {
            if (delayRun != null) {
                //每次editText有变化的时候，则移除上次发出的延迟线程
                handler.removeCallbacks(delayRun);
            }
            searchKey = content.trim();
            // 延迟n秒，如果不再输入字符，则执行该线程的run方法
            handler.postDelayed(delayRun, 300);
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(searchKey, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(searchKey, true);
            }
        });
        // The empty-list and null checks return early, so an empty list or a null row opens
        // nothing.
        organizationAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(organizationAdapter.getData())) {
                return;
            }
            AddressListVO addressListVO = organizationAdapter.getData().get(position);
            if (addressListVO == null) {
                return;
            }


            Intent intent = new Intent(AddFriendActivity.this, UserDetailsActivity.class);
            intent.putExtra("messageName", addressListVO.getName());
            intent.putExtra("messageLogo", addressListVO.getAvatar());
            intent.putExtra("messageTitle", addressListVO.getTeamName());
            intent.putExtra("messageJob", addressListVO.getEmployeeJob());
            intent.putExtra("messageFriendFlag", addressListVO.getFriendFlag());
            intent.putExtra("messagePhone", addressListVO.getPhone());
            intent.putExtra("messageEmail", addressListVO.getEmail());
            intent.putExtra("messageTeamId", addressListVO.getTeamId());
            intent.putExtra("messageUserId", addressListVO.getUserId());
            //私聊 接收id 使用userId 群聊使用 groupId
            intent.putExtra("messageReceiverId", addressListVO.getUserId());
            // Concatenating an empty string sends the business type as a String extra instead of
            // its own type.
            intent.putExtra("messageReceiverBusinessId", addressListVO.getBusinessType() + "");
            intent.putExtra("isCompanyClick", true);
            intent.putExtra("ConvBusinessType", 1);
            startActivity(intent);
        });
        clRtn.setOnClickListener(v->AddFriendActivity.this.finish());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending debounced search so it cannot fire a request after the screen is
        // destroyed.
        handler.removeCallbacks(delayRun);
        super.onDestroy();
    }

    /**
     * isLoad true resets to page 1 and false moves to the next page; after pages 1 and 2 have
     * loaded, a load-more sets mPage to 3 and asks for 10 more rows.
     */
    private void requestData(String key, boolean isLoad) {
        if (isLoad) {
            mPage = 1;
        } else {
            mPage++;
        }
        MessageDTO requestDTO = new MessageDTO();
        requestDTO.setCurrent(mPage);
        requestDTO.setSize(10);
        requestDTO.setKeyword(key);
        mPresenter.requestData(requestDTO, mRefreshLayout);
    }

    @Override
    public void requestDataSuccess(PageVO<AddressListVO> resultVO) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Only a first-page result replaces the rows; later pages are appended to them.
        if (1 == mPage) {
            mList.clear();
        }
        // Load-more is switched off first and turned back on only while pages remain. With 3 pages
        // in total it stays on after page 2 and off after page 3, and it is also off when the
        // result is null.
        mRefreshLayout.setEnableLoadMore(false);
        if (resultVO != null) {
            if (!BaseUtils.isEmptyList(resultVO.getRecords())) {
                for (AddressListVO result : resultVO.getRecords()) {
                    mList.add(result);
                }
            } else {
                // The empty view is set again when a page comes back with no records.
                organizationAdapter.setEmptyView(R.layout.empty_add_no_data_search);
            }

            if (mPage < resultVO.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
        // The current search key is passed to the adapter before the rows are redrawn.
        organizationAdapter.updateSearchKey(searchKey);
        organizationAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure(HttpFailure failure) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Stepping mPage back means the next load-more asks for the same failed page again.
        if (mPage > 1) {
            mPage--;
        } else {
            // The rows of earlier pages stay listed, so no later page is appended to them.
            mRefreshLayout.setEnableLoadMore(false);
        }
    }
}
