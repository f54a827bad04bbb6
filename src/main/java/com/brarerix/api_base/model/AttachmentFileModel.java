/*
 * Adds a boxed flag to the file fields, so local can be true, false or null, which are three
 * distinct states.
 */
package com.brarerix.api_base.model;

/**
 * 附件信息。local 为 true 表示本地新增、还没有上传的附件；上传前会被清为 null，
 * 所以不会随上传结果带回。
 */
public class AttachmentFileModel extends BaseFileModel {

    private Boolean local;

    public Boolean isLocal() {
        return local;
    }

    public void setLocal(Boolean local) {
        this.local = local;
    }
}
