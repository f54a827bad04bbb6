/*
 * Holds one row of the pending purchase list: server fields kept as strings, plus one local
 * selection flag. isSelect is public and also has an accessor pair, so it can be flipped directly
 * or through setSelect with the same effect. A newly created row starts with isSelect false.
 */
package com.calteren.zhicaimall.home_menu.stay_purcha_order.model.result;

/**
 * 待采清单的一行；isSelect 只在本地记录勾选状态（生成订单时取勾选行的 id）
 */
public class StayPurchaListVO {
    public boolean isSelect; // 本地勾选状态
    private String id; // 待采id
    private String name; // 标的物名称
    /**
     * Quantities are strings, so comparing itemNum with storeNum needs both parsed first.
     */
    private String itemNum; // 采购数量
    private String storeNum; // 库存量
    private String expectTime; // 期望交付时间
    private String createName; // 申请人
    private String avatar; // 申请人头像
    private String deptName; // 申请部门
    /**
     * The price stays a string and is not converted to a number here.
     */
    private String price; // 金额

    /**
     * The getter has the same name as the public field, and both read the same value.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public String getStoreNum() {
        return storeNum;
    }

    public void setStoreNum(String storeNum) {
        this.storeNum = storeNum;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
