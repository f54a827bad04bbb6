package com.calteren.zhicaimall.home_menu.more.version_scheme;

public class VersionSchemeDTO {

    /**
     * 方案版本
     */
    private int solutionVersion;

    public int getSolutionVersion() {
        return solutionVersion;
    }

    public void setSolutionVersion(int solutionVersion) {
        this.solutionVersion = solutionVersion;
    }
}
