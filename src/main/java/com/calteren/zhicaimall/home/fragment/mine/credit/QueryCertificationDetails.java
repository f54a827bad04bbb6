/*
 * Wraps one status string with no logic; any comparison, such as against "SUCCESS", is left to the
 * reader, and an unset status is null.
 */
package com.calteren.zhicaimall.home.fragment.mine.credit;

/**
 * 企业认证详情（orgCertificationInfo/queryDetails）：status 为 "SUCCESS" 表示企业认证已通过。
 */
public class QueryCertificationDetails {

    //认证状态
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
