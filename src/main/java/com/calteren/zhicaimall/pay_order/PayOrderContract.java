/*
 * Pairs each payment request the screen can make with the callback that receives its result, in
 * the usual presenter and view split. The view calls a Presenter method, and the presenter answers
 * by calling the matching View method with the parsed response data. In the shown presenter, most
 * query and pay callbacks also receive null when their request fails, so View implementations must
 * treat a null argument as failure. Both interfaces are package-private, so only code in this
 * package can implement or call them.
 */
package com.calteren.zhicaimall.pay_order;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.model.QueryCreditBean;
import com.calteren.zhicaimall.home_menu.more.market_vip.OpenVipPayDTO;
import com.calteren.zhicaimall.home_menu.purchaser_order.model.request.PurchaserOrderPayDTO;
import com.calteren.zhicaimall.home_menu.purchaser_order.model.result.PayOrderResultVo;
import com.calteren.zhicaimall.home_menu.purchaser_order.model.result.PurchaserOrderPayVO;
import com.calteren.zhicaimall.pay_order.request.AddCustomerPayDTO;
import com.calteren.zhicaimall.pay_order.request.PayQuotingFeeDTO;
import com.calteren.zhicaimall.pay_order.result.OpenVipPayVO;
import com.calteren.zhicaimall.pay_order.result.PayBenefitCardBean;
import com.calteren.zhicaimall.pay_order.result.PayOrderIdsResultVo;
import com.brarerix.api_base.model.QueryMyselfVO;
import com.calteren.zhicaimall.pay_order.result.QueryPayInfoVO;

import java.util.List;

public class PayOrderContract {
    interface Presenter extends BasePresenter<View> {

        /**
         * 发起待支付订单支付
         */
        void requestPayStrData(PurchaserOrderPayDTO requestDTO);

        /**
         * 自定义费用支付
         */
        void requestAddCustomerPay(AddCustomerPayDTO requestDTO);


        /**
         * 报价费用支付
         */
        void requestPayQuotingFee(PayQuotingFeeDTO requestDTO);


        /**
         * 查询支付结果
         */
        void requestQueryPayResult(String code);

        /**
         * 查询待支付ID
         */
        void requestQueryNeedPayId(List<String> id);

        /**
         * Posts order ids and gets the pending payments back as one result object through
         * requestNeedPayIdsDataSuccess, unlike requestQueryNeedPayId, which yields a plain list of
         * ids.
         */
        void requestQueryNeedPayIds(List<String> orderId);


        /**
         * Posts order ids to look up payment info, and the result arrives through
         * requestQueryPayInfoDataSuccess.
         */
        void requestQueryPayInfo(List<String> orderId);


        /**
         * Takes no arguments; the presenter sends a GET and hands the credit data to
         * requestQueryCreditSuccess.
         */
        void requestQueryCredit();

        /**
         * Takes no arguments because the presenter builds its own body with the setting type fixed
         * to CREDIT_PAY.
         */
        void requestQueryCreditMyself();

        /**
         * 开通会员付款
         */
        void requesOpenVipPay(OpenVipPayDTO version);

        /**
         * 购买记录支付
         */
        void requestPurchaseRecordPay(OpenVipPayDTO version);

        /**
         * 店铺会员支付
         */
        void requestShopVipPay(OpenVipPayDTO version);

        /**
         * 查询权益卡的支付情况
         */
        void requestBenefitCardPay();
    }

    interface View extends BaseView {
        /**
         * 待支付订单支付请求结果
         */
        void requestPayDataSuccess(PurchaserOrderPayVO data);

        void requestDataFailure();

        /**
         * 自定义费用支付结果
         */
        void requestAddCustomerPaySuccess(OpenVipPayVO data);

        /**
         * 报价费用支付结果
         */
        void requestQuotingFeePaySuccess(OpenVipPayVO data);

        /**
         * 支付结果查询结果
         */
        void requestQueryPayResultDataSuccess(PayOrderResultVo data);

        /**
         * 待支付ID查询结果
         */
        void requestNeedPayDataSuccess(List<String> data);

        void requestNeedPayIdsDataSuccess(PayOrderIdsResultVo data);

        void requestQueryPayInfoDataSuccess(QueryPayInfoVO data);

        void requestQueryCreditSuccess(QueryCreditBean data);

        /**
         * Receives null when the request fails, as do the query callbacks above it.
         */
        void requestQueryCreditMyselfSuccess(QueryMyselfVO data);
        /**
         * This and the next three pay callbacks are wired only to the success handler, because the
         * presenter registers no onFailure handler for those requests.
         */
        void requestOpenVipPaySuccess(OpenVipPayVO data);

        void requespurchaseRecordPaySuccess(OpenVipPayVO data);

        void requeVipShopPaySuccess(OpenVipPayVO data);
        /**
         * 权益卡支付情况查询成功
         */
        void requeBenefitCardPaySuccess(PayBenefitCardBean data);
    }

}
