/*
 * Mutable state of one option row: id and name come from the data, position ties the row back to
 * its index in the option list, and isSwitch records whether it is chosen.
 */
package com.brarerix.api_base.model;

/**
 * 底部选择弹窗中的一个选项。
 */
public class DialogSelectedCommonBean {

    /**
     * 选项id
     */
    private String id;
    /**
     * 显示的文字
     */
    private String name;
    /**
     * 在选项列表中的下标
     */
    private int position;
    /**
     * 是否选中
     */
    private boolean isSwitch;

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

    public int getPosition() {
        return position;
    }

    /**
     * Defaults to 0, which is also the first index, so an option whose position was never set
     * cannot be told apart from the first row.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public boolean getSwitch() {
        return isSwitch;
    }

    public void setSwitch(boolean isSwitch) {
        this.isSwitch = isSwitch;
    }
}
