/*
 * A self-referencing tree node of id and name whose child list holds nodes of the same type, so
 * the full category tree is one root list nested up to three deep.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.model.result;

import java.util.List;

/**
 * 商品分类树的一个节点（最多三级），child 为下一级分类
 */
public class CommodityClassifyVO {
    private String id;
    private String name;
    /**
     * Being a reference, child can be null at a leaf, so recursive walks should check it before
     * iterating.
     */
    private List<CommodityClassifyVO> child;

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

    public List<CommodityClassifyVO> getChild() {
        return child;
    }

    public void setChild(List<CommodityClassifyVO> child) {
        this.child = child;
    }
}
