/*
 * Holds one receiving-user id string, set at construction and replaceable through its setter;
 * nothing else is stored or checked.
 */
package com.calteren.zhicaimall.chat.model.request.group;

public class SendSmsReminderDTO {

    private String receiveUserId;

    public SendSmsReminderDTO(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }
}
