/*
 * Holds the display flags and member details for one sale page. SaleVipAdapter reads five of its
 * flags for visibility and uses mallRemainingDays as the day text.
 */
package com.calteren.zhicaimall.home_menu.more.market_vip;

public class SaleVipVO {
    public int page;
    public String text;
    public boolean isVipDay;
    public boolean isCompany;
    public boolean isOpenRequest;
    public boolean isOpenBtn;
    public boolean isOpenOtherBtn;
    public boolean isEnjoyBtn;
    public String companyName;
    public String companyId;
    public int solutionVersion;
    // 会员结束日期
    public String mallEndTime;
    // 剩余时间(会员文案)
    public String mallRemainingDays;
    // 会员类型
    public String mallType;
}
