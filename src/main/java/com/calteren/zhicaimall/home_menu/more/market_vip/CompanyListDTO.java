/*
 * Only a setter is exposed for the keyword, which stays null, and so unset, until a caller
 * supplies one.
 */
package com.calteren.zhicaimall.home_menu.more.market_vip;

import com.brarerix.api_base.model.request.PageDTO;

/**
 * 公司列表查询条件；分页字段来自 PageDTO，keyword 为公司名称关键字
 */
public class CompanyListDTO extends PageDTO {
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
