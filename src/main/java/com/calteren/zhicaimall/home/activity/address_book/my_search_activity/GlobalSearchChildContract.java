/*
 * Pairs the child search screen with its presenter. queryAll sends a paged query, and the view
 * gets the outcome through requestQueryCollectSuccess, where null means the request failed.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_search_activity;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.home.activity.address_book.my_search_activity.result.GlobalSearchVO;
import com.calteren.zhicaimall.home.model.request.GlobalSearchChildDTO;

public class GlobalSearchChildContract {
    interface View extends BaseView {
        void requestQueryCollectSuccess(GlobalSearchVO globalSearchVO);

        void queryEmpty();
    }

    interface Presenter extends BasePresenter<View> {
        void queryAll(GlobalSearchChildDTO globalSearchDTO);
    }
}
