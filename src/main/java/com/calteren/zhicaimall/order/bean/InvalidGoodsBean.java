/*
 * Result of the lapse check made before buying an order again: a lapse code plus the goods that
 * lapsed, each reduced to a picture and a name for display.
 */
package com.calteren.zhicaimall.order.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 再次购买前查询的订单商品失效情况。
 */
public class InvalidGoodsBean implements Serializable {

    /**
     * 失效情况，取值见 InvalidGoodsStatusEnum：0全部失效，1部分失效，2未失效
     */
    private Integer isLapse;
    /**
     * 失效的商品
     */
    private List<ShopGoodsListBean> shopGoodsList;

    /**
     * Boxed, so it can be null; compare with equals or check for null first, because isLapse == 0
     * on a null value throws NullPointerException.
     */
    public Integer getIsLapse() {
        return isLapse;
    }

    public void setIsLapse(Integer isLapse) {
        this.isLapse = isLapse;
    }

    /**
     * Null until set, so check it before iterating.
     */
    public List<ShopGoodsListBean> getShopGoodsList() {
        return shopGoodsList;
    }

    public void setShopGoodsList(List<ShopGoodsListBean> shopGoodsList) {
        this.shopGoodsList = shopGoodsList;
    }

    /**
     * 失效商品
     */
    public static class ShopGoodsListBean implements Serializable {

        /**
         * 商品主图
         */
        private String masterPicture;
        /**
         * 商品名称
         */
        private String goodsName;

        public String getMasterPicture() {
            return masterPicture;
        }

        public void setMasterPicture(String masterPicture) {
            this.masterPicture = masterPicture;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }
    }
}
