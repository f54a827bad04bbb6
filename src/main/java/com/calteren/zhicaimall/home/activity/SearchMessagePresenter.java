/*
 * Handles a tap on a message in a search list. For entries where isRealPrivate is true, a switch
 * on the message object name picks which JSON extra to decode with Gson and copies sender,
 * receiver, team and room details into locals. When the conversation type value is 3, those locals
 * become extras of an intent for GroupChatActivity, which is started at the end. Other entries
 * parse the content JSON for a business code and build no intent. The presenter reads its context
 * from mView, so a view must be attached first.
 */
package com.calteren.zhicaimall.home.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.api_base.bean.ImRoomInfo;
import com.brarerix.api_base.bean.LatestMessage;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.Gson;
import com.calteren.zhicaimall.chat.groupchat.GroupChatActivity;
import com.calteren.zhicaimall.home.base.Extra;
import com.calteren.zhicaimall.home.fragment.message.model.request.GroupInform;
import com.calteren.zhicaimall.home.fragment.message.model.request.MsgContent;

public class SearchMessagePresenter  extends BasePresenterImpl<SearchMessageContract.View> implements SearchMessageContract.Presenter{

    /**********************点击条目跳转************************/
    @Override
    public void goSecondPage(BaseQuickAdapter adapter, LatestMessage bean, int position) {
        Gson gson = new Gson();
        Extra extra;
        String userId = (String) MMKVUtils.getData("user_id","");
        Intent intent = null;
        String receiverLogoUrl = null;
        String receiverName = null;
        String senderLogoUrl = null;
        String senderName = null;
        String senderRcId = null;
        String relceiveRcId = null;
        String receiverId = null;
        String senderMsgTitle = null;
        String recevierMsgTitle = null;
        String senderTeamName = null;
        String relceiveTeamName = null;
        String receivererTeamId=null;
        String senderTeamLogo = null;
        String receiverTeamLogo = null;
        bean.getSenderUserId();
        String receiverId2 = null;

        // Stays null for RC:RcNtf and for object names the switch does not list, since only the
        // other cases assign it.
        Integer ConvBusinessType = null;
        ImRoomInfo imRoomInfo  = null;
        if (bean.isRealPrivate()) {
            // Switching on a String throws NullPointerException when the object name is null; a
            // name matching no case leaves every field null.
            switch (bean.getObjectName()) {
                case "RC:RcNtf":
                    // An empty extra is replaced with "{}" because Gson returns null for empty
                    // input, which would fail on the getter calls; "{}" yields an object whose
                    // fields are all null. This case fills only the receiver logo and name.
                    extra = gson.fromJson(TextUtils.isEmpty(bean.getExtra()) ? "{}" : bean.getExtra(), Extra.class);
                    receiverLogoUrl = extra.getReceiverLogoUrl();
                    receiverName = extra.getReceiverName();
                    break;
                case "RC:VcMsg":
                case "RC:ImgTextMsg":
                case "RC:ImgMsg":
                case "RC:LBSMsg":
                case "RC:FileMsg":
                case "RC:TxtMsg":
                    if (bean != null) {
                        // Falls back to the base extra when the message's own extra is empty, then
                        // to "{}" if both are empty.
                        String extras = TextUtils.isEmpty(bean.getExtra()) ? bean.getBaseExtra() : bean.getExtra();
                        extra = gson.fromJson(TextUtils.isEmpty(extras) ? "{}" : extras, Extra.class);
                        receiverLogoUrl = extra.getReceiverLogoUrl();
                        receiverName = extra.getReceiverName();
                        senderLogoUrl = extra.getSenderLogoUrl();
                        senderName = extra.getSenderName();
                        senderRcId = extra.getSenderRcId();
                        relceiveRcId = extra.getReceiverRcId();
                        receiverId = extra.getReceiverId();

                        senderMsgTitle = extra.getSenderMsgTitle();
                        recevierMsgTitle = extra.getReceiverMsgTitle();
                        relceiveTeamName = extra.getReceiverTeamName();
                        ConvBusinessType = extra.getConvBusinessType();
                        senderTeamName = extra.getSenderTeamName();
                        receivererTeamId=extra.getReceiverTeamId();
                        receiverId2 = extra.getReceiverUserId();
                        imRoomInfo = extra.getImRoomInfo();
                        senderTeamLogo = extra.getSenderTeamLogoUrl();
                        receiverTeamLogo = extra.getReceiverTeamLogoUrl();
                    }
                    break;
                case "RC:InfoNtf":
                    // Picks the first non-empty of getExtra and getBaseExtra, in that order; if
                    // both are empty, getmExtra is used as is.
                    String json = TextUtils.isEmpty(bean.getExtra()) ? (TextUtils.isEmpty(bean.getBaseExtra()) ? bean.getmExtra() : bean
                            .getBaseExtra()) : bean.getExtra();
                    // Decoded as GroupInform instead of Extra; the same fields as the message case
                    // are copied out.
                    GroupInform mesContent = gson.fromJson(json, GroupInform.class);
                    receiverLogoUrl = mesContent.getReceiverLogoUrl();
                    receiverName = mesContent.getReceiverName();
                    senderLogoUrl = mesContent.getSenderLogoUrl();
                    senderName = mesContent.getSenderName();
                    senderRcId = mesContent.getSenderRcId();
                    relceiveRcId = mesContent.getReceiverRcId();
                    receiverId = mesContent.getReceiverId();

                    receivererTeamId=mesContent.getReceiverTeamId();
                    receiverId2 = mesContent.getReceiverUserId();
                    senderMsgTitle = mesContent.getSenderMsgTitle();
                    recevierMsgTitle = mesContent.getReceiverMsgTitle();
                    relceiveTeamName = mesContent.getReceiverTeamName();
                    ConvBusinessType = mesContent.getConvBusinessType();
                    senderTeamName = mesContent.getSenderTeamName();
                    imRoomInfo = mesContent.getImRoomInfo();
                    senderTeamLogo = mesContent.getSenderTeamLogoUrl();
                    receiverTeamLogo = mesContent.getReceiverTeamLogoUrl();
                    break;

            }
            // Only this conversation type value creates an intent; otherwise the fields gathered
            // by the switch are discarded.
            if (bean.getConversationType().getValue() == 3) {
                //群聊
                intent = new Intent(mView.getContext(), GroupChatActivity.class);
                intent.putExtra("num", bean.getUnreadMessageCount());
                // RC:InfoNtf entries pass flag 9, and every other object name passes 0.
                intent.putExtra("flag", bean.getObjectName().equals("RC:InfoNtf")?9:0);
            }
            // Returning here skips both the extras below and the final start call, so other
            // conversation types open nothing.
            if (intent == null) {
                return;
            }

            // The notification status value is stored under the key "type".
            intent.putExtra("type", bean.getNotificationStatus().getValue());
            intent.putExtra("position", position);
            intent.putExtra("id", bean.getTargetId());
            intent.putExtra("senderRcId", senderRcId);
            intent.putExtra("relceive_rc_id", relceiveRcId);
            intent.putExtra("relceive_id", receiverId);

            intent.putExtra("relceive_name", receiverName);
            intent.putExtra("relceive_path", receiverLogoUrl);
            intent.putExtra("senderName", senderName);
            intent.putExtra("senderPath", senderLogoUrl);

            intent.putExtra("send_mes_title", senderMsgTitle);
            intent.putExtra("recevier_mes_title", recevierMsgTitle);
            intent.putExtra("sender_team_name", senderTeamName);
            intent.putExtra("relceive_team_name", relceiveTeamName);
            // Because this is an Integer, it resolves to the Serializable overload of putExtra
            // without unboxing, so a null value is stored rather than throwing.
            intent.putExtra("ConvBusinessType", ConvBusinessType);
            intent.putExtra("sender_team_logo", senderTeamLogo);
            intent.putExtra("receiver_team_logo", receiverTeamLogo);

            intent.putExtra("imRoomInfo",imRoomInfo);
            intent.putExtra("receiverUserId", receiverId2);
            intent.putExtra("receiverTeamId",receivererTeamId);
            intent.putExtra("cleanMes", true);




        } else {
            //一对一在这
            String content = bean.getContent();
            if(TextUtils.isEmpty(content)){
                content = "{}";
                // The "{}" default is written back to the bean so later readers of its content
                // also see valid JSON, and Gson returns an object instead of null.
                bean.setContent(content);
            }
            MsgContent msgContent = gson.fromJson(content, MsgContent.class);
            String businessCode = msgContent.getBusinessCode();
            if(TextUtils.isEmpty(businessCode)){
                // This only shows a short toast; execution continues either way, and in this
                // branch the intent stays null.
                ToastUtils.showShort("businessCode值为空");
            }
            String id = bean.getTargetId();
            if (!TextUtils.isEmpty(id) && id.contains("|")) {
                // The substring starts at the bar itself, so an id of "a|b" becomes "|b".
                id = id.substring(id.indexOf("|"));
            }

        }
        if (intent != null) {
            // The "bean" extra is always an empty string, and the activity is started from the
            // view's context.
            intent.putExtra("bean","");
            mView.getContext().startActivity(intent);
        }


    }
}
