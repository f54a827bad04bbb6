/*
 * Request body for adding goods to the cart: the chosen SKU, its SPU and how many.
 */
package com.calteren.zhicaimall.mall.goods.model.request;

/**
 * 加入购物车: the chosen SKU and the quantity typed in the dialog.
 */
public class MallGoodsAddCarDTO {

    private String count;
    private String skuId;
    private String spuId;

    /**
     * count is the dialog's text as typed; nothing here checks that it is a number or within
     * stock.
     */
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }
}
