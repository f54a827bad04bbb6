/*
 * Holds a single relation id, given at construction and exposed by no getter or setter.
 */
package com.calteren.zhicaimall.purchaser.purchase_apply.model.request;

public class PurchaserApplyApproveDTO {

    private String relationId;

    public PurchaserApplyApproveDTO(String relationId) {
        this.relationId = relationId;
    }

}
