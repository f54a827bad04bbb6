/*
 * Holds a paged query for clues or recommended customers. Every setter stores its argument
 * unchanged, so range checks, if any, happen elsewhere.
 */
package com.calteren.zhicaimall.home.model.request;

/**
 * 分页查询线索 / 推荐客户：tabEnum 线索页签，businessType 业务类型。
 */
public class HomeClueDataDTO {
    private int current;
    private int size;
    private String tabEnum;
    /**
     * Boxed Integer, unlike the int paging fields, so it can stay null when no business type is
     * chosen.
     */
    private Integer businessType;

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

    public String getTabEnum() {
        return tabEnum;
    }

    public void setTabEnum(String tabEnum) {
        this.tabEnum = tabEnum;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }
}
