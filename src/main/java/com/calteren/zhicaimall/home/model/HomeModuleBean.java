/*
 * Models a node in a module tree. Each node may hold child nodes of the same type, so walking the
 * tree means recursing through getChild, which can return null on leaves. Nothing here computes or
 * validates any field, including the extra moduleTypeName and agentNum slots.
 */
package com.calteren.zhicaimall.home.model;

import java.util.List;

/**
 * 功能模块树的一个节点：menuName 显示名称，name 模块标识，path 路由，appPath/appIcon 为 App 端跳转路径与图标，
 * menuType 菜单类型（2 为按钮），hidden 是否显示，applicationTerminal 应用端（0 全部，2 App），
 * appSort 排序（百位区分分组），moduleCode 模块编码，child 子模块。
 * moduleTypeName（待办消息的业务类型）与 agentNum（待办数）由界面按模块补充。
 */
public class HomeModuleBean {
    private String id;
    private String name;
    private String menuName;
    private int menuType;
    private String path;
    private String appPath;
    private String appIcon;
    /**
     * A boxed Integer that can be null; a comparator built on Integer.compare(a.getAppSort(),
     * b.getAppSort()) unboxes it and throws NullPointerException for a node with no sort value.
     * With grouping by the hundreds digit, 205 / 100 puts 205 in group 2.
     */
    private Integer appSort;
    /**
     * Defaults to false, so a node built with either constructor has hidden false until it is set.
     */
    private boolean hidden;
    /**
     * A primitive int, so an unset value reads as 0, which the class comment lists as all
     * terminals.
     */
    private int applicationTerminal;
    private String moduleCode;
    private List<HomeModuleBean> child;
    private String moduleTypeName;
    private int agentNum;

    public HomeModuleBean() {
    }

    /**
     * Builds a local entry with only a label, icon and path; id, name, moduleCode, child and the
     * other reference fields stay null.
     */
    public HomeModuleBean(String menuName, String appIcon, String appPath) {
        this.menuName = menuName;
        this.appIcon = appIcon;
        this.appPath = appPath;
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

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public int getMenuType() {
        return menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAppPath() {
        return appPath;
    }

    public void setAppPath(String appPath) {
        this.appPath = appPath;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public Integer getAppSort() {
        return appSort;
    }

    public void setAppSort(Integer appSort) {
        this.appSort = appSort;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public int getApplicationTerminal() {
        return applicationTerminal;
    }

    public void setApplicationTerminal(int applicationTerminal) {
        this.applicationTerminal = applicationTerminal;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public List<HomeModuleBean> getChild() {
        return child;
    }

    public void setChild(List<HomeModuleBean> child) {
        this.child = child;
    }

    public String getModuleTypeName() {
        return moduleTypeName;
    }

    public void setModuleTypeName(String moduleTypeName) {
        this.moduleTypeName = moduleTypeName;
    }

    public int getAgentNum() {
        return agentNum;
    }

    public void setAgentNum(int agentNum) {
        this.agentNum = agentNum;
    }
}
