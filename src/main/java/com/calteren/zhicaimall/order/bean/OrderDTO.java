/*
 * Purchase order page query: PageDTO paging plus a single status, a status list and a goods-name
 * keyword.
 */
package com.calteren.zhicaimall.order.bean;

import com.brarerix.api_base.model.request.PageDTO;
import java.io.Serializable;
import java.util.List;

/**
 * 采购订单分页查询条件。
 */
public class OrderDTO extends PageDTO implements Serializable {

    /**
     * 订单状态（OrderAllStatusEnum 的名称），为空时不按状态筛选
     */
    private String status;
    /**
     * 同时查询的多个状态
     */
    private List<String> includeStatus;
    /**
     * 按商品名称搜索
     */
    private String goodName;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<String> getIncludeStatus() {
        return includeStatus;
    }

    /**
     * Lets one request cover several states, as the approval list's ALL tab does for APPROVING and
     * APPROVE_REJECT together.
     */
    public void setIncludeStatus(List<String> includeStatus) {
        this.includeStatus = includeStatus;
    }

    public String getGoodName() {
        return goodName;
    }

    /**
     * The property is goodName, unlike goodsName in the result beans.
     */
    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }
}
