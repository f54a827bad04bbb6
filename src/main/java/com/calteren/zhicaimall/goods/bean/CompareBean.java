package com.calteren.zhicaimall.goods.bean;

import java.util.List;

/**
 * 一键比价列表. The goods detail screen only counts the entries for its compare badge.
 */
public class CompareBean {

    /**
     * 对比中的商品
     */
    private List<Object> shopGoodsCompareVOS;

    public List<Object> getShopGoodsCompareVOS() {
        return shopGoodsCompareVOS;
    }

    public void setShopGoodsCompareVOS(List<Object> shopGoodsCompareVOS) {
        this.shopGoodsCompareVOS = shopGoodsCompareVOS;
    }
}
