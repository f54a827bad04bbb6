/*
 * Serializable holder for an approval result: a list of process entries and a numeric flow status.
 * Both are set and read through plain accessors with no checks, and either may be null until set.
 */
package com.calteren.zhicaimall.pay_order.result;

import java.io.Serializable;
import java.util.List;

public class ApplyInfoBean implements Serializable {

    private List<ApplyProcessListBean> processList;
    private Integer approveFlowStatus;

    public List<ApplyProcessListBean> getProcessList() {
        return processList;
    }

    public void setProcessList(List<ApplyProcessListBean> processList) {
        this.processList = processList;
    }

    public Integer getApproveFlowStatus() {
        return approveFlowStatus;
    }

    public void setApproveFlowStatus(Integer approveFlowStatus) {
        this.approveFlowStatus = approveFlowStatus;
    }
}
