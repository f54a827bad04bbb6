package com.calteren.zhicaimall.homepage.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 行业分类 with its goods groups. Each child is one category with a page of goods, shaped like
 * HomeBottomGroupGoodListResponseDTO.
 */
public class HomeIndustryCategoryResponseDTO {
    @SerializedName("child")
    private List<ChildItem> child;

    public List<ChildItem> getChild() {
        return child;
    }

    public void setChild(List<ChildItem> child) {
        this.child = child;
    }

    /**
     * One category of the industry with its goods page.
     */
    public static class ChildItem extends HomeBottomGroupGoodListResponseDTO {
    }
}
