/*
 * Holds one dictionary category: a type name and its list of code-label items. There is no lookup
 * logic, so finding a label for a code means scanning items, which may be null.
 */
package com.calteren.zhicaimall.home.model;

import java.util.List;

/**
 * 系统字典（api-dict/api/dict/system）的一类：type 为字典类型，items 为字典项。缓存在 MMKV "system_dict"。
 */
public class DictBean {
    private String type;
    private List<ItemsBean> items;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One entry that maps a code to its display label; both are Strings and may be null.
     */
    public static class ItemsBean {
        private String code;
        private String label;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
