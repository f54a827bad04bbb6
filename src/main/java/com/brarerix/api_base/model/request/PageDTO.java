/*
 * Base request fields for paged lists: page number, page size and search keywords. Subclasses
 * inherit them and add their own filters.
 */
package com.brarerix.api_base.model.request;

/**
 * 分页查询参数，分页列表的请求参数继承它。未设置的字段为 null，不随请求发送，由服务端使用默认值。
 */
public class PageDTO {

    /**
     * 页码，从 1 开始
     */
    private Integer current;
    /**
     * 每页条数
     */
    private Integer size;
    /**
     * 搜索关键字
     */
    private String keyWord;
    /**
     * A second keyword field beside keyWord, with its own name, so a subclass sets whichever one
     * its endpoint reads.
     */
    private String keyWords;

    /**
     * Boxed so that an unset page stays null; setting 0 does not mean the first page, since pages
     * start at 1.
     */
    public Integer getCurrent() {
        return current;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }
}
