/*
 * Listener for a successfully sent group message. It plays the message sound for the activity's
 * context and then passes the Message to upPrivateChatData. A failed send does nothing here.
 */
package com.calteren.zhicaimall.chat.groupchat;

import com.brarerix.api_base.listener.OnVoiceListener;
import com.brarerix.api_base.utils.BaseUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

class GroupChatActivity$6
  implements OnVoiceListener
{
  final GroupChatActivity groupChatActivity;

  GroupChatActivity$6(final GroupChatActivity groupChatActivity)
  {
      super();
      this.groupChatActivity = groupChatActivity;
  }
  
  @Override
  public void onSucces(Message message)
  {
    // The sound plays before the list update, so it plays even if updating the data fails.
    BaseUtils.playMessageVoice(groupChatActivity.getContext());
    groupChatActivity.upPrivateChatData(message);
  }

  @Override
  public void onFailure(RongIMClient.ErrorCode errorCode) {

  }
}
