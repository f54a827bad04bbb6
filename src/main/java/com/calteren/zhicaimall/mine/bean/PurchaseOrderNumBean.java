/*
 * Holds five order counts, each as a String with a plain getter and setter; nothing validates
 * them, and any count never set stays null.
 */
package com.calteren.zhicaimall.mine.bean;

public class PurchaseOrderNumBean {

    /**
     * The counts are text, so arithmetic needs Integer.parseInt, which throws
     * NumberFormatException for null or for a value such as "3.5".
     */
    private String approvingNum;//待审核
    private String waitEvaluateNum;//待评价
    private String waitReceiveNum;//待收货
    private String waitSendNum;//待发货
    private String waitPayNum;//待付款

    public String getWaitEvaluateNum() {
        return waitEvaluateNum;
    }

    public void setWaitEvaluateNum(String waitEvaluateNum) {
        this.waitEvaluateNum = waitEvaluateNum;
    }

    public String getWaitReceiveNum() {
        return waitReceiveNum;
    }

    public void setWaitReceiveNum(String waitReceiveNum) {
        this.waitReceiveNum = waitReceiveNum;
    }

    public String getWaitSendNum() {
        return waitSendNum;
    }

    public void setWaitSendNum(String waitSendNum) {
        this.waitSendNum = waitSendNum;
    }

    public String getWaitPayNum() {
        return waitPayNum;
    }

    public void setWaitPayNum(String waitPayNum) {
        this.waitPayNum = waitPayNum;
    }

    public String getApprovingNum() {
        return approvingNum;
    }

    public void setApprovingNum(String approvingNum) {
        this.approvingNum = approvingNum;
    }

}
