/*
 * One cell in the approval dialog's image grid. It gives its view type to the adapter through
 * getItemType and carries the picture's path.
 */
package com.brarerix.api_base.common;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 审批弹窗中的图片项。itemType 0 为“添加”格子，1 为已选图片；新建的对象默认是已选图片。
 */
public class AddImgFile implements MultiItemEntity {

    private int itemType = 1;
    /**
     * 图片地址
     */
    private String absolutePath;

    /**
     * The multi-type adapter picks the cell layout from this value.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }
}
