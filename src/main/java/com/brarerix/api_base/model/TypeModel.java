/*
 * A tree of selectable options: each node holds an id, a code and a label plus a checked flag, and
 * child nests the next level. The three constructors take nothing, id and name, or id, code and
 * name. Fields not passed stay null, and checked starts as false.
 */
package com.brarerix.api_base.model;

import java.util.List;

/**
 * 通用选项：id 为选项值，code 为编码（如品牌、分类的编码），name 为显示文字。
 * id 为空的选项表示“全部”。child 为下一级选项，checked 为是否选中。
 */
public class TypeModel {

    private String id;
    private String code;
    private String name;
    private boolean checked;
    /**
     * Null for a leaf unless set, so recursive walks must check it before iterating.
     */
    private List<TypeModel> child;

    public TypeModel() {
    }

    /**
     * Leaves code null; use the three-argument form when the option also has a code.
     */
    public TypeModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public TypeModel(String id, String code, String name) {
        this.id = id;
        this.code = code;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<TypeModel> getChild() {
        return child;
    }

    public void setChild(List<TypeModel> child) {
        this.child = child;
    }

    /**
     * 滚轮选择器（OptionsPickerView）用 toString 显示选项，所以返回显示文字
     */
    @Override
    public String toString() {
        // Returns null when name was never set.
        return name;
    }
}
