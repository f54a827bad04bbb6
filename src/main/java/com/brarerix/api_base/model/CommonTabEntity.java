/*
 * Immutable tab item for the CustomTabEntity interface of the tab layout. The one-argument
 * constructor passes 0 for both icons, and 0 is not a valid Android resource id.
 */
package com.brarerix.api_base.model;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 通用标签项：只有标题的文字标签，或带选中/未选中图标的底部导航标签。
 */
public class CommonTabEntity implements CustomTabEntity {

    private final String title;
    private final int selectedIcon;
    private final int unSelectedIcon;

    public CommonTabEntity(String title) {
        this(title, 0, 0);
    }

    /**
     * Both icons are drawable resource ids; the tab layout shows one or the other depending on
     * whether the tab is selected.
     */
    public CommonTabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
