/*
 * Request body of plain boxed fields: three ids, an origin code, and copies of a SKU's supplier,
 * brand, cooperation, unit, model, price and SPU fields. Every field is boxed, so an unset one
 * stays null rather than 0. spuId and every field from coopId to spuName have a same-named,
 * same-typed field in GoodsDetailsBean.GoodSkusDTO, so values copy across without conversion.
 */
package com.calteren.zhicaimall.goods.bean;

/**
 * 添加商品对比的请求参数. Carries the ids of the goods plus a copy of the chosen SKU's display
 * fields (supplier, brand, model, prices), taken from GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO.
 */
public class AddCompareDTO {

    /**
     * id, spuId and skuId are Longs like the ids of GoodsDetailsBean and GoodSkusDTO, so a SKU's
     * getId can fill skuId with no unboxing; a missed copy simply leaves null.
     */
    private Long id;
    private Long spuId;
    private Long skuId;
    /**
     * 商品来源 1. 商品详情
     */
    private Integer origin;
    private Long coopId;
    private String coopName;
    /**
     * primaryUmo exists both on GoodsDetailsBean and on each GoodSkusDTO, as a String in both, so
     * either can supply it.
     */
    private String primaryUmo;
    private Long supplierId;
    private String supplierName;
    private String absolutePath;
    private Long brandId;
    private String brandName;
    private String model;
    /**
     * Only price and showPrice are carried; the market, platform, member and activity prices of
     * GoodSkusDTO have no field here, so they are not part of this request.
     */
    private Double price;
    private Double showPrice;
    /**
     * GoodSkusDTO.skuCode has no counterpart, so only the SPU code and name travel with the
     * compare request.
     */
    private String spuCode;
    private String spuName;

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

    public Integer getOrigin() {
        return origin;
    }

    public void setOrigin(Integer origin) {
        this.origin = origin;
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

    public String getPrimaryUmo() {
        return primaryUmo;
    }

    public void setPrimaryUmo(String primaryUmo) {
        this.primaryUmo = primaryUmo;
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

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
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

    public String getSpuCode() {
        return spuCode;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }
}
