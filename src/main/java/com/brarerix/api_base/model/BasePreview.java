/*
 * Generic wrapper whose element type the caller chooses; list stays null until set.
 */
package com.brarerix.api_base.model;

import java.util.List;

/**
 * 文件预览结果，list 为预览内容（如按页拆分的 HTML）。
 */
public class BasePreview<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
