/*
 * Declares the presenter and view pair for the online payment screen. Presenter methods each start
 * one request. View methods receive the result, and OnlinePayPresenter implements the request
 * side. Request and callback names do not always match. For example, requestPayStrData pairs with
 * requestPayDataSuccess, requestQueryNeedPayId with requestNeedPayDataSuccess,
 * requestQueryNeedPayIds with requestNeedPayIdsDataSuccess, requesOpenVipPay with
 * requestOpenVipPaySuccess, requestShopVipPay with requeVipShopPaySuccess and
 * requestBenefitCardPay with requeBenefitCardPaySuccess. Several result types are shared, such as
 * OpenVipPayVO, which is returned by the customer-pay, quoting-fee, membership and repayment
 * calls.
 */
package com.calteren.zhicaimall.home.fragment.mine.credit;

import com.brarerix.api_base.model.QueryCreditBean;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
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

/**
 * The outer class only groups the two nested interfaces. Because those interfaces have no access
 * modifier, only code in this package can reference or implement them.
 */
public class OnlinePayContract {
    /**
     * The bound view type is the nested View below, so an implementation reaches its view through
     * the base presenter's mView.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 获取支付数据
         */
        void requestPayStrData(PurchaserOrderPayDTO requestDTO);

        /**
         * 添加客户支付
         */
        void requestAddCustomerPay(AddCustomerPayDTO requestDTO);

        /**
         * 支付报价费
         */
        void requestPayQuotingFee(PayQuotingFeeDTO requestDTO);

        /**
         * 支付结果查询
         */
        void requestQueryPayResult(String payRequestNo);

        /**
         * 查询需要支付的id
         */
        void requestQueryNeedPayId(List<String> orderIds);

        /**
         * 查询需要支付的信息
         */
        void requestQueryNeedPayIds(List<String> ids);

        /**
         * 查询需要支付的信息
         */
        void requestQueryPayInfo(List<String> ids);

        /**
         * 查询采购商授信额度
         */
        void requestQueryCredit();

        /**
         * 采购商个人设置查询
         */
        void requestQueryCreditMyself();

        /**
         * 充值会员
         */
        void requesOpenVipPay(OpenVipPayDTO version);

        /**
         * 购买市场商城会员服务
         */
        void requestPurchaseRecordPay(OpenVipPayDTO version);

        /**
         * 购买商家会员服务
         */
        void requestShopVipPay(OpenVipPayDTO version);

        /**
         * 还款支付
         */
        void requestCreditRepaymentPay(OpenVipPayDTO version);

        /**
         * 查询权益卡信息
         */
        void requestBenefitCardPay();

    }

    /**
     * In OnlinePayPresenter the query and pay-data callbacks are also called with null when a
     * request fails. The four membership and repayment callbacks and the benefit-card callback are
     * called only on success. Implementations should null-check the first group.
     */
    interface View extends BaseView {
        /**
         * 支付信息
         */
        void requestPayDataSuccess(PurchaserOrderPayVO data);

        /**
         * 添加客户支付
         */
        void requestAddCustomerPaySuccess(OpenVipPayVO contentObjStr);

        /**
         * 支付报价费
         */
        void requestQuotingFeePaySuccess(OpenVipPayVO contentObjStr);

        /**
         * 请求支付反馈结果
         */
        void requestQueryPayResultDataSuccess(PayOrderResultVo payOrderId);

        /**
         * 查询订单支付信息(bossID)
         */
        void requestNeedPayDataSuccess(List<String> needPayIds);

        /**
         * 查询订单支付信息(bossID)
         */
        void requestNeedPayIdsDataSuccess(PayOrderIdsResultVo needPayIdsResultVO);

        /**
         * 查询订单支付信息
         */
        void requestQueryPayInfoDataSuccess(QueryPayInfoVO queryPayInfoVo);

        /**
         * 查询采购商授信额度成功
         */
        void requestQueryCreditSuccess(QueryCreditBean data);

        /**
         * 采购商个人设置查询
         */
        void requestQueryCreditMyselfSuccess(QueryMyselfVO queryPayInfoVo);

        /**
         * 充值会员成功
         */
        void requestOpenVipPaySuccess(OpenVipPayVO contentObjStr);

        /**
         * 请求购买市场商城会员服务
         */
        void requespurchaseRecordPaySuccess(OpenVipPayVO contentObjStr);

        /**
         * 请求购买商家会员服务
         */
        void requeVipShopPaySuccess(OpenVipPayVO contentObjStr);

        /**
         * 还款支付
         */
        void requestCreditRepaymentPaySuccess(OpenVipPayVO contentObjStr);

        /**
         * 数据异常
         */
        void requestDataFailure();

        /**
         * 查询权益卡信息
         */
        void requeBenefitCardPaySuccess(PayBenefitCardBean data);
    }
}
