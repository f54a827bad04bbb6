/*
 * Carries the detail data of one mall goods item as plain fields with getters and setters, and
 * holds no logic of its own. Prices are kept as strings as received, so any number formatting or
 * comparison is left to the caller. The nested GoodSkuNormsVO groups the item's specification
 * names with its SKU list, and each SKU carries its own prices, picture path, code and checked
 * flag. Flags are primitive ints or booleans, so a value that is never set reads as 0 or false.
 */
package com.calteren.zhicaimall.mall.goods.model.result;

import com.brarerix.api_base.model.BaseFileModel;

import java.util.List;

/**
 * Top-level detail holder; SKU and specification data sit one level down in goodSkuNorms, so a SKU
 * is reached through getGoodSkuNorms().getGoodSkus().
 */
public class MallGoodsDetailVO {

    /**
     * 是否自营 0.否 1.是
     */
    private int origin;
    /**
     * 是否是我旗下供应商 0：否，1：是
     */
    private int isMySupplier;
    /**
     * 平台协议价
     */
    private String platformPrice;

    /**
     * Protocol price for the item, kept apart from platformPrice; like the other prices it is a
     * string, so an unset value is null rather than zero.
     */
    private String protocolPrice;
    /**
     * 最高价格
     */
    private String maxPrice;

    /**
     * 最低价格
     */
    private String minPrice;

    /**
     * 商品名称
     */
    private String spuName;

    /**
     * 供应商名称
     */
    private String supplierName;

    /**
     * 品牌名称
     */
    private String brandName;

    /**
     * 分类名称
     */
    private String classifyName;

    /**
     * 商品附件
     */
    private List<BaseFileModel> goodAnnexes;
    /**
     * 商品图文描述
     */
    private String content;

    /**
     *  商品的最小购买数量
     */
    private int minBuyCount;
    /**
     * 商品sku
     */
    private GoodSkuNormsVO goodSkuNorms;

    public String getProtocolPrice() {
        return protocolPrice;
    }

    public void setProtocolPrice(String protocolPrice) {
        this.protocolPrice = protocolPrice;
    }

    /**
     * Self-operated flag; the field is a primitive int, so it reads as 0 until a value is set.
     */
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

    /**
     * Returns the stored list reference itself, so changes made through it show up in this object.
     */
    public List<BaseFileModel> getGoodAnnexes() {
        return goodAnnexes;
    }

    public void setGoodAnnexes(List<BaseFileModel> goodAnnexes) {
        this.goodAnnexes = goodAnnexes;
    }

    /**
     * Null until set, so callers must check it before reading the SKU or specification lists.
     */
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

    /**
     * Reads as 0 when never set, since the field is a primitive int.
     */
    public int getMinBuyCount() {
        return minBuyCount;
    }

    public void setMinBuyCount(int minBuyCount) {
        this.minBuyCount = minBuyCount;
    }

    /**
     * Groups specification names with the SKU list; the two lists are separate fields with no link
     * between entries, and either is null until set.
     */
    public static class GoodSkuNormsVO {
        /**
         * 商品sku规格列表
         */
        private List<GoodNormsVO> goodNorms;

        /**
         * 商品SKU列表
         */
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
         * One purchasable SKU with its own market, protocol, platform and selling prices, all
         * strings, plus picture path, codes and a selection flag that is false until set.
         */
        public static class GoodSkusVO {

            /**
             * 市场价
             */
            private String marketPrice;

            /**
             * 协议价
             */
            private String protocolPrice;

            /**
             * 平台协议价
             */
            private String platformPrice;
            /**
             * sku图片
             */
            private String absolutePath;
            /**
             * id
             */
            private String id;

            /**
             * spuId
             */
            private String spuId;
            /**
             * 商品价格
             */
            private String price;
            /**
             * 商品编码
             */
            private String spuCode;
            /**
             * 商品规格
             */
            private String model;
            /**
             * 是否选定的sku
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
         * Holds only the specification name; no values or SKU links are stored at this level.
         */
        public static class GoodNormsVO {
            /**
             * 商品规格名称
             */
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
