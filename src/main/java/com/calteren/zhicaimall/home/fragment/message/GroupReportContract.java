/*
 * Declares the one view callback and the one presenter call that GroupReportActivity and
 * GroupReportPresenter exchange to submit a report.
 */
package com.calteren.zhicaimall.home.fragment.message;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

/**
 * 举报中心逻辑中转
 */
public class GroupReportContract {
    interface View extends BaseView {
        void requestReportSuccess(Boolean isSuccess);
    }

    interface Presenter extends BasePresenter<View> {
        void requestReport();
    }
}
