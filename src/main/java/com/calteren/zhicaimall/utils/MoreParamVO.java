/*
 * Plain getter/setter holder for two optional ids; a field that is never set stays null.
 */
package com.calteren.zhicaimall.utils;

/**
 * 消息 moreParam 字段（JSON 字符串）解析出的附加参数：商机消息带 applyId，合同待签章消息带 supplierId。
 */
public class MoreParamVO {

    private String applyId;
    private String supplierId;

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }
}
