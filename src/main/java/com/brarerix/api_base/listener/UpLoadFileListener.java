/*
 * It has one abstract method, so a lambda can receive the uploaded list.
 */
package com.brarerix.api_base.listener;

import com.brarerix.api_base.model.AttachmentFileModel;

import java.util.List;

/**
 * 附件上传完成回调，传回上传后的附件列表。
 */
public interface UpLoadFileListener {

    void onSuccess(List<AttachmentFileModel> attachmentFileModels);
}
