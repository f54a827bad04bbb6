package com.calteren.zhicaimall.mall.goods.model.request;

import com.brarerix.api_base.model.request.PageDTO;

/**
 * 商品评价分页查询. itemId is the goods id; paging comes from PageDTO.
 */
public class MallGoodsEvaluationListDTO extends PageDTO {

    private String itemId;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
