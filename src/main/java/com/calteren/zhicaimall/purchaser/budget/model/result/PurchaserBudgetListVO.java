/*
 * One budget row. Its status, type and stage are held as int codes and its start and end times as
 * formatted strings, all exposed through getters and setters with no checks.
 */
package com.calteren.zhicaimall.purchaser.budget.model.result;

/**
 * 采购预算列表的一行
 */
public class PurchaserBudgetListVO {
    private String id; // 预算id
    private String title; // 预算名称
    private int budgetStatus; // 0草稿 1待审批 2待生效 3生效中 4已失效 5不通过 6已取消 7已作废
    private String startTime; // 开始时间 yyyy-MM-dd HH:mm:ss
    private String endTime; // 结束时间 yyyy-MM-dd HH:mm:ss
    private int type; // 0组织架构 1人员 2采购分类
    private int stage; // 0待采项目 1采购订单 2已开票订单 3已收货订单
    private boolean isApprove; // 当前用户可审批

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * This is a primitive int, so a status missing from the response reads 0, which is the same
     * value as draft.
     */
    public int getBudgetStatus() {
        return budgetStatus;
    }

    public void setBudgetStatus(int budgetStatus) {
        this.budgetStatus = budgetStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The stage is also 0 when unset, so a missing stage cannot be told apart from the first stage
     * code.
     */
    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    /**
     * Bean tools see the accessors isApprove() and setApprove() as a property named approve, while
     * field-based serializers read the field isApprove.
     */
    public boolean isApprove() {
        return isApprove;
    }

    public void setApprove(boolean approve) {
        this.isApprove = approve;
    }
}
