/*
 * Describes one goods entry in a supplier goods list. It holds SPU-level text, image and price
 * fields, attachment files, and a nested GoodSkuNormsVO that groups norm names with per-SKU rows.
 * Prices, sales and minimum purchase counts are Strings, so callers must parse them before doing
 * arithmetic. Getters return the stored references, so lists and nested objects read from it are
 * shared rather than copied.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.model.result;

import com.brarerix.api_base.model.BaseFileModel;

import java.util.List;

public class SupplierGoodsListVO {

    /**
     * Attachment files of the goods. The field is null until set, and the getter returns this same
     * list.
     */
    private List<BaseFileModel> goodAnnexes;

    private GoodSkuNormsVO goodSkuNorms;
    /**
     * origin and isMySupplier are ints, so they read 0 when never set. The class gives no meaning
     * to any of their values.
     */
    private int origin;

    private int isMySupplier;
    private String id;//商品id

    private String content;//商品介绍

    private String spuName;//商品名字

    private String masterUrl;//商品图片

    private String saleNum;//商品销量

    private String minBuyCount;//最小购买量

    private String supplierName;

    private String brandName;

    private String classifyName;

    private String platformPrice;

    /**
     * minPrice and maxPrice are separate Strings with no ordering check. Either one can be null
     * while the other is set, so a price-range display must handle both cases.
     */
    private String minPrice;
    private String maxPrice;

    /**
     * A protocolPrice field also exists on each GoodSkusVO. This SPU-level value and the SKU-level
     * values are independent and are not kept in step here.
     */
    private String protocolPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProtocolPrice() {
        return protocolPrice;
    }

    public void setProtocolPrice(String protocolPrice) {
        this.protocolPrice = protocolPrice;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public int getIsMySupplier() {
        return isMySupplier;
    }

    public void setIsMySupplier(int isMySupplier) {
        this.isMySupplier = isMySupplier;
    }

    public String getPlatformPrice() {
        return platformPrice;
    }

    public void setPlatformPrice(String platformPrice) {
        this.platformPrice = platformPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public List<BaseFileModel> getGoodAnnexes() {
        return goodAnnexes;
    }

    public void setGoodAnnexes(List<BaseFileModel> goodAnnexes) {
        this.goodAnnexes = goodAnnexes;
    }

    public GoodSkuNormsVO getGoodSkuNorms() {
        return goodSkuNorms;
    }

    public void setGoodSkuNorms(GoodSkuNormsVO goodSkuNorms) {
        this.goodSkuNorms = goodSkuNorms;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMasterUrl() {
        return masterUrl;
    }

    public void setMasterUrl(String masterUrl) {
        this.masterUrl = masterUrl;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public String getMinBuyCount() {
        return minBuyCount;
    }

    public void setMinBuyCount(String minBuyCount) {
        this.minBuyCount = minBuyCount;
    }


    /**
     * Holds the goods' norms and SKUs as two separate lists. Nothing in this class links a
     * GoodSkusVO to a GoodNormsVO by index or key, and either list may be null.
     */
    public static class GoodSkuNormsVO {
        private List<GoodNormsVO> goodNorms;
        private List<GoodSkusVO> goodSkus;

        public List<GoodNormsVO> getGoodNorms() {
            return goodNorms;
        }

        public void setGoodNorms(List<GoodNormsVO> goodNorms) {
            this.goodNorms = goodNorms;
        }

        public List<GoodSkusVO> getGoodSkus() {
            return goodSkus;
        }

        public void setGoodSkus(List<GoodSkusVO> goodSkus) {
            this.goodSkus = goodSkus;
        }

        /**
         * One SKU row with its own id, its spuId, an image path and four price Strings. None of
         * these prices is derived from another.
         */
        public static class GoodSkusVO {
            private String id;
            private String spuId;
            private String absolutePath; //商品主图
            private String spuCode;
            private String price;
            private String marketPrice;
            private String protocolPrice;//协议价
            private String platformPrice;
            private String model;
            /**
             * The only non-String field of a SKU. It is false until setChecked is called, and
             * nothing in this class reads it.
             */
            private boolean checked;

            public String getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(String marketPrice) {
                this.marketPrice = marketPrice;
            }

            public String getProtocolPrice() {
                return protocolPrice;
            }

            public void setProtocolPrice(String protocolPrice) {
                this.protocolPrice = protocolPrice;
            }

            public String getPlatformPrice() {
                return platformPrice;
            }

            public void setPlatformPrice(String platformPrice) {
                this.platformPrice = platformPrice;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSpuId() {
                return spuId;
            }

            public void setSpuId(String spuId) {
                this.spuId = spuId;
            }

            public String getAbsolutePath() {
                return absolutePath;
            }

            public void setAbsolutePath(String absolutePath) {
                this.absolutePath = absolutePath;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSpuCode() {
                return spuCode;
            }

            public void setSpuCode(String spuCode) {
                this.spuCode = spuCode;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        /**
         * A norm carries only its name, with no id or value list.
         */
        public static class GoodNormsVO {

            private String normName;

            public String getNormName() {
                return normName;
            }

            public void setNormName(String normName) {
                this.normName = normName;
            }
        }
    }
}
