/*
 * Card data for one recommended customer. All eight fields are strings with plain accessors, so
 * numeric values such as the score are held as text.
 */
package com.calteren.zhicaimall.home.model.result;

/**
 * 推荐客户（mallCompany/queryRecommendCustomer）。
 */
public class RecommentCustomerVO {
    /**
     * id and teamId are separate identifiers; nothing here links one to the other.
     */
    private String id;
    private String teamId;
    private String name;
    private String logo;
    private String thirdIndustry;
    /**
     * A string, so displaying it needs no conversion, but sorting or comparing scores needs
     * Double.parseDouble, which throws on null or non-numeric text.
     */
    private String avgScore;
    /**
     * These status codes are strings, so compare them with equals, because == tests identity, not
     * content.
     */
    private String certificationState;
    private String relationStatus;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getThirdIndustry() {
        return thirdIndustry;
    }

    public void setThirdIndustry(String thirdIndustry) {
        this.thirdIndustry = thirdIndustry;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    public String getCertificationState() {
        return certificationState;
    }

    public void setCertificationState(String certificationState) {
        this.certificationState = certificationState;
    }

    public String getRelationStatus() {
        return relationStatus;
    }

    public void setRelationStatus(String relationStatus) {
        this.relationStatus = relationStatus;
    }
}
