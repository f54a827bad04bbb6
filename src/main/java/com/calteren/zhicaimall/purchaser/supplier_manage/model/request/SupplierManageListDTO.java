/*
 * Holds the filter set for every supplier-management list tab, all written through setters.
 * tabPage is the only field with a getter, and it is read to route the request. Any filter not set
 * for the current tab goes out as null, while tabPage itself defaults to 0, the my-suppliers tab.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.model.request;

import com.brarerix.api_base.model.request.PageDTO;
import java.util.List;

/**
 * 供应商列表查询条件；分页及关键字来自 PageDTO。
 * tabPage 为当前页签（0我的供应商 1供应商申请 2邀请记录 3黑名单 5商品 6非客户 7平台供应商），
 * 决定请求哪个接口，也决定下面哪些条件会被设置；未设置的条件保持 null
 */
public class SupplierManageListDTO extends PageDTO {
    /**
     * Defaults to 0 when unset, which routes the request as my suppliers.
     */
    private int tabPage;
    private String query; // 商品/平台供应商搜索关键字
    /**
     * A String here, while SupplierGoodsDTO carries the same-named flag as an int.
     */
    private String spuSupplierType;
    /**
     * The only multi-valued filter; a list of category ids for the goods tab, left null when no
     * category is chosen.
     */
    private List<String> classifyIds; // 商品分类
    private String name; // 非客户页签的名称关键字
    private String businessType;
    private String type;
    private String oppositeType; // 0我方发起 1对方发起
    private String status; // 我的供应商状态
    private String auditStatus; // 申请/邀请记录的审核状态
    private String industry; // 行业
    private String regLocation; // 注册地区名称
    /**
     * Name and id of the same area are held separately, so each can be sent without the other.
     */
    private String areaLocation; // 地区名称
    private String areaId; // 地区id
    private String scale; // 企业规模
    private String state; // 服务认证状态
    /**
     * The three levels line up with the depth of the CommodityClassifyVO tree, one id per level.
     */
    private String bigClassifyId; // 一级分类
    private String midClassifyId; // 二级分类
    private String smallClassifyId; // 三级分类

    /**
     * The only getter on this type.
     */
    public int getTabPage() {
        return tabPage;
    }

    public void setTabPage(int tabPage) {
        this.tabPage = tabPage;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setSpuSupplierType(String spuSupplierType) {
        this.spuSupplierType = spuSupplierType;
    }

    public void setClassifyIds(List<String> classifyIds) {
        this.classifyIds = classifyIds;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOppositeType(String oppositeType) {
        this.oppositeType = oppositeType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setRegLocation(String regLocation) {
        this.regLocation = regLocation;
    }

    public void setAreaLocation(String areaLocation) {
        this.areaLocation = areaLocation;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setBigClassifyId(String bigClassifyId) {
        this.bigClassifyId = bigClassifyId;
    }

    public void setMidClassifyId(String midClassifyId) {
        this.midClassifyId = midClassifyId;
    }

    public void setSmallClassifyId(String smallClassifyId) {
        this.smallClassifyId = smallClassifyId;
    }
}
