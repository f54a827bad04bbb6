/*
 * Represents one node of the goods category tree. A first-level node holds its second-level nodes
 * in child, which are of the same type, and a second-level node points back through parentId.
 * Server data fills a node through the no-argument constructor and the setters. The four-argument
 * constructor builds a node locally and leaves code and child null.
 */
package com.calteren.zhicaimall.homepage.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 商品分类一级和二级 (queryTree). A first-level category carries its second-level categories in
 * child. checked is client state (the selected tab / cell). Serializable because it is passed as
 * the "search_sub_category" extra.
 */
public class HomePageCategoryOneAndTwoResponseDTO implements ICheckItem, Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("code")
    private String code;
    @SerializedName("parentId")
    private String parentId;
    /**
     * This is null on locally built nodes and whenever it is never set, so check it before
     * iterating.
     */
    @SerializedName("child")
    private List<HomePageCategoryOneAndTwoResponseDTO> child;
    /**
     * This field has no SerializedName and is changed through ICheckItem.setChecked. Because the
     * class is Serializable and the field is not transient, the flag travels inside the extra.
     */
    private boolean checked;

    /**
     * Leaves every field null and checked false, to be filled later by setters or by parsing.
     */
    public HomePageCategoryOneAndTwoResponseDTO() {
    }

    /**
     * A locally built category under the parent parentId.
     */
    public HomePageCategoryOneAndTwoResponseDTO(String parentId, String id, String name, String imageUrl) {
        this.parentId = parentId;
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<HomePageCategoryOneAndTwoResponseDTO> getChild() {
        return child;
    }

    public void setChild(List<HomePageCategoryOneAndTwoResponseDTO> child) {
        this.child = child;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
