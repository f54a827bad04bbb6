/*
 * Each AreaBean is one area, and getAreas nests the next level down, so provinces hold cities and
 * cities hold districts. A leaf's list stays null unless something sets it, and the filter-only
 * fields start as null or false.
 */
package com.brarerix.api_base.model;

import java.util.List;

/**
 * 省市区地区数据（assets/area.json），areas 为下一级地区。
 * checked、hideId、hideName 只在筛选弹窗中使用：id 为空的“全部”项用 hideId/hideName 记住其上一级地区。
 */
public class AreaBean {

    private String id;
    private String areaName;
    /**
     * The list holds AreaBean again, so walking the tree means descending through getAreas until
     * it returns null or an empty list.
     */
    private List<AreaBean> areas;
    /**
     * Defaults to false and is not part of the area data, so a freshly loaded tree has nothing
     * checked.
     */
    private boolean checked;
    private String hideId;
    private String hideName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<AreaBean> getAreas() {
        return areas;
    }

    public void setAreas(List<AreaBean> areas) {
        this.areas = areas;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getHideId() {
        return hideId;
    }

    public void setHideId(String hideId) {
        this.hideId = hideId;
    }

    public String getHideName() {
        return hideName;
    }

    public void setHideName(String hideName) {
        this.hideName = hideName;
    }
}
