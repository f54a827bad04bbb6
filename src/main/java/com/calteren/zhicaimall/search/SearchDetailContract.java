/*
 * Declares the pairing between the search detail screen and its presenter: the Presenter interface
 * lists the supplier-relation requests, and the View interface lists the callback each one
 * triggers when it succeeds. requestDetailData's requestType selects which detail endpoint the
 * presenter calls.
 */
package com.calteren.zhicaimall.search;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.request.SupplierAddBlackDTO;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierInfoVO;

public class SearchDetailContract {
    public interface View extends BaseView {

        void requestDetailDataSuccess(SupplierInfoVO resultVO);

        void requestDeleteSuccess();

        void requestAddBlackSuccess();

        /**
         * Receives the same type that was passed to requestRemoveBlack, so the view can choose its
         * message.
         */
        void requestRemoveBlackSuccess(int type);

        void requestRefuseSuccess();

        void requestAgreeSuccess();


    }

    public interface Presenter extends BasePresenter<View> {

        /**
         * In the presenter, requestType 1 queries an application's details and any other value
         * queries an existing relation's details.
         */
        void requestDetailData(String requestId,int requestType);

        void requestDelete(String businessRelId);

        void requestAddBlack(SupplierAddBlackDTO requestDTO);

        void requestRemoveBlack(int type,String businessRelId);

        void requestRefuse(String businessRelId);

        void requestAgree(String businessRelId);


    }
}
