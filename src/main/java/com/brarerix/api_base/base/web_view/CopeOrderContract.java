/*
 * Pairs the view and presenter for a web-view order page. The presenter asks for the ids still to
 * be paid, the pay result of one order, or quitting a team, and the view gets each answer or a
 * single failure call.
 */
package com.brarerix.api_base.base.web_view;

import com.brarerix.api_base.base.web_view.model.result.CopePayResultVo;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

import java.util.List;

public class CopeOrderContract {
    interface View extends BaseView {
        void requestNeedPayDataSuccess(List<String> data);

        void requestQueryPayResultDataSuccess(CopePayResultVo payOrderResultVo);

        void requestDataFailure();

        void requestQuitTeamSuccess(Object data);
    }

    interface Presenter extends BasePresenter<CopeOrderContract.View> {
        void requestQueryPayResult(String orderId);

        void requestQueryNeedPayId(List<String> idList);

        void requestQuitTeam();
    }
}
