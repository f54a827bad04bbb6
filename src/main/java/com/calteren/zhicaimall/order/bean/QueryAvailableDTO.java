/*
 * Mutable pair of a keyword and an address id, each held as a String and set or read through plain
 * accessors.
 */
package com.calteren.zhicaimall.order.bean;

public class QueryAvailableDTO {
    private String keyWordA;
    private String addressId;

    public String getKeyWordA() {
        return keyWordA;
    }

    public void setKeyWordA(String keyWordA) {
        this.keyWordA = keyWordA;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
