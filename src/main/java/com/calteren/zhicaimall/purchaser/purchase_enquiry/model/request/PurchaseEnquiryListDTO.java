/*
 * Carries the purchase enquiry list filters on top of the paging fields inherited from PageDTO,
 * and PurchaseEnquiryPresenter posts an instance of it as the request body. Most fields are
 * write-only here; businessType is the one that can also be read back.
 */
package com.calteren.zhicaimall.purchaser.purchase_enquiry.model.request;

import com.brarerix.api_base.model.request.PageDTO;

/**
 * 描述：询报价 List DTO
 *
 */
public class PurchaseEnquiryListDTO extends PageDTO {

    private String status;
    /**
     * Int fields that are never set stay 0 and String fields stay null. The time fields are plain
     * strings whose format is left to the caller.
     */
    private int tabEnum;
    private int businessType;

    private String submitStartTime;
    private String submitEndTime;
    private String quoteEndTime;
    private String quoteStartTime;
    private String type;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTabEnum(int tabEnum) {
        this.tabEnum = tabEnum;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setSubmitStartTime(String submitStartTime) {
        this.submitStartTime = submitStartTime;
    }

    public void setSubmitEndTime(String submitEndTime) {
        this.submitEndTime = submitEndTime;
    }

    public void setQuoteEndTime(String quoteEndTime) {
        this.quoteEndTime = quoteEndTime;
    }

    public void setQuoteStartTime(String quoteStartTime) {
        this.quoteStartTime = quoteStartTime;
    }

    public void setType(String type) {
        this.type = type;
    }
}
