/*
 * Bundles paging with four optional filters. The filters are boxed types, so each can be left
 * null, while current and size read 0 when never set.
 */
package com.calteren.zhicaimall.home.model.request;

/**
 * 分页查询进行中的采购/商机：tabEnum 页签，mobilePurchase 移动端采购标记，status 状态，process 只查进行中。
 */
public class HomeIngDataPurchaseDTO {
    private int current;
    private int size;
    /**
     * This tab value is an Integer, unlike the String tabEnum in HomeClueDataDTO, so values cannot
     * be passed between the two without a conversion.
     */
    private Integer tabEnum;
    private Integer mobilePurchase;
    private Integer status;
    /**
     * Boxed Boolean with three states: true, false, or null when the caller sets nothing.
     */
    private Boolean process;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public Integer getTabEnum() {
        return tabEnum;
    }

    public void setTabEnum(Integer tabEnum) {
        this.tabEnum = tabEnum;
    }

    public Integer getMobilePurchase() {
        return mobilePurchase;
    }

    public void setMobilePurchase(Integer mobilePurchase) {
        this.mobilePurchase = mobilePurchase;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Boolean getProcess() {
        return process;
    }

    public void setProcess(Boolean process) {
        this.process = process;
    }
}
