/*
 * One row of the version switch dialog: a label, its index in the dialog, the version status and
 * whether the row is chosen. position and isSwitch are primitives with defaults 0 and false.
 */
package com.brarerix.api_base.model;

/**
 * 版本切换弹窗中的一个版本选项。
 */
public class VersionVO {

    /**
     * 版本名称
     */
    private String name;
    /**
     * 在切换弹窗中的位置
     */
    private int position;
    /**
     * 版本状态
     */
    private Integer status;
    /**
     * 是否选中
     */
    private boolean isSwitch;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Defaults to 0, the first row, when never set.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Integer, so a row may carry no status at all; unboxing it unchecked throws
     * NullPointerException.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public boolean getSwitch() {
        return isSwitch;
    }

    public void setSwitch(boolean isSwitch) {
        this.isSwitch = isSwitch;
    }
}
