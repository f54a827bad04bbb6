/*
 * Declares empty view and presenter interfaces that bind HomePageActivity to HomePagePresenter
 * through the base MVP types.
 */
package com.calteren.zhicaimall.homepage;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

public class HomePageContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<HomePageContract.View> {

    }
}
