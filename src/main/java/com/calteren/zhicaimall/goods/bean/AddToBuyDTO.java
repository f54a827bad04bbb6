package com.calteren.zhicaimall.goods.bean;

/**
 * 立即购买的请求参数: the chosen SKU and the quantity. The server answers with the cart lines
 * (ShoppingCartBean) that the order confirmation is built from.
 */
public class AddToBuyDTO {

    private Long spuId;
    private Long skuId;
    private Integer count;

    public Long getSpuId() {
        return spuId;
    }

    public void setSpuId(Long spuId) {
        this.spuId = spuId;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
