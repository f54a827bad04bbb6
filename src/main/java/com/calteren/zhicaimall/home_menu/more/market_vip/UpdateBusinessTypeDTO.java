/*
 * Carries a single business type value, set once through the constructor, with no getter or
 * setter.
 */
package com.calteren.zhicaimall.home_menu.more.market_vip;

public class UpdateBusinessTypeDTO {
    // 角色类型
    private String businessType;

    public UpdateBusinessTypeDTO(String businessType) {
        this.businessType = businessType;
    }
}
