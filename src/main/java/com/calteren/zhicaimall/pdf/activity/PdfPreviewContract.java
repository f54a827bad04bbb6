/*
 * Pairs a delete request, delFile, with its callback, delSuccess, which receives the same list
 * position passed in.
 */
package com.calteren.zhicaimall.pdf.activity;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

public class PdfPreviewContract {

    public interface View extends BaseView {
        void delSuccess(int position);
    }

    public interface Presenter extends BasePresenter<View> {
        void delFile(int position, CatalogList catalogList);
    }

}
