/*
 * Runs a group chat screen on top of the RongIM client. It reads the conversation's parties from
 * the launching intent, loads history pages through the presenter and shows text, image, voice,
 * file, location, goods-card and demand-card messages in GroupChatAdapter. Outgoing messages go
 * through SendMsgUtils or the presenter, and their send callbacks land in upPrivateChatData, which
 * replaces or appends the row. Incoming messages arrive as EventBus MESSAGE events and pass
 * through the main-thread handler into updateReceiveMessage. The shared CustomContent built in
 * initData travels as each message's extra, and three boolean flags track which bottom panel is
 * open: voice pad, emoji grid or more-function grid.
 */
package com.calteren.zhicaimall.chat.groupchat;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.NumberUtil;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brarerix.api_base.bean.BigNeedIMessageContent;
import com.brarerix.api_base.bean.GoodDetailMessageContent;
import com.brarerix.api_base.bean.ImRoomInfo;
import com.brarerix.api_base.common.FileModel;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.manager.MediaManager;
import com.brarerix.api_base.model.AttachmentFileModel;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.model.CustomContent;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.select_file.SelectFile;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DialogUtils;
import com.brarerix.api_base.utils.FileUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.GsonUtils;
import com.brarerix.api_base.utils.LogUtils;
import com.brarerix.api_base.utils.SendMsgUtils;
import com.brarerix.api_base.utils.SharedUtils;
import com.brarerix.api_base.widget.FollowIosPopupWindow;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.luck.picture.lib.dialog.PictureCustomDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.chat.adapter.ShowSelectClassifyAdapter;
import com.calteren.zhicaimall.chat.alonechat.request.DeleteGroupMessageDTO;
import com.calteren.zhicaimall.chat.alonechat.result.ChatListDataResult;
import com.calteren.zhicaimall.chat.constant.ChatConstant;
import com.calteren.zhicaimall.chat.message.voice.widget.AudioRecorderButton;
import com.calteren.zhicaimall.chat.model.GroupChatBean;
import com.calteren.zhicaimall.chat.model.GroupChatBigNeedBean;
import com.calteren.zhicaimall.chat.model.request.group.ChatMode;
import com.calteren.zhicaimall.chat.model.request.group.SendSmsReminderDTO;
import com.calteren.zhicaimall.chat.model.result.GroupInfo;
import com.calteren.zhicaimall.chat.model.result.GroupMemberInfo;
import com.calteren.zhicaimall.chat.widget.ChatMessageBubblePopWindow2;
import com.calteren.zhicaimall.chat.widget.MsgEditText;
import com.calteren.zhicaimall.goods.GoodsDetailsActivity;
import com.calteren.zhicaimall.home.base.Extra;
import com.calteren.zhicaimall.home.base.PushUtils;
import com.calteren.zhicaimall.home.fragment.message.GroupConversionDetailsActivity;
import com.calteren.zhicaimall.home.fragment.message.model.request.PrivateChat;
import com.calteren.zhicaimall.home.fragment.message.model.request.PrivateChatContent;
import com.calteren.zhicaimall.homepage.HomePageUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.message.RecallNotificationMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.greenrobot.eventbus.EventBus;

public class GroupChatActivity extends BaseMVPActivity<GroupChatContract.View, GroupChatPresenter> implements GroupChatContract.View, View.OnClickListener, TextView.OnEditorActionListener, TextWatcher, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    private static String TAG = GroupChatActivity.class.getSimpleName();
    private static final String MASK_STR = "@";
    /**
     * Request code shared by verifyPermission and onRequestPermissionsResult; the two must stay
     * equal, or the attachment picker never opens after the user grants storage access.
     */
    private static final int APPLY_STORAGE_PERMISSIONS_CODE = 990;
    /**
     * Party details copied from the intent. getCustomContent, the title logic in initData and
     * getUserInfo each pick the sender or the receiver copy depending on whether the signed-in
     * user matches senderId or relceiverRcId.
     */
    private String groupId, receiverName, receiverLogoPath, senderName, senderLogoPath, recevierTeamName, senderTeamName, senderTeamLogo, receiverTeamLogo;

    private String receiverTeamId;
    private String relceiverUserId;
    /**
     * Extra attached to every outgoing message, built once in initData for the first intent and
     * later given the message text by sendInputText; it must be built before any send path runs,
     * since it starts out null.
     */
    private CustomContent customContent;

    private LinearLayout bottomLayout;
    private TextView isMute;
    private ConstraintLayout bottomSendInput;
    private ImageView back, more, report, imgEmoJi;
    private TextView title, titleNum;
    private FrameLayout mFlEmoJi;
    private MsgEditText mEtSendText;
    private TextView mTvSendText;
    private ImageView mImgMoreFunction;
    private ImageView sendVoice, sendChatPhoto;

    private AudioRecorderButton pinSpeak;
    private RecyclerView recyclerViewList;
    GroupChatAdapter groupChatAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private String relceiverRcId;
    private int disturbType;

    private View mAnimView;
    private ConstraintLayout atLayout;
    private TextView atContent;
    private ImageView atCloseIcon;

    /**
     * Message 1 is posted by a MESSAGE event and carries the converted message in obj. The handler
     * stores it in privateChat, which updateReceiveMessage appends. The handler is
     * created with the activity on the main thread and runs on the main looper.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    privateChat = (PrivateChat) msg.obj;
                    int msgType = privateChat.getMsgType();
                    updateReceiveMessage();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private ConversationType conversationType;
    /**
     * List handed to GroupChatAdapter in initView. After onSucceed calls setNewInstance, the
     * adapter holds the fetched list instead, which is why the rest of the code reads and mutates
     * groupChatAdapter.getData() rather than this field.
     */
    private final List<PrivateChat> mPrivateChatList = new ArrayList<>();
    /**
     * Paging cursor for getConversationList: the message id of the oldest loaded row. -1 means
     * nothing is loaded yet, which onSucceed treats as a first page that replaces the list rather
     * than being prepended. onNewIntent resets it to -1.
     */
    private int mOldestMessageId = -1;
    /**
     * History page size. setSmartRefreshLayout keeps pull-to-refresh enabled only when a page
     * comes back exactly this full, and load-more stays on only after a newer page of at least
     * this size.
     */
    private final int mPageSize = 20;
    private ConstraintLayout layout;
    /**
     * Each panel flag is true while its panel is closed. isSendChatContent is true in text mode
     * and false while the hold-to-talk button replaces the input. isSendFace is true while the
     * emoji grid is hidden, and isSelectClassify while the function grid is hidden. initFlag goes
     * to the presenter's clickSelectClassify and is rewritten by selectClassifySucceed. isVoice is
     * true after the voice-call entry and false after the video-call entry.
     */
    private boolean isSendChatContent = true, isSendFace = true, isSelectClassify = true, initFlag = true, isVoice = true;
    private ShowSelectClassifyAdapter selectClassifyAdapter;
    /**
     * Media URLs in list order, handed with the tapped URL to checkBigImg for the big-image
     * viewer. setSmartRefreshLayout prepends older pages, upPrivateChatData and
     * updateReceiveMessage append, and a refresh in getAfterMessagesBySentTimeSuccess clears it
     * first.
     */
    private final ArrayList<String> imageList = new ArrayList<>();
    private String fromPage;
    private String sendMesTitle;
    private String recevierMsgTitle;
    private Integer convBusinessType;
    private ImRoomInfo imRoomInfo;
    /**
     * Latest incoming message. The MESSAGE event writes it, handleMessage overwrites it from
     * msg.obj, and updateReceiveMessage reads it, so it must be set before that method runs.
     */
    private PrivateChat privateChat;
    /**
     * Row position and message id of a failed location message chosen for resending. Both stay -1
     * until the resend popup sets them, and sendLocationSucceed ignores a resend while either one
     * is -1.
     */
    private int locationErrorPosition = -1;
    private int locationId = -1;
    private String senderId;
    private String userId;
    private String conversationType1;
    
    private RelativeLayout deptGroupTitleLayout;
    private TextView deptGroupName;
    private TextView deptNum;
    private TextView deptName;
    private LinearLayout ordinaryGroupTitleLayout;
    private int groupMessageType;
    private boolean isNewIntent;
    /**
     * Extra history pages to pull when the screen opens, computed in chat from the unread count.
     * setSmartRefreshLayout counts it down while it chains fetches, and onSucceed looks for an @
     * mention only while it is above zero.
     */
    private int maxPageNum;
    /**
     * Cap on the unread count used for maxPageNum. With mPageSize 20, it limits automatic pulling
     * to 60 / 20 = 3 pages.
     */
    private int maxPullNum = 60;
    /**
     * 群成员信息列表
     */
    private List<GroupMemberInfo> mGroupMemberInfoList = new ArrayList<>();
    /**
     * Row index saved on long-press. deleteGroupMessageSuccess removes this row, so it must still
     * point at the deleted message when the server replies.
     */
    private int mLongClickMsgPosition;
    /**
     * Signed-in member's role from getGroupInfoSuccess. The long-press menu offers deletion only
     * when this is 1 or 2.
     */
    private int mGroupPermission;

    private boolean cleanMes;
    /**
     * Time of the last accepted send tap in sendInputText. Taps within one second of it are
     * dropped.
     */
    private long clickStamp;
    /**
     * 是否已经提示过@我的消息
     */
    private boolean isAt;
    
    @Override
    public void getBundle() {
        chat(getIntent());
    }

    /**
     * Copies every conversation parameter from the intent into fields, with defaults of 1 for
     * type, 0 for flag and 0 for ConvBusinessType. It runs for the first intent through getBundle
     * and again from onNewIntent, so the fields reflect the latest intent. A null intent leaves
     * every field as it was.
     */
    private void chat(Intent intent) {
        if (intent == null) return;
        int num = intent.getIntExtra("num", 0);
        this.receiverName = intent.getStringExtra("relceive_name");
        this.groupId = intent.getStringExtra("id");
        this.receiverLogoPath = intent.getStringExtra("relceive_path");
        this.senderLogoPath = intent.getStringExtra("senderPath");
        this.cleanMes = intent.getBooleanExtra("cleanMes", false);
        this.senderName = intent.getStringExtra("senderName");
        this.disturbType = intent.getIntExtra("type", 1);
        this.senderId = intent.getStringExtra("senderRcId");
        this.relceiverRcId = intent.getStringExtra("relceive_rc_id");
        this.relceiverId = intent.getStringExtra("relceive_id");
        this.groupMessageType = intent.getIntExtra("flag", 0);
        this.fromPage = intent.getStringExtra("from_page_type");
        this.sendMesTitle = intent.getStringExtra("send_mes_title");
        this.recevierMsgTitle = intent.getStringExtra("recevier_mes_title");
        this.recevierTeamName = intent.getStringExtra("relceive_team_name");
        this.senderTeamName = intent.getStringExtra("sender_team_name");
        this.conversationType1 = intent.getStringExtra("conversation_type");
        this.senderTeamLogo = intent.getStringExtra("sender_team_logo");
        this.receiverTeamLogo = intent.getStringExtra("receiver_team_logo");
        this.relceiverUserId = intent.getStringExtra("receiverUserId");
        this.receiverTeamId = intent.getStringExtra("receiverTeamId");
        this.convBusinessType = intent.getIntExtra("ConvBusinessType", 0);
        this.mGroupChatBean = (GroupChatBean) intent.getSerializableExtra("msg_pass_serializable");
        this.mGroupChatBigNeedBean = (GroupChatBigNeedBean) intent.getSerializableExtra("msg_big_need_serializable");
        this.imRoomInfo = (ImRoomInfo) intent.getSerializableExtra("imRoomInfo");
        // Turns the unread count into pages to preload: the count is capped at maxPullNum, divided
        // by mPageSize and rounded up. For num 45 this gives ceil(2.25) = 3, for num 100 it gives
        // 60 / 20 = 3, and for num 1 it gives ceil(0.05) = 1. A zero count leaves maxPageNum at
        // its previous value.
        if (num != 0) this.maxPageNum = (int) Math.ceil(NumberUtil.div((num > maxPullNum ? maxPullNum : num), mPageSize));
        // When the caller asks for the badge to be cleared, UPDATE_MSG_NUM is posted on the
        // default EventBus with this group id in tempStr.
        if (cleanMes) {
            EventBusMode<String> eventBusMode = new EventBusMode("UPDATE_MSG_NUM");
            eventBusMode.setTempStr(groupId);
            EventBus.getDefault().post(eventBusMode);
        }
    }

    /**
     * Reuses this activity for another conversation. Paging restarts at -1 and the preview list is
     * emptied before the new extras are read and initData reloads. isNewIntent makes initData keep
     * the customContent built for the first intent instead of rebuilding it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isNewIntent = true;
        mOldestMessageId = -1;
        imageList.clear();
        chat(intent);
        initData();
    }

    @Override
    protected String setTopBarTitle() {
        return sendMesTitle;
    }

    @Override
    protected void initView() {
        // Registers with the default EventBus before any view is looked up; the events are handled
        // in getEventBusData.
        EventBus.getDefault().register(this);
        getTopBarView().fullScreen();
        
        ordinaryGroupTitleLayout = findViewById(R.id.oa_activity_group_all_member_layout);
        deptGroupTitleLayout = findViewById(R.id.oa_activity_group_dept_member_layout);
        deptGroupName = findViewById(R.id.oa_activity_group_dept_member_title);
        deptNum = findViewById(R.id.oa_activity_group_dept_member_num);
        deptName = findViewById(R.id.oa_activity_group_dept_member_deptName);
        
        layout = findViewById(R.id.oa_activity_group_chat_closeBottom);
        mRvMoreFunction = findViewById(R.id.oa_activity_group_chat_showSelectClassify);
        
        back = findViewById(R.id.oa_activity_group_chat_back);
        more = findViewById(R.id.oa_activity_group_chat_more);
        report = findViewById(R.id.oa_activity_group_chat_report);
        title = findViewById(R.id.oa_activity_group_chat_title);
        titleNum = findViewById(R.id.oa_activity_group_chat_num);

        mFlEmoJi = findViewById(R.id.fl_emoJi);
        mTvSendText = findViewById(R.id.tv_send_text);

        mImgMoreFunction = findViewById(R.id.oa_activity_group_chat_selectClassify);
        sendVoice = findViewById(R.id.oa_activity_group_chat_sendVoice);
        sendChatPhoto = findViewById(R.id.oa_activity_group_chat_photo);

        imgEmoJi = findViewById(R.id.oa_activity_group_chat_sendFace);
        pinSpeak = findViewById(R.id.oa_activity_group_chat_pin_speak);
        mEtSendText = findViewById(R.id.oa_activity_group_chat_input_content);
        recyclerViewList = findViewById(R.id.oa_activity_group_chat_recyclerView);

        smartRefreshLayout = findViewById(R.id.oa_activity_group_chat_smartRefreshLayout);

        atLayout = findViewById(R.id.oa_activity_group_chat_atLayout);
        atContent = findViewById(R.id.oa_activity_group_chat_atContent);
        atCloseIcon = findViewById(R.id.oa_activity_group_chat_atClose);

        bottomLayout = findViewById(R.id.oa_activity_group_chat_layout);

        isMute = findViewById(R.id.oa_activity_group_chat_isMute);

        bottomSendInput = findViewById(R.id.oa_activity_group_chat_constraintLayout);

        clLayoutSendGoodDetail = findViewById(R.id.cl_send_good_detail);
        ivSendGoodDetailClose = findViewById(R.id.iv_send_good_detail_close);
        ivSendGoodDetail = findViewById(R.id.iv_send_good_detail);
        tvSendGoodDetailName = findViewById(R.id.tv_send_good_detail_name);
        tvSendGoodDetailPrice = findViewById(R.id.tv_send_good_detail_price);
        tvSendGoodDetailCommit = findViewById(R.id.tv_send_good_detail_commit);

        clLayoutSendBigNeed = findViewById(R.id.cl_send_big_need);
        ivSendBigNeedClose = findViewById(R.id.iv_send_big_need_close);
        ivSendBigNeed = findViewById(R.id.iv_send_big_need);
        tvSendBigNeedName = findViewById(R.id.tv_send_big_need_name);
        tvSendBigNeedCommit = findViewById(R.id.tv_send_big_need_commit);

        //初始化RecyclerView
        BaseUtils.initRecyclerView(getContext(), recyclerViewList, 1);
        // The adapter wraps mPrivateChatList directly. A footer view from BaseUtils is attached
        // before the adapter is set on the RecyclerView.
        groupChatAdapter = new GroupChatAdapter(mPrivateChatList);
        View fViewLayout = BaseUtils.getFooterView(GroupChatActivity.this, recyclerViewList, false);
        groupChatAdapter.setFooterView(fViewLayout);
        recyclerViewList.setAdapter(groupChatAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_group_chat;
    }

    @Override
    protected void initData() {
        // Installs a fresh emoji fragment each time initData runs, including after onNewIntent.
        // Its taps reach onEmojiconClicked and onEmojiconBackspaceClicked.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_emoJi, EmojiconsFragment.newInstance(false))
                .commit();
        if (!isNewIntent) {
            customContent = getCustomContent(groupId, receiverName, receiverLogoPath, senderName, senderLogoPath, senderId, relceiverRcId, sendMesTitle, recevierMsgTitle, senderTeamName, recevierTeamName, convBusinessType, imRoomInfo, senderTeamLogo, receiverTeamLogo);
        }
        // For groupMessageType 9, no draft is requested and this method leaves the input bar's
        // visibility as the layout set it. Otherwise the presenter loads the saved draft, which
        // comes back through setDraftMsg.
        if (groupMessageType != 9) {
            mPresenter.getDraftMsg(ConversationType.GROUP, groupId);
            bottomSendInput.setVisibility(View.VISIBLE);
        }
        more.setVisibility(View.GONE);
        userId = SharedUtils.getUserId();
        // Titles the screen with the other side of the conversation. When the signed-in user is
        // senderId, the receiver's team name is shown; otherwise the sender's is shown. Business
        // type 2 uses personal names instead, and without imRoomInfo the team-name rule applies.
        // In type 0, both outer branches reduce to that same senderId test. Any exception, for
        // example from a null user id or sendRcUserId, is swallowed and leaves the title
        // unchanged.
        try {
            if (imRoomInfo != null) {
                if (convBusinessType == 0) {
                    String sendRcUserId = imRoomInfo.getSendRcUserId();
                    if (sendRcUserId.equals(userId)) {
                        if (userId.equals(senderId)) {
                            title.setText(recevierTeamName);
                        } else {
                            title.setText(senderTeamName);
                        }
                    } else if (userId.equals(senderId)) {
                        title.setText(recevierTeamName);
                    } else {
                        title.setText(senderTeamName);
                    }
                } else if (convBusinessType == 1) {
                    if (userId.equals(senderId)) {
                        title.setText(recevierTeamName);
                    } else {
                        title.setText(senderTeamName);
                    }
                } else if (convBusinessType == 2) {
                    //代表类型为个人群聊
                    if (userId.equals(senderId)) {
                        title.setText(receiverName);
                    } else {
                        title.setText(senderName);
                    }
                }
            } else {
                //代表类型为普通的群聊天
                if (!userId.equals(senderId)) {
                    title.setText(senderTeamName);
                } else {
                    title.setText(recevierTeamName);
                }
            }
        } catch (Exception e) {
        }
        // Marks the conversation read on the IM side up to the current time, then fetches history.
        // The goods and demand panels appear afterwards if the intent carried their beans.
        PushUtils.syncConversationReadStatus(ConversationType.GROUP, groupId, System.currentTimeMillis());
        getRemoteChatList();

        hasGoodDetailPop();
        hasBigNeedPop();
    }

    /**
     * Shows the goods-card preview only when the intent carried a GroupChatBean. Its send and
     * close buttons are handled in onClick.
     */
    private void hasGoodDetailPop() {
        if (mGroupChatBean != null) {
            clLayoutSendGoodDetail.setVisibility(View.VISIBLE);
            FrescoUtil.loadImage(ivSendGoodDetail, HomePageUtil.autoFixImgUrl(mGroupChatBean.getMasterUrl()));
            tvSendGoodDetailName.setText(mGroupChatBean.getSpuName());
            tvSendGoodDetailPrice.setText(mGroupChatBean.getGoodsPrice());
        }
    }

    /**
     * Shows the demand-card preview only when the intent carried a GroupChatBigNeedBean, filling
     * the image and description text.
     */
    private void hasBigNeedPop() {
        if (mGroupChatBigNeedBean != null) {
            clLayoutSendBigNeed.setVisibility(View.VISIBLE);
            FrescoUtil.loadImage(ivSendBigNeed, HomePageUtil.autoFixImgUrl(mGroupChatBigNeedBean.getMasterUrl()));
            tvSendBigNeedName.setText(mGroupChatBigNeedBean.getDesContent());
        }
    }

    private void getGroupInfo() {
    }

    @Override
    protected void initListener() {
        // Two watchers are attached to the input: the activity itself here, and an anonymous one
        // below that swaps the send button and the more-function icon.
        mEtSendText.addTextChangedListener(this);
        more.setOnClickListener(this);

        back.setOnClickListener(this);
        mImgMoreFunction.setOnClickListener(this);
        sendChatPhoto.setOnClickListener(this);
        sendVoice.setOnClickListener(this);
        atCloseIcon.setOnClickListener(this);
        atLayout.setOnClickListener(this);
        report.setOnClickListener(this);

        ivSendGoodDetailClose.setOnClickListener(this);
        tvSendGoodDetailCommit.setOnClickListener(this);
        ivSendBigNeedClose.setOnClickListener(this);
        tvSendBigNeedCommit.setOnClickListener(this);
        
        
        imgEmoJi.setOnClickListener(this);
        mEtSendText.setOnEditorActionListener(this);
        setAudioFinishRecorderListener();

        // Focusing the input closes the emoji and function panels, so they are not shown together
        // with the keyboard.
        mEtSendText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                closeMore();
            }
        });
        // Dispatches taps on message sub-views by row view type and tapped view id. Send-side
        // avatars open the signed-in user's profile through queryUserInfo, while receive-side
        // avatars use an id from the message's CustomContent extra. Media taps preview or play.
        // Failed types offer a single resend entry whose callback goes through reSend, which
        // deletes the failed row and appends the new message.
        groupChatAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            PrivateChat privateChat = groupChatAdapter.getData().get(i);
            if (privateChat == null) return;
            int id = view.getId();
            int itemViewType = groupChatAdapter.getItemViewType(i);
            switch (itemViewType) {
                //发送的文本
                case ChatConstant.TEXT_SEND_TYPE:
                    //跳转个人详情
                    if (id == R.id.oa_item_chat_text_send_userLogo) {
                        mPresenter.queryUserInfo(SharedUtils.getUserId());
                    } else if (id == R.id.oa_item_chat_tv_no_read) {
                        //查看未阅读人列表
                        jumpToGroupMemberList(privateChat);
                    }
                    break;
                case ChatConstant.TEXT_RECEIVE_TYPE:
                    //跳转个人详情
                    if (id == R.id.oa_item_chat_group_text_receive_userLogo) {
                        // The extra is the JSON CustomContent stored with the message; for
                        // received text, image, voice and file rows, its receiverId is the profile
                        // that is looked up.
                        CustomContent extra = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
                        mPresenter.queryUserInfo(extra.getReceiverId());
                    }
                    break;
                case ChatConstant.IMG_SEND_TYPE:
                    //跳转个人详情  查看大图
                    if (id == R.id.oa_item_chat_img_send_img) {
                        try {
                            // Image taps open the viewer with the whole imageList plus the tapped
                            // URL. A missing media URL throws inside the try block, and the tap is
                            // then ignored.
                            String img = privateChat.getContent().getmMediaUrl().toString();
                            mPresenter.checkBigImg(imageList, img);
                        } catch (Exception e) {
                        }
                    } else if (id == R.id.oa_item_chat_img_send_userLogo) {
                        mPresenter.queryUserInfo(SharedUtils.getUserId());
                    } else if (id == R.id.oa_item_chat_tv_no_read) {
                        //查看未阅读人列表
                        jumpToGroupMemberList(privateChat);
                    }
                    break;
                case ChatConstant.IMG_RECEIVE_TYPE:
                    //跳转个人详情
                    if (id == R.id.oa_item_chat_group_img_receive_img) {
                        try {
                            String img = privateChat.getContent().getmMediaUrl().toString();
                            mPresenter.checkBigImg(imageList, img);
                        } catch (Exception e) {
                        }
                    }else if(id == R.id.oa_item_chat_group_img_receive_userLogo) {
                        CustomContent extra = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
                        mPresenter.queryUserInfo(extra.getReceiverId());
                    }
                    break;
                case ChatConstant.VOICE_MSG_SEND_TYPE:
                    if (id == R.id.oa_item_chat_voice_send_durationLayout) {
                        try {
                            // playVoice takes the previously animating view and returns the one
                            // now animating. mAnimView must be written back each time so that the
                            // next tap can hand it over.
                            mAnimView = mPresenter.playVoice(true, mAnimView, view, privateChat.getContent().getmUri().toString());
                        } catch (Exception e) {
                        }
                    } else if (id == R.id.oa_item_chat_voice_send_userLogo) {
                        mPresenter.queryUserInfo(SharedUtils.getUserId());
                    } else if (id == R.id.oa_item_chat_tv_no_read) {
                        //查看未阅读人列表
                        jumpToGroupMemberList(privateChat);
                    }
                    break;
                case ChatConstant.VOICE_MSG_RECEIVE_TYPE:
                    if (id == R.id.oa_item_chat_group_voice_receive_durationLayout) {
                        try {
                            mAnimView = mPresenter.playVoice(false, mAnimView, view, privateChat.getContent().getmUri().toString());
                        } catch (Exception e) {
                        }
                    } else if (id == R.id.oa_item_chat_group_voice_receive_userLogo) {
                        //跳转个人详情
                        try {
                            CustomContent extra = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
                            mPresenter.queryUserInfo(extra.getReceiverId());
                        } catch (Exception e) {
                        }
                    }
                    break;
                case ChatConstant.LOCATION_SEND_TYPE:
                    // Tapping a sent location bubble returns without action; the avatar opens the
                    // signed-in user's profile and the unread marker opens the member list.
                    // Exceptions from missing content are swallowed.
                    try {
                        privateChat.getContent().getmPoi();
                        privateChat.getContent().getmLat();
                        privateChat.getContent().getmLng();
                        privateChat.getContent().getmImgUri();
                        Gson gson = new Gson();
                        CustomContent customContent = gson.fromJson(privateChat.getContent().getExtra(), CustomContent.class);
                        if (id == R.id.oa_item_chat_location_send_layout) {
                            return;
                        } else if (id == R.id.oa_item_chat_location_send_userLogo) {
                            mPresenter.queryUserInfo(SharedUtils.getUserId());
                        } else if (id == R.id.oa_item_chat_tv_no_read) {
                            //查看未阅读人列表
                            jumpToGroupMemberList(privateChat);
                        }
                    } catch (Exception e) {
                    }
                    break;
                case ChatConstant.LOCATION_CALL_RECEIVE_TYPE:
                    try {
                        privateChat.getContent().getmPoi();
                        privateChat.getContent().getmLat();
                        privateChat.getContent().getmLng();
                        privateChat.getContent().getmImgUri();
                        Gson gson = new Gson();
                        CustomContent customContent = gson.fromJson(privateChat.getContent().getExtra(), CustomContent.class);
                        if (id == R.id.oa_item_chat_group_location_receive_layout) {
                            return;
                        } else if (id == R.id.oa_item_chat_group_location_receive_userLogo) {
                            //跳转个人详情
                            CustomContent extra = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
                            // Received location rows look up the extra's senderId, whereas the
                            // other received types use receiverId.
                            mPresenter.queryUserInfo(extra.getSenderId());
                        }
                    } catch (Exception e) {
                    }
                    break;
                case ChatConstant.TEXT_SEND_FAILED:
                    if (id == R.id.oa_item_chat_text_send_error_userLogo) {
                        mPresenter.queryUserInfo(SharedUtils.getUserId());
                    } else if (id == R.id.oa_item_chat_text_send_error_hint) {
                        // The popup has one entry, so index 0 is the only trigger. The message is
                        // rebuilt from the failed row's own extra, and reSend swaps the failed row
                        // for the new message once the old one is deleted.
                        List<String> titles = new ArrayList<>();
                        titles.add("重新发送");
                        FollowIosPopupWindow popupWindow = new FollowIosPopupWindow(getContext(), layout).setData(titles);
                        popupWindow.setOnItemClickListener((popupView, index) -> {
                            if (index == 0) {
                                CustomContent customContent1 = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
                                SendMsgUtils.sendTextMsg(String.valueOf(groupId), ConversationType.GROUP, customContent1, message -> reSend(i, privateChat.getMessageId(), message));
                            }
                        });
                    }
                    break;
                case ChatConstant.IMG_SEND_FAILED:
                    if (id == R.id.oa_item_chat_img_send_error_img) {
                        try {
                            Uri mLocalPath = privateChat.getContent().getmLocalPath();
                            mPresenter.checkBigImg(mLocalPath.toString());
                        } catch (Exception e) {
                        }
                    } else if (id == R.id.oa_item_chat_img_send_error_hint) {
                        List<String> titles = new ArrayList<>();
                        titles.add("重新发送");
                        FollowIosPopupWindow popupWindow = new FollowIosPopupWindow(getContext(), layout).setData(titles);
                        popupWindow.setOnItemClickListener((popupView, index) -> {
                            if (index == 0) {
                                CustomContent customContent1 = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
                                Uri mLocalPath = privateChat.getContent().getmLocalPath();
                                // When resending, the local file Uri serves as both the thumbnail
                                // and the full image.
                                mPresenter.sendImg(customContent1, groupId, mLocalPath, mLocalPath, true, message -> reSend(i, privateChat.getMessageId(), message));
                            }
                        });
                    } else if (id == R.id.oa_item_chat_img_send_error_userLogo) {
                        mPresenter.queryUserInfo(SharedUtils.getUserId());
                    }
                    break;

                case ChatConstant.VOICE_MSG_SEND_FAILED:
                    if (id == R.id.oa_item_chat_voice_send_error_durationLayout) {
                        try {
                            mAnimView = mPresenter.playVoice(true, mAnimView, view, privateChat.getContent().getmUri().toString());
                        } catch (Exception e) {
                        }
                    } else if (id == R.id.oa_item_chat_voice_send_error_hint) {
                        List<String> titles = new ArrayList<>();
                        titles.add("重新发送");
                        FollowIosPopupWindow popupWindow = new FollowIosPopupWindow(getContext(), layout).setData(titles);
                        popupWindow.setOnItemClickListener((popupView, index) -> {
                            if (index == 0) {
                                CustomContent customContent12 = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
                                // Resends the voice file with the stored duration rounded to the
                                // nearest whole value, so 4.6 becomes 5.
                                SendMsgUtils.sendVoiceMsg(
                                        groupId
                                        , ConversationType.GROUP
                                        , customContent12
                                        , privateChat.getContent().getmUri()
                                        , Math.round(privateChat.getContent().getmDuration())
                                        , message -> reSend(i, privateChat.getMessageId(), message));
                            }
                        });
                    } else if (id == R.id.oa_item_chat_voice_send_error_userLogo) {
                        mPresenter.queryUserInfo(SharedUtils.getUserId());
                    }
                    break;
                case ChatConstant.LOCATION_SEND_FAILED:
                    try {
                        privateChat.getContent().getmPoi();
                        privateChat.getContent().getmLat();
                        privateChat.getContent().getmLng();
                        privateChat.getContent().getmImgUri();
                        Gson gson = new Gson();
                        CustomContent customContent = gson.fromJson(privateChat.getContent().getExtra(), CustomContent.class);
                        if (id == R.id.oa_item_chat_location_send_error_layout) {
                            return;
                        } else if (id == R.id.oa_item_chat_location_send_error_hint) {
                            List<String> titles = new ArrayList<>();
                            titles.add("重新发送");
                            FollowIosPopupWindow popupWindow = new FollowIosPopupWindow(getContext(), layout).setData(titles);
                            // Resending a location only records the row position and message id.
                            // sendLocationSucceed uses them when it is called with isSendAgain
                            // true to replace that row.
                            popupWindow.setOnItemClickListener((popupView, index) -> {
                                if (index == 0) {
                                    CustomContent customContent12 = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
                                    locationErrorPosition = i;
                                    locationId = privateChat.getMessageId();
                                }
                            });
                        } else if (id == R.id.oa_item_chat_location_send_error_userLogo) {
                            mPresenter.queryUserInfo(SharedUtils.getUserId());
                        }
                    } catch (Exception e) {
                    }
                    break;
                case ChatConstant.FILE_SEND_TYPE:
                    // File rows open the document preview with the media URL and the content text
                    // as the title. The avatar and the unread marker behave as on other sent rows.
                    if (privateChat.getContent() != null) {
                        String fileUrl = privateChat.getContent().getmMediaUrl().toString();
                        if (id == R.id.oa_item_chat_file_send_contentLayout) {
                            BaseUtils.jump2DocumentPreview(this, fileUrl, privateChat.getContent().getContent(), 0);
                        } else if (id == R.id.oa_item_chat_file_send_userLogo) {
                            mPresenter.queryUserInfo(SharedUtils.getUserId());
                        } else if (id == R.id.oa_item_chat_tv_no_read) {
                            //查看未阅读人列表
                            jumpToGroupMemberList(privateChat);
                        }
                    }
                    break;
                case ChatConstant.FILE_SEND_FAILED:
                    if (id == R.id.oa_item_chat_file_send_failed_userLogo) {
                        mPresenter.queryUserInfo(SharedUtils.getUserId());
                    } else if (id == R.id.oa_item_chat_file_send_failed_hint) {
                        PrivateChatContent content = privateChat.getContent();
                        if (content == null) return;
                        Uri mediaUrl = content.getmMediaUrl();
                        List<String> titles = new ArrayList<>();
                        titles.add("重新发送");
                        FollowIosPopupWindow popupWindow = new FollowIosPopupWindow(getContext(), layout).setData(titles);
                        popupWindow.setOnItemClickListener((popupView, index) -> {
                            if (index == 0) {
                                // A failed file whose content has no media URL cannot be resent,
                                // and the user is told to pick the file again.
                                if (mediaUrl == null) {
                                    ToastUtils.showShort("文件路径不存在，请重新选择...");
                                    return;
                                }
                                SendMsgUtils.sendFile(GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class), groupId, ConversationType.GROUP, mediaUrl.toString(), content.getSize(), content.getContent(), message -> reSend(i, privateChat.getMessageId(), message));
                            }
                        });
                    }
                    break;
                case ChatConstant.FILE_RECEIVE_TYPE:
                    if (privateChat.getContent() != null) {
                        String fileUrl = privateChat.getContent().getmMediaUrl().toString();
                        if (id == R.id.oa_item_chat_group_file_receive_contentLayout) {
                            BaseUtils.jump2DocumentPreview(this, fileUrl, privateChat.getContent().getContent(), 0);
                        } else if (id == R.id.oa_item_chat_group_file_receive_userLogo) {
                            //跳转个人详情
                            CustomContent extra = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
                            mPresenter.queryUserInfo(extra.getReceiverId());
                        }
                    }
                    break;
                case ChatConstant.FILE_RECEIVE_VIDEO: {
                    PrivateChatContent content = privateChat.getContent();
                    if (content == null) return;
                    String mediaUrl = content.getmMediaUrl().toString();
                    String contentTitle = content.getContent();
                    break;
                }
                case ChatConstant.GOOD_DETAIL_SEND_TYPE:
                case ChatConstant.GOOD_DETAIL_RECEIVE_TYPE: {
                    //跳转详情 页面
                    PrivateChatContent content = privateChat.getContent();
                    if (content == null) return;
                    Object cacheOjb = content.getCacheOjb();
                    // Goods cards open GoodsDetailsActivity only when both the spu id and the sku
                    // id are non-empty. Both are passed as longs parsed from their strings.
                    if (cacheOjb instanceof GoodDetailMessageContent) {
                        //如果跳转到商品详情.判断spuid是否存在
                        if (cacheOjb instanceof GoodDetailMessageContent) {
                            GoodDetailMessageContent messageContent = (GoodDetailMessageContent) cacheOjb;
                            if (!TextUtils.isEmpty(messageContent.getSkuId()) && !TextUtils.isEmpty(messageContent.getSpuId())) {
                                Intent intent = new Intent();
                                intent.putExtra("spu_id", Long.valueOf(messageContent.getSpuId()));
                                intent.putExtra("sku_id", Long.valueOf(messageContent.getSkuId()));
                                startActivity(intent, GoodsDetailsActivity.class);
                            }
                        }
                    }
                    break;
                }
                case ChatConstant.GOOD_DETAIL_SEND_FAILED: {
                    if (id == R.id.oa_item_chat_img_send_error_hint) {
                        List<String> titles = new ArrayList<>();
                        titles.add("重新发送");
                        FollowIosPopupWindow popupWindow = new FollowIosPopupWindow(getContext(), layout).setData(titles);
                        popupWindow.setOnItemClickListener((popupView, index) -> {
                            // The resent goods card is rebuilt from mGroupChatBean, the bean from
                            // the intent, together with the current customContent, not from the
                            // failed row's content. Nothing is sent when the intent carried no
                            // goods bean.
                            if (index == 0 && mGroupChatBean != null) {
                                SendMsgUtils.sendCustomTextMsg(customContent, String.valueOf(groupId), ConversationType.GROUP, GoodDetailMessageContent.obtain(mGroupChatBean.getSpuId(), mGroupChatBean.getSkuId(), mGroupChatBean.getSpuName(), mGroupChatBean.getGoodsPrice(),
                                        mGroupChatBean.getMasterUrl(), GsonUtils.getGson().toJson(customContent)), message -> reSend(i, privateChat.getMessageId(), message));
                            }
                        });
                    }
                    break;
                }
                case ChatConstant.BIG_NEED_SEND_TYPE:
                case ChatConstant.BIG_NEED_RECEIVE_TYPE:
                {
                    PrivateChatContent content = privateChat.getContent();
                    if (content == null) return;
                    Object cacheObj = content.getCacheOjb();
                    if (cacheObj instanceof BigNeedIMessageContent) {
                        BigNeedIMessageContent messageContent = (BigNeedIMessageContent) cacheObj;
                    }
                    break;
                }
                case ChatConstant.BIG_NEED_SEND_FAILED: {
                    if (id == R.id.oa_item_chat_img_send_error_hint) {
                        List<String> titles = new ArrayList<>();
                        titles.add("重新发送");
                        FollowIosPopupWindow popupWindow = new FollowIosPopupWindow(getContext(), layout).setData(titles);
                        popupWindow.setOnItemClickListener((popupView, index) -> {
                            // Works like the goods resend, but uses the demand bean from the
                            // intent, so nothing is sent when there is none.
                            if (index == 0 && mGroupChatBigNeedBean != null) {
                                SendMsgUtils.sendCustomTextMsg(customContent, String.valueOf(groupId)
                                        , ConversationType.GROUP, BigNeedIMessageContent.obtain(mGroupChatBigNeedBean.getDesContent(),
                                                mGroupChatBigNeedBean.getPhoneNum(), mGroupChatBigNeedBean.getMasterUrl()
                                                , GsonUtils.getGson().toJson(customContent))
                                        , message -> reSend(i, privateChat.getMessageId(), message));
                            }
                        });
                    }
                    break;
                }
                default:
            }
        });
        mEtSendText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the send button while the input holds any character, spaces included, and
                // the more-function icon while it is empty. sendInputText still rejects text that
                // is blank after trimming.
                if (s.length() > 0) {
                    mTvSendText.setVisibility(View.VISIBLE);
                    mImgMoreFunction.setVisibility(View.GONE);
                } else {
                    mTvSendText.setVisibility(View.GONE);
                    mImgMoreFunction.setVisibility(View.VISIBLE);
                }
            }
        });

        mTvSendText.setOnClickListener(this);
        // Load-more starts disabled and is enabled only by getAfterMessagesBySentTimeSuccess after
        // a full page of newer messages. Pull-to-refresh loads older history through
        // getRemoteChatList.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载之后的消息
                List<PrivateChat> list = groupChatAdapter.getData();
                if (CollectionUtils.isEmpty(list)) return;
                // Newer messages are requested after the last row's received time, 20 at a time,
                // and appended because refresh is false.
                PrivateChat chat = list.get(list.size() - 1);
                mPresenter.getAfterMessagesBySentTime(false, groupId, chat.getReceivedTime(), 20);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtils.e("xxxxtage", "onRefresh");
                getRemoteChatList();
            }
        });

        // Long-press builds a menu: copy for the three text view types, and delete when the role
        // is 1 or 2. An empty menu still consumes the press. The position is saved first because
        // deleteGroupMessageSuccess removes that row. The popup is shown only on API 19 and above;
        // on older versions the press is consumed with no menu.
        groupChatAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            mLongClickMsgPosition = position;
            PrivateChat privateChat = groupChatAdapter.getData().get(position);

            int itemViewType = groupChatAdapter.getItemViewType(position);
            if (privateChat == null) return false;
            List<String> list = new ArrayList<>();
            //文本消息
            if (itemViewType == ChatConstant.TEXT_RECEIVE_TYPE
                    || itemViewType == ChatConstant.TEXT_SEND_TYPE
                    || itemViewType == ChatConstant.TEXT_SEND_FAILED) {
                list.add("复制");
            }
            if (mGroupPermission == 1 || mGroupPermission == 2) {
                list.add("删除");
            }
            if (CollectionUtils.isEmpty(list)) return true;
            final ChatMessageBubblePopWindow2 popWindow = new ChatMessageBubblePopWindow2(GroupChatActivity.this, action -> {
                if (TextUtils.equals("复制", action)) {
                    if (privateChat.getContent() == null) return;
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // Copies the plain message text to the clipboard under a fixed label. Rows
                    // without content are skipped.
                    ClipData clip = ClipData.newPlainText("Label", privateChat.getContent().getContent());
                    cmb.setPrimaryClip(clip);
                } else if (TextUtils.equals("删除", action)) {
                    deleteGroupMessage(privateChat);
                }
            });
            // 使这一句话来控制pop显示屏幕的上面还是下面
            if (android.os.Build.VERSION.SDK_INT >= 19) {
                popWindow.setTextList(list);
                // Centres the popup horizontally over the pressed view and lifts it above the view
                // by the view height, the popup height and 10 more pixels. For a 600 px view and a
                // 200 px popup, the x offset is (600 - 200) / 2 = 200.
                popWindow.showAsDropDown(view, (view.getMeasuredWidth() - popWindow.getContentView().getMeasuredWidth()) / 2, -(view.getHeight() + popWindow.getContentHeight() + 10));
            }
            return true;
        });
    }

    /**
     * Returns one detail of the other party for the detail screen: index 0 gives the team name, 1
     * the personal name, and any other value the logo path. The receiver's values are used when
     * the signed-in user is senderId, and the sender's otherwise, for every business type. Without
     * imRoomInfo, every index gives an empty string.
     */
    private String getUserInfo(int index) {
        if (imRoomInfo != null) {
            if (convBusinessType == 0) {
                String sendRcUserId = imRoomInfo.getSendRcUserId();
                if (sendRcUserId.equals(userId)) {
                    if (userId.equals(senderId)) {
                        return index == 0 ? recevierTeamName : index == 1 ? receiverName : receiverLogoPath;
                    } else {
                        return index == 0 ? senderTeamName : index == 1 ? senderName : senderLogoPath;
                    }
                } else if (userId.equals(senderId)) {
                    return index == 0 ? recevierTeamName : index == 1 ? receiverName : receiverLogoPath;
                } else {
                    return index == 0 ? senderTeamName : index == 1 ? senderName : senderLogoPath;
                }
            } else if (convBusinessType == 1) {
                if (userId.equals(senderId)) {
                    return index == 0 ? recevierTeamName : index == 1 ? receiverName : receiverLogoPath;
                } else {
                    return index == 0 ? senderTeamName : index == 1 ? senderName : senderLogoPath;
                }
            } else if (convBusinessType == 2) {
                //代表类型为个人群聊
                if (userId.equals(senderId)) {
                    return index == 0 ? recevierTeamName : index == 1 ? receiverName : receiverLogoPath;
                } else {
                    return index == 0 ? senderTeamName : index == 1 ? senderName : senderLogoPath;
                }
            } else {
                if (!userId.equals(senderId)) {
                    return index == 0 ? senderTeamName : index == 1 ? senderName : senderLogoPath;
                } else {
                    return index == 0 ? recevierTeamName : index == 1 ? receiverName : receiverLogoPath;
                }
            }
        } else {
            return  "";
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        // Handles every clickable view by id. The panel toggles keep the three flags consistent:
        // opening one panel first closes the others and resets their icon levels to 0.
        int id = view.getId();
        if (atCloseIcon.getId() == id) {
            atLayout.setVisibility(View.GONE);

        } else if (report.getId() == id) {
            // Opens the conversation detail screen with the other party's team name, name and logo
            // from getUserInfo, plus the ids taken from the intent.
            Intent intent = new Intent(GroupChatActivity.this, GroupConversionDetailsActivity.class);
            intent.putExtra("messageTitle", getUserInfo(0));
            intent.putExtra("messageName", getUserInfo(1));
            intent.putExtra("messageLogo", getUserInfo(2));
            intent.putExtra("messageUserId", relceiverUserId);
            intent.putExtra("messageTeamId", receiverTeamId);
            intent.putExtra("messageReceiverRcId", relceiverRcId);
            intent.putExtra("messageSenderRcId", senderId);
            intent.putExtra("id", groupId);
            startActivity(intent);

        } else if (atLayout.getId() == id) {
            // Scrolls to the first row flagged as mentioning the user and hides the banner. If no
            // loaded row is flagged, the banner stays.
            List<PrivateChat> data = groupChatAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isAt()) {
                    recyclerViewList.scrollToPosition(i);
                    atLayout.setVisibility(View.GONE);
                    return;
                }
            }

        } else if (id == mImgMoreFunction.getId()) {
            // When the function grid is closed, voice mode and the emoji grid are closed first,
            // the grid is shown, and the presenter is asked for the entries, which arrive in
            // selectClassifySucceed. When the grid is already open, the keyboard is shown and all
            // panels close.
            if (isSelectClassify) {
                if (!isSendChatContent) {
                    if (pinSpeak.getVisibility() == View.VISIBLE) {
                        pinSpeak.setVisibility(View.GONE);
                    }
                    if (mEtSendText.getVisibility() != View.VISIBLE) {
                        mEtSendText.setVisibility(View.VISIBLE);
                    }
                    sendVoice.setImageLevel(0);
                    isSendChatContent = true;
                }
                if (!isSendFace) {
                    mFlEmoJi.setVisibility(View.GONE);
                    imgEmoJi.setImageLevel(0);
                    isSendFace = true;
                }
                if (mRvMoreFunction.getVisibility() != View.VISIBLE) {
                    mRvMoreFunction.setVisibility(View.VISIBLE);
                    mRvMoreFunction.requestFocus();
                }
                mPresenter.clickSelectClassify(initFlag);
            } else {
                AppUtils.showKeyBoard(mEtSendText);
                closeMore();
            }
        } else if (id == sendVoice.getId()) {
            // Switches between text and hold-to-talk input. Entering voice mode hides the input
            // and any open emoji or function panel; leaving it restores the input. Icon level 1
            // marks voice mode.
            if (isSendChatContent) {
                if (!isSendFace) {
                    if (mFlEmoJi.getVisibility() == View.VISIBLE) {
                        mFlEmoJi.setVisibility(View.GONE);
                    }
                    imgEmoJi.setImageLevel(0);
                    isSendFace = true;
                }
                if (!isSelectClassify) {
                    closeMore();
                }
                mEtSendText.setVisibility(View.GONE);
                pinSpeak.setVisibility(View.VISIBLE);
                sendVoice.setImageLevel(1);
                isSendChatContent = false;
            } else {
                mEtSendText.setVisibility(View.VISIBLE);
                pinSpeak.setVisibility(View.GONE);
                sendVoice.setImageLevel(0);
                isSendChatContent = true;
            }
        } else if (id == back.getId()) {
            // The back icon only asks the presenter to save the draft. Finishing is left to
            // saveSuccess, which calls back().
            mPresenter.saveTextMessageDraft(ConversationType.GROUP, groupId, mEtSendText.getText().toString());
        } else if (id == more.getId()) {
            // Starts another instance of this activity with an empty intent.
            startActivity(new Intent(), GroupChatActivity.class);
        } else if (id == imgEmoJi.getId()) {
            // The emoji button first leaves voice mode and closes the function grid. A closed
            // emoji grid then opens; an open one gives way to the keyboard.
            if (!isSendChatContent) {
                if (pinSpeak.getVisibility() == View.VISIBLE) {
                    pinSpeak.setVisibility(View.GONE);
                }
                if (mEtSendText.getVisibility() != View.VISIBLE) {
                    mEtSendText.setVisibility(View.VISIBLE);
                }
                sendVoice.setImageLevel(0);
                isSendChatContent = true;
            }
            if (mRvMoreFunction.getVisibility() == View.VISIBLE) {
                mRvMoreFunction.setVisibility(View.GONE);
                mImgMoreFunction.setImageLevel(0);
            }
            if (isSendChatContent) {
                if (isSendFace) {
                    mFlEmoJi.requestFocus();
                    mFlEmoJi.setVisibility(View.VISIBLE);
                    imgEmoJi.setImageLevel(1);
                    isSendFace = false;
                } else {
                    AppUtils.showKeyBoard(mEtSendText);
                    closeMore();
                }
            }
        } else if (id == sendChatPhoto.getId()) {
            //图片
            selectPicturesT(9, false, result -> {
                // Lets the user pick up to nine images, which are sent in order. The first image
                // over 10 MB (10 × 1024 × 1024 = 10,485,760 bytes) shows a toast and ends the
                // callback. Images before it have already been sent, and those after it are not
                // sent.
                for (LocalMedia localMedia : result) {
                    if (localMedia.getSize() > 10 * 1024 * 1024) {
                        ToastUtils.showShort("图片大小不能超过10M");
                        return;
                    }
                    // getImgPathUri must run first, because it fills the thumbUri and localUri
                    // fields that sendImg reads on the next line.
                    getImgPathUri(localMedia);
                    mPresenter.sendImg(customContent, groupId, thumbUri, localUri, true, this::upPrivateChatData);
                }
            });
        } else if (id == mTvSendText.getId()) {
            sendInputText();
        } else if (id == ivSendGoodDetailClose.getId()) {
            //close good detail pop
            clLayoutSendGoodDetail.setVisibility(View.GONE);
        }if (id == tvSendGoodDetailCommit.getId()) {
            //商品详情 发送到  ==》群聊
            if (mGroupChatBean != null) {
                // Sends the goods card with the current customContent serialized into it. On the
                // send callback the preview panel is hidden and the message goes through
                // upPrivateChatData.
                SendMsgUtils.sendCustomTextMsg(customContent, String.valueOf(groupId)
                        , ConversationType.GROUP, GoodDetailMessageContent.obtain(mGroupChatBean.getSpuId()
                                , mGroupChatBean.getSkuId()
                                , mGroupChatBean.getSpuName()
                                , mGroupChatBean.getGoodsPrice()
                                , mGroupChatBean.getMasterUrl()
                                , GsonUtils.getGson().toJson(customContent))
                        , message -> {
                            clLayoutSendGoodDetail.setVisibility(View.GONE);
                            upPrivateChatData(message);
                        });
            }
        } else if (id == ivSendBigNeedClose.getId()) {
            //close big need pop
            clLayoutSendBigNeed.setVisibility(View.GONE);
        } if (id == tvSendBigNeedCommit.getId()) {
            //需求 发送到  ==》群聊
            if (mGroupChatBigNeedBean != null) {
                // Sends the demand card with its description, phone number, image and the
                // serialized customContent. On the send callback the preview panel is hidden and
                // the row is added.
                SendMsgUtils.sendCustomTextMsg(customContent, String.valueOf(groupId)
                        , ConversationType.GROUP, BigNeedIMessageContent.obtain(mGroupChatBigNeedBean.getDesContent(),
                                mGroupChatBigNeedBean.getPhoneNum(), mGroupChatBigNeedBean.getMasterUrl()
                                , GsonUtils.getGson().toJson(customContent))
                        , message -> {
                            clLayoutSendBigNeed.setVisibility(View.GONE);
                            upPrivateChatData(message);
                        });
            }
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Inserts the tapped emoji into the input through the emoji library; backspace below
        // removes text through the same library.
        EmojiconsFragment.input(mEtSendText, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(mEtSendText);
    }

    /**
     * 消息撤回
     */
    private void recallMessage(io.rong.imlib.model.Message message, final int i) {
        // Asks for confirmation, then recalls the message through RongIMClient. On success, the
        // row at index i gets msgType 18, the type this screen also gives rows in recall events,
        // and the whole list is redrawn. On error the row is left unchanged.
        DialogUtils.showWarningDialog(GroupChatActivity.this, "是否撤回该消息?", "确定", "取消",
                () -> RongIMClient.getInstance().recallMessage(message, "消息撤回了", new IRongCallback.IRecallMessageCallBack() {
                    @Override
                    public void onSuccess(RecallNotificationMessage recallNotificationMessage) {
                        //更改消息状态
                        groupChatAdapter.getData().get(i).setMsgType(18);
                        groupChatAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                }));
    }

    /**
     * Receives the presenter's function entries. The 4-column grid and its adapter are created
     * only on the first call; later calls keep the existing adapter. The panel is then marked open
     * and the item listener is registered again.
     */
    @Override
    public void selectClassifySucceed(boolean initFlag, List<ChatMode> chatModeList) {
        this.initFlag = initFlag;
        if (selectClassifyAdapter == null) {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
            mRvMoreFunction.setLayoutManager(layoutManager);
            selectClassifyAdapter = new ShowSelectClassifyAdapter(R.layout.oa_item_show_select_classify, chatModeList);
            mRvMoreFunction.setAdapter(selectClassifyAdapter);
        }
        mImgMoreFunction.setImageLevel(1);
        isSelectClassify = false;
        setListener();
    }

    /**
     * This WRITE_EXTERNAL_STORAGE check gates the image, camera and file entries.
     */
    private boolean checkStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Maps grid positions to actions: 0 gallery, 1 camera, 2 file, 3 SMS reminder, 5 voice call
     * and 6 video call. Position 4 and any other value fall to the default, which only closes the
     * panel. Each branch closes the panel after starting its action.
     */
    private void setListener() {
        selectClassifyAdapter.setOnItemClickListener((adapter, view, i) -> {
            switch (i) {
                case 0:// image
                    if (checkStoragePermission()) {
                        selectPicturesT(9, false, result -> {
                            for (LocalMedia localMedia : result) {
                                if (localMedia.getSize() > 10 * 1024 * 1024) {
                                    ToastUtils.showShort("图片大小不能超过10M");
                                    return;
                                }
                                getImgPathUri(localMedia);
                                mPresenter.sendImg(customContent, groupId, thumbUri, localUri, true, GroupChatActivity.this::upPrivateChatData);
                            }
                        });
                    } else {
                        // Without storage permission, a dialog explains the request, and on
                        // confirm the same picker runs as in the granted branch. The confirm
                        // colour depends on whether PushConstant.COMPANY_APP_TYPE is 2.
                        DialogUtils.showWarningDialog(this,"为了帮您发送聊天消息，请求相册权限，我们需要申请以下权限","储存权限：我们需要访问您的相册媒体文件，发送给聊天对象","取消","确定",PushConstant.COMPANY_APP_TYPE==2?ContextCompat.getColor(this, R.color.macketColorEC2E2E):ContextCompat.getColor(this, R.color.purchaColor166BFF), () -> {
                            selectPicturesT(9, false, result -> {
                                for (LocalMedia localMedia : result) {
                                    if (localMedia.getSize() > 10 * 1024 * 1024) {
                                        ToastUtils.showShort("图片大小不能超过10M");
                                        return;
                                    }
                                    getImgPathUri(localMedia);
                                    mPresenter.sendImg(customContent, groupId, thumbUri, localUri, true, GroupChatActivity.this::upPrivateChatData);
                                }
                            });
                        });
                    }
                    closeMore();
                    break;

                case 1://camera
                    if (checkStoragePermission() && checkCameraPermission()) {
                        // The camera entry limits the picker to one image and applies the same 10
                        // MB check.
                        selectPicturesT(1, false, result -> {
                            for (LocalMedia localMedia : result) {
                                if (localMedia.getSize() > 10 * 1024 * 1024) {
                                    ToastUtils.showShort("图片大小不能超过10M");
                                    return;
                                }
                                getImgPathUri(localMedia);
                                mPresenter.sendImg(customContent, groupId, thumbUri, localUri, true, GroupChatActivity.this::upPrivateChatData);
                            }
                        });
                    } else {
                        DialogUtils.showWarningDialog(this,"为了帮您拍摄图片，我们需要申请以下权限","相机权限：用于拍摄图片\n储存权限：用于把拍摄的图片保存到相册并将图片上传到服务器","取消","确定",PushConstant.COMPANY_APP_TYPE==2?ContextCompat.getColor(this, R.color.macketColorEC2E2E):ContextCompat.getColor(this, R.color.purchaColor166BFF), () -> {
                            selectPicturesT(1, false, result -> {
                                for (LocalMedia localMedia : result) {
                                    if (localMedia.getSize() > 10 * 1024 * 1024) {
                                        ToastUtils.showShort("图片大小不能超过10M");
                                        return;
                                    }
                                    getImgPathUri(localMedia);
                                    mPresenter.sendImg(customContent, groupId, thumbUri, localUri, true, GroupChatActivity.this::upPrivateChatData);
                                }
                            });
                        });
                    }
                    closeMore();
                    break;

                case 2://file
                    if (checkStoragePermission()) {
                        // verifyPermission checks both read and write storage itself before
                        // opening the attachment picker.
                        verifyPermission();
                    } else {
                        DialogUtils.showWarningDialog(this,"为了帮您发送文件，我们需要申请以下权限","储存权限：我们需要访问您的文件，发送给聊天对象","取消","确定",PushConstant.COMPANY_APP_TYPE==2?ContextCompat.getColor(this, R.color.macketColorEC2E2E):ContextCompat.getColor(this, R.color.purchaColor166BFF), () -> {
                            verifyPermission();
                        });
                    }
                    closeMore();
                    break;

                case 3://notify_message
                    DialogUtils.showWarningDialog(this,"短信提醒","消息一直未回复？发送短信提醒一下","取消","发送",PushConstant.COMPANY_APP_TYPE==2?ContextCompat.getColor(this, R.color.macketColorEC2E2E):ContextCompat.getColor(this, R.color.purchaColor166BFF), () -> {
                        // On confirm, an SMS reminder is requested for relceiverId, and success is
                        // reported through getSendSmsReminderSuccess.
                        mPresenter.getSendSmsReminder(new SendSmsReminderDTO(relceiverId));
                    });
                    closeMore();
                    break;

                case 5://call
                    // isVoice records the chosen call type before jumpToSelectGroupMember runs.
                    // The voice call allows up to 20 members, the video call up to 9.
                    isVoice = true;
                    jumpToSelectGroupMember(20);
                    closeMore();
                    break;

                case 6://video
                    isVoice = false;
                    jumpToSelectGroupMember(9);
                    closeMore();
                    break;

                default:
                    closeMore();
                    break;
            }
        });
    }

    private void jumpToSelectGroupMember(int maxSelectNum) {
    }

    private void jumpToGroupMemberList(PrivateChat privateChat) {
    }

    /**
     * Opens the attachment picker at once when read and write storage are both granted. Otherwise
     * it requests them, together with MANAGE_EXTERNAL_STORAGE, under
     * APPLY_STORAGE_PERMISSIONS_CODE and lets onRequestPermissionsResult continue. The picked list
     * goes to sendFile.
     */
    private void verifyPermission() {
        //判断是否由读取外存权限
        boolean readExternalStorage = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean writeExternalStorage = PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!(readExternalStorage && writeExternalStorage)) {
            //申请权限
            PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE}, APPLY_STORAGE_PERMISSIONS_CODE);
        } else {
            selectAttachment(list -> sendFile(list));
        }
    }

    /**
     * 处理新版本android6.0权限申请
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case APPLY_STORAGE_PERMISSIONS_CODE:
                // Only grantResults[0], the READ_EXTERNAL_STORAGE result because it was requested
                // first, decides whether the picker opens. A refusal shows the settings dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectAttachment(list -> sendFile(list));
                } else {
                    // Permission Denied
                    showPermissionsDialog(getString(R.string.picture_jurisdiction));
                }
                break;
        }
    }

    /**
     * Shows a dialog that cannot be cancelled or dismissed by outside taps, with a cancel button
     * and a button that opens this app's system settings page. Nothing is shown once the activity
     * is finishing.
     */
    protected void showPermissionsDialog(String content) {
        if (isFinishing()) {
            return;
        }
        PictureCustomDialog dialog = new PictureCustomDialog(getContext(), R.layout.picture_wind_base_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button btn_commit = dialog.findViewById(R.id.btn_commit);
        btn_commit.setText(getString(R.string.picture_go_setting));
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        tvTitle.setText(getString(R.string.picture_prompt));
        tv_content.setText(content);
        btn_cancel.setOnClickListener(v -> {
            if (!isFinishing()) {
                dialog.dismiss();
            }
        });

        btn_commit.setOnClickListener(v -> {
            if (!isFinishing()) {
                dialog.dismiss();
            }
            // The settings page opens even when the dialog was left undismissed because the
            // activity was finishing.
            PermissionChecker.launchAppDetailsSettings(getContext());
        });
        dialog.show();
    }

    private void setAudioFinishRecorderListener() {
        pinSpeak.setAudioFinishRecorderListener((time, filePath) -> {
            //录制完成时创建语音消息并添加到消息列表展示。
            Uri uri = Uri.parse("file://" + filePath);
            SendMsgUtils.sendVoiceMsg(
                    groupId
                    , ConversationType.GROUP
                    , customContent
                    , uri
                    , Math.round(time)
                    , message -> upPrivateChatData(message));
        });
    }

    /**
     * 对文本输入框的监听事件
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Sends on the keyboard's send action. True is returned for every action, so the IME's own
        // handling of other actions is consumed as well.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendInputText();
        }
        return true;
    }

    /**
     * 显示@我的提示
     */
    private void isAt(PrivateChat privateChat) {
        // For a flagged message, shows the banner with the extra's receiverMsgTitle and the
        // mention suffix, or a generic text when the extra parses to null. Any unflagged message
        // hides the banner, so an ordinary incoming message clears it.
        if (privateChat != null && privateChat.isAt()) {
            atLayout.setVisibility(View.VISIBLE);
            CustomContent customContent = GsonUtils.toBean(privateChat.getContent().getExtra(), CustomContent.class);
            if (customContent != null) {
                atContent.setText(customContent.getReceiverMsgTitle() + "提到你");
            } else {
                atContent.setText("有人@你");
            }
        } else {
            atLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 返回键：保存草稿后退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key saves the trimmed draft and finishes at once, without waiting for
        // saveSuccess; that callback then calls back() a second time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mPresenter.saveTextMessageDraft(ConversationType.GROUP, groupId, mEtSendText.getText().toString().trim());
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 构建消息的扩展内容（发送方与接收方信息）
     */
    private CustomContent getCustomContent(String groupId, String receiverName, String receiverLogo, String senderName, String senderLogoPath, String senderId, String relceiverRcId, String sendMesTitle, String recevierMsgTitle, String senderTeamName, String recevierTeamName, Integer convBusinessType, ImRoomInfo imRoomInfo, String senderTeamLogoUrl, String receiverTeamLogoUrl) {
        // Builds the extra so that the signed-in user always occupies the sender slot. When the
        // user's id equals relceiverRcId, each receiver value from the intent fills the sender
        // field and vice versa; otherwise the intent's sender and receiver are used as given.
        // Business type and room info are copied in both cases.
        CustomContent customContent = new CustomContent();
        if (SharedUtils.getUserId().equals(relceiverRcId)) {
            customContent.setSenderRcId(relceiverRcId);
            customContent.setSenderLogoUrl(receiverLogo);
            customContent.setSenderMsgTitle(recevierMsgTitle);
            customContent.setSenderTeamName(recevierTeamName);
            customContent.setSenderName(receiverName);
            customContent.setSenderTeamLogoUrl(receiverTeamLogoUrl);
            customContent.setReceiverRcId(senderId);
            customContent.setReceiverLogoUrl(senderLogoPath);
            customContent.setReceiverMsgTitle(sendMesTitle);
            customContent.setReceiverTeamName(senderTeamName);
            customContent.setReceiverName(senderName);
            customContent.setReceiverTeamLogoUrl(senderTeamLogoUrl);
            customContent.setImRoomInfo(imRoomInfo);
            customContent.setConvBusinessType(convBusinessType);
        } else {
            customContent.setSenderLogoUrl(senderLogoPath);
            customContent.setSenderMsgTitle(sendMesTitle);
            customContent.setSenderRcId(senderId);
            customContent.setSenderTeamName(senderTeamName);
            customContent.setSenderName(senderName);
            customContent.setSenderTeamLogoUrl(senderTeamLogoUrl);
            customContent.setReceiverLogoUrl(receiverLogo);
            customContent.setReceiverMsgTitle(recevierMsgTitle);
            customContent.setReceiverRcId(relceiverRcId);
            customContent.setReceiverTeamName(recevierTeamName);
            customContent.setReceiverName(receiverName);
            customContent.setReceiverTeamLogoUrl(receiverTeamLogoUrl);
            customContent.setConvBusinessType(convBusinessType);
            customContent.setImRoomInfo(imRoomInfo);
        }
        return customContent;
    }

    private void getGroupMemberInfo() {
        // Requests the group's member list; the result comes back in getGroupMemberInfoSuccess.
        mPresenter.getGroupMemberInfo(groupId);
    }

    /**
     * A null result is replaced by an empty list, so the nickname loops in onSucceed,
     * getAfterMessagesBySentTimeSuccess and changeMemberNickname can iterate without a null check.
     */
    @Override
    public void getGroupMemberInfoSuccess(List<GroupMemberInfo> memberList) {
        mGroupMemberInfoList = memberList;
        if (memberList == null) {
            mGroupMemberInfoList = new ArrayList<>();
        }
        LogUtils.e(TAG, "getGroupMemberInfoSuccess");
        //拿到群成员信息列表后再获取历史记录列表
        getRemoteChatList();
    }

    /**
     * 发送文本消息内容
     */
    private void sendInputText() {
        // Taps within 1000 ms of the last accepted tap are dropped; a second tap 400 ms later does
        // nothing. The stamp is updated before the blank check, so even a rejected blank send
        // starts a new one-second window.
        if (System.currentTimeMillis() - clickStamp < 1000) {
            return;
        }
        clickStamp = System.currentTimeMillis();
        String sendText = mEtSendText.getText().toString().trim();
        if (!TextUtils.isEmpty(sendText)) {
            // The untrimmed text becomes the message content. Trimming is used only to reject
            // blank input.
            customContent.setMsgContent(mEtSendText.getText().toString());
            // The input reports the ids of members inserted through @ spans as a comma-separated
            // string. An empty string means a plain text message; otherwise the split ids are sent
            // as mentions, so "12,34" becomes the list [12, 34].
            String defaultString = mEtSendText.getUserIdString();
            if (TextUtils.isEmpty(defaultString)) {
                // The input is cleared only in the send callback, so the text stays visible until
                // the send reports back.
                SendMsgUtils.sendTextMsg(String.valueOf(groupId), ConversationType.GROUP, customContent, message -> {
                    mEtSendText.getText().clear();
                    upPrivateChatData(message);
                });
            } else {
                //被@的人
                List<String> mentionedIds = Arrays.asList(defaultString.split(","));
                SendMsgUtils.sendMentionedMsg(String.valueOf(groupId), customContent, mentionedIds, message -> {
                    mEtSendText.getText().clear();
                    upPrivateChatData(message);
                });
            }
        } else {
            ToastUtils.showShort(getString(R.string.oa_single_chat_input_send_content));
        }
    }

    private void getRemoteChatList() {
        LogUtils.e(TAG, "getRemoteChatList");
        // Requests a history page of mPageSize with mOldestMessageId as the cursor (-1 for the
        // first page). The presenter also receives the refresh layout, and results arrive in
        // onSucceed.
        mPresenter.getConversationList(smartRefreshLayout, groupId, mOldestMessageId, mPageSize);
    }

    /**
     * Handles a history page. Sender titles are first rewritten to group nicknames, and then rows
     * of item type 18 become a recall line naming the member whose id is in the extra. A first
     * page replaces the list and sends a read receipt for its newest row; a later page is
     * prepended. During the preload, the first mention found may raise the banner once.
     */
    @Override
    public void onSucceed(List<PrivateChat> privateChatList) {
        LogUtils.e(TAG,"----onSucceed");
        //修改群昵称
        if (CollectionUtils.isNotEmpty(privateChatList)) {
            for (PrivateChat pc : privateChatList) {
                changeMemberNickname(pc);
            }
        }

        //把接口返回的消息：userId变为userNickname（撤回的消息单独处理）
        if (CollectionUtils.isNotEmpty(privateChatList)) {
            for (PrivateChat privateChat : privateChatList) {
                if (privateChat.getItemType() == 18) {
                    if (privateChat.getContent() != null && !TextUtils.isEmpty(privateChat.getContent().getExtra())) {
                        String userId = privateChat.getContent().getExtra();
                        for (GroupMemberInfo memberInfo : mGroupMemberInfoList) {
                            if (TextUtils.equals(userId, memberInfo.getMemberId())) {
                                try {
                                    final String nickName = memberInfo.getMemberNickname();
                                    // For a member whose nickname is nick, the row text becomes
                                    // "nick" 撤回了一条消息. Only the first matching member is used.
                                    String name = "\"" + nickName + "\"";
                                    String content = String.format("%s %s", name, "撤回了一条消息");
                                    PrivateChatContent privateChatContent = new PrivateChatContent();
                                    privateChatContent.setContent(content);
                                    privateChat.setContent(privateChatContent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }

        // -1 marks a first load: the adapter takes the list as it is and scrolls to its last row.
        if (mOldestMessageId == -1) {
            groupChatAdapter.setNewInstance(privateChatList);
            recyclerViewList.scrollToPosition(privateChatList.size() - 1);
            setSmartRefreshLayout(privateChatList);
            if (CollectionUtils.isNotEmpty(privateChatList)) {
                sendReadReceiptMessage(privateChatList.get(privateChatList.size() - 1));
            }
        } else {
            if (privateChatList.size() > 0) {
                // Older messages go on top. Scrolling to the batch's last index brings into view
                // the row just above the one that was previously first.
                groupChatAdapter.addData(0, privateChatList);
                recyclerViewList.scrollToPosition(privateChatList.size() - 1);
                setSmartRefreshLayout(privateChatList);
            } else {
                // An empty older page ends pulling: refresh is disabled and a no-more-data toast
                // is shown.
                smartRefreshLayout.setEnableRefresh(false);
                ToastUtils.showShort(getString(R.string.no_more_data));
            }
        }
        // Runs only during the preloaded pages and only until one mention has been found. The
        // banner itself appears only if that mention is a received text message.
        if (maxPageNum > 0 && !isAt) {//拉完记录@我的消息
            Optional<PrivateChat> isAtOptional = privateChatList.stream().filter(PrivateChat::isAt).findFirst();
            if (isAtOptional.isPresent()) {
                isAt = true;
                PrivateChat localPrivateChat = isAtOptional.get();
                if (localPrivateChat.getMsgType() == ChatConstant.TEXT_RECEIVE_TYPE) {
                    isAt(localPrivateChat);
                }
            }
        }
    }

    /**
     * Receives messages newer than a given time and rewrites nicknames and recall rows as
     * onSucceed does. With refresh true, which comes from onActivityResult code 4, the list is
     * replaced and scrolled to the top. In that case the older-page cursor is set to the first row
     * and the preview list is reset. Otherwise the rows are appended. A read receipt is sent for
     * the last row received.
     */
    @Override
    public void getAfterMessagesBySentTimeSuccess(boolean refresh, List<PrivateChat> privateChatList) {
        // These two calls run before the empty check, so an empty reply still ends the load-more
        // animation and disables load-more, since 0 is below 20.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.setEnableLoadMore(privateChatList.size() >= mPageSize);
        if (CollectionUtils.isEmpty(privateChatList)) return;

        for (PrivateChat pc : privateChatList) {
            changeMemberNickname(pc);
        }

        //把接口返回的消息：userId变为userNickname（撤回的消息单独处理）
        for (PrivateChat privateChat : privateChatList) {
            if (privateChat.getItemType() == 18) {
                if (privateChat.getContent() != null && !TextUtils.isEmpty(privateChat.getContent().getExtra())) {
                    String userId = privateChat.getContent().getExtra();
                    for (GroupMemberInfo memberInfo : mGroupMemberInfoList) {
                        if (TextUtils.equals(userId, memberInfo.getMemberId())) {
                            try {
                                final String nickName = memberInfo.getMemberNickname();
                                String name = "\"" + nickName + "\"";
                                String content = String.format("%s %s", name, "撤回了一条消息");
                                PrivateChatContent privateChatContent = new PrivateChatContent();
                                privateChatContent.setContent(content);
                                privateChat.setContent(privateChatContent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                }
            }
        }

        if (refresh) {
            groupChatAdapter.setNewData(privateChatList);
            recyclerViewList.scrollToPosition(0);
            mOldestMessageId = privateChatList.get(0).getMessageId();
            imageList.clear();
        } else {
            groupChatAdapter.addData(privateChatList);
        }
        sendReadReceiptMessage(privateChatList.get(privateChatList.size() - 1));
        //图片预览
        List<String> imagePaths = new ArrayList<>();
        // Collects the media URLs of item types 3 and 4 in order and appends them to imageList.
        for (int index = 0; index < privateChatList.size(); index++) {
            PrivateChat chat = privateChatList.get(index);
            if (chat.getItemType() == 3 || chat.getItemType() == 4) {
                Uri url = chat.getContent().getmMediaUrl();
                if (url != null) {
                    imagePaths.add(url.toString());
                }
            }
        }
        if (CollectionUtils.isNotEmpty(imagePaths)) {
            imageList.addAll(imagePaths);
        }
    }

    /**
     * Sets the extra's senderMsgTitle to the group nickname of the member whose id equals the
     * extra's receiverId, then writes the re-serialized extra back into the message. Rows with no
     * content, an unparseable extra or no matching member keep their extra. Exceptions are printed
     * and ignored.
     */
    private void changeMemberNickname(PrivateChat pc) {
        try {
            CustomContent customContent = GsonUtils.toBean(pc.getContent().getExtra(), CustomContent.class);
            String receiverId = customContent.getReceiverId();
            for (GroupMemberInfo memberInfo : mGroupMemberInfoList) {
                if (TextUtils.equals(receiverId, memberInfo.getMemberId())) {
                    customContent.setSenderMsgTitle(memberInfo.getMemberNickname());
                    pc.getContent().setExtra(GsonUtils.toString(customContent));
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送消息已读回执
     */
    private void sendReadReceiptMessage(PrivateChat privateChat) {
        // Sends a group read receipt up to this message's received time; the callbacks take no
        // action.
        long sendTime = privateChat.getReceivedTime();
        RongIMClient.getInstance().sendReadReceiptMessage(ConversationType.GROUP, groupId, sendTime, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

            }
        });

    }

    /**
     * Each result carries an index into the adapter's rows. That row's content is replaced by a
     * recall line with the result's name (name nick gives "nick" 撤回了一条消息), and only that row is
     * redrawn. Null results are skipped, and an index outside the list throws inside the try block
     * and is printed.
     */
    @Override
    public void queryUserInfoByIdSuccess(List<ChatListDataResult> info) {
        if (CollectionUtils.isEmpty(info)) return;
        if (CollectionUtils.isEmpty(groupChatAdapter.getData())) return;
        for (ChatListDataResult chatListDataResult : info) {
            if (chatListDataResult == null) continue;
            try {
                String name = "\"" + chatListDataResult.getName() + "\"";
                String content = String.format("%s %s", name, "撤回了一条消息");
                int index = chatListDataResult.getIndex();
                PrivateChat chat = groupChatAdapter.getData().get(index);
                PrivateChatContent privateChatContent = new PrivateChatContent();
                privateChatContent.setContent(content);
                chat.setContent(privateChatContent);
                groupChatAdapter.notifyItemChanged(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * After a history page, a page of exactly 20 moves the cursor to its first (oldest) row and
     * keeps pull-to-refresh on; a shorter page turns it off. While maxPageNum is above 1, it is
     * lowered and another page is fetched, so maxPageNum 3 gives two chained fetches after the
     * first. The page's media URLs go to the front of imageList to keep list order.
     */
    private void setSmartRefreshLayout(List<PrivateChat> privateChatList) {
        if (privateChatList.size() == mPageSize) {
            mOldestMessageId = privateChatList.get(0).getMessageId();
            smartRefreshLayout.setEnableRefresh(true);
        } else {
            smartRefreshLayout.setEnableRefresh(false);
        }
        if (maxPageNum > 1) {
            maxPageNum = maxPageNum - 1;
            getRemoteChatList();
        }
        //图片预览
        List<String> imagePaths = new ArrayList<>();
        for (int index = 0; index < privateChatList.size(); index++) {
            PrivateChat chat = privateChatList.get(index);
            if (chat.getItemType() == 3 || chat.getItemType() == 4) {
                Uri url = chat.getContent().getmMediaUrl();
                if (url != null) {
                    imagePaths.add(url.toString());
                }
            }
        }
        if (CollectionUtils.isNotEmpty(imagePaths)) {
            imageList.addAll(0, imagePaths);
        }
    }

    /**
     * With isSendAgain, the new message replaces the failed row recorded by the location resend
     * popup. Otherwise the temporary image file named fileName is deleted before the message is
     * added.
     */
    @Override
    public void sendLocationSucceed(io.rong.imlib.model.Message message, String fileName, boolean isSendAgain) {
        if (isSendAgain) {
            if (locationId == -1 || locationErrorPosition == -1) return;
            reSend(locationErrorPosition, locationId, message);
        } else {
            //删除刚插入的图片
            FileUtils.deleteSingleImgFile(fileName);
            upPrivateChatData(message);
        }
    }

    /**
     * Called after a draft save. A successful save posts CHAT_LIST on the default EventBus, and
     * the activity finishes either way.
     */
    @Override
    public void saveSuccess(boolean isSuccess) {
        if (isSuccess) {
            EventBusMode<String> eventBusMode = new EventBusMode("CHAT_LIST");
            EventBus.getDefault().post(eventBusMode);
        }
        back();
    }

    /**
     * Restores a saved draft and puts the cursor after its last character. An empty or null draft
     * leaves the input untouched.
     */
    @Override
    public void setDraftMsg(String message) {
        if (!TextUtils.isEmpty(message)) {
            mEtSendText.setText(message);
            mEtSendText.setSelection(message.length());
        }
    }

    /**
     * Common end point for send callbacks. The presenter converts the message; a row with the same
     * message id is replaced in place, and otherwise the message is appended. The method then
     * scrolls to the bottom, redraws, posts CHAT_LIST and, for item type 3, adds the media URL to
     * imageList.
     */
    public void upPrivateChatData(io.rong.imlib.model.Message message) {
        LogUtils.e(TAG, "upPrivateChatData:");
        List<PrivateChat> mLists = groupChatAdapter.getData();
        PrivateChat pc = mPresenter.getPrivateChat(message);
        Integer valueOf = null;
        for (int i = 0; i < mLists.size(); i++) {
            if (pc.getMessageId() == mLists.get(i).getMessageId()) {
                valueOf = i;
                break;
            }
        }
        // Finds the received time of the latest row showing a time label. The new row gets its own
        // label when there is none, or when it is at least 5 × 60 × 1000 = 300,000 ms later. With
        // the last label at time t, a message at t + 299,000 gets no label, while one at t +
        // 300,000 gets one.
        long timeStamp = 0;
        if (CollectionUtils.isNotEmpty(mLists)) {
            for (int i = mLists.size() - 1; i >= 0; i--) {
                if (mLists.get(i).isShowTimeText()) {
                    timeStamp = mLists.get(i).getReceivedTime();
                    break;
                }
            }
        }
        if (timeStamp == 0) {
            pc.setShowTimeText(true);
        } else {
            if (pc.getReceivedTime() - timeStamp >= 5 * 60 * 1000) {
                pc.setShowTimeText(true);
            } else {
                pc.setShowTimeText(false);
            }
        }
        if (valueOf != null) {
            mLists.set(valueOf, pc);
        } else {
            mLists.add(pc);
        }
        recyclerViewList.scrollToPosition(groupChatAdapter.getItemCount() - 1);
        groupChatAdapter.notifyDataSetChanged();
        EventBusMode<String> eventBusMode = new EventBusMode("CHAT_LIST");
        EventBus.getDefault().post(eventBusMode);
        //图片预览
        if (pc.getItemType() == 3) {
            Uri url = pc.getContent().getmMediaUrl();
            if (url != null) {
                imageList.add(url.toString());
            }
        }
    }

    /**
     * 把接收到的消息加入列表
     */
    private void updateReceiveMessage() {
        // Appends the incoming message held in privateChat, using the same five-minute label rule
        // as upPrivateChatData, and smooth-scrolls to it. It marks the conversation read up to the
        // newest row and adds item type 4 media URLs to imageList. Unlike upPrivateChatData, it
        // always appends and never replaces a row.
        LogUtils.e(TAG, "updateReceiveMessage更新接收消息列表");
        List<PrivateChat> mLists = groupChatAdapter.getData();
        long timeStamp = 0;
        if (CollectionUtils.isNotEmpty(mLists)) {
            for (int i = mLists.size() - 1; i >= 0; i--) {
                if (mLists.get(i).isShowTimeText()) {
                    timeStamp = mLists.get(i).getReceivedTime();
                    break;
                }
            }
        }
        if (timeStamp == 0) {
            privateChat.setShowTimeText(true);
        } else {
            if (privateChat.getReceivedTime() - timeStamp >= 5 * 60 * 1000) {
                privateChat.setShowTimeText(true);
            } else {
                privateChat.setShowTimeText(false);
            }
        }
        groupChatAdapter.addData(privateChat);
        recyclerViewList.smoothScrollToPosition(groupChatAdapter.getData().size() - 1);
        clearMsgNum();
        //图片预览
        if (privateChat.getItemType() == 4) {
            Uri url = privateChat.getContent().getmMediaUrl();
            if (url != null) {
                imageList.add(url.toString());
            }
        }
    }

    // --------------------------------eventBus事件------------------------------------------

    @Override
    public void getEventBusData(EventBusMode EventBusMode) {
        // Routes EventBus events by type string. Read receipts and recalls are matched from the
        // newest row backwards and stop at the first hit; events for other groups are ignored.
        switch (EventBusMode.getEventBusType()) {
            case "CHAT_GROUP_MESSAGE_READ_RECEIPT": {
                final PrivateChat privateChat = (PrivateChat) EventBusMode.getMode();
                List<PrivateChat> data = groupChatAdapter.getData();
                if (CollectionUtils.isEmpty(data)) return;
                // Only receipts tagged with this group id are applied. The row with the same UId
                // receives the new reader list.
                if (!TextUtils.equals(groupId, EventBusMode.getTempStr())) return;
                for (int i = data.size() - 1; i >= 0; i--) {
                    PrivateChat chat = data.get(i);
                    if (TextUtils.equals(chat.getUId(), privateChat.getUId())) {
                        chat.setReadUserIdList(privateChat.getReadUserIdList());
                        groupChatAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                break;
            }
            case "CLEAR_CHAT_RECORD": {
                // Empties the adapter's own list and redraws. Paging state such as
                // mOldestMessageId is left as it was.
                groupChatAdapter.getData().clear();
                groupChatAdapter.notifyDataSetChanged();
                break;
            }
            case "CHAT_MESSAGE_RECALL":
                boolean recallMsg = EventBusMode.isFlag();
                final io.rong.imlib.model.Message message = (io.rong.imlib.model.Message) EventBusMode.getMode();
                //收到消息后更新群组最后一条消息
                List<PrivateChat> data = groupChatAdapter.getData();
                if (CollectionUtils.isEmpty(data)) return;
                if (!TextUtils.equals(groupId, message.getTargetId())) return;
                for (int i = data.size() - 1; i >= 0; i--) {
                    PrivateChat chat = data.get(i);
                    if (message.getMessageId() == chat.getMessageId()) {
                        // Flag true turns the row into a recall line with msgType 18; flag false
                        // removes the row. Direction value 1 gives the own-recall text, and any
                        // other value names the extra's receiverMsgTitle in quotes.
                        if (recallMsg) {
                            PrivateChatContent content = chat.getContent();
                            if (message.getMessageDirection().getValue() == 1) {
                                content.setContent("你撤回了一条消息");
                                chat.setContent(content);
                                chat.setMsgType(18);
                            } else {
                                content.setContent("\"" + GsonUtils.toBean(content.getExtra(), Extra.class).getReceiverMsgTitle() + "\" 撤回了一条消息");
                                chat.setContent(content);
                                chat.setMsgType(18);
                            }
                            groupChatAdapter.notifyItemChanged(i);
                        } else {
                            groupChatAdapter.remove(i);
                        }
                        break;
                    }
                }
                break;
            case "MESSAGE": {
                final io.rong.imlib.model.Message message1 = (io.rong.imlib.model.Message) EventBusMode.getMode();
                // For messages of this group, a read response is sent first. The message is then
                // converted, renamed to the group nickname and checked for a mention, and finally
                // posted to the handler, which appends it on the main looper.
                String targetId = message1.getTargetId();
                //接收的消息属于当前群聊时才更新
                if (TextUtils.equals(groupId, targetId)) {
                    //发送当前已读消息
                    List<io.rong.imlib.model.Message> messages = new ArrayList<>();
                    messages.add(message1);
                    mPresenter.sendReadReceiptResponse(groupId, messages);
                    conversationType = message1.getConversationType();
                    privateChat = mPresenter.getPrivateChat(message1);
                    changeMemberNickname(privateChat);
                    //@提示
                    isAt(privateChat);
                    handler.sendMessage(handler.obtainMessage(1, privateChat));
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 收起键盘和功能界面
     */
    private void closeMore() {
        // Hides both the function grid and the emoji grid, resetting their icon levels and flags
        // together; voice mode is left as it is.
        mRvMoreFunction.setVisibility(View.GONE);
        mImgMoreFunction.setImageLevel(0);
        isSelectClassify = true;
        mFlEmoJi.setVisibility(View.GONE);
        imgEmoJi.setImageLevel(0);
        isSendFace = true;
    }

    /**
     * 返回上一个activity
     */
    private void back() {
        finish();
    }

    /**
     * Stores the member's role and the member count, then sets up the input area. When the group
     * is not fully muted and the user is still a member, the input bar and function grid are shown
     * and the mute notice is hidden. Otherwise both are hidden and the notice explains why; when
     * both conditions apply, the removal text wins because it is set last.
     */
    @Override
    public void getGroupInfoSuccess(GroupInfo groupInfo) {
        if (groupInfo == null) return;
        mGroupPermission = groupInfo.getCurrentMemberRole();
        groupMemberCount = groupInfo.getMemberNum();
        if (groupInfo.getIsAllMute() != 1 && groupInfo.getCurrentMemberIsExistGroup() != 0) {
            if (more.getVisibility() != View.VISIBLE) {
                more.setVisibility(View.GONE);
            }
            if (mRvMoreFunction.getVisibility() != View.VISIBLE) {
                mRvMoreFunction.setVisibility(View.VISIBLE);
            }
            if (bottomLayout.getVisibility() != View.VISIBLE) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
            if (isMute.getVisibility() != View.GONE) {
                isMute.setVisibility(View.GONE);
            }
        } else {
            if (mRvMoreFunction.getVisibility() != View.GONE) {
                mRvMoreFunction.setVisibility(View.GONE);
            }
            if (bottomLayout.getVisibility() != View.GONE) {
                bottomLayout.setVisibility(View.GONE);
            }
            //全员禁言
            if (groupInfo.getIsAllMute() == 1) {
                if (isMute.getVisibility() != View.VISIBLE) {
                    isMute.setVisibility(View.VISIBLE);
                }
                isMute.setText("群主开启了全员禁言");
            }
            //已被移出群聊
            if (groupInfo.getCurrentMemberIsExistGroup() == 0) {
                if (more.getVisibility() != View.GONE) {
                    more.setVisibility(View.GONE);
                }
                if (isMute.getVisibility() != View.VISIBLE) {
                    isMute.setVisibility(View.VISIBLE);
                }
                isMute.setText("您已被移除该群");
            } else if (more.getVisibility() != View.VISIBLE) {
                more.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getGroupInfoFailure(HttpFailure httpFailure) {
        // Error code 10019 posts DISMISS_GROUP with this group id and shows a dialog that finishes
        // on confirm. Any other failure, including a null one, shows a toast and finishes after
        // 1500 ms through the handler.
        if (httpFailure != null && httpFailure.getCode() == 10019) {
            //群组已解散
            EventBusMode<String> eventBusMode = new EventBusMode("DISMISS_GROUP");
            eventBusMode.setTempStr(groupId);
            EventBus.getDefault().post(eventBusMode);
            DialogUtils.showWarningDialog(getContext(), "群组不存在", "确定", () -> finish());
        } else {
            ToastUtils.showShort("获取群组信息失败");
            handler.postDelayed(() -> finish(), 1500);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shared voice player is paused, resumed and released along with the activity's
        // lifecycle.
        MediaManager.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaManager.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaManager.release();
        // On destroy, the conversation is also marked read up to the newest row.
        clearMsgNum();
    }

    /**
     * Clears unread status up to the newest row's received time, or 0 when the list is empty, and
     * posts CHAT_LIST once the IM client reports back.
     */
    private void clearMsgNum() {
        LogUtils.e("clearMsgNum", "clearMsgNum");
        if (groupChatAdapter == null || groupChatAdapter.getData() == null) return;
        long receiveTime = 0;
        if (CollectionUtils.isNotEmpty(groupChatAdapter.getData())) {
            receiveTime = groupChatAdapter.getData().get(groupChatAdapter.getData().size() - 1).getReceivedTime();
        }
        PushUtils.clearMessagesUnreadStatus(ConversationType.GROUP, groupId, receiveTime, (result) -> {
            EventBusMode<String> eventBusMode = new EventBusMode("CHAT_LIST");
            EventBus.getDefault().post(eventBusMode);
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On ACTION_DOWN, when the focused view is an EditText and the touch lands outside it, the
        // keyboard is hidden before normal dispatch. Other actions go to the window first and then
        // to onTouchEvent, the same steps Activity's default dispatch takes for them.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }

        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    // 判定是否需要隐藏
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Uses the EditText's position in the window. Bounds are exclusive, so a touch exactly on
        // an edge counts as outside. For a 1080 × 120 field at left 0, top 1500, a touch at x 540,
        // y 1560 keeps the keyboard, while y 1400 hides it.
        if ((v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        return false; // 如果焦点不是EditText则忽略
    }

    private RecyclerView mRvMoreFunction;

    private void getImgPathUri(LocalMedia localMedia) {
        StringBuffer stringBuffer = new StringBuffer("file://");
        stringBuffer.append(localMedia.getRealPath());
        localUri = Uri.parse(stringBuffer.toString());
        if (localMedia.isCompressed()) {
            thumbUri = Uri.parse(new StringBuffer("file://").append(localMedia.getCompressPath()).toString());
        } else {
            if (localMedia.isCut()) {
                thumbUri = Uri.parse(new StringBuffer("file://").append(localMedia.getCutPath()).toString());
            } else {
                thumbUri = Uri.parse(new StringBuffer("file://").append(localMedia.getRealPath()).toString());
            }
        }
    }

    /**
     * Filled by getImgPathUri just before each sendImg call; both start null.
     */
    private Uri thumbUri = null;
    private Uri localUri = null;

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (count == 1) {
            char c = s.charAt(s.length() - 1);
            char c1 = MASK_STR.charAt(0);
        }
    }

    /**
     * Only RESULT_OK results are handled. Code 1 returns a chosen member for an @ mention: the
     * last typed character is deleted and an @ span with the member's nickname and numeric id is
     * inserted, which getUserIdString later reports. Code 4 carries a time and reloads the
     * messages after it with refresh true.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 选择了@的人
                    if (data != null) {
                        GroupMemberInfo personnelResult = (GroupMemberInfo) data.getSerializableExtra("bean");
                        // 删除输入的最后一个字符（@符号）
                        mEtSendText.getText().delete(mEtSendText.getText().length() - 1, mEtSendText.getText().length());
                        // 插入带有用户Id的@内容
                        mEtSendText.addAtSpan(MASK_STR, personnelResult.getMemberNickname(), Long.parseLong(personnelResult.getMemberId()));
                    }
                    break;
                case 3:
                    if (data == null) {
                        return;
                    }
                    AttachmentFileModel model = (AttachmentFileModel) data.getSerializableExtra("bean");
                    if (model == null) return;


                    List<AttachmentFileModel> fileModels = new ArrayList<>();
                    fileModels.add(model);

                    break;
                case 4:
                    long time = data.getLongExtra("time", 0);
                    mPresenter.getAfterMessagesBySentTime(true, groupId, time, 20);
                    break;

            }
        }

    }
    
    /**
     * Deletes the failed local message by id. Once that completes, it removes the row at position
     * and passes the new message to upPrivateChatData, which appends it because its id differs.
     * The position comes from the tap, so rows must not shift between the tap and the callback.
     */
    final void reSend(final int position, int id, io.rong.imlib.model.Message message) {
        LogUtils.e("xxxxre", position + "--" + id + "--");
        PushUtils.delMessage(id, () -> {
            groupChatAdapter.remove(position);
            upPrivateChatData(message);
        });
    }
    
    /**
     * Sends only the first picked file. Files over 30 × 1024 × 1024 = 31,457,280 bytes are
     * refused, as are jpg, jpeg, png and mp4 in any letter case. The model is copied into a
     * FileModel through a JSON round trip and uploaded as DOCUMENT. The upload's path, size and
     * name become a file message that is added through upPrivateChatData; a null upload result
     * only shows a toast.
     */
    private void sendFile(List<BaseFileModel> list) {
        if (CollectionUtils.isEmpty(list)) return;
        BaseFileModel model = list.get(0);
        if (model == null) return;
        String suffixName = SelectFile.getSuffixName(model.getOriginalFileName());
        if (Long.valueOf(model.getFileSize()) > 30 * 1024 * 1024) {
            ToastUtils.showShort("文件大小不能超过30M");
            return;
        }
        if ("jpg".equalsIgnoreCase(suffixName)
                || "jpeg".equalsIgnoreCase(suffixName)
                || "png".equalsIgnoreCase(suffixName)
                || "mp4".equalsIgnoreCase(suffixName)) {
            //不支持此种类型
            ToastUtils.showShort("不支持的文件类型");
            return;
        }
        String content = GsonUtils.toString(model);
        FileModel fileModel = GsonUtils.toBean(content, FileModel.class);
        BaseUtils.uploadSingleFile(getContext(), getNetTag(), "DOCUMENT", fileModel, uploadedFileModel -> {
            if (uploadedFileModel == null) {
                ToastUtils.showShort("文件存在问题, 请重新选择上传");
            } else {
                SendMsgUtils.sendFile(customContent, groupId, ConversationType.GROUP, uploadedFileModel.getAbsolutePath(), uploadedFileModel.getFileSize(), uploadedFileModel.getName(), this::upPrivateChatData);
            }
        });
    }

    /**
     * Target of the SMS reminder, read from the relceive_id extra.
     */
    private String relceiverId;
    /**
     * Asks the server to delete the message in this group on behalf of the signed-in user,
     * identified by its UId and received time (sent as a string). The row is removed in
     * deleteGroupMessageSuccess.
     */
    private void deleteGroupMessage(PrivateChat privateChat) {
        DeleteGroupMessageDTO deleteGroupMessageDTO = new DeleteGroupMessageDTO();
        deleteGroupMessageDTO.setGroupId(groupId);
        deleteGroupMessageDTO.setMsgTimestamp(String.valueOf(privateChat.getReceivedTime()));
        deleteGroupMessageDTO.setMsgUid(privateChat.getUId());
        deleteGroupMessageDTO.setUserId(SharedUtils.getUserId());
        mPresenter.deleteGroupMessage(deleteGroupMessageDTO);
    }

    @Override
    public void deleteGroupMessageSuccess() {
        groupChatAdapter.remove(mLongClickMsgPosition);
    }

    @Override
    public void getSendSmsReminderSuccess(Boolean aBoolean) {
        ToastUtils.showShort("发送成功");
    }

    @Override
    public void getReportSuccess(Boolean aBoolean) {

    }

    /**
     * 监听转发
     *
     * @param userId 接收方Id
     */
    private void listener(String userId, CustomContent customContent, Uri uri) {
        // Registers a receiver for DownloadManager completion. While it is registered, every
        // completion broadcast sends the given Uri as an image in a private conversation with
        // userId, and changeMessage reports the result.
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                SendMsgUtils.sendImgMsg(userId, ConversationType.PRIVATE, customContent, uri, uri, GroupChatActivity.this::changeMessage);
            }
        };
        registerReceiver(broadcastReceiver, filter);
    }

    private void changeMessage(io.rong.imlib.model.Message message) {
        // A FAILED send status shows a failure toast and stops. Any other status shows a success
        // toast and posts SEND_MESSAGE with flag true and the message.
        if (io.rong.imlib.model.Message.SentStatus.FAILED.getValue() == message.getSentStatus().getValue()) {
            ToastUtils.showShort("转发失败");
            return;
        } else {
            ToastUtils.showShort("转发成功");
        }
        EventBusMode<io.rong.imlib.model.Message> eventBusMode = new EventBusMode("SEND_MESSAGE");
        eventBusMode.setFlag(true);
        eventBusMode.setMode(message);
        EventBus.getDefault().post(eventBusMode);
    }

    /**
     * Receiver registered by listener; each call to listener replaces this reference.
     */
    private BroadcastReceiver broadcastReceiver;
    private int groupMemberCount;


    /**
     * Views of the goods-card preview panel, filled by hasGoodDetailPop.
     */
    private View clLayoutSendGoodDetail;
    private ImageView ivSendGoodDetailClose;
    private SimpleDraweeView ivSendGoodDetail;
    private TextView tvSendGoodDetailName;
    private TextView tvSendGoodDetailPrice;
    private TextView tvSendGoodDetailCommit;

    /**
     * Views of the demand-card preview panel, filled by hasBigNeedPop.
     */
    private View clLayoutSendBigNeed;
    private ImageView ivSendBigNeedClose;
    private SimpleDraweeView ivSendBigNeed;
    private TextView tvSendBigNeedName;
    private TextView tvSendBigNeedCommit;


    /**
     * Optional cards from the intent. Null hides the matching panel, and both its send and its
     * resend then do nothing.
     */
    private GroupChatBean mGroupChatBean;
    private GroupChatBigNeedBean mGroupChatBigNeedBean;
}
