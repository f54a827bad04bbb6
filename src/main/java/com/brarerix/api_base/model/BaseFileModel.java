/*
 * Describes one image or attachment by path, name and byte size, and is the common type that
 * picker results and file lists carry.
 */
package com.brarerix.api_base.model;

import java.io.Serializable;

/**
 * 文件（图片、附件）信息。新建的空对象在图片/附件列表中用作“添加”格子。
 * 选中的附件会通过 Intent 传回，所以实现 Serializable。
 */
public class BaseFileModel implements Serializable {

    /**
     * 文件路径：本地选择的为本地绝对路径，服务器返回的为文件地址
     */
    private String absolutePath;
    /**
     * 原始文件名
     */
    private String originalFileName;
    /**
     * 文件大小（字节），未知时为 0
     */
    private long fileSize;

    /**
     * Null for a newly created model, so callers that build a File from it must check first, as
     * selectSinglePicture does before reading the size.
     */
    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
