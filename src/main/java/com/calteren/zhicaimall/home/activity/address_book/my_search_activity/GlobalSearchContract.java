/*
 * Contract for the combined search screen. queryAll takes a MessageDTO, and the view gets the
 * result through requestQueryCollectSuccess and also has a queryEmpty callback.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_search_activity;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.home.activity.address_book.my_search_activity.result.GlobalSearchVO;
import com.calteren.zhicaimall.home.model.request.MessageDTO;

public class GlobalSearchContract {
    interface View extends BaseView {
        void requestQueryCollectSuccess(GlobalSearchVO globalSearchVO);
        void queryEmpty();
    }

    interface Presenter extends BasePresenter<View> {
        void queryAll(MessageDTO messageDTO);
    }
}
