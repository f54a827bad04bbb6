/*
 * Groups two lists that arrive together: department head-count entries and user entries. Each
 * list's elements are typed by an empty subclass of ImOrganizationVO.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_company_fragment.result;

import java.util.List;

public class ImOrgVO {

    private List<DeptHeadCountVOSBean> deptHeadCountVOS;
    private List<UserVOSBean> userVOS;

    public List<DeptHeadCountVOSBean> getDeptHeadCountVOS() {
        return deptHeadCountVOS;
    }

    public void setDeptHeadCountVOS(List<DeptHeadCountVOSBean> deptHeadCountVOS) {
        this.deptHeadCountVOS = deptHeadCountVOS;
    }

    public List<UserVOSBean> getUserVOS() {
        return userVOS;
    }

    public void setUserVOS(List<UserVOSBean> userVOS) {
        this.userVOS = userVOS;
    }

    /**
     * Adds no members; it only gives the department list its own element type.
     */
    public static class DeptHeadCountVOSBean extends ImOrganizationVO{

    }

    public static class UserVOSBean extends ImOrganizationVO{

    }
}
