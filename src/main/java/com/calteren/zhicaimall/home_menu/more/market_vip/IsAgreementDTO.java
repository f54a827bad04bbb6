/*
 * Request body for the agreement check, carrying just an int member type.
 */
package com.calteren.zhicaimall.home_menu.more.market_vip;

public class IsAgreementDTO {

    private int memberType;

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }
}
