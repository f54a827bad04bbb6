/*
 * Shows a paged, searchable list of messages and keeps an unread count in the title. Requests go
 * through MessagePresenter, and results come back through the MessageContract.View callbacks,
 * which fill mList and notify the adapter. mPage is shared between requestMessageData, which
 * resets or advances it, and the success and failure callbacks, which use it to decide whether to
 * clear the list and whether load-more stays enabled. Swipe menus and item clicks index into mList
 * by adapter position, so they act on whatever rows the last load left there.
 */
package com.calteren.zhicaimall.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.brarerix.api_base.common.PushConstant;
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
import com.calteren.zhicaimall.home.model.request.UnMessageDTO;
import com.calteren.zhicaimall.home_menu.more.market_vip.MarketVipActivity;
import com.calteren.zhicaimall.home_menu.more.version_scheme.VersionSchemeNewActivity;
import com.calteren.zhicaimall.utils.AppUtil;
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

public class MessageActivity extends BaseMVPActivity<MessageContract.View, MessagePresenter> implements MessageContract.View {
    private BaseEditTextCanClear mEtSearch;
    private SmartRefreshLayout mRefreshLayout;
    private SwipeRecyclerView mRvMessage;
    private ConstraintLayout clRtn;
    private TextView mTvReadAll;

    private TextView tvTitle1;

    private com.calteren.zhicaimall.home.fragment.message.MessageAdapter mAdapter;

    /**
     * The list the adapter shows: it is replaced in initAdapter, the success and delete callbacks
     * change it, and each change is followed by notifyDataSetChanged so rows and positions stay in
     * step.
     */
    private List<MessageBean> mList = new ArrayList<>();
    private boolean mMessageTypeSuccess;
    private boolean mMessageDataSuccess;
    private final List<TypeModel> mMessageTypeList = new ArrayList<>();
    /**
     * One-based page counter. Refresh sets it to 1, load-more adds 1 before the request, and a
     * failed later page takes the 1 back: after page 2 loads, a failing request for page 3 leaves
     * it at 2, and the next load-more asks for page 3 again.
     */
    private int mPage = 1;
    // Unread items get a "mark as read" action; every item gets a delete action
    private final SwipeMenuCreator swipeMenuCreator = (menu, rightMenu, position) -> {
        if (BaseUtils.isEmptyList(mList)) {
            return;
        }

        if (mList.get(position).getStatus()==0) {
            SwipeMenuItem rightItem1 = new SwipeMenuItem(this);
            rightItem1.setText("\u6807\u8bb0\u5df2\u8bfb")
                    .setTextColor(ContextCompat.getColor(this, R.color.white))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBackground(R.drawable.shape_message_swipe_menu_read_bg);
            rightMenu.addMenuItem(rightItem1);
        }

        SwipeMenuItem rightItem2 = new SwipeMenuItem(getContext());
        rightItem2.setText("\u5220\u9664")
                .setTextColor(ContextCompat.getColor(this, R.color.white))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackground(R.drawable.shape_message_swipe_menu_del_bg);
        rightMenu.addMenuItem(rightItem2);
    };

    private int mTotalNum;

    private final OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            if (BaseUtils.isEmptyList(mList)) {
                return;
            }
            menuBridge.closeMenu();
            MessageBean messageBean = mList.get(adapterPosition);
            // Read items only have the delete action; unread ones have "mark as read" at position 0
            if (messageBean.getStatus() == 1) {
                // The adapter position travels with the delete request so
                // requestDeteleMessageSuccess can remove the same row.
                mPresenter.requestReadDel(messageBean.getId(), adapterPosition);
            } else {
                // getPosition is the tapped item's index within the row menu: for an unread row 0
                // is the item swipeMenuCreator added first and 1 is delete, matching the order the
                // items were added.
                if (menuBridge.getPosition() == 0) {
                    mPresenter.requestReadMessage(messageBean.getId());
                } else {
                    mPresenter.requestReadDel(messageBean.getId(), adapterPosition);
                }
            }
        }
    };


    /**
     * Binds the views that initData and initListener dereference, so this must run before either
     * of them.
     */
    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mTvReadAll = findViewById(R.id.tv_read_all);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRvMessage = findViewById(R.id.rv_message);
        tvTitle1 = findViewById(R.id.tv_title1);
        clRtn = findViewById(R.id.cl_rtn);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_message;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        getTopBarView().fullScreen();
        StatusUtils.changeStatusTextColor(this,true);
        mEtSearch.setLayoutBg(R.drawable.base_shape_bg_transparent)
                .setEtContentBg(ContextCompat.getDrawable(this, R.drawable.base_shape_bg_f3_radius_32));
        initAdapter();
        // Loads page 1 and the unread count only after EventBus registration and adapter setup, so
        // the results have a list and adapter to fill.
        requestData(true);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(this, mRvMessage, 1);
        mRvMessage.setSwipeMenuCreator(swipeMenuCreator);
        mRvMessage.setOnItemMenuClickListener(onItemMenuClickListener);

        mAdapter = new com.calteren.zhicaimall.home.fragment.message.MessageAdapter();
        mRvMessage.setAdapter(mAdapter);
        // Assigned before setNewInstance, which is given this same reference that the callbacks
        // later fill.
        mList = new ArrayList<>();
        mAdapter.setNewInstance(mList);
    }

    @Override
    protected void initListener() {
        // Any change to the search text reloads from page 1, and requestMessageData reads the
        // current text as keywords.
        mEtSearch.setOnEtContentListener(content -> requestMessageData(true));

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
        // A click marks an unread row read and navigates in the same step, without waiting for the
        // read request; list and title are updated later by requestReadMessageSuccess.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(mList)) {
                return;
            }
            MessageBean messageBean = mList.get(position);
            if (messageBean.getStatus() == 0) {
                mPresenter.requestReadMessage(messageBean.getId());
            }

            // type2 picks the destination: the three purchase-solution codes open
            // VersionSchemeNewActivity, the four member codes open MarketVipActivity, and every
            // other code, null included, goes to AppUtil.messageItemOnClick.
            if (TextUtils.equals(messageBean.getType2(), "PURCHASE_SOLUTION_VERSION_EXPIRED")||TextUtils.equals(messageBean.getType2(), "PURCHASE_SOLUTION_VERSION_EXPIRING_SOON")||TextUtils.equals(messageBean.getType2(), "PURCHASE_SOLUTION_VERSION_OPEN")) {
                startActivity(new Intent(this, VersionSchemeNewActivity.class));

            }
            else if (TextUtils.equals(messageBean.getType2(), "MALL_SALE_MEMBER_OPEN")||TextUtils.equals(messageBean.getType2(), "MALL_SALE_MEMBER_OPEN_SUC")||TextUtils.equals(messageBean.getType2(), "MALL_VIP_MEMBER_OPEN_SUC")||TextUtils.equals(messageBean.getType2(), "SUPPLIER_SALE_MEMBER_OPEN_SUC")) {
                startActivity(new Intent(this, MarketVipActivity.class));

            }else {
                AppUtil.messageItemOnClick(getContext(),getNetTag(),messageBean);
            }
        });
        clRtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();


    }

    public void requestData(boolean isRefresh) {
        requestMessageData(isRefresh);
        requestUnReadNum();
    }

    public void requestMessageNum(){
        UnMessageDTO unMessageDTO = new UnMessageDTO();
        try {
            // COMPANY_APP_TYPE 2 sends business type 1 and any other value sends 0; the result
            // comes back through requestMessageNumSuccess.
            if (PushConstant.COMPANY_APP_TYPE == 2) {
                unMessageDTO.setSendBusinessType("1");
            } else {
                unMessageDTO.setSendBusinessType("0");
            }
            mPresenter.requestMessageNum(unMessageDTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the page query: page size 10, keywords from the search box, type1 fixed to SHOP_SELL
     * and no task. After a refresh and two load-mores it sends current 3 with size 10.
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
        messageDTO.setKeywords(mEtSearch.getText());
        messageDTO.setTask(null);
        messageDTO.setType1("SHOP_SELL");

        mPresenter.requestData(messageDTO, mRefreshLayout);
    }

    public void requestUnReadNum() {
        mPresenter.requestUnReadNum();
    }

    private void setMessageTypeData() {

        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void requestDataSuccess(PageVO<MessageBean> messageDTO) {
        this.mMessageDataSuccess = true;
        BaseUtils.finishRefresh(mRefreshLayout);
        // Only page 1 clears the list, and it does so before the null check, so a null first page
        // leaves the list empty while later pages append.
        if (1 == mPage) {
            mList.clear();
        }
        // Load-more is switched off first and only turned back on when pages remain: with 3 pages,
        // responses to pages 1 and 2 enable it and page 3 leaves it off; a null result also leaves
        // it off.
        mRefreshLayout.setEnableLoadMore(false);
        if (messageDTO != null) {
            if (!BaseUtils.isEmptyList(messageDTO.getRecords())) {

                // Status 2 entries are not shown
                for (MessageBean messageBean : messageDTO.getRecords()) {
                    // Filtering means a page may add fewer than 10 rows while paging still follows
                    // the server's page count.
                    if(messageBean.getStatus()!=2){
                        mList.add(messageBean);
                    }
                }

            }

            if (mPage < messageDTO.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFailure(HttpFailure failure) {
        // The refresh or load-more animation ends whether the failure was on the first page or a
        // later one.
        BaseUtils.finishRefresh(mRefreshLayout);
        if (1 == mPage) {
            // The rows of earlier pages stay listed, so no later page is appended to them.
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        mPage--;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void requestUnReadNumSuccess(String unReadNum) {
        // A non-null count other than "0" is shown in parentheses after the title text, so "5"
        // gives the title with (5) appended; null and "0" show the bare title.
        if(unReadNum!=null){
            if (!unReadNum.equals("0")) {
                tvTitle1.setText("\u7cfb\u7edf\u901a\u77e5(" + unReadNum + ")");
            } else {
                tvTitle1.setText("\u7cfb\u7edf\u901a\u77e5");
            }
        } else {
            tvTitle1.setText("\u7cfb\u7edf\u901a\u77e5");
        }


        // The same raw count, null included, is posted under two event types so other EventBus
        // subscribers receive it.
        EventBusMode eventBusMode = new EventBusMode<>("MESSAGE_UN_READ_NUM");
        eventBusMode.setMode(unReadNum);
        EventBus.getDefault().post(eventBusMode);

        EventBusMode eventBusMode1 = new EventBusMode<>("SYSTEM_MESSAGE_UN_READ_NUM");
        eventBusMode1.setMode(unReadNum);
        EventBus.getDefault().post(eventBusMode1);
    }

    @Override
    public void requestMessageNumSuccess(Integer num) {


    }

    @Override
    public void requestDeteleMessageSuccess(int adapterPosition) {
        try {
            // ArrayList.remove throws IndexOutOfBoundsException when the position is no longer
            // valid, for example after a refresh shrank the list; the catch then reloads
            // everything from page 1.
            mList.remove(adapterPosition);
            mAdapter.notifyDataSetChanged();
            mTotalNum = --mTotalNum;
            if(mTotalNum>0){
                tvTitle1.setText("\u7cfb\u7edf\u901a\u77e5(" + mTotalNum + ")");
            } else {
                tvTitle1.setText("\u7cfb\u7edf\u901a\u77e5");
            }

            // The server's unread count replaces the locally computed title text once
            // requestUnReadNumSuccess runs.
            requestUnReadNum();
        } catch (Exception e) {
            e.printStackTrace();

            requestData(true);
        }
    }

    @Override
    public void requestReadMessageSuccess() {
       // Reloads page 1 instead of updating one row; rows are rebuilt with their new status, so
       // swipe menus drop the item offered only for unread rows.
       requestData(true);
    }

    @Override
    public void getEventBusData(EventBusMode<MessagePresenter> eventBusMode) {
        super.getEventBusData(eventBusMode);
        // Events with a null or empty type are ignored; only MESSAGE_REFRESH reloads, and it
        // arrives because initData registered this activity with EventBus.
        if (eventBusMode != null && !TextUtils.isEmpty(eventBusMode.getEventBusType())) {
            if (TextUtils.equals(eventBusMode.getEventBusType(), "MESSAGE_REFRESH")) {
                requestData(true);
            }
        }
    }

}
