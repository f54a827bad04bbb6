/*
 * Receives room info results as a success flag and the rooms, or null.
 */
package com.calteren.zhicaimall.home.main;

import com.calteren.zhicaimall.home.model.result.RoomInfoVO;

import java.util.List;

public interface OnChatListDataListener {
    void Success(boolean isSuccess, List<RoomInfoVO> roomInfoVOS);
}
