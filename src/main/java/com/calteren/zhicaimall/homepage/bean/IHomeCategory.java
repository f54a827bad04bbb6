/*
 * Holds the minimal id, image URL and name shared by home category items.
 */
package com.calteren.zhicaimall.homepage.bean;

public interface IHomeCategory {
    String getId();
    String getImageUrl();
    String getName();
}
