/*
 * One dictionary type with its code and label pairs. Finding a label means matching the DictDataVO
 * by type, then the item by code.
 */
package com.brarerix.api_base.model.result;

import java.util.List;

/**
 * 一类数据字典：type 为字典类型（如 "BudgetTypeEnum"），items 为该类型下的字典项。
 */
public class DictDataVO {

    private String type;
    /**
     * Null if the response gives no items for this type.
     */
    private List<Items> items;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    /**
     * 字典项：code 为字典值，label 为显示文字
     */
    public static class Items {

        /**
         * Codes are strings, so compare them with equals rather than by reference.
         */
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
