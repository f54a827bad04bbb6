/*
 * Shows the paged shop-message list with keyword search, pull-to-refresh and load-more, a swipe
 * menu on each row to mark it read or delete it, and a header showing the unread-notes count. User
 * actions build a MessageDTO in requestMessageData and pass it to MessagePresenter, which answers
 * through the MessageContract.View callbacks. requestDataSuccess fills mList, the same list the
 * adapter displays. The page cursor mPage and the total mTotalNum are shared between the request
 * methods and these callbacks. An EventBus "MESSAGE_REFRESH" event, or marking a message read,
 * reloads the list and the counters from page 1.
 */
package com.calteren.zhicaimall.home.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.api_base.bean.LatestMessage;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BaseMVPFragment;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.utils.StatusUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.model.MessageBean;
import com.calteren.zhicaimall.home.model.request.MessageDTO;
import com.calteren.zhicaimall.home.model.request.UnMessageDTO;
import com.calteren.zhicaimall.home_menu.more.market_vip.MarketVipActivity;
import com.calteren.zhicaimall.home_menu.more.version_scheme.VersionSchemeNewActivity;
import com.calteren.zhicaimall.utils.AppUtil;
import com.calteren.zhicaimall.utils.VersionDialogUtils;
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

public class MessageFragment extends BaseMVPFragment<MessageContract.View, MessagePresenter> implements MessageContract.View {
    private BaseEditTextCanClear mEtSearch;
    private TextView mTvReadAll;
    private SmartRefreshLayout mRefreshLayout;
    private SwipeRecyclerView mRvMessage;
    private MessageAdapter mAdapter;
    /**
     * After initAdapter this is the adapter's backing list, so it is changed in place and followed
     * by notifyDataSetChanged rather than replaced.
     */
    private List<MessageBean> mList = new ArrayList<>();
    private final List<TypeModel> mMessageTypeList = new ArrayList<>();
    /**
     * 1-based page number. It moves before each request and is rolled back in requestDataFailure
     * when a later page fails.
     */
    private int mPage = 1;

    /**
     * Set from the server total, lowered by one on each delete, and shown in the title as "消息(n)"
     * when positive.
     */
    private int mTotalNum;//消息总数

    private View unMessageHeader;
    private TextView tvHeaderContent;
    private TextView tvHeaderUnRead;
    private TextView tvTitle1;

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_message;
    }

    @Override
    protected void initView(View mRootView) {
        StatusUtils.changeStatusTextColor(getActivity(), true);
        mEtSearch = mRootView.findViewById(R.id.et_search);
        mTvReadAll = mRootView.findViewById(R.id.tv_read_all);
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        mRvMessage = mRootView.findViewById(R.id.rv_message);
        tvTitle1 = mRootView.findViewById(R.id.tv_title1);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration lets getEventBusData receive "MESSAGE_REFRESH" events posted elsewhere.
        EventBus.getDefault().register(this);
        mEtSearch.setLayoutBg(R.drawable.base_shape_bg_transparent)
                .setEtContentBg(ContextCompat.getDrawable(getActivity(), R.drawable.base_shape_bg_f3_radius_32));
        initAdapter();
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(requireContext(), mRvMessage, DividerItemDecoration.VERTICAL);
        // Inflated against the RecyclerView for its layout params but not attached; addHeaderView
        // places it above the rows.
        unMessageHeader = LayoutInflater.from(requireContext()).inflate(R.layout.un_message_header, mRvMessage, false);
        tvHeaderContent = unMessageHeader.findViewById(R.id.tv_header_content);
        tvHeaderUnRead = unMessageHeader.findViewById(R.id.tv_header_un_read);
        // The swipe creator and the menu listener are installed before setAdapter, which
        // SwipeRecyclerView requires for these setters.
        mRvMessage.setSwipeMenuCreator(swipeMenuCreator);
        mRvMessage.setOnItemMenuClickListener(onItemMenuClickListener);
        mRvMessage.addHeaderView(unMessageHeader);

        mAdapter = new MessageAdapter();
        mRvMessage.setAdapter(mAdapter);
        // A fresh list is handed to the adapter, and every later list change mutates this same
        // instance.
        mList = new ArrayList<>();
        mAdapter.setNewInstance(mList);
    }


    @Override
    protected void initListener() {
        // Each search text change reloads from page 1, and requestMessageData reads the current
        // keywords from mEtSearch.
        mEtSearch.setOnEtContentListener(text -> requestMessageData(true));

        mTvReadAll.setOnClickListener(v -> mPresenter.requestReadAllMessage());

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
            if (BaseUtils.isEmptyList(mList)) return;
            // 列表带有头部，位置需减一
            MessageBean mb = mList.get(position - 1);
            // Status 0 rows are marked read first. Its success callback reloads everything from
            // page 1 while the navigation below proceeds.
            if (mb.getStatus() == 0) {
                //标记消息为已读
                mPresenter.requestReadMessage(mb.getId());
            }
            // Three version-scheme message types open VersionSchemeNewActivity and stop there. The
            // two member types open MarketVipActivity and also run the generic messageItemOnClick
            // handling.
            if (TextUtils.equals(mb.getType2(), "PURCHASE_SOLUTION_VERSION_EXPIRED")
                    || TextUtils.equals(mb.getType2(), "PURCHASE_SOLUTION_VERSION_EXPIRING_SOON")
                    || TextUtils.equals(mb.getType2(), "PURCHASE_SOLUTION_VERSION_OPEN")) {
                //打开新版本方案页面
                startActivity(new Intent(requireContext(), VersionSchemeNewActivity.class));
                return;
            } else if (TextUtils.equals(mb.getType2(), "MALL_SALE_MEMBER_OPEN")
                    || TextUtils.equals(mb.getType2(), "SUPPLIER_SALE_MEMBER_OPEN_SUC")) {
                startActivity(new Intent(requireContext(), MarketVipActivity.class));
                AppUtil.messageItemOnClick(getContext(), getNetTag(), mb);
                return;
            }
            // Only when COMPANY_APP_TYPE is 1 and standardStatus("") returns true is the expiry
            // dialog shown instead of opening the message.
            if (PushConstant.COMPANY_APP_TYPE == 1) {

                if (standardStatus("")) {
                    VersionExpireDialog();
                    return;
                }
            }
            AppUtil.messageItemOnClick(getContext(), getNetTag(), mb);

        });

        unMessageHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转查看未读留言
                BaseUtils.jumpToWebView(getContext(), "pages/receive_message/index?idx=0");
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header's unread-notes count is fetched again after
        // returning from other screens.
        requestMessageNum();
    }

    /**
     * 版本过期弹框
     */
    private void VersionExpireDialog() {
        // The dialog helper is shared through getInstance. The button listener is set after
        // showing, and the positive button opens the version scheme page before dismissing.
        VersionDialogUtils versionDialogUtils = VersionDialogUtils.getInstance();
        versionDialogUtils.showConfirmDialog(requireContext());

        versionDialogUtils.setMonDialogButtonClickListener(new VersionDialogUtils.OnDialogButtonClickListener() {
            @Override
            public void onPositiveButtonClick(AlertDialog dialog, boolean isCheck) {
                startActivity(new Intent(requireContext(), VersionSchemeNewActivity.class));
                dialog.dismiss();
            }

            @Override
            public void onNegativeButtonClick(AlertDialog dialog, boolean isCheck) {
                dialog.dismiss();
            }
        });
    }

    /***
     * 右滑菜单
     */
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, position) -> {
        // For a status 0 row the "mark read" item is added first, making delete menu index 1. For
        // any other status, delete is the only item, at index 0.
        if (BaseUtils.isEmptyList(mList)) return;

        if (mList.get(position).getStatus() == 0) {
            SwipeMenuItem readItem = new SwipeMenuItem(requireContext());
            readItem.setText("标记已读")
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBackground(R.drawable.shape_message_swipe_menu_read_bg);
            rightMenu.addMenuItem(readItem);
        }

        SwipeMenuItem delItem = new SwipeMenuItem(getContext());
        delItem.setText("删除")
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackground(R.drawable.shape_message_swipe_menu_del_bg);
        rightMenu.addMenuItem(delItem);

    };

    /***
     * 右滑菜单点击监听
     */
    private final OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // Menu indices follow swipeMenuCreator. A status 1 row has only delete, so any click
            // deletes it. Otherwise index 0 marks the row read and index 1 deletes it; for
            // example, tapping index 1 on an unread row calls requestReadDel.
            if (BaseUtils.isEmptyList(mList)) return;
            // The menu is closed before the request so the row does not stay swiped open while the
            // presenter works.
            menuBridge.closeMenu();
            MessageBean messageBean = mList.get(adapterPosition);
            if (messageBean.getStatus() == 1) {
                mPresenter.requestReadDel(messageBean.getId(), adapterPosition);
            } else if (menuBridge.getPosition() == 0) {
                mPresenter.requestReadMessage(messageBean.getId());
            } else {
                mPresenter.requestReadDel(messageBean.getId(), adapterPosition);
            }
        }
    };

    /**
     * Full reload: the message list (page 1 when the argument is true), the per-type unread count
     * and the header's unread-notes count.
     */
    public void requestData(boolean isPageNumData) {
        LogUtils.e("xxxxrequestUnReadNumSuccess", "re");
        requestMessageData(isPageNumData);
        requestUnReadNum();
        requestMessageNum();
    }

    /***
     * 获取未读留言条数
     */
    public void requestMessageNum() {
        try {
            UnMessageDTO unMessageDTO = new UnMessageDTO();
            // sendBusinessType is "1" when COMPANY_APP_TYPE is 2 and "0" for every other app type.
            if(PushConstant.COMPANY_APP_TYPE==2){
                unMessageDTO.setSendBusinessType("1");
            }else {
                unMessageDTO.setSendBusinessType("0");
            }
            mPresenter.requestMessageNum(unMessageDTO);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 请求消息列表
     */
    public void requestMessageData(boolean refresh) {
        // The page is advanced before sending, so requestDataSuccess compares the page that was
        // actually asked for. For example, load-more at page 2 requests page 3, and a failure sets
        // it back to 2.
        if (refresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        MessageDTO dto = new MessageDTO();
        dto.setCurrent(mPage);
        // Each request asks for 10 rows of type1 "SHOP" with task false; only the keywords come
        // from user input.
        dto.setSize(10);
        dto.setKeywords(mEtSearch.getText());
        dto.setTask(false);
        dto.setType1("SHOP");

        mPresenter.requestData(dto, mRefreshLayout);
    }


    /**
     * 请求消息类型未读数量
     */
    public void requestUnReadNum() {
        mPresenter.requestUnReadNum();
    }

    /**
     * 设置消息分类列表
     */
    private void setMessageTypeData() {
        mAdapter.notifyDataSetChanged();
    }

    private boolean mMessageDataSuccess;
    private boolean mMessageTypeSuccess;

    /**
     * 请求所有的消息列表
     */
    @Override
    public void requestDataSuccess(PageVO<MessageBean> data) {
        mMessageDataSuccess = true;
        BaseUtils.finishRefresh(mRefreshLayout);

        // A page-1 response replaces the rows, while later pages append to them.
        if (1 == mPage) {
            mList.clear();
        }
        if (data != null) {
            // The title shows the server total when positive, e.g. total 23 gives "消息(23)".
            // mTotalNum is only assigned in that case, so a zero or null response leaves it
            // unchanged.
            if (data.getTotal() > 0) {
                mTotalNum = data.getTotal();
                tvTitle1.setText("消息"+"("+data.getTotal() + ")");
            } else {
                tvTitle1.setText("消息");
            }
        }else {
            tvTitle1.setText("消息");
        }


        // Load-more is turned off first and turned back on only while pages remain. For example,
        // page 2 of 3 enables it, page 3 of 3 or null data keeps it off.
        mRefreshLayout.setEnableLoadMore(false);
        if (data != null) {
            if (!BaseUtils.isEmptyList(data.getRecords())) {
                for (MessageBean m : data.getRecords()) {
                    // Rows with status 2 are dropped, so a page may add fewer than 10 rows and
                    // list positions count only the kept rows.
                    if (m.getStatus() != 2) {
                        mList.add(m);
                    }
                }
            }
            if (mPage < data.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * 请求消息失败
     */
    @Override
    public void requestDataFailure(HttpFailure failure) {
        BaseUtils.finishRefresh(mRefreshLayout);
        if (1 == mPage) {
            // The rows of earlier pages stay listed, so no later page is appended to them.
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        // A failed later page is rolled back so the next load-more retries the same page number.
        mPage--;
    }


    /**
     * 未读消息数量请求成功
     */
    @Override
    public void requestUnReadNumSuccess(String unReadNum) {
        // The title is rebuilt from mTotalNum, not from unReadNum. unReadNum is forwarded to other
        // EventBus subscribers under "MESSAGE_UN_READ_NUM".
        if (mTotalNum > 0) {
            tvTitle1.setText("消息"+"("+ mTotalNum+")");
        } else {
            tvTitle1.setText("消息");
        }
        EventBusMode<String> mode = new EventBusMode<>("MESSAGE_UN_READ_NUM");
        mode.setMode(unReadNum);
        EventBus.getDefault().post(mode);
    }

    /**
     * 删除消息成功
     */
    @Override
    public void requestDeteleMessageSuccess(int adapterPosition) {
        try {
            // The row is removed by the position the swipe callback passed through the presenter,
            // and the total and title drop by one. If removal throws, for example an index outside
            // the list, the whole list and counters are reloaded instead.
            mList.remove(adapterPosition);
            mAdapter.notifyDataSetChanged();
            mTotalNum = mTotalNum - 1;
            if (mTotalNum > 0) {
                tvTitle1.setText("消息"+"("+ mTotalNum+")");
            } else {
                tvTitle1.setText("消息");
            }
            requestUnReadNum();
        } catch (Exception e) {
            e.printStackTrace();
            requestData(true);
        }
    }

    @Override
    public void requestMessageNumSuccess(Integer data) {
        // A null or zero count shows the no-unread text and hides the badge; otherwise the count
        // is written into the header text.
        if (data != null && data != 0) {
            tvHeaderContent.setText("您目前有"+data+"条未读留言，查看详情>");
            tvHeaderUnRead.setVisibility(View.VISIBLE);
        } else {
            tvHeaderContent.setText("您目前没有未读留言，查看详情>");
            tvHeaderUnRead.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismissGroup(LatestMessage latestMessage, BaseQuickAdapter baseQuickAdapter, int position) {
        latestMessage.getUnreadMessageCount();
        // On success the row at position is removed from the adapter the caller passed in; on
        // failure a short toast is shown.
        mPresenter.del(latestMessage, isSuccess -> {
            if (isSuccess) {
                baseQuickAdapter.remove(position);
            } else {
                ToastUtils.showShort("删除会话失败");
            }
        });
    }

    @Override
    public void requestReadMessageSuccess() {
        // A reload from page 1 refreshes the row's status, its swipe menu items and all counters
        // after a message is marked read.
        requestData(true);
    }

    @Override
    public void getEventBusData(EventBusMode<MessagePresenter> mode) {
        super.getEventBusData(mode);
        // Events with no type are ignored, and only "MESSAGE_REFRESH" triggers a full reload.
        if (mode == null || TextUtils.isEmpty(mode.getEventBusType())) {
            return;
        }
        if (TextUtils.equals(mode.getEventBusType(), "MESSAGE_REFRESH")) {
            requestData(true);
        }

    }
}
