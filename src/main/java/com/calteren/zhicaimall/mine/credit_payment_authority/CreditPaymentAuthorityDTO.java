/*
 * Page query body; the current page and page size come from PageDTO.
 */
package com.calteren.zhicaimall.mine.credit_payment_authority;

import com.brarerix.api_base.model.request.PageDTO;

public class CreditPaymentAuthorityDTO extends PageDTO {
}
