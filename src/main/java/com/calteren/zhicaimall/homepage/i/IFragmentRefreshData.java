/*
 * Generic callback contract that hands a value of type T to refreshPageData.
 */
package com.calteren.zhicaimall.homepage.i;

public interface IFragmentRefreshData<T> {

    void refreshPageData(T t);

}
