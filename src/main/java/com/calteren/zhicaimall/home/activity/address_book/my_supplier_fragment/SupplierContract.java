/*
 * Defines the contract between the supplier list screen and its presenter. The view asks for a
 * page of records or for a deletion, and the presenter answers through the View callbacks. Page
 * loads end in requestDataSuccess or requestDataFailure, and a deletion ends in
 * requestImDelSuccess.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_supplier_fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.network.HttpFailure;
import com.calteren.zhicaimall.home.activity.address_book.my_address_list_fragment.result.AddressListVO;
import com.calteren.zhicaimall.home.model.request.MessageDTO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SupplierContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * The refresh layout is passed along with the paging request, but SupplierPresenter does
         * not use it.
         */
        void requestData(MessageDTO requestDTO,SmartRefreshLayout mRefreshLayout);

        /**
         * adapterPosition is not sent to the server. It is handed back in requestImDelSuccess so
         * the view knows which row to remove.
         */
        void requestImDel(String id,int adapterPosition);
    }

    interface View extends BaseView {

        void requestDataSuccess(PageVO<AddressListVO> messageDataBeanPageVO);

        void requestDataFailure(HttpFailure failure);

        /**
         * data is the server's Boolean answer to the delete request.
         */
        void requestImDelSuccess(Boolean data, int adapterPosition);

    }
}
