package com.calteren.zhicaimall.classification.bean;

import java.util.List;

/**
 * 商品分类树的一个节点. classifyState is client state of the category screen: "1" means the
 * second-level row is expanded to show all of its children.
 */
public class HomeClassBean {

    private String id;
    private String name;
    private String imageUrl;
    private List<HomeClassBean> child;
    private String classifyState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<HomeClassBean> getChild() {
        return child;
    }

    public void setChild(List<HomeClassBean> child) {
        this.child = child;
    }

    public String getClassifyState() {
        return classifyState;
    }

    public void setClassifyState(String classifyState) {
        this.classifyState = classifyState;
    }
}
