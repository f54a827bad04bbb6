package com.calteren.zhicaimall.preview;

import com.brarerix.api_base.mvp.BasePresenterImpl;

/**
 * Presenter behind DocumentPreviewActivity; it reports through the DocumentPreviewContract.View
 * callbacks.
 */
public class DocumentPreviewPresenter extends BasePresenterImpl<DocumentPreviewContract.View> implements DocumentPreviewContract.Presenter {

    @Override
    public void filePreview(int pageNum, String belongId, String belongType) {

    }

    @Override
    public void downloadFile(String fileName, String url) {

    }
}
