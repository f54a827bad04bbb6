/*
 * Holds a single string id with a plain getter and setter; it is null until set.
 */
package com.calteren.zhicaimall.home.model.result;

/**
 * 商机详情（apply/business/queryDetails），消息跳转只取其采购项目 id。
 */
public class BusinessDetailVO {
    private String applyId;

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }
}
