/*
 * Shows a searchable, paged to-do list of messages with pull-to-refresh and load-more. Each page
 * is requested by building a MessageDTO and passing it to the presenter, which answers through
 * requestDataSuccess or requestDataFailure. mList is the list the adapter displays, so rows change
 * by editing it and then notifying. Each response updates the title count, posts an unread-count
 * refresh event, and keeps load-more on while pages remain.
 */
package com.calteren.zhicaimall.home.fragment.home_page.agent;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.StatusUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.model.MessageBean;
import com.calteren.zhicaimall.home.model.request.MessageDTO;
import com.calteren.zhicaimall.utils.AppUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AgentListActivity extends BaseMVPActivity<AgentListContract.View, AgentListPresenter> implements AgentListContract.View {

    private BaseEditTextCanClear mEtSearch;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;
    private AgentListAdapter mAdapter;
    private List<MessageBean> mList = new ArrayList<>();
    private TextView tvTitle;
    /**
     * Set by the first successful response and never cleared; until then setMessageTypeData does
     * nothing.
     */
    private boolean mMessageDataSuccess;
    /**
     * One-based page of the last request; requestData moves it before sending and a failed later
     * page moves it back.
     */
    private int mPage = 1;
    private ConstraintLayout clRtn;

    private final List<TypeModel> mAgentTypeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_agent_list;
    }


    @Override
    protected void initView() {
        mEtSearch = this.findViewById(R.id.et_search);
        mRefreshLayout = this.findViewById(R.id.refresh_layout);
        mRvList = this.findViewById(R.id.rv_message);
        tvTitle = this.findViewById(R.id.tv_title1);
        clRtn = this.findViewById(R.id.cl_rtn);

    }

    @Override
    protected void initData() {
        getTopBarView().fullScreen();
        StatusUtils.changeStatusTextColor(this, true);

        mEtSearch.setLayoutBg(R.drawable.base_shape_bg_transparent).setEtContentBg(ContextCompat.getDrawable(this, R.drawable.base_shape_bg_f3_radius_32));

        initAdapter();

    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvList, LinearLayoutManager.VERTICAL);
        mAdapter = new AgentListAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, null));
        mRvList.setAdapter(mAdapter);
        mList = new ArrayList<>();
        // The adapter holds this same list instance, so the later clear and addAll on mList,
        // followed by notifyDataSetChanged, are what update the rows.
        mAdapter.setNewInstance(mList);
    }

    @Override
    protected void initListener() {
        // Any change to the search text restarts from page 1 without a progress dialog.
        mEtSearch.setOnEtContentListener(s -> requestData(true, false));
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestData(false, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(true, false);
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mList)) {
                return;
            }
            MessageBean messageBean = mList.get(position);
            if (view.getId() == R.id.cl_content || view.getId() == R.id.tv_handle) {
                AppUtil.messageItemOnClick(getContext(), getNetTag(), messageBean);

            }
        });
        clRtn.setOnClickListener(view -> {
            finish();
        });
    }

    //设置消息类别数据
    private void setMessageTypeData() {
        // Fills each blank title from the item's name and skips null entries. The full redraw
        // afterwards also shows the rows that requestDataSuccess just added.
        if (!mMessageDataSuccess) {
            return;
        }
        for (MessageBean item : mList) {
            if (item == null) {
                continue;
            }
            if (TextUtils.isEmpty(item.getTitle())) {
                item.setTitle(item.getName());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the initial load happens here rather than
        // in initData. Returning from an opened message also reloads page 1.
        requestData(true, true);
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    public void requestData(boolean isRefresh, boolean isShowProgress) {
        // A refresh sets the page to 1. A load-more after page 2 sends page 3, and if that request
        // fails the page goes back to 2.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage += 1;
        }
        MessageDTO requestDTO = new MessageDTO();
        requestDTO.setCurrent(mPage);
        // Page size, type and task flag are fixed; only the page number and the search keywords
        // change between calls.
        requestDTO.setSize(10);
        requestDTO.setKeywords(mEtSearch.getText());
        requestDTO.setType1("SHOP");
        requestDTO.setTask(true);
        mPresenter.requestData(requestDTO, isShowProgress);
    }

    @Override
    public void requestDataSuccess(PageVO<MessageBean> resultVO) {
        mMessageDataSuccess = true;
        BaseUtils.finishRefresh(mRefreshLayout);
        // Only a page-1 response replaces the rows; later pages append to them.
        if (1 == mPage) {
            mList.clear();
        }
        if (resultVO == null) {
            // A null response is handled as an empty page, so the title and load-more are still
            // updated.
            resultVO = new PageVO<>();
        }

        if (resultVO != null) {
            // A total of 7 shows the label with "(7)" appended; a total of 0 shows the plain
            // label.
            if (resultVO.getTotal() != 0) {
                tvTitle.setText("待办" + "(" + resultVO.getTotal() + ")");
            } else {
                tvTitle.setText("待办");
            }

        }

        if (!BaseUtils.isEmptyList(resultVO.getRecords())) {
            mList.addAll(resultVO.getRecords());
        }

        EventBusMode eventBusRefreshMessage = new EventBusMode("WAIT_MESSAGE_UN_READ_NUM");
        EventBus.getDefault().post(eventBusRefreshMessage);

        // With pages = 3, load-more stays on after pages 1 and 2 and turns off once page 3
        // arrives.
        mRefreshLayout.setEnableLoadMore(mPage < resultVO.getPages());

        setMessageTypeData();
    }

    @Override
    public void requestDataFailure(HttpFailure failure) {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (1 == mPage) {
            // The rows of earlier pages stay listed, so no later page is appended to them.
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        // A failed later page rolls the counter back, so the next load-more asks for the same page
        // again.
        mPage -= 1;
    }


}
