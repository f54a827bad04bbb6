/*
 * Serializable holder for a credit increase application, with two free-text descriptions, a list
 * of attached files and two amounts stored as strings. Values are read and written only through
 * plain getters and setters, with no validation or conversion in between.
 */
package com.calteren.zhicaimall.home.fragment.mine.credit;

import com.brarerix.api_base.common.FileModel;

import java.io.Serializable;
import java.util.List;

public class CreditIncreaseDTO implements Serializable {

    private String periodApplyDesc;//申请原因

    private String limitApplyDesc;//额度申请说明

    /**
     * The setter keeps the list reference it is given, so later changes to that list show up
     * through getFiles.
     */
    private List<FileModel> files;//附件

    /**
     * Amounts are kept as String, so nothing here checks that they are numeric or non-negative;
     * whoever reads them must parse them.
     */
    private String applyAmount;//申请额度

    private String annualPurchaseAmount;//年采购额

    public String getPeriodApplyDesc() {
        return periodApplyDesc;
    }

    public void setPeriodApplyDesc(String periodApplyDesc) {
        this.periodApplyDesc = periodApplyDesc;
    }

    public List<FileModel> getFiles() {
        return files;
    }

    public void setFiles(List<FileModel> files) {
        this.files = files;
    }

    public String getApplyAmount() {
        return applyAmount;
    }

    public void setApplyAmount(String applyAmount) {
        this.applyAmount = applyAmount;
    }

    public String getAnnualPurchaseAmount() {
        return annualPurchaseAmount;
    }

    public void setAnnualPurchaseAmount(String annualPurchaseAmount) {
        this.annualPurchaseAmount = annualPurchaseAmount;
    }

    public String getLimitApplyDesc() {
        return limitApplyDesc;
    }

    public void setLimitApplyDesc(String limitApplyDesc) {
        this.limitApplyDesc = limitApplyDesc;
    }
}
