/*
 * Holds a company's membership state as delivered to
 * MarketVipTwoActivity.requestMarketVipInfoSuccess, which reads only mallType and
 * mallRemainingDays from it. The class has plain getters and setters and no logic. Wrapper-typed
 * fields stay null until set, while the primitives status, openStatus and allowConvert default to
 * 0 and false. For those three, a missing value cannot be told apart from a real 0 or false.
 */
package com.calteren.zhicaimall.home_menu.more.market_vip;

public class MarketVipVO {
    private String id;
    private String teamId;
    private String companyId;
    private String companyName;
    /**
     * As a primitive int, an unset status reads as 0, not null.
     */
    private int status;
    private String agreementStartTime;
    private String agreementEndTime;
    private Integer memberType;
    /**
     * Unlike the Integer fields, this and allowConvert default to false when never set.
     */
    private boolean openStatus;
    private boolean allowConvert;/*是否可以转成收费会员*/
    private Integer applyMemberType;
    private Integer applyMemberStatus;
    /**
     * remainingDays and mallRemainingDays are separate counters; only the mall one is read by the
     * activity.
     */
    private Integer remainingDays;
    /**
     * Branch key in MarketVipTwoActivity: null, 0, 1 and 4 each select a card state, and any other
     * value adds no card.
     */
    private Integer mallType;

    /**
     * Shown as text only when mallType is 1, so 30 displays as "30".
     */
    private Integer mallRemainingDays;
    private String mallEndTime;
    private Integer mallStatus;
    private Integer convertDays;/*转化成收费会员天数*/


    /**
     * Null when the response carried no mall type; MarketVipTwoActivity maps that to the card with
     * the open button.
     */
    public Integer getMallType() {
        return mallType;
    }

    /**
     * No validation: any Integer, null included, is stored as given.
     */
    public void setMallType(Integer mallType) {
        this.mallType = mallType;
    }

    public Integer getApplyMemberType() {
        return applyMemberType;
    }

    public void setApplyMemberType(Integer applyMemberType) {
        this.applyMemberType = applyMemberType;
    }

    public Integer getApplyMemberStatus() {
        return applyMemberStatus;
    }

    public void setApplyMemberStatus(Integer applyMemberStatus) {
        this.applyMemberStatus = applyMemberStatus;
    }

    public Integer getRemainingDays() {
        return remainingDays;
    }

    public void setRemainingDays(Integer remainingDays) {
        this.remainingDays = remainingDays;
    }

    public Integer getMallRemainingDays() {
        return mallRemainingDays;
    }

    public void setMallRemainingDays(Integer mallRemainingDays) {
        this.mallRemainingDays = mallRemainingDays;
    }

    public String getMallEndTime() {
        return mallEndTime;
    }

    public void setMallEndTime(String mallEndTime) {
        this.mallEndTime = mallEndTime;
    }

    public Integer getMallStatus() {
        return mallStatus;
    }

    public void setMallStatus(Integer mallStatus) {
        this.mallStatus = mallStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public String getAgreementStartTime() {
        return agreementStartTime;
    }

    public void setAgreementStartTime(String agreementStartTime) {
        this.agreementStartTime = agreementStartTime;
    }

    public String getAgreementEndTime() {
        return agreementEndTime;
    }

    public void setAgreementEndTime(String agreementEndTime) {
        this.agreementEndTime = agreementEndTime;
    }

    public Integer getMemberType() {
        return memberType;
    }

    public void setMemberType(Integer memberType) {
        this.memberType = memberType;
    }

    public boolean isOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(boolean openStatus) {
        this.openStatus = openStatus;
    }

    public boolean isAllowConvert() {
        return allowConvert;
    }

    public void setAllowConvert(boolean allowConvert) {
        this.allowConvert = allowConvert;
    }

    public Integer getConvertDays() {
        return convertDays;
    }

    public void setConvertDays(Integer convertDays) {
        this.convertDays = convertDays;
    }
}
