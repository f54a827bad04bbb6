/*
 * Holds one goods entry from a search result, filled by Gson from the keys in each
 * @SerializedName, with prices, sales counts and rates kept as strings exactly as received.
 * Besides plain accessors, two derived checks classify the entry. isActivityGood reads the
 * activity-zone and application-display lists together, and isSalesPromotionGood passes the
 * promotion flag through unchanged.
 */
package com.calteren.zhicaimall.search_good.bean;

import com.brarerix.api_base.utils.BaseUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchGoodResponseDTO {
    @SerializedName("id")
    private String id;
    @SerializedName("spuName")
    private String spuName;
    @SerializedName("brandId")
    private String brandId;
    @SerializedName("brandName")
    private String brandName;
    @SerializedName("teamId")
    private String teamId;
    @SerializedName("supplierName")
    private String supplierName;
    @SerializedName("classifyBigName")
    private String classifyBigName;
    /**
     * platformPrice, showPrice, marketPrice, activityPrice and memberPrice are all strings.
     * Comparing or summing them means parsing them first, and nothing here checks their format.
     */
    @SerializedName("platformPrice")
    private String platformPrice;
    @SerializedName("saleNum")
    private String saleNum;
    @SerializedName("primaryUmo")
    private String primaryUmo;
    @SerializedName("showPrice")
    private String showPrice;
    @SerializedName("marketPrice")//吊牌价
    private String marketPrice;
    @SerializedName("activityPrice")//活动价
    private String activityPrice;
    @SerializedName("useCreditPeriod")
    private String useCreditPeriod;
    @SerializedName("masterUrl")
    private String masterUrl;
    /**
     * A list field stays null when its key is absent from the JSON. Each getter returns the field
     * itself, so callers get either that null or the same list instance Gson built, not a copy.
     */
    @SerializedName("skuCodes")
    private List<String> skuCodes;
    @SerializedName("minSkuId")//skuId
    private String minSkuId;
    /**
     * If this list is empty or missing, isActivityGood returns false even when applicationDisplays
     * contains "1".
     */
    @SerializedName("activityZoneNames")
    private List<String> activityZoneNames;//zoneNames[“ACTIVITY”为秒杀]
    @SerializedName("applicationDisplays")
    private List<String> applicationDisplays;//applicationDisplay  为1表示是活动订货，0表示不是活动订货
    /**
     * When the key is absent from the JSON, Gson leaves this primitive at its Java default of
     * false.
     */
    @SerializedName("isShowSalesPromotion")
    private boolean isShowSalesPromotion;//商品是否是促销订货商品
    @SerializedName("timeType")
    private String timeType;
    @SerializedName("mallType")
    private String mallType;
    @SerializedName("favorableRate")
    private String favorableRate; // 商品好评率
    @SerializedName("memberPrice")
    private String memberPrice;

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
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

    public String getFavorableRate() {
        return favorableRate;
    }

    public void setFavorableRate(String favorableRate) {
        this.favorableRate = favorableRate;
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

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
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

    public String getClassifyBigName() {
        return classifyBigName;
    }

    public void setClassifyBigName(String classifyBigName) {
        this.classifyBigName = classifyBigName;
    }

    public String getPlatformPrice() {
        return platformPrice;
    }

    public void setPlatformPrice(String platformPrice) {
        this.platformPrice = platformPrice;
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

    public String getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    public String getUseCreditPeriod() {
        return useCreditPeriod;
    }

    public void setUseCreditPeriod(String useCreditPeriod) {
        this.useCreditPeriod = useCreditPeriod;
    }

    public String getMasterUrl() {
        return masterUrl;
    }

    public void setMasterUrl(String masterUrl) {
        this.masterUrl = masterUrl;
    }

    public List<String> getSkuCodes() {
        return skuCodes;
    }

    public void setSkuCodes(List<String> skuCodes) {
        this.skuCodes = skuCodes;
    }

    public String getMinSkuId() {
        return minSkuId;
    }

    public void setMinSkuId(String minSkuId) {
        this.minSkuId = minSkuId;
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
     * The setter drops the "is" prefix (setShowSalesPromotion) while the getter keeps it. The JSON
     * key is fixed by the field annotation, so renaming either method does not change
     * serialization.
     */
    public boolean isShowSalesPromotion() {
        return isShowSalesPromotion;
    }

    public void setShowSalesPromotion(boolean showSalesPromotion) {
        isShowSalesPromotion = showSalesPromotion;
    }

    /**
     * Returns true only when BaseUtils.isEmptyList reports neither list as empty and
     * applicationDisplays holds the exact string "1", compared with String equality. The zone
     * names themselves are never inspected. Because of the && chain, contains runs only after
     * applicationDisplays has passed the emptiness check. Example: zones ["ACTIVITY"] with
     * displays ["0","1"] gives true, displays ["0"] gives false, and zones [] gives false whatever
     * the displays hold.
     */
    public boolean isActivityGood() {
        return !BaseUtils.isEmptyList(activityZoneNames) && !BaseUtils.isEmptyList(applicationDisplays) && applicationDisplays.contains("1");
    }

    /**
     * Goes through the getter rather than the field, so a subclass overriding isShowSalesPromotion
     * would change this result too. It adds no further condition.
     */
    public boolean isSalesPromotionGood() {
        return isShowSalesPromotion();
    }
}
