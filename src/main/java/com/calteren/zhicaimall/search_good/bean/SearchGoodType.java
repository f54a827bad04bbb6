/*
 * Defines int sort-mode codes: 0 for default, then ascending/descending pairs for price (1, 2),
 * sales count (3, 4) and evaluation (5, 6).
 */
package com.calteren.zhicaimall.search_good.bean;

public interface SearchGoodType {
    interface SortType{
        int SORT_TYPE_DEFAULT = 0;
        int SORT_TYPE_PRICE_ASC = 1;
        int SORT_TYPE_PRICE_DESC = 2;
        int SORT_TYPE_SALE_COUNT_ASC = 3;
        int SORT_TYPE_SALE_COUNT_DESC = 4;
        int SORT_TYPE_EVALUATE_ASC = 5;
        int SORT_TYPE_EVALUATE_DESC = 6;
    }
}
