/*
 * Paging parameters for the browsing history query.
 */
package com.calteren.zhicaimall.mine.bean;

import java.io.Serializable;

/**
 * 浏览记录分页查询条件（spuViewRecord/queryPage）。
 */
public class MineGoodsRequestBean implements Serializable {

    /**
     * 页码
     */
    private String current;
    /**
     * 每页条数
     */
    private String size;

    /**
     * Both values are text: current "1" with size "20" asks for the first twenty records, and "2"
     * the next twenty.
     */
    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
