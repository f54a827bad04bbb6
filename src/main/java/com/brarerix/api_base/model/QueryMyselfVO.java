/*
 * Holds one setting as text, so the credit-pay check compares against the string "1", not the
 * number.
 */
package com.brarerix.api_base.model;

/**
 * 当前用户的业务设置（userBusinessSet/queryMyself）。
 */
public class QueryMyselfVO {

    /**
     * 设置值，CREDIT_PAY 为 "1" 时有信用支付权限
     */
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
