/*
 * Integer codes 0 to 7 name the search categories, from combined search through contacts, groups,
 * departments, function modules, announcements, institutions and culture.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_search_activity;

public interface GlobalSearchType {
    //综合查询
    int SEARCH_QUERY_ALL = 0;
    //查询联系人
    int SEARCH_QUERY_CONTACTS = 1;
    //查询组和组成员
    int SEARCH_QUERY_GROUP_AND_GROUP_MEMBER = 2;
    //查询部门
    int SEARCH_QUERY_DEPORTMENT = 3;
    //查询功能模块
    int SEARCH_QUERY_FUNCTION_MODULE = 4;
    //公告
    int SEARCH_QUERY_ANNOUNCEMENT = 5;
    //查询机构
    int SEARCH_QUERY_INSTITUTION = 6;
    //查询文化
    int SEARCH_QUERY_CULTURE = 7;
}
