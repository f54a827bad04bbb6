/*
 * Holds the two counts returned by the gift-count query. Both are boxed Integers, so either can be
 * null when the response leaves it out.
 */
package com.calteren.zhicaimall.mine.vip;

public class VipGitCountBean {

    private Integer waterCount;//茶水数量
    private Integer fruitCount; //水果数量

    public Integer getWaterCount() {
        return waterCount;
    }

    public void setWaterCount(Integer waterCount) {
        this.waterCount = waterCount;
    }

    public Integer getFruitCount() {
        return fruitCount;
    }

    public void setFruitCount(Integer fruitCount) {
        this.fruitCount = fruitCount;
    }
}
