/*
 * Request body for the module switch query, holding only the solution version to look up.
 */
package com.calteren.zhicaimall.home.fragment.mine.function;

public class QueryModuleSwitchDTO {
    private Integer solutionVersion;

    public Integer getSolutionVersion() {
        return solutionVersion;
    }

    public void setSolutionVersion(Integer solutionVersion) {
        this.solutionVersion = solutionVersion;
    }
}
