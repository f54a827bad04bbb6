/*
 * Pairs a page number and page size, both int and 0 when unset, with the id of the related
 * business whose pending documents are queried.
 */
package com.calteren.zhicaimall.home.model.request;

/**
 * 按关联业务 id 分页查询待处理单据。
 */
public class WaitPurchaseDTO {
    private int current;
    private int size;
    private String relId;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getRelId() {
        return relId;
    }

    public void setRelId(String relId) {
        this.relId = relId;
    }
}
