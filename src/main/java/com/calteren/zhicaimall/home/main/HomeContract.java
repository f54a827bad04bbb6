/*
 * Declares the home screen's presenter requests and the view callbacks that deliver their results.
 * They cover teams, the chat token, app updates, the cart, the dictionary, team user info, the
 * credit period and unread messages. Most results come back through View methods, while
 * requestRoomIndoData hands its result to a listener instead.
 */
package com.calteren.zhicaimall.home.main;

import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.home.model.DictBean;
import com.calteren.zhicaimall.home.model.result.CheckAppVersionVO;
import com.calteren.zhicaimall.home.model.result.CurrentTeamVO;
import com.calteren.zhicaimall.home.model.result.PurchaseCreditPeriodDetailsVO;
import com.calteren.zhicaimall.home.model.result.TeamUserInfoVO;
import com.calteren.zhicaimall.home.model.result.UnreadMsgAllVO;
import com.calteren.zhicaimall.shopping_cart.bean.ShoppingCartBean;

import java.util.List;

public class HomeContract {
    interface View extends BaseView {
        void requestMultiTeamDataSuccess(List<TeamInfoBean> data);

        void requestCurrentTeamDataSuccess(CurrentTeamVO data);

        /**
         * The boolean flags on requestRongToken and requestUnreadMsg have counterparts among these
         * callbacks' parameters.
         */
        void requestRongTokenSuccess(boolean fromLogin, String rongToken);

        void checkAppUpdateSuccess(CheckAppVersionVO resultVO);

        void onRequestListSuccess(List<ShoppingCartBean> data);

        void onRequestDictListSuccess(List<DictBean> data);

        /**
         * Carries no data and only signals that the team change succeeded.
         */
        void requestChangeTeamSuccess();

        void requestTeamUserInfoSuccess(TeamUserInfoVO data);

        void requestPurchaseCreditPeriodDetailsSuccess(PurchaseCreditPeriodDetailsVO data);

        void requestUnreadMsgSuccess(UnreadMsgAllVO.DataBean data, boolean showCompanySwitchDialog);
    }

    interface Presenter extends BasePresenter<HomeContract.View> {
        void requestMultiTeamData();

        void requestCurrentTeamData();

        void requestRongToken(boolean fromLogin);

        /**
         * Returns its result through the given OnChatListDataListener instead of a View callback.
         */
        void requestRoomIndoData(List<String> idList, OnChatListDataListener listener);

        void checkAppUpdate();

        /**
         * 查询购物车数量
         */
        void requestCartNum();

        void requestSysCict();

        void requestChangeTeam(String teamId);

        void requestTeamUserInfo(String teamId);

        void requestPurchaseCreditPeriodDetails();

        void requestUnreadMsg(boolean fromLogin);
    }
}
