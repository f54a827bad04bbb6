/*
 * Describes one module's on/off switch as four String fields with plain accessors and no logic.
 */
package com.calteren.zhicaimall.home.fragment.mine.function;

/**
 * 功能模块开关（solution/queryModuleSwitch）：模块id、名称、图标与开关状态（"1" 开启）。
 */
public class ModuleSwitchBean {

    //模块id
    private String moduleId;
    //模块名称
    private String moduleName;
    //模块图标
    private String appIcon;
    //开关状态：1 开启，0 关闭
    private String status;

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    /**
     * The status is the text "1" or "0", not a number or boolean, so compare it with
     * "1".equals(status), which also handles null; UpdateModuleSwitchDTO carries the same state as
     * an Integer.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
