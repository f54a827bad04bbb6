/*
 * Built with the message-end type only. task stays null until its setter is called, and no
 * no-argument constructor exists.
 */
package com.calteren.zhicaimall.home.model.request;

/**
 * 未读消息数 / 一键已读：type1 为消息端，task 同 MessageDTO。
 */
public class MessageUnReadNumDTO {
    private String type1;
    private Boolean task;

    public MessageUnReadNumDTO(String type1) {
        this.type1 = type1;
    }

    public String getType1() {
        return type1;
    }

    public void setType1(String type1) {
        this.type1 = type1;
    }

    public Boolean getTask() {
        return task;
    }

    public void setTask(Boolean task) {
        this.task = task;
    }
}
