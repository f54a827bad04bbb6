/*
 * Represents one row for a multi-type list adapter: getItemType picks the row layout, and the
 * other three fields describe an uploaded file.
 */
package com.calteren.zhicaimall.home.fragment.mine.credit;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 信用额度申请的附件列表项：itemType 0 为“添加附件”项，1 为已上传的文件（路径、大小、名称）。
 */
public class CreditApplyFileBean implements MultiItemEntity {

    //列表类型：0 添加项，1 已上传文件
    private int itemType;
    //上传后的文件地址
    private String absolutePath;
    //文件大小（字节）
    private long fileSize;
    //文件名
    private String name;

    /**
     * Returns the raw itemType with no range check; a new instance reports 0 until setItemType is
     * called, and the class comment maps 0 to the add row.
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

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
