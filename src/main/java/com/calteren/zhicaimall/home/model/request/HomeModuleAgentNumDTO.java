/*
 * Wraps a single string field, type1, with a plain getter and setter; it is null until set.
 */
package com.calteren.zhicaimall.home.model.request;

/**
 * 查询模块待办数：type1 为消息端。
 */
public class HomeModuleAgentNumDTO {
    private String type1;

    public String getType1() {
        return type1;
    }

    public void setType1(String type1) {
        this.type1 = type1;
    }
}
