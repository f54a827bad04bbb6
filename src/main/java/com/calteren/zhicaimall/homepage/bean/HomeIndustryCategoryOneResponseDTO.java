package com.calteren.zhicaimall.homepage.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 行业分类 (first level); ConvertDataUtil also uses it for the synthetic "更多分类" cell.
 */
public class HomeIndustryCategoryOneResponseDTO implements IHomeCategory {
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
