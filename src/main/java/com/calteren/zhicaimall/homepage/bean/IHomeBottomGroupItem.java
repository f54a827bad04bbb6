/*
 * Describes a paged goods group. The counts are Strings, and the current page is an int that
 * callers move with setCurPage.
 */
package com.calteren.zhicaimall.homepage.bean;

import com.calteren.zhicaimall.search_good.bean.SearchGoodResponseDTO;

import java.util.List;

public interface IHomeBottomGroupItem {
    String getTotal() ;

    String getSize() ;

    String getPages() ;

    List<SearchGoodResponseDTO> getGoodsList() ;

    String getClassifyId() ;

    String getClassifyName();

    int getCurPage() ;

    void setCurPage(int mCurPage) ;

}
