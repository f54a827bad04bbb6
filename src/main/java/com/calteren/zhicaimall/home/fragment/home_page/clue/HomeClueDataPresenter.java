/*
 * Presenter for the clue card; it relies on the base implementation and adds no requests.
 */
package com.calteren.zhicaimall.home.fragment.home_page.clue;

import com.brarerix.api_base.mvp.BasePresenterImpl;

public class HomeClueDataPresenter extends BasePresenterImpl<HomeClueDataContract.View>
        implements HomeClueDataContract.Presenter {

}
