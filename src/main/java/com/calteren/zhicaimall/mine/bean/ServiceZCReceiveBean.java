/*
 * The platform service agent to open a chat with, given by a user id and a team id.
 */
package com.calteren.zhicaimall.mine.bean;

import java.io.Serializable;

/**
 * 平台客服接待人（imReceiver/getZcReceiver），用来创建客服会话。
 */
public class ServiceZCReceiveBean implements Serializable {

    /**
     * 接待人用户id
     */
    private String userId;
    /**
     * 接待人团队id
     */
    private String teamId;

    /**
     * Both ids are kept as text exactly as received and are not checked here; opening the
     * conversation needs both of them.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
