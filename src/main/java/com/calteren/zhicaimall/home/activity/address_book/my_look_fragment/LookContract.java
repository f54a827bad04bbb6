/*
 * Defines the MVP contract for the list of contacts the user has looked at. The presenter loads
 * pages of contacts and deletes one by id. The view receives a page, a delete result with its row
 * index, or a failure.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_look_fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.network.HttpFailure;
import com.calteren.zhicaimall.home.activity.address_book.my_address_list_fragment.result.AddressListVO;
import com.calteren.zhicaimall.home.model.request.MessageDTO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LookContract {

    interface Presenter extends BasePresenter<View> {
        void requestData(MessageDTO page, SmartRefreshLayout refreshLayout);

        void requestImDel(String id, int position);
    }

    interface View extends BaseView {
        void requestDataSuccess(PageVO<AddressListVO> result);

        /**
         * delPosition is the index the caller passed to requestImDel, handed back unchanged.
         */
        void requestImDelSuccess(Boolean result, int delPosition);

        void requestDataFailure(HttpFailure error);
    }
}
