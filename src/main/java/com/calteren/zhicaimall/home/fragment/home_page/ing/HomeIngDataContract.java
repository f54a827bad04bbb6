/*
 * Declares the view and presenter pair for one in-progress purchase card. The presenter fetches
 * supplier application data for a purchase round, or inquiry replies, and hands the result back as
 * a wrapper object or a plain list.
 */
package com.calteren.zhicaimall.home.fragment.home_page.ing;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.home.model.HomeIngCompanyBean;
import com.calteren.zhicaimall.home.model.result.HomeIngCompanyApplyVO;

import java.util.List;

public class HomeIngDataContract {

    interface View extends BaseView {
        void requestCompanyApplyDataSuccess(HomeIngCompanyApplyVO result);

        void requestCompanyInquiryDataSuccess(List<HomeIngCompanyBean> resultList);
    }

    interface Presenter extends BasePresenter<HomeIngDataContract.View> {
        void requestCompanyApplyData(String id, String roundsId, String isSeal);

        void requestCompanyInquiryData(String id, String roundsId);
    }

}
