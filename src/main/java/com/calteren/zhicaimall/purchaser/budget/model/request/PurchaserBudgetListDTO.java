/*
 * Adds budget status, budget type and a time range to the paged query. The class has only setters,
 * so the caller writes the fields and they are read only when the object is serialized into the
 * request.
 */
package com.calteren.zhicaimall.purchaser.budget.model.request;

import com.brarerix.api_base.model.request.PageDTO;
import java.util.List;

/**
 * 采购预算列表查询条件；分页及关键字来自 PageDTO。
 * auditStatus 为当前页签包含的预算状态，strBudgetTime/endBudgetTime 为 yyyy-MM-dd HH:mm:ss
 */
public class PurchaserBudgetListDTO extends PageDTO {
    /**
     * A list, so a single query can ask for several budget statuses at once.
     */
    private List<String> auditStatus;
    private String type; // 预算类型 0组织架构 1人员 2采购分类
    private String strBudgetTime;
    private String endBudgetTime;

    public void setAuditStatus(List<String> auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStrBudgetTime(String strBudgetTime) {
        this.strBudgetTime = strBudgetTime;
    }

    public void setEndBudgetTime(String endBudgetTime) {
        this.endBudgetTime = endBudgetTime;
    }
}
