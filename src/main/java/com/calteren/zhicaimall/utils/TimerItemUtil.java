/*
 * Supplies a fixed list of fifteen TimerItem entries. Each entry pairs a letter label with an
 * absolute time in milliseconds, set a fixed number of seconds after the moment of the call.
 */
package com.calteren.zhicaimall.utils;

import com.calteren.zhicaimall.home.fragment.home_page.TimerItem;

import java.util.ArrayList;
import java.util.List;

public class TimerItemUtil {

    public static List<TimerItem> getTimerItemList() {

        /**
         * 生成十五个项目
         */
        List<TimerItem> itemList = new ArrayList<>();


        // The offsets run from 11 s to 98 s and are not in ascending order, and G and O share the
        // same 14 s offset. currentTimeMillis is read again for each item, so the base time can
        // differ by the milliseconds the calls take.
        itemList.add(new TimerItem("A", System.currentTimeMillis() + 11000));
        itemList.add(new TimerItem("B", System.currentTimeMillis() + 22000));
        itemList.add(new TimerItem("C", System.currentTimeMillis() + 26000));
        itemList.add(new TimerItem("D", System.currentTimeMillis() + 33000));
        itemList.add(new TimerItem("E", System.currentTimeMillis() + 24000));
        itemList.add(new TimerItem("F", System.currentTimeMillis() + 98000));
        itemList.add(new TimerItem("G", System.currentTimeMillis() + 14000));
        itemList.add(new TimerItem("H", System.currentTimeMillis() + 36000));
        itemList.add(new TimerItem("I", System.currentTimeMillis() + 58000));
        itemList.add(new TimerItem("J", System.currentTimeMillis() + 47000));
        itemList.add(new TimerItem("K", System.currentTimeMillis() + 66000));
        itemList.add(new TimerItem("L", System.currentTimeMillis() + 55000));
        itemList.add(new TimerItem("M", System.currentTimeMillis() + 62000));
        itemList.add(new TimerItem("N", System.currentTimeMillis() + 45000));
        itemList.add(new TimerItem("O", System.currentTimeMillis() + 14000));

        return itemList;
    }
}
