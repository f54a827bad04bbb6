/*
 * Goods identifiers an H5 page passes to open goods details: the goods id and the spec id, both
 * text that may stay null.
 */
package com.brarerix.api_base.base.web_view.model.result;

/**
 * H5 跳转商品详情时传入的商品标识（gotoGoodsDetail）。
 */
public class GoodsDetailVO {

    /**
     * 商品id
     */
    private String spuId;
    /**
     * 规格id
     */
    private String skuId;

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
