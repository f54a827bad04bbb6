/*
 * Generic page of results with its counts; the caller chooses the element type, and the int fields
 * default to 0 when absent.
 */
package com.brarerix.api_base.model.result;

import java.util.List;

/**
 * 分页查询结果：records 为本页数据，total 为总条数，pages 为总页数，current 为当前页码，size 为每页条数。
 */
public class PageVO<T> {

    private List<T> records;
    /**
     * Counts all matching rows, not just this page. For example, total 45 at size 20 means 3
     * pages, and the last one holds 5 records.
     */
    private int total;
    private int pages;
    private int current;
    private int size;

    public List<T> getRecords() {
        return records;
    }

    public void setRecords(List<T> records) {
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

    /**
     * Comparing current with pages tells whether another page exists; when current equals pages,
     * the last page has been loaded.
     */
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
}
