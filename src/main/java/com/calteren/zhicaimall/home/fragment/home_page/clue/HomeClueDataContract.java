/*
 * Declares the view and presenter pair for the clue card; neither adds methods to its base
 * interface.
 */
package com.calteren.zhicaimall.home.fragment.home_page.clue;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

public class HomeClueDataContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {
    }
}
