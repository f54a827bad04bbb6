/*
 * Result combining the team's business type, the permitted button codes and the module tree. Both
 * lists are returned as stored, not copied.
 */
package com.calteren.zhicaimall.home.model.result;

import java.util.List;
import com.calteren.zhicaimall.home.model.HomeModuleBean;

/**
 * 用户的功能模块（module/queryUserModuleTree）：businessType 为团队业务类型（2 采销兼有），
 * buttonSet 为有权限的按钮编码，moduleTree 为模块树。
 */
public class HomeModuleVO {
    /**
     * Primitive int, so an unset value reads 0 and cannot be told apart from a real business type
     * of 0.
     */
    private int businessType;
    private List<String> buttonSet;
    private List<HomeModuleBean> moduleTree;

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public List<String> getButtonSet() {
        return buttonSet;
    }

    public void setButtonSet(List<String> buttonSet) {
        this.buttonSet = buttonSet;
    }

    public List<HomeModuleBean> getModuleTree() {
        return moduleTree;
    }

    public void setModuleTree(List<HomeModuleBean> moduleTree) {
        this.moduleTree = moduleTree;
    }
}
