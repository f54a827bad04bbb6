/*
 * One object serves both the purchase and the sales overview. All seventeen fields are strings,
 * and any field the source never sets stays null, so most instances fill only one side's fields.
 */
package com.calteren.zhicaimall.home.model.result;

/**
 * 首页数据概览（stats/purchase|sale/getOverview）。金额、数量均为字符串，由界面格式化。
 * 采购端：立项、待采、已采、预算、节资金额与节资率；销售端：商机、订单、回款、客户、线索、产品数。
 */
public class HomeDataVO {
    /**
     * The fields from here through saveRate are money amounts and a rate kept as text. Parse them
     * before any arithmetic or ordering, because string comparison gives wrong results; for
     * example, "9" sorts after "10".
     */
    private String demandPlanMoney;
    private String harvestedMoney;
    private String takenMoney;
    private String orderPlanMoney;
    private String saveMoney;
    private String saveRate;
    /**
     * From businessMoney onward the fields mix money amounts (the …Money names) and counts (the
     * …Num names). Counts are strings too, so a count such as "12" needs Integer.parseInt before
     * use, and a null field would make that call throw.
     */
    private String businessMoney;
    private String businessNum;
    /**
     * validBusinessNum is a separate field from businessNum; neither is derived from the other
     * here.
     */
    private String validBusinessNum;
    private String orderMoney;
    private String orderNum;
    private String sellMoney;
    private String waitToCfnOrderNum;
    private String remitMoney;
    private String customNum;
    private String customerClueNum;
    private String onGoodNum;

    public String getDemandPlanMoney() {
        return demandPlanMoney;
    }

    public void setDemandPlanMoney(String demandPlanMoney) {
        this.demandPlanMoney = demandPlanMoney;
    }

    public String getHarvestedMoney() {
        return harvestedMoney;
    }

    public void setHarvestedMoney(String harvestedMoney) {
        this.harvestedMoney = harvestedMoney;
    }

    public String getTakenMoney() {
        return takenMoney;
    }

    public void setTakenMoney(String takenMoney) {
        this.takenMoney = takenMoney;
    }

    public String getOrderPlanMoney() {
        return orderPlanMoney;
    }

    public void setOrderPlanMoney(String orderPlanMoney) {
        this.orderPlanMoney = orderPlanMoney;
    }

    public String getSaveMoney() {
        return saveMoney;
    }

    public void setSaveMoney(String saveMoney) {
        this.saveMoney = saveMoney;
    }

    public String getSaveRate() {
        return saveRate;
    }

    public void setSaveRate(String saveRate) {
        this.saveRate = saveRate;
    }

    public String getBusinessMoney() {
        return businessMoney;
    }

    public void setBusinessMoney(String businessMoney) {
        this.businessMoney = businessMoney;
    }

    public String getBusinessNum() {
        return businessNum;
    }

    public void setBusinessNum(String businessNum) {
        this.businessNum = businessNum;
    }

    public String getValidBusinessNum() {
        return validBusinessNum;
    }

    public void setValidBusinessNum(String validBusinessNum) {
        this.validBusinessNum = validBusinessNum;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getSellMoney() {
        return sellMoney;
    }

    public void setSellMoney(String sellMoney) {
        this.sellMoney = sellMoney;
    }

    public String getWaitToCfnOrderNum() {
        return waitToCfnOrderNum;
    }

    public void setWaitToCfnOrderNum(String waitToCfnOrderNum) {
        this.waitToCfnOrderNum = waitToCfnOrderNum;
    }

    public String getRemitMoney() {
        return remitMoney;
    }

    public void setRemitMoney(String remitMoney) {
        this.remitMoney = remitMoney;
    }

    public String getCustomNum() {
        return customNum;
    }

    public void setCustomNum(String customNum) {
        this.customNum = customNum;
    }

    public String getCustomerClueNum() {
        return customerClueNum;
    }

    public void setCustomerClueNum(String customerClueNum) {
        this.customerClueNum = customerClueNum;
    }

    public String getOnGoodNum() {
        return onGoodNum;
    }

    public void setOnGoodNum(String onGoodNum) {
        this.onGoodNum = onGoodNum;
    }
}
