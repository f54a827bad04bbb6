/*
 * Adds a sub-name accessor to the id, image and name of IHomeCategory.
 */
package com.calteren.zhicaimall.homepage.bean;

public interface IBottomGoodCategory extends IHomeCategory{
    //底部的那种有大分类名(subName)和商品列表那种
     String getSubName();
}
