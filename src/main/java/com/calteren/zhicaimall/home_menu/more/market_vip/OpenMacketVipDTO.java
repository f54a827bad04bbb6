/*
 * Request body for opening a paid membership; MarketVipTwoActivity fills in years as the chosen
 * count in string form, memberType 4 and mallType 1.
 */
package com.calteren.zhicaimall.home_menu.more.market_vip;

public class OpenMacketVipDTO {
	private int memberType;
	private String years;
	private int mallType;

	public int getMallType() {
		return mallType;
	}

	public void setMallType(int mallType) {
		this.mallType = mallType;
	}



	public int getMemberType() {
		return memberType;
	}

	public void setMemberType(int memberType) {
		this.memberType = memberType;
	}

	public String getYears() {
		return years;
	}

	public void setYears(String years) {
		this.years = years;
	}
}
