/*
 * Defines the visitor list screen's MVP contract: the fragment implements View and the presenter
 * implements Presenter. Each Presenter request has matching View callbacks that receive the parsed
 * result. The position, item and type arguments given to a request are handed back unchanged in
 * its success callback, so the view knows which row the reply belongs to.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_visitor_fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.network.HttpFailure;
import com.calteren.zhicaimall.home.activity.address_book.my_address_list_fragment.result.AddressListVO;
import com.calteren.zhicaimall.home.model.request.MessageDTO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VisitContract {

    interface View extends BaseView {
        void requestDataSuccess(PageVO<AddressListVO> result);

        void requestDataFailure(HttpFailure failure);

        void requestImDelSuccess(Boolean data, int adapterPosition);

        /**
         * The type argument comes back unchanged from requestViewGuest. The fragment sends 0 after
         * a delete, to mark the row read in place, and 1 after a tap, to reload the list and open
         * the details screen.
         */
        void requestViewGuestSuccess(Boolean data, int adapterPosition, AddressListVO addressListVO, int type);

        void requestViewGuestFailure(Boolean data);
    }

    interface Presenter extends BasePresenter<View> {
        void requestData(MessageDTO requestDTO, SmartRefreshLayout mRefreshLayout);

        void requestImDel(String unionId, int adapterPosition);

        void requestViewGuest(String unionId, int adapterPosition, AddressListVO addressListVO, int type);
    }
}
