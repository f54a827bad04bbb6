package com.brarerix.api_base.utils;

/**
 * 公用文件目录类型, 配合 FileUtils.getFilePath(FileType) 使用
 */
public enum FileType {
    /**
     * 下载的文件(文档、安装包等), 与 FileUtils 中 "File" 目录相同
     */
    FILE("File");

    /**
     * 目录名, 拼在 FileUtils 的根目录之后
     */
    private final String name;

    FileType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
