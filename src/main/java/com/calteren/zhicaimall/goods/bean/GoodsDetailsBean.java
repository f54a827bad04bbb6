/*
 * Nested data for one goods detail: top-level SPU fields, a list of GoodAnnexesDTO paths, and a
 * GoodSkuNormsDTO that wraps the GoodSkusDTO list, where each SKU has its own codes, names,
 * several nullable prices and an optional GoodStockDTO. No method does more than get or set, so
 * every null and empty case is left to callers. Codes are typed unevenly, mallType and timeType as
 * Strings and useCreditPeriod as an Integer, so each comparison must match the field's type.
 */
package com.calteren.zhicaimall.goods.bean;

import java.util.List;

/**
 * 商品详情 (one SPU). Prices are numbers here, unlike the search beans that keep them as text.
 */
public class GoodsDetailsBean {

    /**
     * Long, as are the spu and sku ids below, so these ids can be handed to the Long fields of
     * AddCompareDTO, AddToBuyDTO and AddCollectDTO unchanged.
     */
    private Long id;
    /**
     * 商品所属团队，客服接收人按它查询
     */
    private Long teamId;
    /**
     * 商城类型 0 品牌 1 自营 2 自有
     */
    private String mallType;
    /**
     * 1 支持账期支付
     */
    private Integer useCreditPeriod;
    /**
     * 发货时效 1 12小时 2 24小时 3 72小时
     */
    private String timeType;
    private String masterUrl;
    /**
     * 图文详情 (HTML)
     */
    private String content;
    private String classifyName;
    private String supplierName;
    /**
     * 单位
     */
    private String primaryUmo;
    /**
     * 最小购买数量
     */
    private int minBuyCount;
    /**
     * Each element carries only a path; the list is null when absent, so iterate only after a
     * check.
     */
    private List<GoodAnnexesDTO> goodAnnexes;
    /**
     * Wraps the SKU list one level deep: reaching a SKU needs getGoodSkuNorms(), then
     * getGoodSkus(), then an index, and each step may yield null or an empty list.
     */
    private GoodSkuNormsDTO goodSkuNorms;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * A Long like ServiceReceiveBean.teamId; null when absent from the response, so any lookup
     * keyed on it must check first.
     */
    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    /**
     * Returns the String code as received, so test it with "1".equals(getMallType()) rather than
     * against a number; that order also copes with null.
     */
    public String getMallType() {
        return mallType;
    }

    public void setMallType(String mallType) {
        this.mallType = mallType;
    }

    /**
     * Boxed: Integer.valueOf(1).equals(getUseCreditPeriod()) is false for null, while
     * getUseCreditPeriod() == 1 unboxes and throws NullPointerException.
     */
    public Integer getUseCreditPeriod() {
        return useCreditPeriod;
    }

    public void setUseCreditPeriod(Integer useCreditPeriod) {
        this.useCreditPeriod = useCreditPeriod;
    }

    /**
     * A String code like mallType; a null or unlisted code has no mapping here, so display code
     * needs a fallback.
     */
    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public String getMasterUrl() {
        return masterUrl;
    }

    public void setMasterUrl(String masterUrl) {
        this.masterUrl = masterUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getPrimaryUmo() {
        return primaryUmo;
    }

    public void setPrimaryUmo(String primaryUmo) {
        this.primaryUmo = primaryUmo;
    }

    /**
     * Primitive int, so a missing value reads 0 and cannot be told apart from an explicit 0; a
     * quantity floor taken from it can therefore be 0.
     */
    public int getMinBuyCount() {
        return minBuyCount;
    }

    public void setMinBuyCount(int minBuyCount) {
        this.minBuyCount = minBuyCount;
    }

    public List<GoodAnnexesDTO> getGoodAnnexes() {
        return goodAnnexes;
    }

    public void setGoodAnnexes(List<GoodAnnexesDTO> goodAnnexes) {
        this.goodAnnexes = goodAnnexes;
    }

    public GoodSkuNormsDTO getGoodSkuNorms() {
        return goodSkuNorms;
    }

    public void setGoodSkuNorms(GoodSkuNormsDTO goodSkuNorms) {
        this.goodSkuNorms = goodSkuNorms;
    }

    /**
     * 商品图片
     */
    public static class GoodAnnexesDTO {

        private String absolutePath;

        public String getAbsolutePath() {
            return absolutePath;
        }

        public void setAbsolutePath(String absolutePath) {
            this.absolutePath = absolutePath;
        }
    }

    /**
     * 商品规格
     */
    public static class GoodSkuNormsDTO {

        /**
         * Order is kept as parsed; nothing here marks a default SKU, so choosing one is up to the
         * caller.
         */
        private List<GoodSkusDTO> goodSkus;

        public List<GoodSkusDTO> getGoodSkus() {
            return goodSkus;
        }

        public void setGoodSkus(List<GoodSkusDTO> goodSkus) {
            this.goodSkus = goodSkus;
        }

        /**
         * One SKU. skuStatus is set on the client only, by the specification dialog
         * (GoodsSpecificationDialog.SELECTED / NOT_SELECTED).
         */
        public static class GoodSkusDTO {

            /**
             * The SKU's own id, a Long like spuId, so both map directly onto the spuId and skuId
             * Longs of the request DTOs.
             */
            private Long id;
            private Long spuId;
            private String spuName;
            private String spuCode;
            /**
             * 订货码
             */
            private String skuCode;
            /**
             * 规格型号
             */
            private String model;
            /**
             * Same name and type as GoodAnnexesDTO.absolutePath and AddCompareDTO.absolutePath, so
             * it copies straight into the compare request.
             */
            private String absolutePath;
            private Long brandId;
            private String brandName;
            private String primaryUmo;
            /**
             * coopId/coopName, supplierId/supplierName and brandId/brandName each pair a Long id
             * with a String name; either half may be null independently.
             */
            private Long coopId;
            private String coopName;
            private Long supplierId;
            private String supplierName;
            /**
             * Prices are Doubles, so sums carry binary rounding: 0.1 + 0.2 gives
             * 0.30000000000000004, which needs rounding or BigDecimal before money is shown.
             */
            private Double price;
            private Double showPrice;
            /**
             * 市场价
             */
            private Double marketPrice;
            /**
             * 平台价
             */
            private Double platformPrice;
            /**
             * 会员价
             */
            private Double memberPrice;
            /**
             * 活动价
             */
            private Double activityPrice;
            /**
             * May be null; holds names only, with no ids.
             */
            private List<String> activityZoneNames;
            /**
             * 含 "1" 表示活动订货
             */
            private List<String> applicationDisplays;
            /**
             * May be null, and its num is a boxed Integer, so a stock check needs two null checks
             * before comparing with a quantity.
             */
            private GoodStockDTO goodStock;
            /**
             * Starts at 0 for every parsed SKU; the value lives only on this object and is lost
             * when the detail is parsed again.
             */
            private int skuStatus;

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

            public String getSpuName() {
                return spuName;
            }

            public void setSpuName(String spuName) {
                this.spuName = spuName;
            }

            public String getSpuCode() {
                return spuCode;
            }

            public void setSpuCode(String spuCode) {
                this.spuCode = spuCode;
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

            public String getAbsolutePath() {
                return absolutePath;
            }

            public void setAbsolutePath(String absolutePath) {
                this.absolutePath = absolutePath;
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

            public String getPrimaryUmo() {
                return primaryUmo;
            }

            public void setPrimaryUmo(String primaryUmo) {
                this.primaryUmo = primaryUmo;
            }

            public Long getCoopId() {
                return coopId;
            }

            public void setCoopId(Long coopId) {
                this.coopId = coopId;
            }

            public String getCoopName() {
                return coopName;
            }

            public void setCoopName(String coopName) {
                this.coopName = coopName;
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

            public Double getPrice() {
                return price;
            }

            public void setPrice(Double price) {
                this.price = price;
            }

            public Double getShowPrice() {
                return showPrice;
            }

            public void setShowPrice(Double showPrice) {
                this.showPrice = showPrice;
            }

            public Double getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(Double marketPrice) {
                this.marketPrice = marketPrice;
            }

            public Double getPlatformPrice() {
                return platformPrice;
            }

            public void setPlatformPrice(Double platformPrice) {
                this.platformPrice = platformPrice;
            }

            public Double getMemberPrice() {
                return memberPrice;
            }

            public void setMemberPrice(Double memberPrice) {
                this.memberPrice = memberPrice;
            }

            public Double getActivityPrice() {
                return activityPrice;
            }

            public void setActivityPrice(Double activityPrice) {
                this.activityPrice = activityPrice;
            }

            public List<String> getActivityZoneNames() {
                return activityZoneNames;
            }

            public void setActivityZoneNames(List<String> activityZoneNames) {
                this.activityZoneNames = activityZoneNames;
            }

            /**
             * Elements are Strings, so contains("1") is the test; contains(1) boxes an Integer and
             * is always false. The list itself may be null.
             */
            public List<String> getApplicationDisplays() {
                return applicationDisplays;
            }

            public void setApplicationDisplays(List<String> applicationDisplays) {
                this.applicationDisplays = applicationDisplays;
            }

            public GoodStockDTO getGoodStock() {
                return goodStock;
            }

            public void setGoodStock(GoodStockDTO goodStock) {
                this.goodStock = goodStock;
            }

            public int getSkuStatus() {
                return skuStatus;
            }

            public void setSkuStatus(int skuStatus) {
                this.skuStatus = skuStatus;
            }

            /**
             * 库存
             */
            public static class GoodStockDTO {

                private Integer num;

                /**
                 * Null when stock is absent; unboxing it to int throws, and null is not the same
                 * as 0 in stock.
                 */
                public Integer getNum() {
                    return num;
                }

                public void setNum(Integer num) {
                    this.num = num;
                }
            }
        }
    }
}
