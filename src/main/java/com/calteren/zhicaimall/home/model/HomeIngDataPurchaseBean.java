/*
 * Describes one in-progress purchase project or opportunity as a mutable, Serializable holder, so
 * a whole instance, including its quote list, can go through Java serialization. The class has no
 * logic: counts, totals and times are stored as given and never derived from one another.
 */
package com.calteren.zhicaimall.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * 进行中的采购项目/商机：model 采购方式（2 竞价，3 ..., 5 竞争性谈判），status 状态，isSeal 是否密封报价（"0"/"1"），
 * startTime/endTime 为 "yyyy-MM-dd HH:mm:ss"，companyBeanList 为报价单位。
 */
public class HomeIngDataPurchaseBean implements Serializable {
    private String id;
    private String applyId;
    private String roundsId;
    private String title;
    private String totalMoney;
    private String companyName;
    /**
     * Stored separately from companyBeanList, so it can differ from that list's size; nothing here
     * keeps the two in step.
     */
    private int quotationCompanyNum;
    private String itemNum;
    private int model;
    private int status;
    /**
     * A String flag, so test it with "1".equals(isSeal), which also handles null, rather than
     * parsing it.
     */
    private String isSeal;
    /**
     * Times are unparsed text; in the stated zero-padded pattern, plain String compareTo gives the
     * same order as the times themselves.
     */
    private String startTime;
    private String endTime;
    /**
     * For this object to serialize, the list instance must also be Serializable, as
     * java.util.ArrayList is; otherwise writing fails with NotSerializableException.
     */
    private List<HomeIngCompanyBean> companyBeanList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getRoundsId() {
        return roundsId;
    }

    public void setRoundsId(String roundsId) {
        this.roundsId = roundsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getQuotationCompanyNum() {
        return quotationCompanyNum;
    }

    public void setQuotationCompanyNum(int quotationCompanyNum) {
        this.quotationCompanyNum = quotationCompanyNum;
    }

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIsSeal() {
        return isSeal;
    }

    public void setIsSeal(String isSeal) {
        this.isSeal = isSeal;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<HomeIngCompanyBean> getCompanyBeanList() {
        return companyBeanList;
    }

    public void setCompanyBeanList(List<HomeIngCompanyBean> companyBeanList) {
        this.companyBeanList = companyBeanList;
    }
}
