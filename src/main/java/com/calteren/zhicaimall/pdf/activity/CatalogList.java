/*
 * Serializable record for one catalog entry, passed between screens as an Intent extra.
 * PDFViewJActivity uses its name as the local file name, fileUrl as the download source, and
 * isEdit and isDownload to build its menu.
 */
package com.calteren.zhicaimall.pdf.activity;

import java.io.Serializable;

public class CatalogList implements Serializable {

    private Long createBy;
    /**
     * Used unchanged as the file name both for the local existence check and for saving the
     * download.
     */
    private String name;
    private String userName;
    private String createTime;
    private String pid;
    /**
     * isEdit, isDownload and isPreview are boxed. PDFViewJActivity compares the first two with 1,
     * which unboxes them, so they must be non-null there or a NullPointerException is thrown.
     */
    private Integer isEdit;
    private Integer isDownload;
    private Integer isPreview;
    private String id;
    private String hierarchy;
    /**
     * Primitive, so it is 0 when never set, unlike the boxed fields.
     */
    private int type;
    private String fileAliName;
    private Long fileSynopsis;
    /**
     * Address passed to the download when no local file of this name exists.
     */
    private String fileUrl;

    public Long getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public Integer getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(Integer isEdit) {
        this.isEdit = isEdit;
    }

    public Integer getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(Integer isDownload) {
        this.isDownload = isDownload;
    }

    public Integer getIsPreview() {
        return isPreview;
    }

    public void setIsPreview(Integer isPreview) {
        this.isPreview = isPreview;
    }

    public String getHierarchy() {
        return hierarchy;
    }

    public void setHierarchy(String hierarchy) {
        this.hierarchy = hierarchy;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFileAliName() {
        return fileAliName;
    }

    public void setFileAliName(String fileAliName) {
        this.fileAliName = fileAliName;
    }

    public Long getFileSynopsis() {
        return fileSynopsis;
    }

    public void setFileSynopsis(Long fileSynopsis) {
        this.fileSynopsis = fileSynopsis;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
