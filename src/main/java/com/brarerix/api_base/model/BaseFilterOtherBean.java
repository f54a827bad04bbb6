/*
 * Models one filter row whose itemType tells a multi-type list adapter which layout to show. The
 * constructor sets only the name and the type, so the format, range and option fields stay null
 * until the dialog fills them.
 */
package com.brarerix.api_base.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 筛选弹窗中的一行条件。
 * itemType：0 日期区间（startDate/endDate，按 format 格式），1 数值区间（startNum/endNum），
 * 2 选项列表（typeModelList，最多选中一个）。
 */
public class BaseFilterOtherBean implements MultiItemEntity {

    /**
     * 条件名称
     */
    private String name;
    private int itemType;
    /**
     * 日期格式，例如 "yyyy-MM-dd"
     */
    private String format;
    private String startDate;
    private String endDate;
    /**
     * Range values are kept as text as entered; converting them to numbers is left to whoever
     * reads the filter.
     */
    private String startNum;
    private String endNum;
    private List<TypeModel> typeModelList;

    /**
     * itemType is not checked here, so a value other than 0, 1 or 2 reaches the adapter unchanged.
     */
    public BaseFilterOtherBean(String name, int itemType) {
        this.name = name;
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Required by MultiItemEntity; a multi-type adapter calls it to pick the layout registered for
     * this value, so it must match a registered type.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartNum() {
        return startNum;
    }

    public void setStartNum(String startNum) {
        this.startNum = startNum;
    }

    public String getEndNum() {
        return endNum;
    }

    public void setEndNum(String endNum) {
        this.endNum = endNum;
    }

    public List<TypeModel> getTypeModelList() {
        return typeModelList;
    }

    public void setTypeModelList(List<TypeModel> typeModelList) {
        this.typeModelList = typeModelList;
    }
}
