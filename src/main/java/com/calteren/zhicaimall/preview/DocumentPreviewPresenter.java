/*
 * Downloads a file into the app's FILE folder and relays each stage to the view. downloadFile
 * wraps an OnProgressListener in a ProgressCallBack bound to that folder and name, and each
 * listener event calls the view method with the same role. On success the view receives folder +
 * "/" + fileName, the same path that fileIsExists checks in the activity.
 */
package com.calteren.zhicaimall.preview;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.callback.OnProgressListener;
import com.brarerix.api_base.network.callback.ProgressCallBack;
import com.brarerix.api_base.utils.FileType;
import com.brarerix.api_base.utils.FileUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class DocumentPreviewPresenter extends BasePresenterImpl<DocumentPreviewContract.View> implements DocumentPreviewContract.Presenter {

    @Override
    public void filePreview(int pageNum, String belongId, String belongType) {

    }

    @Override
    public void downloadFile(String fileName, String url) {
        // The same folder value goes to ProgressCallBack and into the path reported on success, so
        // the two stay consistent.
        String folder = FileUtils.getFilePath(FileType.FILE);
        HttpClient.request(mView.getNetTag(), new ProgressCallBack(folder, fileName, new OnProgressListener() {
            @Override
            public void onStart() {
                mView.onDownloadStart();
            }

            @Override
            public void onProgress(long total, long current) {
                mView.onProgress(total, current);
            }

            @Override
            public void onSuccess() {
                mView.onSuccess(folder + "/" + fileName);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mView.onFailure(call, t);
            }
        })).downLoadFile(url);
    }
}
