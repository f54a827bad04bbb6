/*
 * Request body for the SVIP call, with team id, company id and member type set only through the
 * constructor.
 */
package com.calteren.zhicaimall.home_menu.more.market_vip;

public class AddSvipDTO {

    public AddSvipDTO(Object teamId, Object companyId, String memberType) {
        this.teamId = teamId;
        this.companyId = companyId;
        this.memberType = memberType;
    }

    private Object teamId;
    private Object companyId;
    private String memberType;
}
