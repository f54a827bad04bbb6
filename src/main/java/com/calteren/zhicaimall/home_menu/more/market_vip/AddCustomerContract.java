/*
 * Pairs the add-customer screen with its presenter: each of the three presenter requests answers
 * through the matching View callback, and the presenter passes null to that callback when a
 * request fails.
 */
package com.calteren.zhicaimall.home_menu.more.market_vip;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.home.fragment.mine.credit.CreditNomalBean;

public class AddCustomerContract {

    interface View extends BaseView {

        void requestCreditNormalSuccess(CreditNomalBean result);

        void requestQueryCompanyListSuccess(PageVO<CompanyListVO> resultVO);

        void requestVipBandListSuccess(Boolean result);
    }

    interface Presenter extends BasePresenter<AddCustomerContract.View> {

        /**
         * 查正常
         */
        void requestCreditNormal(String companyName);

        /**
         * 查列表
         */
        void requestQueryCompanyList(CompanyListDTO companyListDTO);

        /**
         * 绑定某客
         */
        void requestVipBandList(BindVipDTO bindVipDTO);
    }
}
