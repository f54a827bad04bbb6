/*
 * Request data for a paged goods list, serialized with Gson. It adds a text query, brand, source,
 * zone and classification filters and four sort-order fields to what PageDTO carries. Each field
 * is a String with a plain getter and setter.
 */
package com.calteren.zhicaimall.homepage.bean;

import com.brarerix.api_base.model.request.PageDTO;
import com.google.gson.annotations.SerializedName;

public class HomeGroupGoodListRequestDTO extends PageDTO {

    /**
     * Each key below equals its field name. The annotation fixes the JSON key, so renaming the
     * Java field alone does not change the request.
     */
    @SerializedName("query")
    private String query;
    /**
     * The four order fields (match, sales count, price, score) are independent strings, and this
     * class does not stop several of them from being set at once.
     */
    @SerializedName("matchOrder")
    private String matchOrder;
    @SerializedName("brandId")
    private String brandId;
    @SerializedName("saleNumOrder")
    private String saleNumOrder;
    @SerializedName("source")
    private String source;
    @SerializedName("priceOrder")
    private String priceOrder;
    @SerializedName("activityZoneName")
    private String activityZoneName;
    @SerializedName("scoreOrder")
    private String scoreOrder;

    /**
     * The zone and classification ids are also Strings, so Gson writes them as JSON strings even
     * when they hold digits.
     */
    @SerializedName("zoneId")
    private String zoneId;
    @SerializedName("shopZoneId")
    private String shopZoneId;
    @SerializedName("classifyBigId")
    private String classifyBigId;

    /**
     * Setters store values exactly as given, with no null check or trimming, and a field left
     * unset stays null.
     */
    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getMatchOrder() {
        return matchOrder;
    }

    public void setMatchOrder(String matchOrder) {
        this.matchOrder = matchOrder;
    }

    public String getSaleNumOrder() {
        return saleNumOrder;
    }

    public void setSaleNumOrder(String saleNumOrder) {
        this.saleNumOrder = saleNumOrder;
    }

    public String getPriceOrder() {
        return priceOrder;
    }

    public void setPriceOrder(String priceOrder) {
        this.priceOrder = priceOrder;
    }

    public String getScoreOrder() {
        return scoreOrder;
    }

    public void setScoreOrder(String scoreOrder) {
        this.scoreOrder = scoreOrder;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getActivityZoneName() {
        return activityZoneName;
    }

    public void setActivityZoneName(String activityZoneName) {
        this.activityZoneName = activityZoneName;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getShopZoneId() {
        return shopZoneId;
    }

    public void setShopZoneId(String shopZoneId) {
        this.shopZoneId = shopZoneId;
    }

    public String getClassifyBigId() {
        return classifyBigId;
    }

    public void setClassifyBigId(String classifyBigId) {
        this.classifyBigId = classifyBigId;
    }
}
