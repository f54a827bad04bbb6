/*
 * File details for an upload, also submitted with a request as an attachment. Being Serializable,
 * every field must stay serializable.
 */
package com.brarerix.api_base.common;

import java.io.Serializable;

/**
 * 上传用的文件信息，也用作申请附件随请求提交。
 */
public class FileModel implements Serializable {

    /**
     * 文件路径（上传前为本地路径，上传后为文件地址）
     */
    private String absolutePath;
    /**
     * 文件大小（字节）
     */
    private long fileSize;
    /**
     * 文件名
     */
    private String name;

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    /**
     * The size defaults to 0, so an unset size cannot be told from an empty file.
     */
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
