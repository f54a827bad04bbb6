/*
 * Response holder for the supplier lookup, with two strings read through getters.
 */
package com.calteren.zhicaimall.home.activity.address_book.result;

/**
 * 供应商详情（noToken/searchSupplierById）：公司logo 与综合评分。
 */
public class SupplierByIdVO {

    //公司logo
    private String logo;
    //综合评分
    private String score;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * The score is kept as a String, so parse it before comparing or computing with it.
     */
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
