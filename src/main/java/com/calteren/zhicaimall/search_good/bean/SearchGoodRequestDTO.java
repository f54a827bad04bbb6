/*
 * Carries a paged goods-search request: Gson writes its fields under the keys given in each
 * @SerializedName, alongside the paging fields inherited from PageDTO. Callers fill it through
 * plain setters or through two presets, one for the activity-zone listing and one for loading more
 * industry goods by zone and category. Neither preset clears fields set earlier, so a reused
 * instance keeps its query, sort and filter values next to the preset ones.
 */
package com.calteren.zhicaimall.search_good.bean;

import com.brarerix.api_base.model.request.PageDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchGoodRequestDTO extends PageDTO {
    @SerializedName("query")
    private String query;
    /**
     * The four order fields are independent strings, and nothing here stops more than one of them
     * from being set at once.
     */
    @SerializedName("matchOrder")
    private String matchOrder;
    @SerializedName("saleNumOrder")
    private String saleNumOrder;
    @SerializedName("priceOrder")
    private String priceOrder;
    @SerializedName("scoreOrder")
    private String scoreOrder;
    @SerializedName("brandId")
    private String brandId;
    /**
     * classifyIds and shopClassifyIds are lists, while classifyId below is a single id set by
     * setIndustryLoadMoreConfig, and each goes out under its own JSON key.
     */
    @SerializedName("classifyIds")
    private List<String> classifyIds;
    @SerializedName("shopClassifyIds")
    private List<String> shopClassifyIds;
    @SerializedName("source")
    private String source;//表示抢购type类型
    @SerializedName("activityZoneName")
    private String activityZoneName;
    @SerializedName("zoneId")
    private String zoneId;
    @SerializedName("shopZoneId")
    private String shopZoneId;
    @SerializedName("classifyType")
    private String classifyType;
    @SerializedName("classifyId")
    private String classifyId;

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

    public List<String> getClassifyIds() {
        return classifyIds;
    }

    public void setClassifyIds(List<String> classifyIds) {
        this.classifyIds = classifyIds;
    }

    public List<String> getShopClassifyIds() {
        return shopClassifyIds;
    }

    public void setShopClassifyIds(List<String> shopClassifyIds) {
        this.shopClassifyIds = shopClassifyIds;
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

    public String getClassifyType() {
        return classifyType;
    }

    public void setClassifyType(String classifyType) {
        this.classifyType = classifyType;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    //区域展示页面查询配置
    public void setActivityZoneConfig() {
        // Fixes source to "1" and activityZoneName to "ACTIVITY", the same zone name that the
        // response's activityZoneNames can carry. The zone and classify fields keep whatever
        // values they had before.
        this.setSource("1");
        this.setActivityZoneName("ACTIVITY");
    }

    /**
     * Sets classifyType to the fixed "1" and copies both arguments unchanged with no null check,
     * so a null zoneId or classifyId stays null in the request.
     */
    public void setIndustryLoadMoreConfig(String zoneId, String classifyId) {
        this.setClassifyType("1");
        this.setZoneId(zoneId);
        this.setClassifyId(classifyId);
    }
}
