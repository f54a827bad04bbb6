/*
 * Request body that names a module and its new switch state; status is a boxed Integer, so it
 * stays null until set.
 */
package com.calteren.zhicaimall.home.fragment.mine.function;

/**
 * 修改团队功能模块开关（solution/updateTeamModuleSwitch）的请求体：status 1 开启，0 关闭。
 */
public class UpdateModuleSwitchDTO {

    private String moduleId;
    private Integer status;

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
