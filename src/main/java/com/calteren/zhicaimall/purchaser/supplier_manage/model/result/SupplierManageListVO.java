/*
 * One row model shared by several lists. By implementing MultiItemEntity it exposes getItemType,
 * which the multi-type adapter of BaseRecyclerViewAdapterHelper reads to choose each row's layout.
 * The server fills the data fields and the list page fills itemType, so one class carries the
 * fields of every row shape, and each layout reads only its own subset. All members are plain
 * stored values with no checks or conversions. Numbers that are only shown, such as prices, counts
 * and scores, are kept as text.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.model.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * 供应商列表 / 商品搜索 / 平台供应商列表共用的一行。itemType 由列表页按页签设置，选择行布局；
 * 平台供应商（页签7）读 name、score、type、tags、spuList、relationStatus，其它页签读 oppositeCompanyName、avgScore、
 * industry、supplierLabel、goodSpuVOList；商品页签（5）读 spu 相关字段
 */
public class SupplierManageListVO implements MultiItemEntity {
    /**
     * Not part of the received data; the page sets it per tab before the row is shown, and it
     * stays 0 if never set.
     */
    private int itemType; // 行布局类型
    private String id;
    private String name; // 公司名称
    private String oppositeCompanyName; // 对方公司名称
    private String logo;
    private String gradeName; // 会员等级，付费会员 / 免费会员
    /**
     * A primitive, so an absent value reads 0, which is not the free-member value 1.
     */
    private int sort; // 1 免费会员
    /**
     * state and certificationState are separate fields that both use 3 for certified, so one can
     * be 3 while the other is not.
     */
    private int state; // 平台认证状态，3 已认证
    private int certificationState; // 认证状态，3 已认证
    /**
     * Both scores are text and shown as received; avgScore here is a String, while SupplierInfoVO
     * keeps it as an int.
     */
    private String score; // 平台评分
    private String avgScore; // 评分
    private String type; // 经营类目
    private String industry; // 行业
    /**
     * Boxed so that null can be told apart from every status code.
     */
    private Integer relationStatus; // 与我方的关系 1待审批 2彼此添加，null 为无关系
    /**
     * A primitive, so a row without this field reads 0, the code this list gives to an added but
     * unregistered supplier.
     */
    private int status; // 我的供应商状态 0添加未注册 1待审批 2彼此添加
    /**
     * Same code list as SupplierInfoVO.auditStatus; an absent value reads 0, the pending code.
     */
    private int auditStatus; // 审核状态 0待审批 1已同意 2已拒绝 3已取消
    /**
     * tags and supplierLabel are each one comma-joined string, so "a,b,c" stands for three labels.
     */
    private String tags; // 平台标签，逗号分隔
    private String supplierLabel; // 标签，逗号分隔
    /**
     * spuList and goodSpuVOList share one element type but serve different tabs; either may be
     * null when none are sent.
     */
    private List<GoodSpuVO> spuList;
    private List<GoodSpuVO> goodSpuVOList;
    private String userName; // 联系人
    private String contacts; // 法人
    private String phone;
    private String areaLocation; // 地区
    private String staffNumRange; // 人员规模
    private String regCapital; // 注册资本
    private boolean sendGoodsMsm; // 24小时内已发送过上新短信
    /**
     * The fields from masterUrl down to minPrice describe a single product row rather than a
     * supplier.
     */
    private String masterUrl; // 商品主图
    private String spuName; // 商品名称
    private String supplierName; // 商品所属供应商
    private String brandName; // 品牌
    private String minSkuModel; // 型号
    private String minBuyCount; // 最小购买量
    private String saleNum; // 销量
    /**
     * minPrice, saleNum and minBuyCount are text; no arithmetic on them happens here.
     */
    private String minPrice; // 最低价

    /**
     * Required by MultiItemEntity; returns the value given to setItemType, or 0 if it was never
     * called.
     */
    public int getItemType() {
        return itemType;
    }

    /**
     * Call this before handing the row to the adapter, since the layout is chosen from this value.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOppositeCompanyName() {
        return oppositeCompanyName;
    }

    public void setOppositeCompanyName(String oppositeCompanyName) {
        this.oppositeCompanyName = oppositeCompanyName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCertificationState() {
        return certificationState;
    }

    public void setCertificationState(int certificationState) {
        this.certificationState = certificationState;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    /**
     * May return null. Comparing the result with an int literal via == unboxes it and throws
     * NullPointerException when it is null.
     */
    public Integer getRelationStatus() {
        return relationStatus;
    }

    public void setRelationStatus(Integer relationStatus) {
        this.relationStatus = relationStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getSupplierLabel() {
        return supplierLabel;
    }

    public void setSupplierLabel(String supplierLabel) {
        this.supplierLabel = supplierLabel;
    }

    /**
     * Both list getters return the stored lists themselves, not copies.
     */
    public List<GoodSpuVO> getSpuList() {
        return spuList;
    }

    public void setSpuList(List<GoodSpuVO> spuList) {
        this.spuList = spuList;
    }

    public List<GoodSpuVO> getGoodSpuVOList() {
        return goodSpuVOList;
    }

    public void setGoodSpuVOList(List<GoodSpuVO> goodSpuVOList) {
        this.goodSpuVOList = goodSpuVOList;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAreaLocation() {
        return areaLocation;
    }

    public void setAreaLocation(String areaLocation) {
        this.areaLocation = areaLocation;
    }

    public String getStaffNumRange() {
        return staffNumRange;
    }

    public void setStaffNumRange(String staffNumRange) {
        this.staffNumRange = staffNumRange;
    }

    public String getRegCapital() {
        return regCapital;
    }

    public void setRegCapital(String regCapital) {
        this.regCapital = regCapital;
    }

    public void setSendGoodsMsm(boolean sendGoodsMsm) {
        this.sendGoodsMsm = sendGoodsMsm;
    }

    public String getMasterUrl() {
        return masterUrl;
    }

    public void setMasterUrl(String masterUrl) {
        this.masterUrl = masterUrl;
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

    public String getMinSkuModel() {
        return minSkuModel;
    }

    public void setMinSkuModel(String minSkuModel) {
        this.minSkuModel = minSkuModel;
    }

    public String getMinBuyCount() {
        return minBuyCount;
    }

    public void setMinBuyCount(String minBuyCount) {
        this.minBuyCount = minBuyCount;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * 供应商行里展示的商品
     */
    public static class GoodSpuVO {
        /**
         * Holds only a product's picture and name; the wider product fields sit on the outer row.
         */
        private String masterUrl; // 商品主图
        private String spuName; // 商品名称

        public String getMasterUrl() {
            return masterUrl;
        }

        public void setMasterUrl(String masterUrl) {
            this.masterUrl = masterUrl;
        }

        public String getSpuName() {
            return spuName;
        }

        public void setSpuName(String spuName) {
            this.spuName = spuName;
        }
    }
}
