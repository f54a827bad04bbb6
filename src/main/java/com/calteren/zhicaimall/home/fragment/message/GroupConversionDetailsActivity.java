/*
 * Shows details for one conversation peer (name, title, round logo) and offers report,
 * clear-history and add-friend actions. getBundle reads the intent extras, initView registers with
 * EventBus and binds the views, and initData fills them and asks GroupMsgPresenter whether the
 * peer is already a friend. The presenter then calls back into this activity, which toggles the
 * add button and posts EventBus events for other subscribers. initData needs getBundle to have run
 * first, since it splits messageRcId, which only getBundle sets.
 */
package com.calteren.zhicaimall.home.fragment.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.utils.SharedUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.activity.address_book.result.ImContactsAddDTO;

import org.greenrobot.eventbus.EventBus;

/**
 * 会话详情
 */
public class GroupConversionDetailsActivity extends BaseMVPActivity<GroupMsgContract.View, GroupMsgPresenter> implements GroupMsgContract.View, View.OnClickListener {
    private ImageView ivUserHeader;
    private TextView tvName;
    private TextView tvCompany;
    private ConstraintLayout clReport;
    private TextView tvClean;
    private LinearLayout llAdd;

    private String messageName;
    private String messageLogo;
    private String messageTitle;
    /**
     * Holds the other party's id in the form teamId_userId, which initData splits into
     * messageTeamId and messageUserId.
     */
    private String messageRcId;
    private String messageTeamId;
    private String messageUserId;
    private String messageSenderRcId;
    private String groupId;


    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_group_conversion_details;
    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            groupId = intent.getStringExtra("id");

            messageName = intent.getStringExtra("messageName");
            messageLogo = intent.getStringExtra("messageLogo");
            messageTitle = intent.getStringExtra("messageTitle");
            messageRcId = intent.getStringExtra("messageReceiverRcId");
            messageSenderRcId = intent.getStringExtra("messageSenderRcId");
            String userId = SharedUtils.getUserId();
            // When the receiver is the logged-in user, the peer must be the sender, so the sender
            // id replaces it; messageRcId then always names the other party as far as the two
            // extras allow.
            if (TextUtils.equals(messageRcId, userId))
                messageRcId = messageSenderRcId;
        }
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        ivUserHeader = findViewById(R.id.iv_user_header);
        tvName = findViewById(R.id.tv_name);
        tvCompany = findViewById(R.id.tv_company);
        clReport = findViewById(R.id.cl_report);
        tvClean = findViewById(R.id.tv_clean);
        llAdd = findViewById(R.id.ll_add);
    }

    @Override
    protected void initData() {
        tvName.setText(messageName);
        tvCompany.setText(messageTitle);
        Glide.with(this)
                .load(messageLogo)
                .circleCrop()
                .placeholder(R.mipmap.base_ic_team_default_logo_circle)
                .into(ivUserHeader);
        // For example, "12_345" gives team "12" and user "345". messageRcId must be non-null and
        // contain an underscore, otherwise split or split[1] throws.
        String[] split = messageRcId.split("_");
        messageTeamId = split[0];
        messageUserId = split[1];
        // The answer comes back in requestUserDetailsSuccess, which shows or hides the add button.
        mPresenter.queryIsFriend(messageTeamId, messageUserId);
    }

    @Override
    protected void initListener() {
        clReport.setOnClickListener(this);
        tvClean.setOnClickListener(this);
        llAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cl_report) {//举报中心
            startActivity(new Intent(this, GroupReportActivity.class));

        } else if (id == R.id.tv_clean) {//清空会话
            // The presenter asks for confirmation first; clearChatRecordSuccess is called only
            // after the group history is actually cleared.
            mPresenter.clearChatRecord(groupId);

        } else if (id == R.id.ll_add) {//添加好友
            // Uses the ids parsed in initData, so the request targets the same peer that was
            // checked for friendship.
            ImContactsAddDTO imContactsAddDTO = new ImContactsAddDTO();
            imContactsAddDTO.setFriendUserId(messageUserId);
            imContactsAddDTO.setFriendTeamId(messageTeamId);
            mPresenter.addImFriend(imContactsAddDTO);
        }
    }

    @Override
    public void requestImAddFriendSuccess(Boolean o) {
        // On success the add button is hidden so the request can't be repeated, and two tags are
        // posted: one for the contacts list and one for the conversation list.
        if (o) {
            llAdd.setVisibility(View.GONE);
            ToastUtils.showShort("添加成功");
            //更新通讯录列表
            EventBusMode eventBusMode = new EventBusMode("UPDATE_ADDRESS");
            EventBus.getDefault().post(eventBusMode);
            //刷新会话列表
            EventBusMode eventBusMode1 = new EventBusMode("REFRESH_CONV_ADD_FRIEND");
            EventBus.getDefault().post(eventBusMode1);
        } else {
            ToastUtils.showShort("添加失败");
        }
    }

    @Override
    public void clearChatRecordSuccess() {
        // Only posts the tag for EventBus subscribers; nothing on this screen changes itself.
        EventBusMode eventBusMode = new EventBusMode("CLEAR_CHAT_RECORD");
        EventBus.getDefault().post(eventBusMode);
    }

    @Override
    public void requestUserDetailsSuccess(Boolean isFriend) {
        // A null answer leaves the add button as the layout set it; otherwise friends hide it and
        // non-friends see it.
        if (isFriend != null)
            llAdd.setVisibility(isFriend ? View.GONE : View.VISIBLE);
    }
}
