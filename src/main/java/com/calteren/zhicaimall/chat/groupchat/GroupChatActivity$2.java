/*
 * Listener for re-sending a message in the group chat. It captures the list row and the chat item
 * that was tapped. When the send succeeds, it hands the new Message back to the activity together
 * with the old item's id. A failed send leaves everything unchanged.
 */
package com.calteren.zhicaimall.chat.groupchat;

import com.brarerix.api_base.listener.OnVoiceListener;
import com.calteren.zhicaimall.home.fragment.message.model.request.PrivateChat;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class GroupChatActivity$2
  implements OnVoiceListener
{
  /**
   * Holds the activity, the adapter position and the chat item captured when the listener was
   * built.
   */
  final GroupChatActivity groupChatActivity;
  final int position;
  final PrivateChat privateChat;

  GroupChatActivity$2(final GroupChatActivity groupChatActivity, final int position,final PrivateChat privateChat)
  {
      super();
      this.groupChatActivity = groupChatActivity;
      this.position = position;
      this.privateChat = privateChat;
  }
  
  @Override
  public void onSucces(Message message)
  {
    // Passes the old item's message id so the activity can match the row being replaced with the
    // new message.
    groupChatActivity.reSend(position, privateChat.getMessageId(), message);
  }

  @Override
  public void onFailure(RongIMClient.ErrorCode errorCode) {

  }


}
