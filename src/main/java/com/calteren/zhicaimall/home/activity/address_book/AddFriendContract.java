/*
 * Declares the two sides of the contact search. The presenter takes a MessageDTO page request, and
 * the view is told either the page of AddressListVO records that came back or the HttpFailure that
 * stopped it.
 */
package com.calteren.zhicaimall.home.activity.address_book;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.network.HttpFailure;
import com.calteren.zhicaimall.home.activity.address_book.my_address_list_fragment.result.AddressListVO;
import com.calteren.zhicaimall.home.model.request.MessageDTO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AddFriendContract {

    interface Presenter extends BasePresenter<View> {

        void requestData(MessageDTO requestDTO, SmartRefreshLayout mRefreshLayout);
    }

    interface View extends BaseView {

        void requestDataSuccess(PageVO<AddressListVO> resultVO);

        void requestDataFailure(HttpFailure failure);
    }
}
