/*
 * Carries the fields of a document delete request through getters and setters only, with no checks
 * on any value.
 */
package com.calteren.zhicaimall.pdf.activity;

/**
 * 删除文档的请求体：所属部门、文件名、文件 id、所在文件夹 id 和层级。
 */
public class DelFolder {

    /**
     * deptId is a boxed Long, so an unset department stays null instead of becoming 0.
     */
    private Long deptId;
    private String fileName;
    private String fileId;
    private String folderId;
    /**
     * The hierarchy is held as free text, and no format is checked here. The ids are strings as
     * well and are passed on as they were set.
     */
    private String hierarchy;

    public Long getDeptId() {
        return deptId;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getHierarchy() {
        return hierarchy;
    }

    public void setHierarchy(String hierarchy) {
        this.hierarchy = hierarchy;
    }
}
