/*
 * Filters a list of recent chat conversations, handed over by the launching screen, by the text in
 * a search box and shows the matches in a list. Each time the box reports new text, the shown list
 * is cleared. It is then rebuilt by parsing every conversation's JSON extra and comparing the text
 * with the other party's person or team name. Tapping a match asks the presenter to open it and,
 * if it had unread messages, clears their unread status and refreshes that row. The back area
 * closes the screen.
 */
package com.calteren.zhicaimall.home.activity;

import android.text.TextUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.brarerix.api_base.bean.LatestMessage;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.utils.SharedUtils;
import com.brarerix.api_base.widget.BaseEditTextCanClear;
import com.google.gson.Gson;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.base.Extra;
import com.calteren.zhicaimall.home.base.PushUtils;
import com.calteren.zhicaimall.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchMessageActivity extends BaseMVPActivity<SearchMessageContract.View, SearchMessagePresenter> implements SearchMessageContract.View {

    private BaseEditTextCanClear mEtSearch;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * The adapter is constructed with this list, and the search listener clears and refills it in
     * place before notifying the adapter.
     */
    private List<LatestMessage> mList = new ArrayList<>();
    private SearchMessageAdapter searchMessageAdapter;
    private boolean mMessageDataSuccess;
    private final List<TypeModel> mMessageTypeList = new ArrayList<>();
    private boolean mMessageTypeSuccess;
    private int mPage = 1;
    private String TAG = SearchMessageActivity.class.getSimpleName();
    private SwipeRecyclerView swipeRecyclerView;
    private ConstraintLayout clRtn;
    /**
     * Read once in initView. The filter compares it with sender ids to decide which side of a
     * conversation is the other party.
     */
    private String userId;
    /**
     * Conversations to search, taken in getBundle from the intent's "search_message_list" extra.
     * They are only read here, never modified.
     */
    private List<LatestMessage> latestMessageList;

    @Override
    public void getBundle() {
        super.getBundle();
        latestMessageList = (ArrayList<LatestMessage>) getIntent().getSerializableExtra("search_message_list");
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }


    @Override
    protected void initView() {
        userId = SharedUtils.getUserId();
        mEtSearch = (BaseEditTextCanClear) findViewById(R.id.et_search);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        swipeRecyclerView = (SwipeRecyclerView) findViewById(R.id.rv_message);
        clRtn = (ConstraintLayout) findViewById(R.id.cl_rtn);
    }

    @Override
    protected void initData() {


        getTopBarView().fullScreen();
        mEtSearch.setLayoutBg(R.drawable.base_shape_bg_transparent);
        mEtSearch.setEtContentBg(ContextCompat.getDrawable(this, R.drawable.base_shape_bg_f3_radius_32));
        mEtSearch.requestFocus();
        initAdapter();
    }


    private void initAdapter() {
        BaseUtils.initRecyclerView(this, swipeRecyclerView, 1);

        searchMessageAdapter = new SearchMessageAdapter(mList);

        // The same no-result layout serves both before any search and when a search finds nothing.
        searchMessageAdapter.setEmptyView(R.layout.empty_message_no_data_search);
        swipeRecyclerView.setAdapter(searchMessageAdapter);
    }

    @Override
    protected void initListener() {
        mEtSearch.setOnEtContentListener(s -> {
            if (!TextUtils.isEmpty(s)) {
                // With no conversations to search, a toast is shown and the current results are
                // left as they were.
                if (BaseUtils.isEmptyList(latestMessageList)) {
                    ToastUtil.toastCenterMessage("暂无联系人");
                } else {
                    mList.clear();
                    Gson gson = new Gson();
                    Extra extra;
                    for (int i = 0; i < latestMessageList.size(); i++) {
                        try {
                            // The JSON comes from mExtra if it is non-empty, otherwise from
                            // baseExtra if that is non-empty, otherwise from extra. For example,
                            // an entry with an empty mExtra and a filled baseExtra is parsed from
                            // baseExtra.
                            String object = TextUtils.isEmpty(latestMessageList.get(i).getmExtra()) ? TextUtils.isEmpty(latestMessageList.get(i).getBaseExtra()) ? latestMessageList.get(i).getExtra() : latestMessageList.get(i).getBaseExtra() : latestMessageList.get(i).getmExtra();
                            extra = gson.fromJson(object, Extra.class);
                            // match the other party's name, depending on conversation type and who sent it
                            if (extra.getConvBusinessType() == 0) {
                                if (extra.getImRoomInfo().getSendRcUserId().equals(userId)) {
                                    if (userId.equals(extra.getSenderRcId())) {
                                        // Every comparison in this filter uses String.contains, a
                                        // case-sensitive substring test.
                                        if (extra.getReceiverTeamName().contains(s)) {
                                            mList.add(latestMessageList.get(i));
                                        }
                                    } else {
                                        if (extra.getSenderTeamName().contains(s)) {
                                            mList.add(latestMessageList.get(i));
                                        }
                                    }
                                } else {
                                    if (userId.equals(extra.getSenderRcId())) {
                                        if (extra.getReceiverName().contains(s) || extra.getReceiverTeamName().contains(s)) {
                                            mList.add(latestMessageList.get(i));
                                        }
                                    } else {
                                        if (extra.getSenderName().contains(s) || extra.getSenderTeamName().contains(s)) {
                                            mList.add(latestMessageList.get(i));
                                        }
                                    }
                                }
                            } else if (extra.getConvBusinessType() == 1) {
                                if (userId.equals(extra.getSenderRcId())) {
                                    if (extra.getReceiverName().contains(s) || extra.getReceiverTeamName().contains(s)) {
                                        mList.add(latestMessageList.get(i));
                                    }
                                } else {
                                    if (extra.getSenderName().contains(s) || extra.getSenderTeamName().contains(s)) {
                                        mList.add(latestMessageList.get(i));
                                    }
                                }
                            } else if (extra.getConvBusinessType() == 2) {
                                if (userId.equals(extra.getSenderRcId())) {
                                    if (extra.getReceiverName().contains(s)) {
                                        mList.add(latestMessageList.get(i));
                                    }
                                } else {
                                    if (extra.getSenderName().contains(s)) {
                                        mList.add(latestMessageList.get(i));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (BaseUtils.isEmptyList(mList)) {
                        searchMessageAdapter.setEmptyView(R.layout.empty_message_no_data_search);
                    }

                    searchMessageAdapter.notifyDataSetChanged();
                }
            } else {
                // Empty text clears the results rather than listing every conversation.
                mList.clear();
                searchMessageAdapter.setEmptyView(R.layout.empty_message_no_data_search);
                searchMessageAdapter.notifyDataSetChanged();
            }
        });
        searchMessageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores taps that arrive while the adapter holds no data.
            if (BaseUtils.isEmptyList(searchMessageAdapter.getData())) {
                return;
            }
            try {
                LatestMessage latestMessage = searchMessageAdapter.getData().get(position);
                // The unread count is captured before goSecondPage is called. The unread status is
                // cleared only if that captured count was above zero.
                int count = latestMessage.getUnreadMessageCount();
                mPresenter.goSecondPage(searchMessageAdapter, latestMessage, position);
                if (count > 0) {
                    // Only on a true result is the row's count set to 0 and the row rewritten at
                    // the same position, so the list shows the cleared count.
                    PushUtils.clearMessagesUnreadStatus(latestMessage.getConversationType(), latestMessage.getTargetId(), latestMessage.getReceivedTime(), aBoolean -> {
                        if (aBoolean) {
                            latestMessage.setUnreadMessageCount(0);
                            searchMessageAdapter.setData(position, latestMessage);
                        }
                    });
                }
            } catch (Exception e) {
                // Any error while handling the tap, such as a position outside the data, is logged
                // and the tap is otherwise dropped.
                LogUtils.e(TAG, e.getMessage());
            }
        });

        clRtn.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.app_serach_message_activity;
    }

}
