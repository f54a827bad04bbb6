/*
 * Public, mutable pair of a name and an expiration time set by the constructor; no unit is
 * enforced.
 */
package com.calteren.zhicaimall.home.fragment.home_page;

/**
 *@desc 倒计时列表数据
 */
public class TimerItem {
    public String name;
    public long expirationTime;

    public TimerItem(String name, long expirationTime) {
        this.name = name;
        this.expirationTime = expirationTime;
    }


}
