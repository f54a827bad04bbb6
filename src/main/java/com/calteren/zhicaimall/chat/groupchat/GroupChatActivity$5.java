/*
 * Callback for recalling a group message. When the recall succeeds, the row at the captured
 * position is marked as a sent recall and only that row is redrawn. It then posts a CHAT_LIST
 * event on the default EventBus so that subscribers outside this adapter can refresh the
 * conversation list. An error changes nothing.
 */
package com.calteren.zhicaimall.chat.groupchat;

import com.brarerix.api_base.model.EventBusMode;
import com.calteren.zhicaimall.home.fragment.message.model.request.PrivateChat;

import io.rong.imlib.RongIMClient;
import io.rong.message.RecallNotificationMessage;

import org.greenrobot.eventbus.EventBus;

class GroupChatActivity$5 extends RongIMClient.ResultCallback<RecallNotificationMessage>
{
  final GroupChatActivity groupChatActivity;
  /**
   * The adapter position captured when the recall was requested. It is used again when the result
   * arrives.
   */
  final int position;

  GroupChatActivity$5(final GroupChatActivity groupChatActivity, final int position)
  {
      super();
      this.groupChatActivity = groupChatActivity;
      this.position = position;
  }

  @Override
  public void onSuccess(RecallNotificationMessage recallNotificationMessage) {
      ((PrivateChat)groupChatActivity.groupChatAdapter.getData().get(position)).setMsgType(17);
      groupChatActivity.groupChatAdapter.notifyItemChanged(position);
      // The tag string must match exactly what subscribers check.
      EventBusMode chatList = new EventBusMode("CHAT_LIST");
      EventBus.getDefault().post(chatList);
  }

  @Override
  public void onError(RongIMClient.ErrorCode errorCode) {

  }

}
