/*
 * Declares the contract between the contact-list fragment and its presenter. The presenter loads
 * pages and deletes contacts, and the view receives a page, a failure or a delete result.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_address_list_fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.network.HttpFailure;
import com.calteren.zhicaimall.home.activity.address_book.my_address_list_fragment.result.AddressListVO;
import com.calteren.zhicaimall.home.model.request.MessageDTO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 消息 - 通讯录
 * */
public class AddressListContract {

    interface View extends BaseView {
        void requestDataSuccess(PageVO<AddressListVO> resultVO);

        void requestDataFailure(HttpFailure httpFailure);

        /**
         * type is the value given to requestImDel, returned unchanged so the view can match the
         * reply to its own request.
         */
        void requestImDelSuccess(String id, int type);

    }


    interface Presenter extends BasePresenter<View> {

        void requestData(MessageDTO requestDTO, SmartRefreshLayout refreshLayout);

        void requestImDel(String id, int type);
    }

}
