/*
 * Request body for the team solution-info update, holding a solution version and a business type
 * as nullable Integer values.
 */
package com.calteren.zhicaimall.home_menu.more.version_scheme;

public class CheckVersionDTO {

    private Integer solutionVersion;  //方案版本
    /**
     * Posted together with the version in the same update call, and stays null until set.
     */
    private Integer businessType;

    public Integer getSolutionVersion() {
        return solutionVersion;
    }

    public void setSolutionVersion(Integer solutionVersion) {
        this.solutionVersion = solutionVersion;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

}
