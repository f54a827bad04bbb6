package com.calteren.zhicaimall.sale_fragment;

import com.brarerix.api_base.model.request.PageDTO;

/**
 * 首页订单列表的分页查询条件（send/queryOrderByStatus），只有 PageDTO 的分页字段。
 */
public class HomeOrderListDTO extends PageDTO {
}
