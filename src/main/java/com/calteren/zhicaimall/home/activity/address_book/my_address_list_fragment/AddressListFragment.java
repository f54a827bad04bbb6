/*
 * Shows the paged contact list with pull-to-refresh, load-more, swipe-to-delete and
 * tap-to-open-details. Requests go through the presenter, whose callbacks fill mList, the list
 * handed to the adapter; mPage tracks the last page requested and is rolled back when a later page
 * fails. A delete stores the row in mPendingDel under its position before calling the presenter.
 * The success callback then finds the row again by unionId, removes it and posts EventBus events.
 * An UPDATE_ADDRESS event reloads the list from the first page.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_address_list_fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.StatusUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.activity.address_book.UserDetailsActivity;
import com.calteren.zhicaimall.home.activity.address_book.adapter.OrganizationAdapter;
import com.calteren.zhicaimall.home.activity.address_book.my_address_list_fragment.result.AddressListVO;
import com.calteren.zhicaimall.home.model.request.MessageDTO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 通讯录 - 列表
 */
public class AddressListFragment extends BaseMVPFragment<AddressListContract.View, AddressListPresenter> implements AddressListContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private SwipeRecyclerView mRvMessage;

    /**
     * Rows shown so far across all loaded pages; page 1 replaces them and later pages append to
     * them.
     */
    private List<AddressListVO> mList = new ArrayList<>();
    /**
     * 1-based number of the most recently requested page, raised before a load-more and lowered
     * again if that load fails.
     */
    private int mPage = 1;
    private OrganizationAdapter mAdapter;
    /**
     * Rows awaiting a delete response, keyed by the position passed through the presenter.
     */
    private final Map<Integer, AddressListVO> mPendingDel = new HashMap<>();

    /**
     * Adds one delete item to the right menu once data exists; while mList is empty no menu items
     * are added.
     */
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        //如果没有数据，则不显示删除
        if (BaseUtils.isEmptyList(mList)) {
            return;
        }
        AddressListVO item = mList.get(viewType);
        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
        deleteItem.setText("删除")
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackground(R.drawable.shape_message_swipe_menu_del_bg);
        rightMenu.addMenuItem(deleteItem);//菜单按钮：删除

    };

    private final OnItemMenuClickListener onItemMenuClickListener = (menuBridge, adapterPosition) -> {
        //如果没有数据，则不响应侧滑点击事件
        if (BaseUtils.isEmptyList(mList)) {
            return;
        }

        // The menu is closed before the dialog, so the row is back in place whether the user
        // confirms or cancels.
        menuBridge.closeMenu();

        AddressListVO item = mList.get(adapterPosition);
        // The position is captured now and passed through the presenter. Success looks up the
        // row captured here and removes it by its unionId.
        DialogUtils.showNoTitleWarningDialog(requireContext(), null, "删除联系人后，将同时删除与该联系人的聊天记录", "取消",
                "确定", PushConstant.COMPANY_APP_TYPE == 2 ? getContext().getColor(R.color.macketColorEC2E2E) : getContext().getColor(R.color.purchaColor166BFF),
                () -> {
                    // Stored before the request so the reply can still find the row even if the
                    // list has shifted in the meantime.
                    mPendingDel.put(adapterPosition, item);
                    mPresenter.requestImDel(item.getUnionId(), adapterPosition);
                });

    };


    @Override
    protected void initView(View mRootView) {
        //更改状态栏文字颜色为黑色
        StatusUtils.changeStatusTextColor(getActivity(), true);

        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        mRvMessage = mRootView.findViewById(R.id.rv_message);

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // The adapter must exist before the first request, because requestDataSuccess writes to
        // mAdapter.
        initAdapter();

        requestMessageData(true);

    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(requireContext(), mRvMessage, RecyclerView.VERTICAL);
        mRvMessage.setSwipeMenuCreator(swipeMenuCreator);
        mRvMessage.setOnItemMenuClickListener(onItemMenuClickListener);
        mAdapter = new OrganizationAdapter();
        mRvMessage.setAdapter(mAdapter);
        // mList is replaced after the swipe callbacks were created; they read the field on each
        // call, so they see the new list.
        mList = new ArrayList<>();
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestMessageData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestMessageData(true);
            }
        });
        // Reads from the adapter's data rather than mList, and sends the tapped row's fields to
        // the details screen as extras.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mAdapter.getData())) {
                return;
            }
            AddressListVO item = mAdapter.getData().get(position);
            if (item == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), UserDetailsActivity.class);
            intent.putExtra("messageName", item.getName());
            intent.putExtra("messageLogo", item.getAvatar());
            intent.putExtra("messageTitle", item.getTeamName());
            intent.putExtra("messageJob", item.getEmployeeJob());
            intent.putExtra("messageFriendFlag", item.getFriendFlag());
            intent.putExtra("messagePhone", item.getPhone());
            intent.putExtra("messageEmail", item.getEmail());
            intent.putExtra("messageTeamId", item.getTeamId());
            intent.putExtra("messageUserId", item.getUserId());
            // String concatenation turns the business type into a String extra.
            intent.putExtra("messageReceiverBusinessId", item.getBusinessType() + "");
            // The receiver id is the same userId that is sent as messageUserId.
            intent.putExtra("messageReceiverId", item.getUserId());
            intent.putExtra("isCompanyClick", true);
            intent.putExtra("ConvBusinessType", 1);

            startActivity(intent);

        });

    }

    /**
     * 消息列表请求
     */
    public void requestMessageData(boolean isRefresh) {
        // Example: after pages 1 and 2 have loaded, a load-more sets mPage to 3; a refresh resets
        // it to 1, and the success handler then clears mList.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        MessageDTO MessageDTO = new MessageDTO();
        MessageDTO.setCurrent(mPage);
        // Ten rows per page; the server's page count is later compared with mPage to decide
        // whether load-more stays on.
        MessageDTO.setSize(10);
        mPresenter.requestData(MessageDTO, mRefreshLayout);
    }

    private boolean mMessageTypeSuccess;
    private boolean mMessageDataSuccess;

    @Override
    public void requestDataSuccess(PageVO<AddressListVO> resultVO) {
        mMessageDataSuccess = true;
        BaseUtils.finishRefresh(mRefreshLayout);

        // Page 1 means a refresh or the first load, so the old rows are dropped before the new
        // ones are added.
        if (1 == mPage) {
            mList.clear();
        }

        // Load-more is switched off first and turned back on only while pages remain: with
        // getPages() at 3, pages 1 and 2 enable it and page 3 leaves it off.
        mRefreshLayout.setEnableLoadMore(false);

        if (resultVO != null) {
            if (!BaseUtils.isEmptyList(resultVO.getRecords())) {
                for (AddressListVO item : resultVO.getRecords()) {
                    mList.add(item);
                }
                // The adapter is given mList itself after each append, the same list that the
                // delete handler and the swipe menu index into.
                mAdapter.setNewInstance(mList);
            } else {
                // An empty page sets the empty view, whether it is the first page or a later one.
                mAdapter.setEmptyView(setAddressEmptyView(getActivity(), "暂无联系人"));
            }

            if (mPage < resultVO.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }

        } else {
            mAdapter.setEmptyView(setAddressEmptyView(getActivity(), "暂无联系人"));

        }

        mAdapter.notifyDataSetChanged();

    }

    /**
     * 空消息模版
     */
    public View setAddressEmptyView(Context context, String contentData) {
        // Inflated without a parent, so the root layout params from the XML are not applied; the
        // message text is replaced only when contentData is non-empty.
        View view = LayoutInflater.from(context).inflate(R.layout.empty_address_no_data, null);

        if (!TextUtils.isEmpty(contentData)) {
            TextView contentTx = view.findViewById(R.id.base_tv_empty_msg);
            contentTx.setText(contentData);
        }

        return view;
    }

    @Override
    public void requestDataFailure(HttpFailure httpFailure) {

        BaseUtils.finishRefresh(mRefreshLayout);

        // A failed first page keeps mPage at 1. A failed later page steps back, so if page 3 fails
        // mPage returns to 2 and the next load-more asks for page 3 again.
        if (1 == mPage) {
            return;
        }

        mPage--;
    }

    @Override
    public void requestImDelSuccess(String data, int mCurrent) {
        // Catches unexpected errors and logs them instead of crashing.
        try {
            // Removing the entry consumes the stored row; a missing entry gives an index of -1 and
            // leaves the list unchanged.
            AddressListVO item = mPendingDel.remove(mCurrent);
            // The row is located by unionId rather than by the stored position, because a refresh
            // or an earlier delete may have moved it.
            int index = item == null ? -1 : indexOfUnionId(item.getUnionId());
            if (index >= 0) {
                mList.remove(index);

                //更新信息列表
                mAdapter.notifyDataSetChanged();
            }

            // These events are posted even when no row was found; DEL_CONVERSION carries the
            // server's reply as its mode.
            EventBusMode<String> eventBusMode = new EventBusMode<>("DEL_CONVERSION");
            eventBusMode.setMode(data);
            EventBus.getDefault().post(eventBusMode);

            EventBusMode<String> eventBusMode2 = new EventBusMode<>("UPDATE_ADDRESS_TITLE");
            EventBus.getDefault().post(eventBusMode2);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Linear scan using Objects.equals, so two null unionIds match each other; returns the first
     * match, or -1 if none matches.
     */
    private int indexOfUnionId(Object unionId) {
        for (int i = 0; i < mList.size(); i++) {
            if (Objects.equals(mList.get(i).getUnionId(), unionId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);

        // Events without a type are ignored, and any type other than UPDATE_ADDRESS passes through
        // the switch unhandled.
        if (null == eventBusMode || TextUtils.isEmpty(eventBusMode.getEventBusType())) return;

        switch (eventBusMode.getEventBusType()) {
            case "UPDATE_ADDRESS":
                mPage = 1;
                requestMessageData(true);
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_address_list_message;
    }

}
