/*
 * Three Strings and no logic; ids are text, so matching a level against another id must use
 * equals, and any field may be null when absent.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_company_fragment.result;

/**
 * 组织架构导航条上的一级：公司（根）或部门的 id、名称与 logo。
 */
public class CompanyInfoVO {

    //公司id / 部门id
    private String id;
    //名称
    private String teamName;
    //logo（只有根公司有）
    private String teamLogo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }
}
