/*
 * One count entry, keyed either by moduleId or by type2, whichever the source fills; the other key
 * can stay null.
 */
package com.calteren.zhicaimall.home.model.result;

/**
 * 模块待办数（msg/task/queryTaskNumByModule、handleTaskNumByCategory）：moduleId 或业务类型 type2 对应的待办数。
 */
public class HomeModuleAgentNumVO {
    private String moduleId;
    private String type2;
    /**
     * Primitive int, so an unset count reads 0 and cannot be told apart from a real zero.
     */
    private int num;

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getType2() {
        return type2;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
