/*
 * Declares the view and presenter contract for message search; the presenter's single operation
 * handles a tapped list entry given its adapter, message and position.
 */
package com.calteren.zhicaimall.home.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.api_base.bean.LatestMessage;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

public class SearchMessageContract {
    interface View extends BaseView{

    }

    interface Presenter extends BasePresenter<View>{
        void goSecondPage(BaseQuickAdapter adapter, LatestMessage bean, int position);

    }
}
