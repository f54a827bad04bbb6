/*
 * Shows a pull-to-refresh, paged list of contacts the user has looked at, with a swipe delete
 * action and tap-through to a contact's details. Loads go through LookPresenter, which calls back
 * requestDataSuccess or requestDataFailure. mPage is the shared cursor that requestMessageData
 * moves and those callbacks read or roll back. Deletion has two steps: the swipe menu confirms in
 * a dialog and stores the row in mDelData, and requestImDelSuccess later removes that same object
 * from mList. initListener and the callbacks dereference mAdapter, which only initAdapter creates.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_look_fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class LookListFragment extends BaseMVPFragment<LookContract.View, LookPresenter> implements LookContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private SwipeRecyclerView mRvMessage;
    private OrganizationAdapter mAdapter;
    private boolean mMessageTypeSuccess, mMessageDataSuccess;
    /**
     * Backing rows for the adapter. initAdapter replaces this first instance, so the list created
     * there is the one every method shares.
     */
    private List<AddressListVO> mList = new ArrayList<>();
    /**
     * The contact whose delete was last confirmed in the dialog.
     */
    private AddressListVO mDelData;
    /**
     * A 1-based page cursor: reset to 1 on refresh, incremented for load-more, and stepped back if
     * that load fails.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.app_address_list_message;
    }

    @Override
    protected void initView(android.view.View mRootView) {

        StatusUtils.changeStatusTextColor(getActivity(), true);

        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        mRvMessage = mRootView.findViewById(R.id.rv_message);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initAdapter();
        // The first load is a refresh, so it starts at page 1.
        requestMessageData(true);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(requireContext(), mRvMessage, 1);
        mRvMessage.setSwipeMenuCreator(swipeMenuCreator);
        mRvMessage.setOnItemMenuClickListener(onItemMenuClickListener);
        mAdapter = new OrganizationAdapter();
        mRvMessage.setAdapter(mAdapter);
        // A fresh list is handed to the adapter itself. From here on, rows change only by editing
        // mList and calling notifyDataSetChanged.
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
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards a tap while the adapter has no rows. The row is read from the adapter's data,
            // not from mList.
            if (BaseUtils.isEmptyList(mAdapter.getData())) {
                return;
            }
            AddressListVO messageData = mAdapter.getData().get(position);
            if (messageData == null) {
                return;
            }

            //个人信息页面
            Intent intent = new Intent(getActivity(), UserDetailsActivity.class);
            // The details screen gets the contact's fields as separate extras. isCompanyClick is
            // true and ConvBusinessType is 0 for every tap from this list.
            intent.putExtra("messageName", messageData.getName());
            intent.putExtra("messageLogo", messageData.getAvatar());
            intent.putExtra("messageTitle", messageData.getTeamName());
            intent.putExtra("messageJob", messageData.getEmployeeJob());
            intent.putExtra("messageFriendFlag", messageData.getFriendFlag());
            intent.putExtra("messagePhone", messageData.getPhone());
            intent.putExtra("messageEmail", messageData.getEmail());
            intent.putExtra("messageTeamId", messageData.getTeamId());
            intent.putExtra("messageUserId", messageData.getUserId());
            intent.putExtra("isCompanyClick", true);
            intent.putExtra("ConvBusinessType",0);
            startActivity(intent);
        });
    }

    //通讯录列表
    public void requestMessageData(boolean isRefresh) {
        // Example: with pages 1 and 2 loaded, mPage is 2. Load-more makes it 3, and refresh sets
        // it back to 1.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }

        MessageDTO dto = new MessageDTO();
        dto.setCurrent(mPage);
        // The page size is fixed at 10 contacts.
        dto.setSize(10);
        mPresenter.requestData(dto, mRefreshLayout);
    }

    @Override
    public void requestDataSuccess(PageVO<AddressListVO> result) {
        mMessageDataSuccess = true;
        // The refresh or load-more animation is ended whatever the response holds.
        BaseUtils.finishRefresh(mRefreshLayout);
        // mPage is 1 only for the first load or a refresh, so old rows are dropped before page 1
        // is appended.
        if (1 == mPage) {
            mList.clear();  //下拉刷新，清空所有子条目
        }
        // Load-more starts disabled and is turned on only while pages remain. With 3 pages, it
        // stays on after page 2 (2 < 3) and is off after page 3.
        mRefreshLayout.setEnableLoadMore(false);
        if (result != null) {
            if (!BaseUtils.isEmptyList(result.getRecords())) {
                for (AddressListVO data : result.getRecords()) {
                    mList.add(data);
                }
            } else {
                // The empty view is attached when a page has no records and also when the response
                // carries no data.
                mAdapter.setEmptyView(setAddressEmptyView(getActivity(), "暂无数据"));
            }
            if (mPage < result.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            mAdapter.setEmptyView(setAddressEmptyView(getActivity(), "暂无数据"));
        }
        // A full redraw, because rows may have been both cleared and appended.
        mAdapter.notifyDataSetChanged();
    }

    public View setAddressEmptyView(Context context, String empty_msg) {
        // Inflates the empty-state layout without a parent and shows empty_msg in its text view. A
        // null or empty message keeps the layout's own text.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_address_no_data, null);
        if (!TextUtils.isEmpty(empty_msg)) {
            ((TextView) emptyView.findViewById(R.id.base_tv_empty_msg)).setText(empty_msg);
        }

        return emptyView;
    }

    @Override
    public void requestDataFailure(HttpFailure error) {
        BaseUtils.finishRefresh(mRefreshLayout);
        // A failed first page or refresh leaves mPage at 1. A failed load-more steps back, e.g.
        // from 3 to 2, so the next load-more asks for page 3 again.
        if (1 == mPage) {
            return;
        }
        mPage -= 1;
    }

    @Override
    public void requestImDelSuccess(Boolean result, int delPostion) {
        try {
            // The confirmed contact is removed by reference, so a list that was reloaded in the
            // meantime does not lose a different row.
            mList.remove(mDelData);
            mAdapter.notifyDataSetChanged();

            // Announces the deletion on EventBus so other screens' subscribers can update.
            EventBusMode<Object> receive = new EventBusMode<>("UPDATE_ADDRESS_TITLE");
            EventBus.getDefault().post(receive);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 侧滑删除菜单
     */
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, position) -> {
        // With no rows there is nothing to build a menu for.
        if (BaseUtils.isEmptyList(mList)) return;

        AddressListVO item = mList.get(position);

        //侧滑删除按钮
        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                .setText("删除")
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackground(R.drawable.shape_message_swipe_menu_del_bg);
        // Each row gets one right-side delete button at full row height, as wide as its text.
        rightMenu.addMenuItem(deleteItem);
    };

    /**
     * 侧滑菜单删除事件
     */
    @SuppressWarnings("rawtypes")
    private final OnItemMenuClickListener onItemMenuClickListener = (bridge, position) -> {
        // Ignores menu clicks that arrive while the list is empty.
        if (BaseUtils.isEmptyList(mList)) {
            return;
        }

        // 先关闭侧滑菜单
        bridge.closeMenu();

        // The contact is captured now, so the dialog callback deletes this row even if positions
        // shift while the dialog is open.
        AddressListVO messageData = mList.get(position);
        //确认后删除该联系人
        DialogUtils.showNoTitleWarningDialog(requireContext(), null, "是否确定删除该联系人？", "取消",
                "确定", PushConstant.COMPANY_APP_TYPE == 2 ? getContext().getColor(R.color.macketColorEC2E2E) : getContext().getColor(R.color.purchaColor166BFF), () -> {
                    // The contact is deleted by its unionId. The contact is kept so the view
                    // can remove the same row.
                    mDelData = messageData;
                    // The index is looked up again at confirm time. It is -1 if a refresh replaced
                    // this object in the meantime.
                    mPresenter.requestImDel(messageData.getUnionId(), mList.indexOf(messageData));
                });
    };
}
