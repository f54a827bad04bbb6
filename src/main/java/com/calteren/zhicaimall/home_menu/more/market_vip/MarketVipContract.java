/*
 * Pairs the market VIP screen with its presenter through twelve requests and twelve callbacks. It
 * covers the content contract's calls plus bind-data, credit-lookup and mall-VIP adding, and its
 * version-opening call takes an extra int type that the open callback also receives.
 */
package com.calteren.zhicaimall.home_menu.more.market_vip;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.home.fragment.mine.credit.CreditNomalBean;
import com.calteren.zhicaimall.home.model.result.CurrentTeamVO;
import com.calteren.zhicaimall.home_menu.more.version_scheme.VersionSchemeDTO;

public class MarketVipContract {

    interface View extends BaseView {

        void requesApplyMallVipSuccess(Boolean success);

        void requestCurrentTeamDataSuccess(CurrentTeamVO resultVO);

        /**
         * Takes money and type as well as the result, matching the two extra parameters of
         * requesVipVersion.
         */
        void requestApplyOpenSuccess(String result, String money, int type);

        void requestApplyVersionSuccess(boolean success, String money);

        void requestOpenVipPaySuccess(String result);

        /**
         * type matches the int given to requesIsAgreement.
         */
        void requesIsAgreementSuccess(Boolean result, int type);

        void requestQueryBindDataSuccess(QueryBindVO resultVO);

        /**
         * Same signature as the add-customer contract's credit callback, answering
         * requestCreditNormal.
         */
        void requestCreditNormalSuccess(CreditNomalBean result);

        void requestupdateBusinessTypeSuccess(Boolean result);

        void requestAddSvipSuccess(Boolean result);

        /**
         * Answers requestAddMallVip, which is separate from requesApplyMallVip and its
         * requesApplyMallVipSuccess callback.
         */
        void requestAddMallVipSuccess(Boolean data);

        void requestMarketVipInfoSuccess(MarketVipVO resultVO);
    }

    /**
     * Requests take only what they send, except money and type, which appear again on the View
     * side.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * 申请成为公域会员
         */
        void requesApplyMallVip();

        /**
         * 请求团队信息
         */
        void requestCurrentTeamData();

        /**
         * 开通市场产品
         *
         * @param money
         */
        void requesVipVersion(OpenMacketVipDTO openMacketVipDTO, String money, int type);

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
         *
         * @param isAgreementDTO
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

        /**
         * 请求绑定数据
         */
        void requestQueryBindData();

        /**
         * 查正常
         */
        void requestCreditNormal(String companyName);

        /**
         * 添加商城会员
         */
        void requestAddMallVip();

        /**
         * 请求市场产品信息
         */
        void requestMarketVipData(String vipId);
    }
}
