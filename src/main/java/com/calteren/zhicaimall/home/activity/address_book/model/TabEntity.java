/*
 * Only forwards the title and both icon ids to CommonTabEntity, adding no fields or behaviour of
 * its own.
 */
package com.calteren.zhicaimall.home.activity.address_book.model;

import com.brarerix.api_base.model.CommonTabEntity;

/**
 * CommonTabLayout 的选项卡：标题 + 选中/未选中图标（0 表示无图标）。
 */
public class TabEntity extends CommonTabEntity {

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        super(title, selectedIcon, unSelectedIcon);
    }
}
