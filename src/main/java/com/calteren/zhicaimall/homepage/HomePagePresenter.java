/*
 * Home page presenter; it adds nothing to the base presenter beyond a public no-argument
 * constructor.
 */
package com.calteren.zhicaimall.homepage;

import com.brarerix.api_base.mvp.BasePresenterImpl;

public class HomePagePresenter extends BasePresenterImpl<HomePageContract.View> implements HomePageContract.Presenter {
    public HomePagePresenter() {
    }
}
