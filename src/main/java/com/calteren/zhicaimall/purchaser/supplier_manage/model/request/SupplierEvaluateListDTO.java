/*
 * Filter and paging body for a supplier evaluation list query. It inherits the paging fields from
 * PageDTO and adds a supplier id, an evaluation status, and start/end bounds for submit time and
 * three scores. Every value is a String that the class stores without parsing or checking.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.model.request;

import com.brarerix.api_base.model.request.PageDTO;

public class SupplierEvaluateListDTO extends PageDTO {
    /**
     * The str/end fields form four ranges: submit time, delivery score, server score and quality
     * score. Nothing requires a start to be set together with its end or to come before it, and an
     * unset bound stays null.
     */
    private String strSubmitTime;
    private String endSubmitTime;
    private String strDeliveryScore;
    private String endDeliveryScore;
    private String strServerScore;
    private String endServerScore;
    private String strQualityScore;
    private String endQualityScore;

    /**
     * supplierId and purchaseEvaluateStatus are free Strings rather than typed values, so any
     * text, including null or empty, is accepted and sent as is.
     */
    private String supplierId;
    private String purchaseEvaluateStatus;

    public String getPurchaseEvaluateStatus() {
        return purchaseEvaluateStatus;
    }

    public void setPurchaseEvaluateStatus(String purchaseEvaluateStatus) {
        this.purchaseEvaluateStatus = purchaseEvaluateStatus;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getStrSubmitTime() {
        return strSubmitTime;
    }

    public void setStrSubmitTime(String strSubmitTime) {
        this.strSubmitTime = strSubmitTime;
    }

    public String getEndSubmitTime() {
        return endSubmitTime;
    }

    public void setEndSubmitTime(String endSubmitTime) {
        this.endSubmitTime = endSubmitTime;
    }

    public String getStrDeliveryScore() {
        return strDeliveryScore;
    }

    public void setStrDeliveryScore(String strDeliveryScore) {
        this.strDeliveryScore = strDeliveryScore;
    }

    public String getEndDeliveryScore() {
        return endDeliveryScore;
    }

    public void setEndDeliveryScore(String endDeliveryScore) {
        this.endDeliveryScore = endDeliveryScore;
    }

    public String getStrServerScore() {
        return strServerScore;
    }

    public void setStrServerScore(String strServerScore) {
        this.strServerScore = strServerScore;
    }

    public String getEndServerScore() {
        return endServerScore;
    }

    public void setEndServerScore(String endServerScore) {
        this.endServerScore = endServerScore;
    }

    public String getStrQualityScore() {
        return strQualityScore;
    }

    public void setStrQualityScore(String strQualityScore) {
        this.strQualityScore = strQualityScore;
    }

    public String getEndQualityScore() {
        return endQualityScore;
    }

    public void setEndQualityScore(String endQualityScore) {
        this.endQualityScore = endQualityScore;
    }
}
