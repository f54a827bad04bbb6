/*
 * Deletes one catalog entry on the server. delFile copies the entry's name, id, parent id and
 * hierarchy, plus the stored department id, into a DelFolder body. It POSTs that body to DEL_FILE
 * while a progress indicator shows, and on success hands the original position back to the view.
 */
package com.calteren.zhicaimall.pdf.activity;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.callback.OnSuccessListener;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.SharedUtils;
import com.google.gson.reflect.TypeToken;

public class PdfPreviewPresenter extends BasePresenterImpl<PdfPreviewContract.View> implements PdfPreviewContract.Presenter {
    public static final String DEL_FILE = "https://api.mall.example/api-document-download/api/v1/document/delete";

    @Override
    public void delFile(final int position, CatalogList catalogList) {
        DelFolder delFolder = new DelFolder();
        // Long.parseLong throws NumberFormatException if the stored department id is not a decimal
        // number, so in that case no request is sent.
        delFolder.setDeptId(Long.parseLong(SharedUtils.getDepartmentId()));
        delFolder.setFileName(catalogList.getName());
        delFolder.setFileId(catalogList.getId());
        delFolder.setFolderId(catalogList.getPid());
        delFolder.setHierarchy(catalogList.getHierarchy());
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(), new OnSuccessListener<Response<Object>>() {
                    @Override
                    public void onSuccess(Request request, Response<Object> response) {
                        // position is captured as final so the view can remove the matching row;
                        // only a success listener is registered here.
                        mView.delSuccess(position);
                    }
                })
                .showProgress(mView.getContext())
                .url(DEL_FILE)
                .post(delFolder);
    }

}
