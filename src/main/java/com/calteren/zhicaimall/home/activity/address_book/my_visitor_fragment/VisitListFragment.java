/*
 * Shows a paged list of users who viewed the current user, with pull-to-refresh, load-more, tap to
 * open details and swipe to delete. Requests go through VisitPresenter, and results come back
 * through the VisitContract.View callbacks. Those callbacks edit mList, the list the adapter was
 * given, and then call notifyDataSetChanged. mPage is shared by the requests and the callbacks, so
 * a failed load-more can step it back.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_visitor_fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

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
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VisitListFragment extends BaseMVPFragment<VisitContract.View, VisitPresenter> implements VisitContract.View {

    private boolean mMessageDataSuccess;//好友消息获取成功
    private boolean mMessageTypeSuccess; //消息类型获取成功
    private SwipeRecyclerView mRvMessage;
    private OrganizationAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private List<AddressListVO> mList = new ArrayList<>();
    /**
     * Page number of the last page requested, starting at 1. It is reset, incremented or
     * decremented by requestMessageData and requestDataFailure.
     */
    private int mPage = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.app_address_list_message;
    }

    @Override
    protected void initView(View mRootView) {
        StatusUtils.changeStatusTextColor(getActivity(), true);
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        mRvMessage = mRootView.findViewById(R.id.rv_message);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers for EventBus events before the first load is started.
        EventBus.getDefault().register(this);
        initAdapter();
        requestMessageData(true);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(requireContext(), mRvMessage,1);
        mRvMessage.setSwipeMenuCreator(swipeMenuCreator);
        mRvMessage.setOnItemMenuClickListener(onItemMenuClickListener);
        mAdapter = new OrganizationAdapter();
        mRvMessage.setAdapter(mAdapter);
        // A fresh list is passed to the adapter here. Later code edits mList directly and then
        // calls notifyDataSetChanged instead of handing the adapter a new list.
        this.mList = new ArrayList<>();
        mAdapter.setNewInstance(mList);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestMessageData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestMessageData(true);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mAdapter.getData())) {
                return;
            }

            AddressListVO addressListVO = mAdapter.getData().get(position);
            if (addressListVO == null) {
                return;
            }

            // An unread visitor (viewFlag 0) is first marked read on the server with type 1, and
            // the details open only when that succeeds. A null or any other flag opens the details
            // at once.
            if(addressListVO.getViewFlag()!=null && addressListVO.getViewFlag()==0){
                //访客已读
                mPresenter.requestViewGuest(addressListVO.getUnionId(),position,addressListVO,1);
                return;
            }
            gotoDetails(addressListVO);
        });
    }

    private void gotoDetails(AddressListVO addressListVO) {
        Intent intent = new Intent(getActivity(), UserDetailsActivity.class);
        intent.putExtra("messageName", addressListVO.getName());
        intent.putExtra("messageLogo", addressListVO.getAvatar());
        intent.putExtra("messageTitle", addressListVO.getTeamName());
        intent.putExtra("messageJob", addressListVO.getEmployeeJob());
        intent.putExtra("messageFriendFlag", addressListVO.getFriendFlag());
        intent.putExtra("messagePhone", addressListVO.getPhone());
        intent.putExtra("messageEmail", addressListVO.getEmail());
        intent.putExtra("messageTeamId", addressListVO.getTeamId());
        intent.putExtra("messageUserId", addressListVO.getUserId());//应该是唯一ID
        // Concatenating with an empty string sends the business type as text, so a null value
        // becomes "null".
        intent.putExtra("messageReceiverBusinessId", addressListVO.getBusinessType() + "");
        intent.putExtra("isCompanyClick", true);
        intent.putExtra("messageReceiverId", addressListVO.getUserId());
        intent.putExtra("ConvBusinessType", 1);
        startActivity(intent);
    }
    /**
     * Loads a page of 10. Passing true restarts at page 1 (refresh), and false asks for the next
     * page. For example, after pages 1 and 2 have loaded, a load-more asks for page 3.
     */
    public void requestMessageData(boolean isForward) {
        if (isForward) {
            this.mPage = 1;
        } else {
            this.mPage++;
        }
        MessageDTO requestDTO = new MessageDTO();
        requestDTO.setCurrent(mPage);
        requestDTO.setSize(10);
        mPresenter.requestData(requestDTO,mRefreshLayout);
    }

    @Override
    public void requestDataSuccess(PageVO<AddressListVO> result) {
        mMessageDataSuccess = true;
        BaseUtils.finishRefresh(mRefreshLayout);
        // The list is cleared only for page 1, so each later page is appended to what is already
        // shown.
        if (1 == mPage) {
            mList.clear();
        }

        // Load-more is switched off first and switched back on only when more pages remain. For
        // example, mPage 2 with getPages() 3 turns it back on, and mPage 3 with getPages() 3
        // leaves it off.
        mRefreshLayout.setEnableLoadMore(false);
        if (result != null) {
            if (!BaseUtils.isEmptyList(result.getRecords())) {
                for (AddressListVO addressBookVo : result.getRecords()) {
                    mList.add(addressBookVo);
                }
            } else {
                // An empty page sets the empty view but keeps the rows already in mList. Those
                // rows are gone only when page 1 cleared them.
                mAdapter.setEmptyView(setAddressEmptyView(getActivity(), "暂无访客"));
            }
            if (mPage < result.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            mAdapter.setEmptyView(setAddressEmptyView(getActivity(), "暂无访客"));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 无数据时的空布局
     */
    public View setAddressEmptyView(Context context, String showString) {
        // The view is inflated without a parent, so it gets no layout params from a container. The
        // default text in the layout stays when showString is empty.
        View view = LayoutInflater.from(context).inflate(R.layout.empty_address_no_data, null);
        if (!TextUtils.isEmpty(showString)) {
            TextView mTvMessage = view.findViewById(R.id.base_tv_empty_msg);
            mTvMessage.setText(showString);
        }
        return view;
    }

    @Override
    public void requestDataFailure(HttpFailure failure) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // Undoes the increment made by a failed load-more, so the next attempt asks for the same
        // page again. For example, if page 3 fails, mPage goes back to 2 and the next load-more
        // asks for 3 again.
        if (1 != mPage) {
            mPage--;
        }
    }

    @Override
    public void requestImDelSuccess(Boolean data, int adapterPosition) {
        // A false or null result leaves the list as it is.
        if (!Boolean.TRUE.equals(data)) {
            return;
        }
        try {
            mList.remove(adapterPosition);
            mAdapter.notifyDataSetChanged();
            EventBusMode<String> eventBusMode = new EventBusMode<>("UPDATE_ADDRESS_TITLE");
            EventBus.getDefault().post(eventBusMode);
        }catch (Exception e){
            e.printStackTrace();
            this.requestMessageData(true);
            EventBus.getDefault().post(new EventBusMode<>("UPDATE_ADDRESS_TITLE"));
        }
    }

    @Override
    public void requestViewGuestSuccess(Boolean data, int adapterPosition, AddressListVO addressListVO, int type) {
        if(data){
            // Type 0 is the follow-up to a delete: it marks the row read in place. Type 1 is the
            // follow-up to a tap: it reloads page 1 and then opens the details screen.
            if(type == 0){
                if (BaseUtils.isEmptyList(mList)) {
                    return;
                }
                addressListVO.setViewFlag(1);
                int index = mList.indexOf(addressListVO);
                // Nothing is changed when the item is no longer in mList.
                if (index < 0) {
                    return;
                }
                mList.set(index,addressListVO);
                mAdapter.notifyDataSetChanged();
            }else if(type == 1){
                this.requestMessageData(true);
                gotoDetails(addressListVO);
            }
        }
    }

    @Override
    public void requestViewGuestFailure(Boolean data) {

    }

    /**
     * 菜单创建器(支持左滑 删除)
     */
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        // 仅在右侧展示删除菜单
        if (BaseUtils.isEmptyList(this.mList)) {
            return;
        }
        AddressListVO addressListVO = mList.get(viewType);
        // 1. MATCH_PARENT 自适应高度，保持和内容一样高；也可以指定菜单具体高度，也可以用WRAP_CONTENT。

        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
        // 各种文字和图标属性设置。
        deleteItem.setText("删除").setTextColor(ContextCompat.getColor(requireContext(), R.color.white)).
                setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).
                setBackground(R.drawable.shape_message_swipe_menu_del_bg);

        // 在Item右侧添加一个菜单。
        rightMenu.addMenuItem(deleteItem);
    };

    /**
     * 菜单点击监听
     */
    private final OnItemMenuClickListener onItemMenuClickListener = (menuBridge, viewType) -> {
        if (BaseUtils.isEmptyList(this.mList)) {
            return;
        }
        // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
        menuBridge.closeMenu();
        AddressListVO messageBookVo = mList.get(viewType);
        DialogUtils.showNoTitleWarningDialog(requireContext(), null, "是否确定删除该联系人？", "取消", "确定", PushConstant.COMPANY_APP_TYPE == 2 ? getContext().getColor(R.color.macketColorEC2E2E) : getContext().getColor(R.color.purchaColor166BFF), () -> {

            //第一步：删除IM好友
            mPresenter.requestImDel(messageBookVo.getUnionId(), viewType);
            //第二步：未读的访客标记为已读
            if(messageBookVo.getViewFlag()!=null && messageBookVo.getViewFlag()==0){
                //访客已读
                mPresenter.requestViewGuest(messageBookVo.getUnionId(),viewType,messageBookVo,0);
            }

        });
    };
}
