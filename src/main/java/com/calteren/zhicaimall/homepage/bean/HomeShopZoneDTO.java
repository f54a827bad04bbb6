package com.calteren.zhicaimall.homepage.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 行业专区 (shop zone). Serializable because it is passed as the "search_pass_serializable"
 * extra to the industry search screen.
 */
public class HomeShopZoneDTO implements IHomeCategory, Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("imageUrl")
    private String imageUrl;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The zone is shown by its title.
     */
    @Override
    public String getName() {
        return title;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
