package com.calteren.zhicaimall.goods.bean;

/**
 * 客服接收人: the default customer-service user of the goods' team. Its ids become the receiver
 * of the chat session created from the goods detail screen.
 */
public class ServiceReceiveBean {

    private Long userId;
    private Long teamId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }
}
