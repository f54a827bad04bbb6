/*
 * Holds one supplier relationship as received, with its finance details in a nested
 * CompanyFinanceVOBean and its contacts as a list of CompanyContactsVOListBean. Every member is a
 * plain field with a getter and setter, and nothing is checked, converted or derived. A field the
 * data leaves out keeps its Java default: null for objects, 0 or false for primitives. Times stay
 * as text and are never parsed here.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.model.result;

import java.util.List;

/**
 * 供应商（合作关系）详情；申请/邀请记录用同一结构返回，auditStatus 0待审批 1已同意 2已拒绝 3已取消
 */
public class SupplierInfoVO {
    private String id; // 关系id
    private String companyId; // 我方公司id
    private String oppositeCompanyId; // 供应商公司id
    private String logo;
    /**
     * An int, so the score here is a whole number, unlike the text avgScore in
     * SupplierManageListVO; it reads 0 when absent.
     */
    private int avgScore; // 评分
    /**
     * A primitive, so a record without it reads 0, which is not the mutual-add value 2.
     */
    private int status; // 关系状态，2 为彼此添加
    /**
     * Codes follow the class comment; because an int defaults to 0, a record that leaves this
     * field out reads as 0, the pending code.
     */
    private int auditStatus;
    private String userId; // 对接人id
    private String userName; // 对接人 / 申请人
    private String orgId; // 对接人所在部门id
    /**
     * Read through getIsSyn(), not an is-prefixed getter; false when absent.
     */
    private boolean isSyn; // 是否同步
    private String gradeName; // 供应商会员等级
    /**
     * One string holds all labels, and a reader splits it on commas, so "A,B" gives the two labels
     * "A" and "B".
     */
    private String supplierLabel; // 标签，逗号分隔
    /**
     * Null until set; check it before reading any tax or bank field.
     */
    private CompanyFinanceVOBean companyFinanceVO;
    /**
     * Kept as the very list passed to the setter; null when no contacts were given.
     */
    private List<CompanyContactsVOListBean> companyContactsVOList;
    /**
     * createTime, updateTime and replyTime are kept as text in whatever format they arrive.
     */
    private String createTime;
    private String updateByName;
    private String updateTime;
    private String replyBy; // 审批人 / 回复人
    private String replyTime; // 审批 / 回复时间

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getOppositeCompanyId() {
        return oppositeCompanyId;
    }

    public void setOppositeCompanyId(String oppositeCompanyId) {
        this.oppositeCompanyId = oppositeCompanyId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(int avgScore) {
        this.avgScore = avgScore;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * A boolean getter with a get prefix; it returns the isSyn field unchanged.
     */
    public boolean getIsSyn() {
        return isSyn;
    }

    public void setIsSyn(boolean isSyn) {
        this.isSyn = isSyn;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getSupplierLabel() {
        return supplierLabel;
    }

    public void setSupplierLabel(String supplierLabel) {
        this.supplierLabel = supplierLabel;
    }

    public CompanyFinanceVOBean getCompanyFinanceVO() {
        return companyFinanceVO;
    }

    public void setCompanyFinanceVO(CompanyFinanceVOBean companyFinanceVO) {
        this.companyFinanceVO = companyFinanceVO;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it changes this
     * bean.
     */
    public List<CompanyContactsVOListBean> getCompanyContactsVOList() {
        return companyContactsVOList;
    }

    /**
     * Stores the caller's reference, so later changes to that list show through
     * getCompanyContactsVOList.
     */
    public void setCompanyContactsVOList(List<CompanyContactsVOListBean> companyContactsVOList) {
        this.companyContactsVOList = companyContactsVOList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateByName() {
        return updateByName;
    }

    public void setUpdateByName(String updateByName) {
        this.updateByName = updateByName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getReplyBy() {
        return replyBy;
    }

    public void setReplyBy(String replyBy) {
        this.replyBy = replyBy;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    /**
     * 财务信息
     */
    public static class CompanyFinanceVOBean {
        private String dutyParagraph; // 税号
        private String bankOfDeposit; // 开户行
        private String bankName; // 开户名称
        /**
         * Kept as text, so leading zeros and long digit runs survive unchanged, which a numeric
         * type would not keep.
         */
        private String bankCardNumber; // 银行账号
        private String address; // 公司地址

        public String getDutyParagraph() {
            return dutyParagraph;
        }

        public void setDutyParagraph(String dutyParagraph) {
            this.dutyParagraph = dutyParagraph;
        }

        public String getBankOfDeposit() {
            return bankOfDeposit;
        }

        public void setBankOfDeposit(String bankOfDeposit) {
            this.bankOfDeposit = bankOfDeposit;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankCardNumber() {
            return bankCardNumber;
        }

        public void setBankCardNumber(String bankCardNumber) {
            this.bankCardNumber = bankCardNumber;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * 联系人
     */
    public static class CompanyContactsVOListBean {
        /**
         * Any contact field may be null; nothing here checks or trims them.
         */
        private String name;
        private String phone;
        private String wechatNumber;
        private String email;
        private String remarks;
        /**
         * A primitive, so a contact with no push value reads false, the same as an explicit
         * opt-out.
         */
        private boolean push; // 接收推送

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getWechatNumber() {
            return wechatNumber;
        }

        public void setWechatNumber(String wechatNumber) {
            this.wechatNumber = wechatNumber;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        /**
         * This boolean getter uses the is prefix, unlike getIsSyn in the outer class.
         */
        public boolean isPush() {
            return push;
        }

        public void setPush(boolean push) {
            this.push = push;
        }
    }
}
