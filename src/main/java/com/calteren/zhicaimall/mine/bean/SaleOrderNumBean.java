/*
 * Pairs a String code value with an Integer count; both start null and are stored and returned
 * unchanged.
 */
package com.calteren.zhicaimall.mine.bean;

public class SaleOrderNumBean {

    private String codeValue;
    private Integer num;//对应数量

    public String getCodeValue() {
        return codeValue;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }
}
