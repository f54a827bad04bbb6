/*
 * A plain serializable record of one delivery address. It has seven string fields, and each is
 * read and written only through its own getter and setter. Nothing is checked or derived, so any
 * field may be null or empty, and the ids are stored as text, exactly as they were set.
 */
package com.calteren.zhicaimall.pay_order.result;

import java.io.Serializable;

/**
 * 一条收货地址，也作为购物车选中的地址存到 MMKV cart_address。
 */
public class AddressBean implements Serializable {

    /**
     * 地址id
     */
    private String id;
    /**
     * 所属企业id
     */
    private String companyId;
    /**
     * 所属团队id
     */
    private String teamId;
    /**
     * 收货人
     */
    private String userName;
    /**
     * 联系电话
     */
    private String phone;
    /**
     * 省市区
     */
    private String areaAddress;
    /**
     * 详细地址
     */
    private String address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Holds only the region part of the address. The street detail is kept separately in address,
     * so showing the whole location needs both fields.
     */
    public String getAreaAddress() {
        return areaAddress;
    }

    public void setAreaAddress(String areaAddress) {
        this.areaAddress = areaAddress;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
