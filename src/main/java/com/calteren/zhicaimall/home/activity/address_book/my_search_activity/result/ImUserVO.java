/*
 * Holds one page of RecordsBean; total and pages are primitive ints, so missing counts read 0,
 * while records stays null and must be checked before use.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_search_activity.result;

import java.util.List;

/**
 * 全局搜索中一个分组的分页结果（记录、总条数、总页数）。
 */
public class ImUserVO {

    private List<RecordsBean> records;
    private int total;
    private int pages;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
