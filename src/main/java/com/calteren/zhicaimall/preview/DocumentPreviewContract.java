/*
 * Declares the preview screen's two roles. The presenter starts a preview query or a download. The
 * view receives the preview result and the download lifecycle: start, progress in bytes, saved
 * file path and failure.
 */
package com.calteren.zhicaimall.preview;

import com.brarerix.api_base.file.PreviewFile;
import com.brarerix.api_base.model.BasePreview;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class DocumentPreviewContract {
    interface View extends BaseView {
        void filePreviewSuccess(BasePreview<PreviewFile> filePreview);

        void onSuccess(String filePath);

        void onDownloadStart();

        void onProgress(long totalSize, long currentSize);

        void onFailure(Call<ResponseBody> call, Throwable t);


    }

    interface Presenter extends BasePresenter<View> {
        void filePreview(int pageNum, String belongId, String belongType);

        void downloadFile(String fileName,String url);
    }
}
