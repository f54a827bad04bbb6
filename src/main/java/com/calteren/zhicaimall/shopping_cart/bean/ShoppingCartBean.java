/*
 * Models one supplier group of the cart, together with check-box state that the screen keeps on
 * the same objects. A group holds a supplier header and its lines. Each line carries its quantity,
 * purchase limits, validity flag and a nested SKU with names, prices and labels. The header and
 * each line have their own selectedStatus, and nothing here keeps them in step: checking every
 * line does not check the header, so the screen must update both.
 */
package com.calteren.zhicaimall.shopping_cart.bean;

import java.util.List;

/**
 * 购物车: one supplier group with its cart lines. The selectedStatus flags are client-side
 * state of the cart screen (group header and line check boxes), not sent by the server.
 */
public class ShoppingCartBean {

    /**
     * Supplier header of the group. It is null until set, and the group's tab and header check-box
     * state both live on it.
     */
    private MallSupAndCoopVODTO mallSupAndCoopVO;
    /**
     * Lines of the group, null rather than empty until set. The getter returns this same list, so
     * removing a line through it changes the bean.
     */
    private List<CartsDTO> carts;

    public MallSupAndCoopVODTO getMallSupAndCoopVO() {
        return mallSupAndCoopVO;
    }

    public void setMallSupAndCoopVO(MallSupAndCoopVODTO mallSupAndCoopVO) {
        this.mallSupAndCoopVO = mallSupAndCoopVO;
    }

    public List<CartsDTO> getCarts() {
        return carts;
    }

    public void setCarts(List<CartsDTO> carts) {
        this.carts = carts;
    }

    /**
     * 供应商. mallType "1" and "2" put the group on the left and right cart tab.
     */
    public static class MallSupAndCoopVODTO {

        private Long supplierId;
        private String supplierName;
        /**
         * Kept as a String. Compare it as "1".equals(mallType), which gives false instead of
         * failing when mallType is null.
         */
        private String mallType;
        /**
         * Primitive boolean, so it starts false for each new header and is never null.
         */
        private boolean selectedStatus;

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

        public String getMallType() {
            return mallType;
        }

        public void setMallType(String mallType) {
            this.mallType = mallType;
        }

        public boolean isSelectedStatus() {
            return selectedStatus;
        }

        public void setSelectedStatus(boolean selectedStatus) {
            this.selectedStatus = selectedStatus;
        }
    }

    /**
     * 购物车中的一行商品. isInvalid: 0 有效, 1 失效.
     */
    public static class CartsDTO {

        /**
         * 购物车id
         */
        private Long id;
        private Long spuId;
        private Long skuId;
        private Long companyId;
        /**
         * Quantity in the cart. Like minBuyCount and storeNum it is an Integer that may be null,
         * so a range check minBuyCount <= count <= storeNum needs null checks first. With
         * minBuyCount 5 and storeNum 20, a count of 3 is below the minimum and 25 is above the
         * stock.
         */
        private Integer count;
        /**
         * 最小购买数量
         */
        private Integer minBuyCount;
        /**
         * 库存
         */
        private Integer storeNum;
        /**
         * Compare with equals or after a null check. isInvalid == 1 unboxes and throws
         * NullPointerException when the field is null, and a null value matches neither 0 nor 1.
         */
        private Integer isInvalid;
        /**
         * SKU details of the line, separate from the line's own spuId and skuId. It may be null,
         * so read names and prices through a null check.
         */
        private SkuDTO sku;
        /**
         * The line's own check-box flag. It starts false for each new line and is independent of
         * the header's flag.
         */
        private boolean selectedStatus;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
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

        public Long getCompanyId() {
            return companyId;
        }

        public void setCompanyId(Long companyId) {
            this.companyId = companyId;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public Integer getMinBuyCount() {
            return minBuyCount;
        }

        public void setMinBuyCount(Integer minBuyCount) {
            this.minBuyCount = minBuyCount;
        }

        public Integer getStoreNum() {
            return storeNum;
        }

        public void setStoreNum(Integer storeNum) {
            this.storeNum = storeNum;
        }

        public Integer getIsInvalid() {
            return isInvalid;
        }

        public void setIsInvalid(Integer isInvalid) {
            this.isInvalid = isInvalid;
        }

        public SkuDTO getSku() {
            return sku;
        }

        public void setSku(SkuDTO sku) {
            this.sku = sku;
        }

        public boolean isSelectedStatus() {
            return selectedStatus;
        }

        public void setSelectedStatus(boolean selectedStatus) {
            this.selectedStatus = selectedStatus;
        }

        /**
         * The SKU of a cart line.
         */
        public static class SkuDTO {

            private Long spuId;
            private String spuName;
            private String skuCode;
            private String model;
            private String norm;
            private String absolutePath;
            private String primaryUmo;
            private Long brandId;
            private String brandName;
            private Long classifySmallId;
            private String classifyName;
            private Long supplierId;
            private String supplierName;
            private Integer useCreditPeriod;
            /**
             * Two independent prices per SKU, either of which may be null. This class does not
             * decide which one applies to the line.
             */
            private Double showPrice;
            private Double activityPrice;
            /**
             * Label lists where null and empty are different states, so check for both before
             * showing them.
             */
            private List<String> activityZoneNames;
            private List<String> applicationDisplays;

            public Long getSpuId() {
                return spuId;
            }

            public void setSpuId(Long spuId) {
                this.spuId = spuId;
            }

            public String getSpuName() {
                return spuName;
            }

            public void setSpuName(String spuName) {
                this.spuName = spuName;
            }

            public String getSkuCode() {
                return skuCode;
            }

            public void setSkuCode(String skuCode) {
                this.skuCode = skuCode;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getNorm() {
                return norm;
            }

            public void setNorm(String norm) {
                this.norm = norm;
            }

            public String getAbsolutePath() {
                return absolutePath;
            }

            public void setAbsolutePath(String absolutePath) {
                this.absolutePath = absolutePath;
            }

            public String getPrimaryUmo() {
                return primaryUmo;
            }

            public void setPrimaryUmo(String primaryUmo) {
                this.primaryUmo = primaryUmo;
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

            public Long getClassifySmallId() {
                return classifySmallId;
            }

            public void setClassifySmallId(Long classifySmallId) {
                this.classifySmallId = classifySmallId;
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

            public Integer getUseCreditPeriod() {
                return useCreditPeriod;
            }

            public void setUseCreditPeriod(Integer useCreditPeriod) {
                this.useCreditPeriod = useCreditPeriod;
            }

            public Double getShowPrice() {
                return showPrice;
            }

            public void setShowPrice(Double showPrice) {
                this.showPrice = showPrice;
            }

            public Double getActivityPrice() {
                return activityPrice;
            }

            public void setActivityPrice(Double activityPrice) {
                this.activityPrice = activityPrice;
            }

            /**
             * Returns the list itself and not a copy, so edits through it reach this SKU.
             */
            public List<String> getActivityZoneNames() {
                return activityZoneNames;
            }

            public void setActivityZoneNames(List<String> activityZoneNames) {
                this.activityZoneNames = activityZoneNames;
            }

            public List<String> getApplicationDisplays() {
                return applicationDisplays;
            }

            public void setApplicationDisplays(List<String> applicationDisplays) {
                this.applicationDisplays = applicationDisplays;
            }
        }
    }
}
