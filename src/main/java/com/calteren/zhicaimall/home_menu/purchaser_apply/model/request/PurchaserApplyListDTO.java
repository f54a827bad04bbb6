package com.calteren.zhicaimall.home_menu.purchaser_apply.model.request;

import com.brarerix.api_base.model.request.PageDTO;

/**
 * 采购申请列表查询条件；只有分页字段（来自 PageDTO）
 */
public class PurchaserApplyListDTO extends PageDTO {

}
