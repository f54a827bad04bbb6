/*
 * Models one node of a team's organization and employee tree. The same class serves both
 * department nodes and user nodes, which are told apart by whether userId is set. Nodes nest
 * through childrenOrganizations, empTreeVOS and members, and the selection helpers walk
 * childrenOrganizations, plus empTreeVOS for a department with no child departments, to count
 * checked departments and selected people. getType and getItemType give the list-adapter view
 * type, and 3 overrides it when the multi-team flag is true. The object can be passed as a
 * Parcelable, whose read and write orders mirror each other field by field, or through Java
 * serialization.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_company_fragment.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brarerix.api_base.utils.GsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueryTeamOrgEmpTreeResult implements MultiItemEntity, Parcelable, Serializable, Comparable<QueryTeamOrgEmpTreeResult> {
    /**
     * Fixed so that Java-serialized instances stay readable while the field layout stays
     * compatible; change it only when that compatibility is meant to break.
     */
    private static final long serialVersionUID = 7636923040554083763L;
    /**
     * Starts at 1 (department) and is overwritten by every getType call, so compareTo sees
     * whatever getType, setType or the parcel constructor last stored.
     */
    private int type = 1; // item 类型
    /**
     * Selection state read by getSelectSum and getSelectDepartmentSum; a checked department counts
     * as fully selected.
     */
    private boolean isChecked = false; // 是否选中

    public int getTeamType() {
        return teamType;
    }

    public void setTeamType(int teamType) {
        this.teamType = teamType;
    }

    private int teamType;
    private String teamHeadUrl;
    public String getTeamHeadUrl() {
        return teamHeadUrl;
    }
    public void setTeamHeadUrl(String teamHeadUrl) {
        this.teamHeadUrl = teamHeadUrl;
    }

    /**
     * 是否多个团队
     */
    private Boolean isMultiTeam;

    private Boolean getMultiTeam() {
        return isMultiTeam;
    }

    /**
     * Only getItemType reads this flag back, through the private getter above.
     */
    public void setMultiTeam(Boolean multiTeam) {
        isMultiTeam = multiTeam;
    }

    /**
     * 启用/禁用
     */
    private Boolean enabled;

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    // 印章团队结构start
    /**
     * 【印章团队结构】公司或部门编号
     */
    private Long organizationId;

    /**
     * 【印章团队结构】上级公司或部门编号(顶层为0)
     */
    private Long organizationPid;

    /**
     * 【印章团队结构】公司或部门名称
     */
    private String organizationName;

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public Long getOrganizationPid() {
        return organizationPid;
    }

    public void setOrganizationPid(Long organizationPid) {
        this.organizationPid = organizationPid;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }
    // 印章团队结构end
    /**
     * 【印章团队结构】公司或部门【负责人】名称
     */
    private String organizationLeadersName;

    /**
     * 【印章团队结构】公司或部门【联系人】
     */
    private String organizationConsigneesName;

    public String getOrganizationLeadersName() {
        return organizationLeadersName;
    }

    public String getOrganizationConsigneesName() {
        return organizationConsigneesName;
    }



    // 公司或部门 start
    /**
     * 【公司或部门】团队id
     */
    private Long teamId;

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    /**
     * 【公司或部门】总数
     */
    private int sum;

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    /**
     * 公司或部门上级id
     */
    private List<Long> organizationIdDict;

    /**
     * 公司或部门上级名称
     */
    private List<String> organizationNameDict;

    public List<String> getOrganizationNameDict() {
        return organizationNameDict;
    }

    private List<QueryTeamOrgEmpTreeResult> childrenOrganizations;

    public List<QueryTeamOrgEmpTreeResult> getChildrenOrganizations() {
        return childrenOrganizations;
    }

    public void setChildrenOrganizations(List<QueryTeamOrgEmpTreeResult> childrenOrganizations) {
        this.childrenOrganizations = childrenOrganizations;
    }

    private List<QueryTeamOrgEmpTreeResult> empTreeVOS;
    public List<QueryTeamOrgEmpTreeResult> getEmpTreeVOS() {
        return empTreeVOS;
    }

    public void setEmpTreeVOS(List<QueryTeamOrgEmpTreeResult> empTreeVOS) {
        this.empTreeVOS = empTreeVOS;
    }
    private List<QueryTeamOrgEmpTreeResult> members;

    public List<QueryTeamOrgEmpTreeResult> getMembers() {
        return members;
    }

    public void setMembers(List<QueryTeamOrgEmpTreeResult> members) {
        this.members = members;
    }
    /**
     * 用户id
     */
    private Long userId;

    /**
     * 用户姓名
     */
    private String userName;
    private String userHeadUrl;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    /**
     * 用户电话
     */
    private String userPhone;

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    /**
     * 用户部门名称
     */
    private String departmentMasterName;

    public String getDepartmentMasterName() {
        return departmentMasterName;
    }

    /**
     * 用户职位
     */
    private String employeeJob;
    public String getEmployeeJob() {
        return employeeJob;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    /**
     * 用户性别
     */
    private Integer userGender;
    public Integer getUserGender() {
        return userGender;
    }

    public void setUserGender(Integer userGender) {
        this.userGender = userGender;
    }

    /**
     * 出生日期 字符串
     */
    private String userBirth;

    /**
     * 团队名称
     */
    private String teamName;

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    /**
     * 用户主部门id
     */
    private Long departmentIdMaster;

    public Long getDepartmentIdMaster() {
        return departmentIdMaster;
    }

    public void setDepartmentIdMaster(Long departmentIdMaster) {
        this.departmentIdMaster = departmentIdMaster;
    }

    /**
     * 员工所属部门id 集合
     */
    private List<Long> departmentIdArray;

    public List<Long> getDepartmentIdArray() {
        return departmentIdArray;
    }

    public void setDepartmentIdArray(List<Long> departmentIdArray) {
        this.departmentIdArray = departmentIdArray;
    }

    /**
     * 用户部门名称
     */
    private String departmentIdArrayName;

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    /**
     * 员工邮箱
     */
    private String userEmail;

    /**
     * 员工拼音索引
     */
    private String keyIndex;

    public String getKeyIndex() {
        return keyIndex;
    }

    public void setKeyIndex(String keyIndex) {
        this.keyIndex = keyIndex;
    }

    public int getType() {
        // A null or zero userId marks a department node (1) and any other value a user node (2);
        // e.g. userId 0 gives 1 and userId 42 gives 2. The result is also stored in type, which
        // compareTo relies on.
        type = getUserId() == null || getUserId() == 0 ? 1 : 2;
        return type;
    }

    /**
     * 【印章团队结构】公司或部门【负责人】
     */
    private List<String> organizationLeaders;

    /**
     * 【印章团队结构】公司或部门【联系人】
     */
    private List<String> organizationConsignees;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 按 type 比较此对象与参数中传入的对象
     *
     * @param o 与之进行比较的对象
     * @return 此对象 type 较大时返回正数，相等时返回 0，较小时返回负数
     */
    @Override
    public int compareTo(QueryTeamOrgEmpTreeResult o) {
        // Reads the stored field rather than calling getType, so the ordering reflects type only
        // after getType, setType or the parcel constructor has set it; departments (1) then sort
        // before users (2).
        return Integer.compare(type, o.type);
    }

    public QueryTeamOrgEmpTreeResult() {
    }

    public Boolean getManagerFlag() {
        return managerFlag;
    }

    public void setManagerFlag(Boolean managerFlag) {
        this.managerFlag = managerFlag;
    }

    public Boolean getParentFlag() {
        return parentFlag;
    }

    public void setParentFlag(Boolean parentFlag) {
        this.parentFlag = parentFlag;
    }

    public Boolean getVisibleFlag() {
        return visibleFlag;
    }

    /**
     * 超级管理员/部门管理员/普通员工 标记
     */
    private Boolean managerFlag;

    /**
     * 父部门 标记
     */
    private Boolean parentFlag;

    /**
     * 部门是否可见 标记
     */
    private Boolean visibleFlag;

    public void setVisibleFlag(Boolean visibleFlag) {
        this.visibleFlag = visibleFlag;
    }
    /**
     * Counts checked department nodes below this one, walking only through department children, so
     * user entries and anything under them are skipped. E.g. children [deptA checked with children
     * [deptB checked, user], user] give 2. The field is reset first because the recursive helper
     * adds into it.
     */
    public int getSelectDepartmentSum() {
        selectDepartmentSum = 0;
        if (CollectionUtils.isEmpty(getChildrenOrganizations())) {
            return selectDepartmentSum;
        }
        for (QueryTeamOrgEmpTreeResult organizationVo : getChildrenOrganizations()) {
            if (organizationVo.getType() == 1) {
                if (organizationVo.isChecked()) {
                    selectDepartmentSum++;
                }
                // Descends whether or not this department is checked, so checked sub-departments
                // under an unchecked parent still count.
                calculationDepartmentSelectSummation(organizationVo.getChildrenOrganizations());
            }
        }

        return selectDepartmentSum;
    }
    /**
     * Scratch accumulator for getSelectDepartmentSum; it is also parceled, but every getter call
     * recomputes it from zero.
     */
    private int selectDepartmentSum = 0;


    /**
     * Applies the same per-level rule as getSelectDepartmentSum and adds into selectDepartmentSum,
     * so callers must reset that field beforehand.
     */
    private void calculationDepartmentSelectSummation(List<QueryTeamOrgEmpTreeResult> childrenOrganizations) {
        if (CollectionUtils.isEmpty(childrenOrganizations)) {
            return;
        }
        for (QueryTeamOrgEmpTreeResult organizationVo : childrenOrganizations) {
            if (organizationVo.getType() == 1) {
                if (organizationVo.isChecked()) {
                    selectDepartmentSum++;
                }
                calculationDepartmentSelectSummation(organizationVo.getChildrenOrganizations());
            }
        }
    }

    /**
     * Adds selected people into selectSum. A checked department contributes its whole sum and is
     * not descended into, and a checked user adds 1. Any unchecked node is descended through its
     * childrenOrganizations only, not its empTreeVOS.
     */
    private void summation(List<QueryTeamOrgEmpTreeResult> childrenOrganizations) {
        if (CollectionUtils.isEmpty(childrenOrganizations)) {
            return;
        }
        for (QueryTeamOrgEmpTreeResult organizationVo : childrenOrganizations) {
            // The department and user branches differ only in what a checked node adds.
            if (organizationVo.getType() == 1) {
                if (organizationVo.isChecked()) {
                    selectSum += organizationVo.getSum();
                } else {
                    summation(organizationVo.getChildrenOrganizations());
                }
            } else {
                if (organizationVo.isChecked()) {
                    selectSum++;
                } else {
                    summation(organizationVo.getChildrenOrganizations());
                }
            }
        }
    }

    /**
     * Scratch accumulator for getSelectSum, reset on each call.
     */
    private int selectSum = 0;
    public int getSelectSum() {
        selectSum = 0;

        // A checked node counts as fully selected, so its own sum is returned without walking the
        // tree.
        if (isChecked()) {
            return sum;
        }
        summation(getChildrenOrganizations());
        // A department with no child departments falls back to its empTreeVOS list, so that such a
        // department counts its checked employees.
        if (CollectionUtils.isEmpty(getChildrenOrganizations())) {
            summation(getEmpTreeVOS());
        }
        // Caps the total at this node's sum. E.g. sum 10 with a checked sub-department of sum 4
        // and two checked users gives 6, while a raw total of 12 would be cut to 10.
        if (selectSum > getSum()) {
            selectSum = getSum();
        }
        return selectSum;
    }

    /**
     * Counts department children and, for each of them, their own department children, which
     * covers two levels below this node. E.g. children [deptA with [deptB, deptC], user] give 3.
     * Deeper levels are not counted.
     */
    public int getDepartmentSum() {
        departmentSum = 0;
        if (CollectionUtils.isEmpty(getChildrenOrganizations())) {
            return departmentSum;
        }
        for (QueryTeamOrgEmpTreeResult organizationVo : getChildrenOrganizations()) {
            if (organizationVo.getType() == 1) {
                departmentSum++;
                calculationDepartmentSumAll(organizationVo.getChildrenOrganizations());
            }
        }

        return departmentSum;
    }

    /**
     * Scratch accumulator for getDepartmentSum, reset on each call.
     */
    private int departmentSum = 0;

    // 只统计下一级的部门，不再向下递归
    private void calculationDepartmentSumAll(List<QueryTeamOrgEmpTreeResult> childrenOrganizations) {
        if (CollectionUtils.isEmpty(childrenOrganizations)) {
            return;
        }
        // Counts only this one list's departments and does not recurse, which limits
        // getDepartmentSum to two levels.
        for (QueryTeamOrgEmpTreeResult organizationVo : childrenOrganizations) {
            if (organizationVo.getType() == 1) {
                departmentSum++;
            }
        }
    }

    @Override
    public String toString() {
        return GsonUtils.toString(this);
    }

    @Override
    public int getItemType() {
        int type = getType();
        // Multi-team entries render as view type 3 regardless of userId; a null or false flag
        // keeps the derived type 1 or 2.
        if(getMultiTeam()!=null&&getMultiTeam()){
            type = 3;
        }
        // 多团队时返回多团队类型 否则走默认类型
        return type;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Any field that is added,
     * removed or reordered must change both methods at the same position, or every later value is
     * read from the wrong slot. Nested lists are rebuilt recursively through CREATOR.
     */
    protected QueryTeamOrgEmpTreeResult(Parcel in) {
        type = in.readInt();
        isChecked = in.readByte() != 0;
        enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        selectDepartmentSum = in.readInt();
        departmentSum = in.readInt();
        selectSum = in.readInt();
        isMultiTeam = (Boolean) in.readValue(Boolean.class.getClassLoader());
        teamHeadUrl = in.readString();
        organizationId = (Long) in.readValue(Long.class.getClassLoader());
        organizationPid = (Long) in.readValue(Long.class.getClassLoader());
        organizationName = in.readString();
        organizationLeaders = in.createStringArrayList();
        organizationLeadersName = in.readString();
        teamId = (Long) in.readValue(Long.class.getClassLoader());
        sum = in.readInt();
        // readList fills an existing list, so a new ArrayList is created before the ids are read;
        // departmentIdArray below is read the same way.
        organizationIdDict = new ArrayList<Long>();
        in.readList(organizationIdDict, Long.class.getClassLoader());
        organizationNameDict = in.createStringArrayList();
        childrenOrganizations = in.createTypedArrayList(QueryTeamOrgEmpTreeResult.CREATOR);
        empTreeVOS = in.createTypedArrayList(QueryTeamOrgEmpTreeResult.CREATOR);
        members = in.createTypedArrayList(QueryTeamOrgEmpTreeResult.CREATOR);
        userId = (Long) in.readValue(Long.class.getClassLoader());
        userName = in.readString();
        userHeadUrl = in.readString();
        userPhone = in.readString();
        departmentMasterName = in.readString();
        employeeJob = in.readString();
        userGender = (Integer) in.readValue(Integer.class.getClassLoader());
        userBirth = in.readString();
        teamName = in.readString();
        departmentIdMaster = (Long) in.readValue(Long.class.getClassLoader());
        departmentIdArray = new ArrayList<Long>();
        in.readList(departmentIdArray, Long.class.getClassLoader());
        departmentIdArrayName = in.readString();
        userEmail = in.readString();
        keyIndex = in.readString();
        organizationConsignees = in.createStringArrayList();
        organizationConsigneesName = in.readString();
        teamType = in.readInt();
        managerFlag = (Boolean) in.readValue(Boolean.class.getClassLoader());
        parentFlag = (Boolean) in.readValue(Boolean.class.getClassLoader());
        visibleFlag = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * The order here defines the layout the Parcel constructor reads back. The cached counters are
     * written as they stand, though their getters recompute them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeValue(enabled);
        dest.writeInt(selectDepartmentSum);
        dest.writeInt(departmentSum);
        dest.writeInt(selectSum);
        dest.writeValue(isMultiTeam);
        dest.writeString(teamHeadUrl);
        dest.writeValue(organizationId);
        dest.writeValue(organizationPid);
        dest.writeString(organizationName);
        dest.writeStringList(organizationLeaders);
        dest.writeString(organizationLeadersName);
        dest.writeValue(teamId);
        dest.writeInt(sum);
        dest.writeList(organizationIdDict);
        dest.writeStringList(organizationNameDict);
        dest.writeTypedList(childrenOrganizations);
        dest.writeTypedList(empTreeVOS);
        dest.writeTypedList(members);
        dest.writeValue(userId);
        dest.writeString(userName);
        dest.writeString(userHeadUrl);
        dest.writeString(userPhone);
        dest.writeString(departmentMasterName);
        dest.writeString(employeeJob);
        dest.writeValue(userGender);
        dest.writeString(userBirth);
        dest.writeString(teamName);
        dest.writeValue(departmentIdMaster);
        dest.writeList(departmentIdArray);
        dest.writeString(departmentIdArrayName);
        dest.writeString(userEmail);
        dest.writeString(keyIndex);
        dest.writeStringList(organizationConsignees);
        dest.writeString(organizationConsigneesName);
        dest.writeInt(teamType);
        dest.writeValue(managerFlag);
        dest.writeValue(parentFlag);
        dest.writeValue(visibleFlag);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Required by Parcelable for unparceling. The Parcel constructor also passes it to
     * createTypedArrayList to rebuild the child, employee and member lists.
     */
    public static final Creator<QueryTeamOrgEmpTreeResult> CREATOR = new Creator<QueryTeamOrgEmpTreeResult>() {
        @Override
        public QueryTeamOrgEmpTreeResult createFromParcel(Parcel source) {
            return new QueryTeamOrgEmpTreeResult(source);
        }

        @Override
        public QueryTeamOrgEmpTreeResult[] newArray(int size) {
            return new QueryTeamOrgEmpTreeResult[size];
        }
    };
}
