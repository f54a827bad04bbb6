/*
 * Carries the solution version number that is posted as the body of the purchase request.
 */
package com.calteren.zhicaimall.home_menu.more.version_scheme;

public class BuyDTO {
    private Integer solutionVersion;  //方案版本

    public Integer getSolutionVersion() {
        return solutionVersion;
    }

    public void setSolutionVersion(Integer solutionVersion) {
        this.solutionVersion = solutionVersion;
    }
}
