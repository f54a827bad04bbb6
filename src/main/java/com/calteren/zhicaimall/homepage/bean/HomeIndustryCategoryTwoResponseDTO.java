/*
 * Holds a second-level category under a zone and is read through the IHomeCategory getters. Each
 * SerializedName key matches its field. Unlike the zone and first-level types in this document,
 * which show their title, getName here returns the JSON name key unchanged.
 */
package com.calteren.zhicaimall.homepage.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 专区下的二级分类 (queryShopClassifyTree).
 */
public class HomeIndustryCategoryTwoResponseDTO implements IHomeCategory {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("imageUrl")
    private String imageUrl;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
