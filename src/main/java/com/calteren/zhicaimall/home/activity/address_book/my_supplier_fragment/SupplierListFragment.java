/*
 * Shows a paged list of suppliers with swipe-to-delete rows. initData builds the adapter and loads
 * page 1, and the refresh and load-more gestures call requestMessageData, which sets mPage and
 * asks the presenter for that page. The presenter answers through requestDataSuccess or
 * requestDataFailure, which merge the records into mList or roll mPage back. mList is the same
 * list the adapter shows, so it must be changed in place and then notified. A confirmed delete
 * removes the row and reloads from page 1.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_supplier_fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.utils.BaseUtils;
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
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SupplierListFragment extends BaseMVPFragment<SupplierContract.View, SupplierPresenter> implements SupplierContract.View {

    private SwipeRecyclerView mRvMessage;
    private SmartRefreshLayout mRefreshLayout;
    private OrganizationAdapter mAdapter;
    /**
     * This is the list the adapter displays. Adding to or removing from it, followed by
     * notifyDataSetChanged, updates the screen.
     */
    private List<AddressListVO> mList = new ArrayList<>();
    /**
     * 1-based page number. It is set before each request and stepped back when a later page fails
     * to load.
     */
    private int mPage = 1;
    private boolean mMessageTypeSuccess, mMessageDataSuccess;

    @Override
    protected void initView(View mRootView) {
        StatusUtils.changeStatusTextColor(getActivity(), true);
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        mRvMessage = mRootView.findViewById(R.id.rv_message);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initAdapter();
        requestMessageData(true);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(requireContext(), mRvMessage, 1);
        // Each row's swipe menu is built by swipeMenuCreator, and taps on that menu go to
        // onItemMenuClickListener.
        mRvMessage.setSwipeMenuCreator(swipeMenuCreator);
        mRvMessage.setOnItemMenuClickListener(onItemMenuClickListener);
        mAdapter = new OrganizationAdapter();
        mRvMessage.setAdapter(mAdapter);
        // Swaps in a fresh list and gives that same instance to the adapter, so the field and the
        // adapter stay shared.
        mList = new ArrayList<>();
        mAdapter.setNewInstance(mList);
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
        // Tapping a row opens UserDetailsActivity with that row's name, avatar, team, job, contact
        // details and ids as extras. Nothing happens if the data is empty or the row is null.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mAdapter.getData())) {
                return;
            }
            AddressListVO messageDataBean = mAdapter.getData().get(position);
            if (messageDataBean == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), UserDetailsActivity.class);
            intent.putExtra("messageName", messageDataBean.getName());
            intent.putExtra("messageLogo", messageDataBean.getAvatar());
            intent.putExtra("messageTitle", messageDataBean.getTeamName());
            intent.putExtra("messageJob", messageDataBean.getEmployeeJob());
            intent.putExtra("messagePhone", messageDataBean.getPhone());
            intent.putExtra("messageEmail", messageDataBean.getEmail());
            intent.putExtra("messageTeamId", messageDataBean.getTeamId());
            intent.putExtra("messageUserId", messageDataBean.getUserId());
            intent.putExtra("isCompanyClick", true);
            intent.putExtra("ConvBusinessType", 0);
            startActivity(intent);
        });
    }

    /**
     * A refresh resets to page 1, and load more moves to the next page. For example, with pages 1
     * and 2 loaded, load more sets mPage to 3 and asks for page 3 with a size of 10.
     */
    public void requestMessageData(boolean isRefresh) {
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        MessageDTO messageDTO = new MessageDTO();
        messageDTO.setCurrent(mPage);
        messageDTO.setSize(10);
        mPresenter.requestData(messageDTO, mRefreshLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_address_list_message;
    }

    @Override
    public void requestDataSuccess(PageVO<AddressListVO> messageDataBeanPageVO) {
        mMessageDataSuccess = true;
        BaseUtils.finishRefresh(mRefreshLayout);

        // Page 1 replaces the whole list, so a refresh never stacks old rows; later pages append.
        if (1 == mPage) {
            mList.clear();
        }
        // Load more is switched off first and turned back on only while pages remain. For example,
        // with getPages() at 3, it stays on after page 2 and is off after page 3.
        mRefreshLayout.setEnableLoadMore(false);
        if (messageDataBeanPageVO != null) {
            if (!(BaseUtils.isEmptyList(messageDataBeanPageVO.getRecords()))) {
                for (AddressListVO addressListVO : messageDataBeanPageVO.getRecords()) {
                    mList.add(addressListVO);
                }
            } else {
                mAdapter.setEmptyView(setAddressEmptyView(getActivity(), "暂无新的供应商"));
            }
            if (mPage < messageDataBeanPageVO.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            mAdapter.setEmptyView(setAddressEmptyView(getActivity(), "暂无新的供应商"));
        }
        // A single full notify is sent after the batch, including on empty and null replies, so a
        // cleared page 1 also leaves the screen.
        mAdapter.notifyDataSetChanged();
    }

    public View setAddressEmptyView(Context context, String data) {
        // Inflates with no parent. The message text is set only when non-empty; otherwise the
        // layout's own text stays.
        View viewInstance = LayoutInflater.from(context).inflate(R.layout.empty_address_no_data, null);
        if (!TextUtils.isEmpty(data)) {
            TextView textView = viewInstance.findViewById(R.id.base_tv_empty_msg);
            textView.setText(data);
        }
        return viewInstance;
    }

    /**
     * 删除
     */
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, position) -> {
        // Adds one right-side 删除 item per row. WRAP_CONTENT width with MATCH_PARENT height makes
        // the button as tall as the row. No item is added while mList is empty.
        if (BaseUtils.isEmptyList(mList)) {
            return;
        }
        AddressListVO MessageDataBean = mList.get(position);
        // MATCH_PARENT 自适应高度，保持和Item一样高;
        int width = WindowManager.LayoutParams.WRAP_CONTENT;
        int height = WindowManager.LayoutParams.MATCH_PARENT;
        SwipeMenuItem item = new SwipeMenuItem(getContext());
        item.setText("删除").setTextColor(ContextCompat.getColor(requireContext(), R.color.white)).setHeight(height).setWidth(width)
                .setBackground(R.drawable.shape_message_swipe_menu_del_bg);
        rightMenu.addMenuItem(item);
    };

    /**
     * 删除响应Click
     */
    private final OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            if (BaseUtils.isEmptyList(mList)) {
                return;
            }
            // Closes the open menu before the delete request goes out.
            menuBridge.closeMenu();
            AddressListVO MessageDataBean = mList.get(adapterPosition);
            // Deletes by the row's union id and passes the position through, so the success
            // callback can remove the same row.
            mPresenter.requestImDel(MessageDataBean.getUnionId(), adapterPosition);
        }
    };


    @Override
    public void requestDataFailure(HttpFailure failure) {
        // Stops the refresh or load indicator. For pages after 1, it steps mPage back so the next
        // load more asks for the same page again. For example, a failed page 3 leaves mPage at 2.
        BaseUtils.finishRefresh(mRefreshLayout);
        if (1 == mPage) {
            return;
        }
        mPage--;
    }

    @Override
    public void requestImDelSuccess(Boolean aBoolean, int adapterPosition) {
        try {
            // A null Boolean throws when unboxed here. That error, like an out-of-range position
            // in remove, is caught below and only printed.
            if (aBoolean) {
                mList.remove(adapterPosition);
                mAdapter.notifyDataSetChanged();
                // After the local removal, the list is reloaded from page 1 so the rows and paging
                // match the server.
                requestMessageData(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
