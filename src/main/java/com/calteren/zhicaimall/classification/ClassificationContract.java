/*
 * Pairs a presenter that fetches the category tree with a view callback that receives it; the
 * presenter also calls this callback with null when the request fails.
 */
package com.calteren.zhicaimall.classification;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.classification.bean.HomeClassBean;

import java.util.List;

public class ClassificationContract {
    interface Presenter extends BasePresenter<View> {
        void requestClassTreeData();
    }

    interface View extends BaseView {
        void requestClassDataSuccess(List<HomeClassBean> result);
    }
}
