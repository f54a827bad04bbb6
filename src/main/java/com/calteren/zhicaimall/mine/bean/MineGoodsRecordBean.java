/*
 * Holds one page of records as plain serializable data. The outer class carries the record list
 * and four Integer counters, each RecordsBean carries identifiers, a flag and a nested SpuBean,
 * and SpuBean carries product text, prices, scores and lists, mostly as Strings. Every field
 * starts null, and each accessor only reads or writes its own field, so nothing is parsed, checked
 * or copied, and the counters are never tied to the list size. All three classes implement
 * Serializable, so a whole page can go through Java serialization as long as the List objects put
 * in are serializable too.
 */
package com.calteren.zhicaimall.mine.bean;

import java.io.Serializable;
import java.util.List;

public class MineGoodsRecordBean implements Serializable {

    /**
     * Stays null until setRecords is called, so a loop over getRecords() without a null check
     * throws NullPointerException on a bean whose records were never set.
     */
    private List<RecordsBean> records;
    /**
     * These are boxed Integers, so a counter that was never set is null, and unboxing it, as in
     * int t = getTotal(), throws NullPointerException.
     */
    private Integer total;
    /**
     * Nothing here checks the counters against each other or against records; for example current
     * 5 with pages 3, or total 0 with ten records, is stored as given.
     */
    private Integer size;
    private Integer current;
    private Integer pages;


    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this bean.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * Keeps the caller's list by reference and accepts null; later changes the caller makes to
     * that list are seen here.
     */
    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public Integer getTotal() {
        return total;
    }

    /**
     * Accepts any Integer, including null or a negative value.
     */
    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public Integer getCurrent() {
        return current;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public Integer getPages() {
        return pages;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    /**
     * One entry of the page. As a static nested class it can be created with new
     * MineGoodsRecordBean.RecordsBean() without an outer instance, and it holds no link back to
     * the page that lists it.
     */
    public static class RecordsBean implements Serializable{

        private String id;
        private String teamId;
        private String companyId;
        private String userId;
        private String spuId;
        /**
         * A Boolean rather than boolean, so it has three states: true, false, and null when never
         * set.
         */
        private Boolean isInvalid;
        private String createBy;
        /**
         * Kept as the raw String; no date format is parsed or enforced.
         */
        private String createTime;
        /**
         * Held separately from spuId; neither setter updates the other.
         */
        private SpuBean spu;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getSpuId() {
            return spuId;
        }

        public void setSpuId(String spuId) {
            this.spuId = spuId;
        }

        public SpuBean getSpu() {
            return spu;
        }

        /**
         * Stores the object as given and leaves spuId unchanged, so after setSpuId("A") and a spu
         * whose id is "B" the two disagree.
         */
        public void setSpu(SpuBean spu) {
            this.spu = spu;
        }

        /**
         * Returns null when unset, so if (getInvalid()) would throw NullPointerException there;
         * Boolean.TRUE.equals(getInvalid()) treats null as false.
         */
        public Boolean getInvalid() {
            return isInvalid;
        }

        /**
         * The accessors drop the is prefix, so JavaBeans introspection sees a property named
         * invalid while the field is isInvalid; the assignment needs no this. because the
         * parameter name differs.
         */
        public void setInvalid(Boolean invalid) {
            isInvalid = invalid;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * The nested object held by RecordsBean.spu. Prices, counts, ratios, scores and ids are
         * all Strings, so any arithmetic needs parsing first; for example new
         * BigDecimal(getMinPrice()) works for "12.50" but throws NumberFormatException for "n/a"
         * and NullPointerException for null.
         */
        public static class SpuBean implements Serializable{

            /**
             * Its own id, independent of RecordsBean.id and RecordsBean.spuId; nothing keeps them
             * equal.
             */
            private String id;
            private String spuName;
            private String brandId;
            private String barcode;
            private String brandName;
            private String coopId;
            private String coopName;
            private String supplierId;
            private String supplierName;
            private String classifyBigId;
            private String classifyMidId;
            private String classifySmallId;
            private String classifyName;
            private String classifyBigName;
            private String classifyMidName;
            private String selectStatus;
            private String minPrice;
            private String minBuyCount;
            private String spuScore;
            private String favorableRate;
            private String platformPrice;
            private String origin;
            private String saleNum;
            private String primaryUmo;
            private String primaryUmoId;
            private String timeType;
            private String mallType;
            private String masterUrl;
            private String minSkuId;
            private String minSkuModel;
            /**
             * Unlike isInvalid and isShowSalesPromotion this flag is a String, and its accessors
             * keep the Is in their names, getIsMySupplier and setIsMySupplier.
             */
            private String isMySupplier;
            private String itemMatchName;
            private String showPrice;
            private String marketPrice;
            private String purchaseNum;
            /**
             * The List fields here start null, and their accessors pass the same list object in
             * and out without copying it.
             */
            private List<String> shopZoneIds;
            private String zoneSort;
            private List<String> activityZoneNames;
            private List<String> applicationDisplays;
            private String supplierDiscountRatio;
            private String supplierDiscountPrice;
            private String activityPrice;
            private String zhicaiDiscountRatio;
            private String zhicaiDiscountPrice;
            private String activityZoneSort;
            /**
             * Stored independently of RecordsBean.teamId, so the two may hold different values.
             */
            private String teamId;
            private String updateTime;
            private List<String> storehouseAddressList;
            private String useCreditPeriod;
            private String notUsedCreditPeriodReason;
            /**
             * A Boolean whose accessors are getShowSalesPromotion and setShowSalesPromotion; it is
             * null until set and needs the same null care as RecordsBean.getInvalid.
             */
            private Boolean isShowSalesPromotion;
            private List<String> skuCodes;

            public String getFavorableRate() {
                return favorableRate;
            }

            public void setFavorableRate(String favorableRate) {
                this.favorableRate = favorableRate;
            }

            public String getTimeType() {
                return timeType;
            }

            public void setTimeType(String timeType) {
                this.timeType = timeType;
            }

            public String getMallType() {
                return mallType;
            }

            public void setMallType(String mallType) {
                this.mallType = mallType;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSpuName() {
                return spuName;
            }

            public void setSpuName(String spuName) {
                this.spuName = spuName;
            }

            public String getBrandId() {
                return brandId;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public String getBarcode() {
                return barcode;
            }

            public void setBarcode(String barcode) {
                this.barcode = barcode;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getCoopId() {
                return coopId;
            }

            public void setCoopId(String coopId) {
                this.coopId = coopId;
            }

            public String getCoopName() {
                return coopName;
            }

            public void setCoopName(String coopName) {
                this.coopName = coopName;
            }

            public String getSupplierId() {
                return supplierId;
            }

            public void setSupplierId(String supplierId) {
                this.supplierId = supplierId;
            }

            public String getTeamId() {
                return teamId;
            }

            public void setTeamId(String teamId) {
                this.teamId = teamId;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public void setSupplierName(String supplierName) {
                this.supplierName = supplierName;
            }

            public String getClassifyBigId() {
                return classifyBigId;
            }

            public void setClassifyBigId(String classifyBigId) {
                this.classifyBigId = classifyBigId;
            }

            public String getClassifyMidId() {
                return classifyMidId;
            }

            public void setClassifyMidId(String classifyMidId) {
                this.classifyMidId = classifyMidId;
            }

            public String getClassifySmallId() {
                return classifySmallId;
            }

            public void setClassifySmallId(String classifySmallId) {
                this.classifySmallId = classifySmallId;
            }

            public String getClassifyName() {
                return classifyName;
            }

            public void setClassifyName(String classifyName) {
                this.classifyName = classifyName;
            }

            public String getClassifyBigName() {
                return classifyBigName;
            }

            public void setClassifyBigName(String classifyBigName) {
                this.classifyBigName = classifyBigName;
            }

            public String getClassifyMidName() {
                return classifyMidName;
            }

            public void setClassifyMidName(String classifyMidName) {
                this.classifyMidName = classifyMidName;
            }

            public String getSelectStatus() {
                return selectStatus;
            }

            public void setSelectStatus(String selectStatus) {
                this.selectStatus = selectStatus;
            }

            /**
             * Returned exactly as stored; a caller comparing two prices must parse them first,
             * since String comparison puts "10" before "9".
             */
            public String getMinPrice() {
                return minPrice;
            }

            public void setMinPrice(String minPrice) {
                this.minPrice = minPrice;
            }

            /**
             * A count kept as text; Integer.parseInt(getMinBuyCount()) throws
             * NumberFormatException when it is null or not a whole number.
             */
            public String getMinBuyCount() {
                return minBuyCount;
            }

            public void setMinBuyCount(String minBuyCount) {
                this.minBuyCount = minBuyCount;
            }

            public String getSpuScore() {
                return spuScore;
            }

            public void setSpuScore(String spuScore) {
                this.spuScore = spuScore;
            }

            public String getPlatformPrice() {
                return platformPrice;
            }

            public void setPlatformPrice(String platformPrice) {
                this.platformPrice = platformPrice;
            }

            public String getOrigin() {
                return origin;
            }

            public void setOrigin(String origin) {
                this.origin = origin;
            }

            public String getSaleNum() {
                return saleNum;
            }

            public void setSaleNum(String saleNum) {
                this.saleNum = saleNum;
            }

            public String getPrimaryUmo() {
                return primaryUmo;
            }

            public void setPrimaryUmo(String primaryUmo) {
                this.primaryUmo = primaryUmo;
            }

            public String getPrimaryUmoId() {
                return primaryUmoId;
            }

            public void setPrimaryUmoId(String primaryUmoId) {
                this.primaryUmoId = primaryUmoId;
            }

            public String getMasterUrl() {
                return masterUrl;
            }

            public void setMasterUrl(String masterUrl) {
                this.masterUrl = masterUrl;
            }

            public String getMinSkuId() {
                return minSkuId;
            }

            public void setMinSkuId(String minSkuId) {
                this.minSkuId = minSkuId;
            }

            public String getMinSkuModel() {
                return minSkuModel;
            }

            public void setMinSkuModel(String minSkuModel) {
                this.minSkuModel = minSkuModel;
            }

            public String getIsMySupplier() {
                return isMySupplier;
            }

            public void setIsMySupplier(String isMySupplier) {
                this.isMySupplier = isMySupplier;
            }

            public String getItemMatchName() {
                return itemMatchName;
            }

            public void setItemMatchName(String itemMatchName) {
                this.itemMatchName = itemMatchName;
            }

            public String getShowPrice() {
                return showPrice;
            }

            public void setShowPrice(String showPrice) {
                this.showPrice = showPrice;
            }

            public String getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(String marketPrice) {
                this.marketPrice = marketPrice;
            }

            public String getPurchaseNum() {
                return purchaseNum;
            }

            public void setPurchaseNum(String purchaseNum) {
                this.purchaseNum = purchaseNum;
            }

            public List<String> getShopZoneIds() {
                return shopZoneIds;
            }

            public void setShopZoneIds(List<String> shopZoneIds) {
                this.shopZoneIds = shopZoneIds;
            }

            public String getZoneSort() {
                return zoneSort;
            }

            public void setZoneSort(String zoneSort) {
                this.zoneSort = zoneSort;
            }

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

            /**
             * The ratio and supplierDiscountPrice are separate Strings with no link; setting a
             * ratio does not recompute the price, and both are returned as stored.
             */
            public String getSupplierDiscountRatio() {
                return supplierDiscountRatio;
            }

            public void setSupplierDiscountRatio(String supplierDiscountRatio) {
                this.supplierDiscountRatio = supplierDiscountRatio;
            }

            public String getSupplierDiscountPrice() {
                return supplierDiscountPrice;
            }

            public void setSupplierDiscountPrice(String supplierDiscountPrice) {
                this.supplierDiscountPrice = supplierDiscountPrice;
            }

            /**
             * Like the supplier pair above, this ratio and zhicaiDiscountPrice are set and read
             * independently.
             */
            public String getZhicaiDiscountRatio() {
                return zhicaiDiscountRatio;
            }

            public void setZhicaiDiscountRatio(String zhicaiDiscountRatio) {
                this.zhicaiDiscountRatio = zhicaiDiscountRatio;
            }

            public String getZhicaiDiscountPrice() {
                return zhicaiDiscountPrice;
            }

            public void setZhicaiDiscountPrice(String zhicaiDiscountPrice) {
                this.zhicaiDiscountPrice = zhicaiDiscountPrice;
            }

            public String getActivityZoneSort() {
                return activityZoneSort;
            }

            public void setActivityZoneSort(String activityZoneSort) {
                this.activityZoneSort = activityZoneSort;
            }

            public String getActivityPrice() {
                return activityPrice;
            }

            public void setActivityPrice(String activityPrice) {
                this.activityPrice = activityPrice;
            }

            /**
             * Raw text like createTime in RecordsBean; nothing here orders or parses it.
             */
            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public List<String> getStorehouseAddressList() {
                return storehouseAddressList;
            }

            public void setStorehouseAddressList(List<String> storehouseAddressList) {
                this.storehouseAddressList = storehouseAddressList;
            }

            /**
             * A String, not a Boolean, and nothing ties it to notUsedCreditPeriodReason, so a
             * reason can be stored whatever this holds.
             */
            public String getUseCreditPeriod() {
                return useCreditPeriod;
            }

            public void setUseCreditPeriod(String useCreditPeriod) {
                this.useCreditPeriod = useCreditPeriod;
            }

            public String getNotUsedCreditPeriodReason() {
                return notUsedCreditPeriodReason;
            }

            public void setNotUsedCreditPeriodReason(String notUsedCreditPeriodReason) {
                this.notUsedCreditPeriodReason = notUsedCreditPeriodReason;
            }

            public Boolean getShowSalesPromotion() {
                return isShowSalesPromotion;
            }

            /**
             * Assigns without this. because the parameter name differs from the field; null is
             * accepted.
             */
            public void setShowSalesPromotion(Boolean showSalesPromotion) {
                isShowSalesPromotion = showSalesPromotion;
            }

            public List<String> getSkuCodes() {
                return skuCodes;
            }

            /**
             * Accepts null, which replaces any earlier list, so callers that read getSkuCodes()
             * afterwards need a null check.
             */
            public void setSkuCodes(List<String> skuCodes) {
                this.skuCodes = skuCodes;
            }
        }
    }
}
