/*
 * Holds the card's balance, used amount and total amount as strings, exactly as received. No
 * arithmetic is done here, so nothing checks that the used amount plus the balance equals the
 * total, and callers parse the values before computing with them.
 */
package com.calteren.zhicaimall.pay_order.result;

import java.io.Serializable;

/**
 * 我的福利卡（benefitCardDistribution/queryMyself）。
 */
public class PayBenefitCardBean implements Serializable {

    /**
     * 福利卡余额
     */
    private String balance;
    /**
     * 已使用金额
     */
    private String usedAmount;
    /**
     * 福利卡总额
     */
    private String amount;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getUsedAmount() {
        return usedAmount;
    }

    public void setUsedAmount(String usedAmount) {
        this.usedAmount = usedAmount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
