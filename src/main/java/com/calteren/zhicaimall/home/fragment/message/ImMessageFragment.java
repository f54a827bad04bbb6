/*
 * Keeps two cached halves of the conversation list, pinned and unpinned, and rebuilds the single
 * adapter list from them whenever either half arrives by EventBus, so pinned rows always come
 * first. The system notice header is refreshed by two presenter calls: on resume when logged in,
 * on pull to refresh, and on MESSAGE_REFRESH. Marking a conversation read or deleting it waits for
 * the library or presenter result, then patches the row and posts UPDATE_MSG_READ with the unread
 * count the row had. EventBus registration happens in initData before the first CHAT_LIST post, so
 * the replies to that post can be received.
 */
package com.calteren.zhicaimall.home.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.api_base.bean.LatestMessage;
import com.brarerix.api_base.dialog.WarnContentDialog;
import com.brarerix.api_base.model.CreateRoomBean;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.StatusUtils;
import com.brarerix.api_base.widget.DragBadgeView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.activity.MessageActivity;
import com.calteren.zhicaimall.home.activity.SearchMessageActivity;
import com.calteren.zhicaimall.home.activity.SearchMessageAdapter;
import com.calteren.zhicaimall.home.base.PushUtils;
import com.calteren.zhicaimall.home.model.MessageBean;
import com.calteren.zhicaimall.home.model.request.MessageDTO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页"消息"页签：顶部是系统通知入口（最新一条系统消息 + 未读数，点开为 MessageActivity），
 * 下面是融云会话列表（置顶会话在前）。
 * <p>
 * 会话列表由 HomeActivity 读取融云会话后通过 EventBus 送来：MESSAGE_TOP / MESSAGE_NO_TOP（两段列表）、
 * NO_MESSAGE（没有会话）；总未读数由 UPDATE_MSG_TOP_UP_READ_NUM 送来显示在标题上。
 * 这里发出 CHAT_LIST 让 HomeActivity 重新读取会话，发出 MESSAGE_UN_READ_NUM / UPDATE_MSG_READ 更新底部角标。
 */
public class ImMessageFragment extends BaseMVPFragment<ImMessageContract.View, ImMessagePresenter> implements ImMessageContract.View {

    private TextView mTvTitle;
    private TextView mTvReadAll;
    private View mLlSearch;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvConversation;

    private View mSystemHeader;
    private TextView mTvSystemContent;
    private TextView mTvSystemTime;
    private DragBadgeView mTvSystemUnread;

    private SearchMessageAdapter mAdapter;
    /**
     * 适配器持有的列表：置顶会话在前，其余在后。
     */
    private final List<LatestMessage> mList = new ArrayList<>();
    /**
     * These hold the last pinned and unpinned halves received. Each event replaces only its own
     * half, so both are kept in order to rebuild mList without losing the other.
     */
    private final List<LatestMessage> mTopList = new ArrayList<>();
    private final List<LatestMessage> mNoTopList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_im_message;
    }

    @Override
    protected void initView(View mRootView) {
        mTvTitle = mRootView.findViewById(R.id.tv_title);
        mTvReadAll = mRootView.findViewById(R.id.tv_read_all);
        mLlSearch = mRootView.findViewById(R.id.ll_search);
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        mRvConversation = mRootView.findViewById(R.id.rv_conversation);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The guard avoids registering twice; greenrobot EventBus throws if the same subscriber
        // registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The list is loaded whole, not in pages, so only pull to refresh is enabled.
        mRefreshLayout.setEnableLoadMore(false);
        BaseUtils.initRecyclerView(requireContext(), mRvConversation, RecyclerView.VERTICAL);
        // The adapter is given mList itself, so later changes to the list must be followed by a
        // notify call or an adapter method.
        mAdapter = new SearchMessageAdapter(mList);
        mSystemHeader = LayoutInflater.from(requireContext()).inflate(R.layout.app_item_im_message_system, mRvConversation, false);
        ImageView ivSystemLogo = mSystemHeader.findViewById(R.id.iv_system_logo);
        ivSystemLogo.setImageResource(R.mipmap.app_ic_message_default_logo_new);
        mTvSystemContent = mSystemHeader.findViewById(R.id.tv_system_content);
        mTvSystemTime = mSystemHeader.findViewById(R.id.tv_system_time);
        mTvSystemUnread = mSystemHeader.findViewById(R.id.tv_system_unread);
        // Because the system notice is a header view, adapter positions are offset from data
        // positions by getHeaderLayoutCount.
        mAdapter.addHeaderView(mSystemHeader);
        mAdapter.setEmptyView(BaseUtils.getEmptyView(requireContext(), "暂无会话"));
        // This keeps the system header on screen while the empty view shows; without it an empty
        // list would hide the header too.
        mAdapter.setHeaderWithEmptyEnable(true);
        mRvConversation.setAdapter(mAdapter);
        // 会话列表的事件可能在本页注册之前就已发出，这里请 HomeActivity 再读一次
        EventBus.getDefault().post(new EventBusMode("CHAT_LIST"));
    }

    @Override
    protected void initListener() {
        // Refresh reloads both parts: the system notice directly and the conversation list through
        // CHAT_LIST. The spinner is stopped only in requestDataSuccess or requestDataFailure,
        // which belong to the system request.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            requestSystemMessage();
            EventBus.getDefault().post(new EventBusMode("CHAT_LIST"));
        });
        mTvReadAll.setOnClickListener(v -> mPresenter.requestReadAllMessage());
        mSystemHeader.setOnClickListener(v -> startActivity(MessageActivity.class));
        mLlSearch.setOnClickListener(v -> {
            Intent intent = new Intent();
            // Wrapping the rows in a new ArrayList gives putExtra a serializable list and hands
            // the search page a snapshot of the rows at tap time.
            intent.putExtra("search_message_list", new ArrayList<>(mList));
            startActivity(intent, SearchMessageActivity.class);
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards against reading a row while the data is empty.
            if (BaseUtils.isEmptyList(mAdapter.getData())) return;
            LatestMessage latestMessage = mAdapter.getData().get(position);
            // The unread count is read at click time and posted later with UPDATE_MSG_READ; a zero
            // count skips the clear call. For example, a row showing 3 unread posts tempInt 3 once
            // the clear succeeds.
            int count = latestMessage.getUnreadMessageCount();
            mPresenter.goSecondPage(mAdapter, latestMessage, position);
            if (count > 0) {
                PushUtils.clearMessagesUnreadStatus(latestMessage.getConversationType(), latestMessage.getTargetId(),
                        latestMessage.getReceivedTime(), isSuccess -> {
                            if (isSuccess) {
                                latestMessage.setUnreadMessageCount(0);
                                // The click position indexes the data list, so the header count is
                                // added to get the adapter position. With one header, data row 2
                                // is adapter row 3.
                                mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
                                EventBusMode readMode = new EventBusMode("UPDATE_MSG_READ");
                                readMode.setTempInt(count);
                                EventBus.getDefault().post(readMode);
                            }
                        });
            }
        });
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mAdapter.getData())) return false;
            LatestMessage latestMessage = mAdapter.getData().get(position);
            new WarnContentDialog(requireContext())
                    .setTitle("删除会话")
                    .setContent("删除后将不再显示该会话，确定删除吗？")
                    .leftText("取消", null)
                    .rightText("删除", new DismissGroupClickListener(mPresenter, latestMessage, mAdapter, position))
                    .setRightColorNum()
                    .show();
            // Returning true marks the long press as handled.
            return true;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusUtils.changeStatusTextColor(getActivity(), true);
        // System notices are requested on every resume, but only for a logged-in user.
        if (AppUtils.isLogin()) {
            requestSystemMessage();
        }
    }

    /**
     * 系统通知入口：最新一条系统消息与未读数。
     */
    private void requestSystemMessage() {
        MessageDTO dto = new MessageDTO();
        // Page 1 with size 1 fetches only the newest notice for the header.
        dto.setCurrent(1);
        dto.setSize(1);
        dto.setTask(false);
        dto.setType1("SHOP");
        mPresenter.requestData(dto, mRefreshLayout);
        // The unread count is a separate request; its reply also feeds the bottom badge through
        // MESSAGE_UN_READ_NUM.
        mPresenter.requestUnReadNum();
    }

    private void setConversationList() {
        // The list is rebuilt from scratch each time, pinned rows first and then the rest,
        // followed by one full notify.
        mList.clear();
        mList.addAll(mTopList);
        mList.addAll(mNoTopList);
        mAdapter.notifyDataSetChanged();
    }

    private void setSystemUnread(String unReadNum) {
        // Both an empty string and "0" hide the badge; any other text, such as "3", is shown as
        // is.
        if (TextUtils.isEmpty(unReadNum) || "0".equals(unReadNum)) {
            mTvSystemUnread.setVisibility(View.GONE);
        } else {
            mTvSystemUnread.setVisibility(View.VISIBLE);
            mTvSystemUnread.setText(unReadNum);
        }
    }

    @Override
    public void requestDataSuccess(PageVO<MessageBean> pageVO) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Only the first record is read. Its content is shown, falling back to its name when the
        // content is empty.
        if (pageVO != null && !BaseUtils.isEmptyList(pageVO.getRecords())) {
            MessageBean latest = pageVO.getRecords().get(0);
            mTvSystemContent.setText(TextUtils.isEmpty(latest.getContent()) ? latest.getName() : latest.getContent());
            mTvSystemTime.setText(BaseUtils.getText(latest.getSenderTime()));
        } else {
            mTvSystemContent.setText("暂无系统通知");
            mTvSystemTime.setText("");
        }
    }

    @Override
    public void requestDataFailure(HttpFailure failure) {
        // A failure only stops the spinner and leaves the previous notice text in place.
        BaseUtils.finishRefresh(mRefreshLayout);
    }

    @Override
    public void requestCreateRoomSuccess(CreateRoomBean createRoomBean) {
        // A null result does nothing.
        if (createRoomBean != null) {
            // 房间已建好，重新读取会话列表
            EventBus.getDefault().post(new EventBusMode("CHAT_LIST"));
        }
    }

    @Override
    public void requestUnReadNumSuccess(String html) {
        // An empty reply becomes "0", so the badge hides and the posted event carries "0" rather
        // than an empty string.
        String unReadNum = TextUtils.isEmpty(html) ? "0" : html;
        setSystemUnread(unReadNum);
        // HomeActivity 用它更新底部"消息"角标中的系统消息数
        EventBusMode<String> mode = new EventBusMode<>("MESSAGE_UN_READ_NUM");
        mode.setMode(unReadNum);
        EventBus.getDefault().post(mode);
    }

    @Override
    public void requestReadMessageSuccess() {
        // 本页与 HomeActivity 都在 MESSAGE_REFRESH 时重新读取未读数
        EventBus.getDefault().post(new EventBusMode("MESSAGE_REFRESH"));
    }

    @Override
    public void dismissGroup(LatestMessage latestMessage, BaseQuickAdapter adapter, int position) {
        // The unread count is captured before the delete runs, so the value posted afterwards is
        // the one the row had when deletion was confirmed.
        int unreadCount = latestMessage.getUnreadMessageCount();
        mPresenter.del(latestMessage, isSuccess -> {
            if (isSuccess) {
                // After a successful local delete, the presenter deletes the conversation as well;
                // requestdeleteConversion, when called, posts CHAT_LIST to reload the list.
                mPresenter.deleteConversion(latestMessage.getTargetId());
                // The row is also removed from both cached halves. Otherwise the next
                // setConversationList would bring it back.
                mTopList.remove(latestMessage);
                mNoTopList.remove(latestMessage);
                // adapter.remove takes the data position, so no header offset is added here,
                // unlike notifyItemChanged in the click handler.
                adapter.remove(position);
                if (unreadCount > 0) {
                    EventBusMode readMode = new EventBusMode("UPDATE_MSG_READ");
                    readMode.setTempInt(unreadCount);
                    EventBus.getDefault().post(readMode);
                }
            } else {
                ToastUtils.showShort("删除会话失败");
            }
        });
    }

    @Override
    public void requestdeleteConversion(String html) {
        EventBus.getDefault().post(new EventBusMode("CHAT_LIST"));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);
        // Events with no type are ignored, and types the switch does not name have no effect.
        if (eventBusMode == null || TextUtils.isEmpty(eventBusMode.getEventBusType())) return;
        switch (eventBusMode.getEventBusType()) {
            // Each half event replaces only its own half and then rebuilds the list; a null
            // payload empties that half. The payload must be a List of LatestMessage: a non-List
            // throws ClassCastException here, and wrong element types fail only when the rows are
            // read.
            case "MESSAGE_TOP":
                mTopList.clear();
                if (eventBusMode.getMode() != null) {
                    mTopList.addAll((List<LatestMessage>) eventBusMode.getMode());
                }
                setConversationList();
                break;
            case "MESSAGE_NO_TOP":
                mNoTopList.clear();
                if (eventBusMode.getMode() != null) {
                    mNoTopList.addAll((List<LatestMessage>) eventBusMode.getMode());
                }
                setConversationList();
                break;
            case "NO_MESSAGE":
                mTopList.clear();
                mNoTopList.clear();
                setConversationList();
                break;
            case "MESSAGE":
                // 收到新消息：会话的最新消息与未读数都变了，请 HomeActivity 重新读取
                EventBus.getDefault().post(new EventBusMode("CHAT_LIST"));
                break;
            case "UPDATE_MSG_TOP_UP_READ_NUM":
                // Example: tempInt 5 sets the title to 消息(5); 0 or less shows just 消息.
                int total = eventBusMode.getTempInt();
                mTvTitle.setText(total > 0 ? "消息(" + total + ")" : "消息");
                break;
            case "SYSTEM_MESSAGE_UN_READ_NUM":
                // The payload is cast to String; a null payload hides the badge through
                // setSystemUnread.
                setSystemUnread((String) eventBusMode.getMode());
                break;
            case "MESSAGE_REFRESH":
                requestSystemMessage();
                break;
        }
    }
}
