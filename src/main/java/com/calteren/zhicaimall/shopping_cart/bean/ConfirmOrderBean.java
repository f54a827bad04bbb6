/*
 * Holds one supplier's part of an order on the confirm screen: a supplier header and the goods
 * lines bought from it. Each line repeats supplierId and supplierName, so a single line still
 * names its supplier when it is handled on its own. Every numeric field is a boxed type, so any of
 * them is null until it is set.
 */
package com.calteren.zhicaimall.shopping_cart.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单数据: one supplier with the goods ordered from it. Built from the cart (or from an
 * add-to-buy answer) and passed to OrderConfirmActivity as a Serializable extra, so the nested
 * classes are Serializable too.
 */
public class ConfirmOrderBean implements Serializable {

    /**
     * Supplier header for the whole group. It is null until set, so read it with a null check.
     */
    private MallSupAndCoopVODTO mallSupAndCoopVO;
    /**
     * Goods lines of this supplier. The field starts as null, not as an empty list, until
     * setShopOrderGoodsList is called.
     */
    private List<ShopOrderGoodsListDTO> shopOrderGoodsList;

    public MallSupAndCoopVODTO getMallSupAndCoopVO() {
        return mallSupAndCoopVO;
    }

    public void setMallSupAndCoopVO(MallSupAndCoopVODTO mallSupAndCoopVO) {
        this.mallSupAndCoopVO = mallSupAndCoopVO;
    }

    /**
     * Returns the stored list itself, so adding or removing lines through it changes this bean.
     */
    public List<ShopOrderGoodsListDTO> getShopOrderGoodsList() {
        return shopOrderGoodsList;
    }

    public void setShopOrderGoodsList(List<ShopOrderGoodsListDTO> shopOrderGoodsList) {
        this.shopOrderGoodsList = shopOrderGoodsList;
    }

    /**
     * 供应商
     */
    public static class MallSupAndCoopVODTO implements Serializable {

        /**
         * Boxed Long: == between two ids compares references, so use equals when matching a line's
         * supplierId against this one.
         */
        private Long supplierId;
        private String supplierName;

        public Long getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(Long supplierId) {
            this.supplierId = supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }
    }

    /**
     * 订单商品. price is the unit price, amount the line total (price × quantity).
     */
    public static class ShopOrderGoodsListDTO implements Serializable {

        /**
         * Boxed like the other ids, so it is null until set; unboxing it into a long throws
         * NullPointerException.
         */
        private Long cartId;
        private Long spuId;
        private Long skuId;
        /**
         * 订货码
         */
        private String code;
        private String goodsName;
        private String masterPicture;
        private String model;
        private String standard;
        private String unitName;
        private Long brandId;
        private String brandName;
        private Long classifyId;
        private String classifyName;
        private Long supplierId;
        private String supplierName;
        /**
         * Integer, not int. An expression such as quantity * price unboxes it and throws
         * NullPointerException when it is null, so check it first.
         */
        private Integer quantity;
        private Double price;
        /**
         * Stored here, not computed by this class. With price 12.5 and quantity 4 it holds 50.0.
         * Totals summed with DoubleUtils.add count a null amount as 0, so add(null, 50.0) gives
         * 50.0.
         */
        private Double amount;
        private Double planAmount;
        /**
         * Two separate discount figures kept next to price. Nothing in this class subtracts either
         * of them from price or amount.
         */
        private Double supplierDiscountPrice;
        private Double zhicaiDiscountPrice;
        /**
         * Integer codes whose values this class never reads or checks; they are carried as set.
         */
        private Integer applicationDisplay;
        private Integer useCreditPeriod;
        /**
         * 说明, set on the confirm screen
         */
        private String remark;
        /**
         * Kept per line and not per supplier, so lines of one supplier can carry different
         * delivery addresses.
         */
        private String deliveryAddress;

        public Long getCartId() {
            return cartId;
        }

        public void setCartId(Long cartId) {
            this.cartId = cartId;
        }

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

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getMasterPicture() {
            return masterPicture;
        }

        public void setMasterPicture(String masterPicture) {
            this.masterPicture = masterPicture;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getStandard() {
            return standard;
        }

        public void setStandard(String standard) {
            this.standard = standard;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public Long getBrandId() {
            return brandId;
        }

        public void setBrandId(Long brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public Long getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(Long classifyId) {
            this.classifyId = classifyId;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public Long getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(Long supplierId) {
            this.supplierId = supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        /**
         * Returns the stored total without checking it against price × quantity; a caller that
         * changes quantity must also update amount.
         */
        public Double getAmount() {
            return amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public Double getPlanAmount() {
            return planAmount;
        }

        public void setPlanAmount(Double planAmount) {
            this.planAmount = planAmount;
        }

        public Double getSupplierDiscountPrice() {
            return supplierDiscountPrice;
        }

        public void setSupplierDiscountPrice(Double supplierDiscountPrice) {
            this.supplierDiscountPrice = supplierDiscountPrice;
        }

        public Double getZhicaiDiscountPrice() {
            return zhicaiDiscountPrice;
        }

        public void setZhicaiDiscountPrice(Double zhicaiDiscountPrice) {
            this.zhicaiDiscountPrice = zhicaiDiscountPrice;
        }

        public Integer getApplicationDisplay() {
            return applicationDisplay;
        }

        public void setApplicationDisplay(Integer applicationDisplay) {
            this.applicationDisplay = applicationDisplay;
        }

        public Integer getUseCreditPeriod() {
            return useCreditPeriod;
        }

        public void setUseCreditPeriod(Integer useCreditPeriod) {
            this.useCreditPeriod = useCreditPeriod;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * Overwrites any earlier note for this line; passing null clears it.
         */
        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDeliveryAddress() {
            return deliveryAddress;
        }

        public void setDeliveryAddress(String deliveryAddress) {
            this.deliveryAddress = deliveryAddress;
        }
    }
}
