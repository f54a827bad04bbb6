/*
 * Contract for the company directory screen: the presenter fetches one organization by id, and the
 * view receives the resulting ImOrgVO.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_company_fragment;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.home.activity.address_book.my_company_fragment.result.ImOrgVO;

/**
 * 我的公司
 */
public class MyCompanyContract {

    interface Presenter extends BasePresenter<View> {
        void requestImOrg(String orgId);
    }

    interface View extends BaseView {
        void getImOrgSuccess(ImOrgVO imOrgVO);
    }
}
