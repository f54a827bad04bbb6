/*
 * Pairs the market VIP content screen with its presenter: each of the nine presenter requests
 * reports back through one View callback. Some callbacks carry, next to the result, a value the
 * caller passed in, so the view can tell which action the result belongs to.
 */
package com.calteren.zhicaimall.home_menu.more.market_vip;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.home.model.result.CurrentTeamVO;
import com.calteren.zhicaimall.home_menu.more.version_scheme.VersionSchemeDTO;

public class MarketVipContentContract {

    interface View extends BaseView {

        /**
         * Receives null when the request fails.
         */
        void requestMarketVipInfoSuccess(MarketVipVO resultVO);

        void requesApplyMallVipSuccess(Boolean success);

        void requestCurrentTeamDataSuccess(CurrentTeamVO resultVO);

        /**
         * money is the value given to requesVipVersion, returned unchanged with the result.
         */
        void requestApplyOpenSuccess(String result, String money);

        /**
         * money is the first argument given to requestApplyVersion.
         */
        void requestApplyVersionSuccess(boolean success, String money);

        void requestOpenVipPaySuccess(String result);

        /**
         * type is the value given to requesIsAgreement, returned unchanged.
         */
        void requesIsAgreementSuccess(Boolean result, int type);

        void requestupdateBusinessTypeSuccess(Boolean result);

        void requestAddSvipSuccess(Boolean result);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 申请成为公域会员
         */
        void requesApplyMallVip();

        /**
         * 请求市场产品信息
         */
        void requestMarketVipData(String vipId);

        /**
         * 请求团队信息
         */
        void requestCurrentTeamData();

        /**
         * 开通市场产品
         *
         * @param money
         */
        void requesVipVersion(OpenMacketVipDTO openMacketVipDTO, String money);

        /**
         * 开通市场产品
         */

        void requesOpenVipPay(OpenVipPayDTO openVipPayDTO);

        /**
         * 申请版本
         *
         * @param money
         */
        void requestApplyVersion(String money, VersionSchemeDTO version);

        /**
         * 是否已经签署协议
         */
        void requesIsAgreement(IsAgreementDTO isAgreementDTO, int type);

        /**
         * 切换团队状态
         */
        void updateBusinessType();

        /**
         * 开通svip
         */
        void AddSvip();
    }
}
