/*
 * Declares the view and presenter contract for the mine screen: the screen calls Presenter methods
 * to start each request, and the presenter answers through the matching View callback. Each
 * request method maps to one View callback, except session creation, which has both a success and
 * a failure callback.
 */
package com.calteren.zhicaimall.mine;

import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.goods.bean.CreateSessionBean;
import com.calteren.zhicaimall.goods.bean.CreateSessionDTO;
import com.calteren.zhicaimall.home.fragment.mine.fragment.BillVO;
import com.calteren.zhicaimall.home.model.result.PurchaseCreditPeriodDetailsVO;
import com.calteren.zhicaimall.mine.bean.MineGoodsRecordBean;
import com.calteren.zhicaimall.mine.bean.PurchaseOrderNumBean;
import com.calteren.zhicaimall.mine.bean.ServiceZCReceiveBean;
import com.calteren.zhicaimall.pay_order.result.PayBenefitCardBean;

import java.util.List;

public class MineNewContract {
    /**
     * Callbacks the presenter calls with each response's data; several of them are also called
     * with null or false when a request fails, so implementations must accept those values.
     */
    interface View extends BaseView {
        void requestUserInfoSuccess(UserInfoBean data);

        void requestPurchaseOrderNumSuccess(PurchaseOrderNumBean data);

        void requestPurchaseCreditPeriodDetailsSuccess(PurchaseCreditPeriodDetailsVO data);

        void requestQueryPeriodsBillSuccess(List<BillVO> data);

        void requestQueryyGoodsListSuccess(MineGoodsRecordBean data);

        void requestMultiTeamDataSuccess(List<TeamInfoBean> data);

        void requestChangeTeamSuccess();

        void requestServiceZcReceiverSuccess(ServiceZCReceiveBean data);

        void onCreateSessionSuccess(CreateSessionBean data);

        void onCreateSessionFailure(String msg);

        void onQueryShopIsOpenSuccess(Boolean data);

        void requeBenefitCardPaySuccess(PayBenefitCardBean data);
    }

    /**
     * Typed to View through BasePresenter, so an implementation sends its results to the attached
     * View callbacks.
     */
    interface Presenter extends BasePresenter<View> {
        void requestUserInfo();

        void requestPurchaseOrderNum();

        void requestPurchaseCreditPeriodDetails();

        void requestQueryPeriodsBill();

        void requestQueryGoodsList(String pageNumber);

        void requestMultiTeamData();

        void requestChangeTeam(String teamId);

        void requestServiceZcReceiver();

        void requestCreateRoom(CreateSessionDTO createSessionDTO);

        void shopIsOpen();

        void requestBenefitCardPay();
    }
}
