/*
 * Empty result type with no fields, constructors or methods of its own.
 */
package com.calteren.zhicaimall.purchaser.purchase_apply.model.result;

public class PurchaseApprovalVO {
}
