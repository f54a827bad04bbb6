/*
 * Pairs the contacts screen view, which receives the count result, with a presenter that requests
 * the counts.
 */
package com.calteren.zhicaimall.home.activity.address_book;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.home.model.result.AddressNumVO;

/**
 * Comment：通讯录
 */
class AddressBookContract {

    interface View extends BaseView {
        //请求成功
        void requestAddressNumSuccess(AddressNumVO baseResponse);
    }

    interface Presenter extends BasePresenter<View> {

        //获取联系人数量
        void requestAddressNum();
    }

}
