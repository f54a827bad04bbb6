/*
 * Request body with a single setting type, which the presenter fills with CREDIT_PAY before
 * posting.
 */
package com.brarerix.api_base.model;

public class QueryMyselfDTO {
    /**
     * setType : CREDIT_PAY
     */

    private String setType;

    public String getSetType() {
        return setType;
    }

    public void setSetType(String setType) {
        this.setType = setType;
    }
}
