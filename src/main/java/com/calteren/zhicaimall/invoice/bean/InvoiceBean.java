/*
 * Paged request that adds a confirmStatus string to the paging fields inherited from PageDTO.
 */
package com.calteren.zhicaimall.invoice.bean;

import com.brarerix.api_base.model.request.PageDTO;

public class InvoiceBean extends PageDTO {
    private String confirmStatus;

    public String getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(String confirmStatus) {
        this.confirmStatus = confirmStatus;
    }
}
