/*
 * Response holder for the relation check, filled from the reply: a flag, a relation id and the
 * other company's id.
 */
package com.calteren.zhicaimall.home.activity.address_book.result;

/**
 * 与对方公司是否已建立企业关系（businessRel/isEachAdd）。
 */
public class IsEachVO {

    //是否已有合作关系
    private Boolean have;
    //企业关系id
    private String relationId;
    //对方公司id
    private String companyId;

    /**
     * Returns the boxed flag, which may be null; unboxing it directly, as in if (getHave()),
     * throws NullPointerException when null.
     */
    public Boolean getHave() {
        return have;
    }

    public void setHave(Boolean have) {
        this.have = have;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
