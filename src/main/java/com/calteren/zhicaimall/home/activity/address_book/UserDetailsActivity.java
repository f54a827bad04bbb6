/*
 * Shows one person's profile from intent extras and offers three actions: start a chat, add the
 * person to the contacts, and open the person's company. On start the presenter is asked whether
 * the person is already a contact, and the add row is shown only for an explicit false answer; the
 * check repeats on a REFRESH_CONV_ADD_FRIEND event. A successful add hides the row and posts
 * UPDATE_ADDRESS, which makes AddressBookActivity reload its counts. Tapping the company runs two
 * requests in order, a relation check and then a company lookup, and the second result picks one
 * of four web pages by app type and relation flag.
 */
package com.calteren.zhicaimall.home.activity.address_book;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.model.CreateChatExtraVO;
import com.brarerix.api_base.model.CreateRoomDTO;
import com.brarerix.api_base.model.EventBusMode;
import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.ButtonUtils;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.chat.groupchat.GroupChatActivity;
import com.calteren.zhicaimall.home.activity.address_book.request.SupplierByIdDTO;
import com.calteren.zhicaimall.home.activity.address_book.result.ImContactsAddDTO;
import com.calteren.zhicaimall.home.activity.address_book.result.IsEachVO;
import com.calteren.zhicaimall.home.activity.address_book.result.SupplierByIdVO;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户详情
 */
public class UserDetailsActivity extends BaseMVPActivity<UserDetailsContract.View, UserDetailsPresenter> implements UserDetailsContract.View, View.OnClickListener {

    //请求的id（人的id）
    private String id;
    //人的头像
    private String messageLogo;
    //人的姓名
    private String messageName;
    //人的昵称抬头
    private String messageTitle;
    //人的职位
    private String messageJob;
    //人的电话
    private String messagePhone;
    //邮箱
    private String messageEmail;
    //teamId
    private String messageTeamId;
    //ReceiverId
    private String messageReceiverId;
    //ReceiverBusinessId
    private String messageReceiverBusinessId;
    //是否已经是好友
    private boolean messageFriendFlag;
    //用户id
    private String messageUserId;
    //是人还是公司的点击
    private boolean isCompanyClick;
    //公司的类型
    private String orgType;
    //会话业务类型
    private int convBusinessType = 0;
    private String orgTypeId;

    @Override
    public void getBundle() {
        // Every field stays at its default (null, false or 0) when there is no intent. Keys are
        // matched exactly, so ConvBusinessType and OrgType must keep their capital letters on the
        // sending side.
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
            messageName = intent.getStringExtra("messageName");
            messageLogo = intent.getStringExtra("messageLogo");
            messageTitle = intent.getStringExtra("messageTitle");
            messageJob = intent.getStringExtra("messageJob");
            messagePhone = intent.getStringExtra("messagePhone");
            messageEmail = intent.getStringExtra("messageEmail");
            messageTeamId = intent.getStringExtra("messageTeamId");
            messageReceiverId = intent.getStringExtra("messageReceiverId");
            messageReceiverBusinessId = intent.getStringExtra("messageReceiverBusinessId");
            messageUserId = intent.getStringExtra("messageUserId");
            messageFriendFlag = intent.getBooleanExtra("messageFriendFlag", false);
            isCompanyClick = intent.getBooleanExtra("isCompanyClick", false);
            // Defaults to 0 when the extra is missing; the value 2 later disables the company tap.
            convBusinessType = intent.getIntExtra("ConvBusinessType", 0);
            orgType = intent.getStringExtra("OrgType");
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_address_details;
    }

    private ImageView ivUserHeader;
    //人的名字
    private TextView tvName;
    //人的公司
    private TextView tvCompany;
    //举报
    private ConstraintLayout clReport;
    //电话
    private TextView tvPhone;
    //邮箱
    private TextView tvMailbox;
    //职位
    private TextView tvPosition;
    //发送消息
    private LinearLayout llSend;
    //加入通讯录
    private LinearLayout llAdd;
    //发送消息TextView
    private TextView tvSned;
    //加入通讯录TextView
    private TextView tvAdd;

    @Override
    protected void initView() {
        //注册Eventbus
        EventBus.getDefault().register(this);
        ivUserHeader = findViewById(R.id.iv_user_header);
        tvName = findViewById(R.id.tv_name);
        tvCompany = findViewById(R.id.tv_company);
        clReport = findViewById(R.id.cl_report);
        tvPhone = findViewById(R.id.tv_phone);
        tvMailbox = findViewById(R.id.tv_mailbox);
        tvPosition = findViewById(R.id.tv_position);
        llSend = findViewById(R.id.ll_send);
        llAdd = findViewById(R.id.ll_add);
        tvSned = findViewById(R.id.tv_sned);
        tvAdd = findViewById(R.id.tv_add);
    }

    @Override
    protected void initData() {
        tvName.setText(messageName);
        tvCompany.setText(messageTitle);
        tvPhone.setText(BaseUtils.getText(messagePhone));
        tvMailbox.setText(BaseUtils.getText(messageEmail));
        tvPosition.setText(BaseUtils.getText(messageJob));
        // The avatar is loaded by Glide and cropped to a circle.
        Glide.with(this).load(messageLogo).circleCrop().into(ivUserHeader);

        // Only a company-related entry gets the right arrow on the company name. setBounds is
        // needed because setCompoundDrawables, unlike the intrinsic-bounds variant, draws nothing
        // without bounds.
        if (isCompanyClick) {
            Drawable rightDrawable = ContextCompat.getDrawable(this, R.mipmap.app_ic_company_right);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            tvCompany.setCompoundDrawables(null, null, rightDrawable, null);
            tvCompany.setCompoundDrawablePadding(10);
        }

        // The send and add rows use the purchase color whatever the app type.
        tvSned.setTextColor(getColor(R.color.purchaColor166BFF));
        tvAdd.setTextColor(getColor(R.color.purchaColor166BFF));

        // Each icon gets bounds from its minimum size before it is attached, for the same reason
        // as the company arrow.
        Drawable sendDrawable = ContextCompat.getDrawable(this, R.mipmap.app_ic_address_details_send);
        sendDrawable.setBounds(0, 0, sendDrawable.getMinimumWidth(), sendDrawable.getMinimumHeight());
        tvSned.setCompoundDrawables(sendDrawable, null, null, null);
        tvSned.setCompoundDrawablePadding(10);

        Drawable addDrawable = ContextCompat.getDrawable(this, R.mipmap.app_ic_address_details_add);
        addDrawable.setBounds(0, 0, addDrawable.getMinimumWidth(), addDrawable.getMinimumHeight());
        tvAdd.setCompoundDrawablePadding(10);
        tvAdd.setCompoundDrawables(addDrawable, null, null, null);

        //请求是否通讯联系人
        mPresenter.queryIsFriend(messageTeamId, messageUserId);
        // The add row starts hidden; requestUserDetailsSuccess shows it for a person not yet added.
        llAdd.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        // The company name is clickable for every entry, but onClick ignores it when
        // convBusinessType is 2.
        llSend.setOnClickListener(this);
        llAdd.setOnClickListener(this);
        tvCompany.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This local id is the clicked view's id and hides the field id within this method.
        int id = v.getId();
        if (id == R.id.ll_send) {
            // A tap that ButtonUtils reports as a fast double click returns early, so a quick
            // second tap does not send a second room request.
            if (ButtonUtils.isFastDoubleClick()) {
                return;
            }
            // Receiver id and receiver business type are sent only when non-empty, while the team
            // id is always passed. convBusinessType is sent as text, e.g. 0 becomes "0".
            CreateRoomDTO createRoomDTO = new CreateRoomDTO();
            createRoomDTO.setReceiverTeamId(messageTeamId);
            if (!TextUtils.isEmpty(messageReceiverId)) {
                createRoomDTO.setReceiverId(messageReceiverId);
            }
            if (!TextUtils.isEmpty(messageReceiverBusinessId)) {
                createRoomDTO.setReceiverBusinessType(messageReceiverBusinessId);
            }
            createRoomDTO.setConvBusinessType("" + convBusinessType);
            HttpClient.request(getNetTag(), new TypeToken<Response<CreateChatExtraVO>>() {
                    }.getType(),
                    (request, response) -> {
                        // The room data is read from the parsed response; when it has no extra
                        // bean, nothing opens.
                        CreateChatExtraVO.ExtraBean extra = response.<CreateChatExtraVO>getData().getExtraBean();
                        if (extra != null) {
                            // The chat screen receives the room target id and the sender and
                            // receiver ids, names, logos and titles from the extra bean, plus this
                            // screen's convBusinessType; num 0, flag 0, type 1 and cleanMes true
                            // are fixed values.
                            Intent intent = new Intent(UserDetailsActivity.this, GroupChatActivity.class);
                            intent.putExtra("num", 0);
                            intent.putExtra("flag", 0);
                            intent.putExtra("type", 1);
                            intent.putExtra("id", response.<CreateChatExtraVO>getData().getTargetId());
                            intent.putExtra("senderRcId", extra.getSenderRcId());
                            intent.putExtra("relceive_rc_id", extra.getReceiverRcId());
                            intent.putExtra("relceive_id", extra.getReceiverId());
                            intent.putExtra("relceive_name", extra.getReceiverName());
                            intent.putExtra("relceive_path", extra.getReceiverLogoUrl());
                            intent.putExtra("senderName", extra.getSenderName());
                            intent.putExtra("senderPath", extra.getSenderLogoUrl());
                            intent.putExtra("send_mes_title", extra.getSenderMsgTitle());
                            intent.putExtra("recevier_mes_title", extra.getReceiverMsgTitle());
                            intent.putExtra("sender_team_name", extra.getSenderTeamName());
                            intent.putExtra("relceive_team_name", extra.getReceiverTeamName());
                            intent.putExtra("imRoomInfo", extra.getImRoomInfo());
                            intent.putExtra("sender_team_logo", extra.getSenderTeamLogoUrl());
                            intent.putExtra("receiver_team_logo", extra.getReceiverTeamLogoUrl());
                            intent.putExtra("receiverUserId", extra.getReceiverUserId());
                            intent.putExtra("receiverTeamId", extra.getReceiverTeamId());
                            intent.putExtra("ConvBusinessType", convBusinessType);
                            intent.putExtra("cleanMes", true);
                            startActivity(intent);
                        }
                    }).url("https://api.mall.example/api-business/api/imRoom/getOrCreateRoom").post(createRoomDTO);
        } else if (id == R.id.ll_add) {
            //添加通讯录 点击添加通讯录
            ImContactsAddDTO imContactsAddDTO = new ImContactsAddDTO();
            // The add request names the person by user id and team id; its result comes back
            // through requestImAddFriendSuccess.
            imContactsAddDTO.setFriendUserId(messageUserId);
            imContactsAddDTO.setFriendTeamId(messageTeamId);
            mPresenter.addImFriend(imContactsAddDTO);
        } else if (id == R.id.tv_company) {
            //点击公司名称，都由服务端判断
            if (convBusinessType != 2) {
                mPresenter.queryIsEachAdd(messageTeamId);
            }
        }
    }

    @Override
    public void requestImAddFriendSuccess(Boolean response) {
        // On success the add row is hidden and UPDATE_ADDRESS is posted, which AddressBookActivity
        // answers by reloading its tab counts; on failure the row stays visible so the add can be
        // tried again.
        if (response) {
            llAdd.setVisibility(View.GONE);
            ToastUtils.showShort("添加成功");
            //更新消息以及通讯录列表
            EventBusMode<Void> eventBusMode = new EventBusMode<>("UPDATE_ADDRESS");
            EventBus.getDefault().post(eventBusMode);
        } else {
            ToastUtils.showShort("添加失败");
        }
    }

    @Override
    public void requestUserDetailsSuccess(Boolean data) {
        // Boolean.FALSE.equals keeps null safe: false shows the add row, while true or null hides
        // it.
        llAdd.setVisibility(Boolean.FALSE.equals(data) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void requestEachAddSuccess(IsEachVO isEachVO) {
        // A null result stops the flow. The relation result is passed on with the lookup so the
        // next callback has both the relation flag and the company data.
        if (isEachVO != null) {
            SupplierByIdDTO dto = new SupplierByIdDTO();
            dto.setId(isEachVO.getCompanyId());
            mPresenter.searchSupplierById(isEachVO, dto);
        }
    }

    @Override
    public void requestsearchSupplierByIdSuccess(SupplierByIdVO supplier, IsEachVO isEachVO) {
        // Four targets: app type 2 with an existing relation opens the customer management detail
        // in view mode, and without one opens customer development in applyAudit mode; other app
        // types open the supplier detail in view mode with status 2, or the sourcing particulars
        // page.
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            if (isEachVO.getHave()) {
                /**
                 * @param id 企业关系id
                 * @param companyId 公司id
                 * @param logo 公司log
                 * @param type 跳转类型(create：创建；apply:申请；applyAudit:申请审批,view:查看)
                 */
                Map<String, Object> param = new HashMap<>();
                // Viewing uses the relation id, not the company id, as id, and also passes the
                // company id and logo.
                param.put("id", isEachVO.getRelationId());
                param.put("companyId", isEachVO.getCompanyId());
                param.put("logo", supplier.getLogo());
                param.put("type", "view");
                BaseUtils.jumpToWebView(getContext(), "pages_market/pages/customerManagement/market_customerManagementDetail", param);
            } else {
                /**
                 * 添加企业 （创建客户详情）
                 * 请传递以下参数：
                 * @param id 已入驻平台的公司id，即当前详情页的公司id
                 * @param avgScore 公司的综合评分，没有时传 "0"
                 * @param type 传递 applyAudit，表示输入备注审批状态
                 * @param name 公司名称
                 *         teamId 公司的teamId
                 */
                Map<String, Object> param = new HashMap<>();
                // Creating uses the company id as id, this screen's title and team id, tab index
                // 0, and the score, or "0" when the company has none.
                param.put("id", isEachVO.getCompanyId());
                param.put("type", "applyAudit");
                param.put("tabIndex", 0);
                param.put("name", messageTitle);
                param.put("teamId", messageTeamId);
                param.put("avgScore", supplier.getScore() != null ? supplier.getScore() : "0");
                BaseUtils.jumpToWebView(getContext(), "pages_market/pages/customerDevelopment/market_customerDevelopmentDetail", param);
            }
        } else {
            if (isEachVO.getHave()) {
                Map<String, Object> param = new HashMap<>();
                // Supplier view mode opens by relation id with status 2.
                param.put("id", isEachVO.getRelationId());
                param.put("type", "view");
                param.put("status", 2);
                BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/purchase_supplierManagement/purchase_supplierDetail", param);
            } else {
                /**
                 * 验厂详情 (创建供应商详情)
                 * @param id 公司id
                 * @param name 公司名称
                 * @param score 评分
                 */
                Map<String, Object> param = new HashMap<>();
                // Without a relation, the page gets the company id, this screen's title as name,
                // and the score, or "0" when absent.
                param.put("id", isEachVO.getCompanyId());
                param.put("name", messageTitle);
                param.put("score", supplier.getScore() != null ? supplier.getScore() : "0");
                BaseUtils.jumpToWebView(getContext(), "pages_purchase/pages/buy_source/particulars", param);
            }
        }
    }

    /**
     * EventBus 传值
     * 事件 参数
     */
    @Override
    public void getEventBusData(EventBusMode eventBusMode) {
        super.getEventBusData(eventBusMode);

        if (eventBusMode == null || TextUtils.isEmpty(eventBusMode.getEventBusType())) {
            return;
        }

        // Only REFRESH_CONV_ADD_FRIEND is handled here; it repeats the contact check so the add
        // row reflects changes made elsewhere.
        if (TextUtils.equals(eventBusMode.getEventBusType(), "REFRESH_CONV_ADD_FRIEND")) {
            //请求是否通讯联系人
            mPresenter.queryIsFriend(messageTeamId, messageUserId);
        }
    }
}
