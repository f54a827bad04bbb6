/*
 * Turns each payment action of the contract into a single HTTP call through HttpClient and routes
 * the reply back to the view. Every method follows the same chain: it tags the call with the
 * view's network tag and gives a Gson TypeToken so the Response wrapper is parsed with the right
 * data type. It then passes response.getData() to the matching View callback, may add a failure
 * handler, sets the endpoint, may show progress, and finally sends with post or get. Each method
 * reads mView at once, so the view must be non-null whenever one is called.
 */
package com.calteren.zhicaimall.pay_order;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.brarerix.api_base.model.QueryCreditBean;
import com.calteren.zhicaimall.home_menu.more.market_vip.OpenVipPayDTO;
import com.calteren.zhicaimall.home_menu.purchaser_order.model.request.PurchaserOrderPayDTO;
import com.calteren.zhicaimall.home_menu.purchaser_order.model.result.PayOrderResultVo;
import com.calteren.zhicaimall.home_menu.purchaser_order.model.result.PurchaserOrderPayVO;
import com.calteren.zhicaimall.pay_order.request.AddCustomerPayDTO;
import com.calteren.zhicaimall.pay_order.request.PayQuotingFeeDTO;
import com.brarerix.api_base.model.QueryMyselfDTO;
import com.calteren.zhicaimall.pay_order.result.OpenVipPayVO;
import com.calteren.zhicaimall.pay_order.result.PayBenefitCardBean;
import com.calteren.zhicaimall.pay_order.result.PayOrderIdsResultVo;
import com.brarerix.api_base.model.QueryMyselfVO;
import com.calteren.zhicaimall.pay_order.result.QueryPayInfoVO;

import java.util.List;

/**
 * Declares no fields of its own; the view reference mView is inherited from BasePresenterImpl.
 */
public class PayOrderPresenter extends BasePresenterImpl<PayOrderContract.View> implements PayOrderContract.Presenter {

    /**
     * Starts payment of pending orders; a failure reaches the view as requestPayDataSuccess(null),
     * so the view tells the two outcomes apart by checking for null.
     */
    @Override
    public void requestPayStrData(PurchaserOrderPayDTO requestDTO) {
        // The anonymous TypeToken subclass keeps the generic type at run time, which is how Gson
        // knows to build a PurchaserOrderPayVO inside Response.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PurchaserOrderPayVO>>() {
                }.getType(),
                (request, response) -> mView.requestPayDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestPayDataSuccess(null))
                .url("https://api.mall.example/api-order/api/needPay/pay/request")
                .showProgress(mView.getContext())
                .post(requestDTO);
    }

    /**
     * Pays a custom charge; a failure is reported as a null argument to the same success callback.
     */
    @Override
    public void requestAddCustomerPay(AddCustomerPayDTO requestDTO) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<OpenVipPayVO>>() {
                }.getType(),
                (request, response) -> mView.requestAddCustomerPaySuccess(response.getData()))
                .onFailure(failure -> mView.requestAddCustomerPaySuccess(null))
                .url("https://api.mall.example/api-business/api/businessRelCharge/pay/account")
                .showProgress(mView.getContext())
                .post(requestDTO);
    }

    /**
     * Pays a quoting fee with the given DTO, and a failure likewise arrives as null.
     */
    @Override
    public void requestPayQuotingFee(PayQuotingFeeDTO requestDTO) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<OpenVipPayVO>>() {
                }.getType(),
                (request, response) -> mView.requestQuotingFeePaySuccess(response.getData()))
                .onFailure(failure -> mView.requestQuotingFeePaySuccess(null))
                .url("https://api.mall.example/api-apply/api/businessFee/payQuotingFee")
                .showProgress(mView.getContext())
                .post(requestDTO);
    }

    /**
     * Sends the code as a GET argument and, unlike the pay calls above, shows no progress
     * indicator.
     */
    @Override
    public void requestQueryPayResult(String code) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PayOrderResultVo>>() {
                }.getType(),
                (request, response) -> mView.requestQueryPayResultDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestQueryPayResultDataSuccess(null))
                .url("https://api.mall.example/api-payment/api/payment/query")
                .get(code);
    }

    /**
     * Posts the id list itself as the body and expects a bare list of strings back; the view gets
     * null on failure.
     */
    @Override
    public void requestQueryNeedPayId(List<String> id) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<String>>>() {
                }.getType(),
                (request, response) -> mView.requestNeedPayDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestNeedPayDataSuccess(null))
                .url("https://api.mall.example/api-order/api/needPay/queryNeedPayIdByOrderId")
                .post(id);
    }

    /**
     * Same id list body as above, but the reply is parsed into a PayOrderIdsResultVo instead of a
     * list.
     */
    @Override
    public void requestQueryNeedPayIds(List<String> orderId) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PayOrderIdsResultVo>>() {
                }.getType(),
                (request, response) -> mView.requestNeedPayIdsDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestNeedPayIdsDataSuccess(null))
                .url("https://api.mall.example/api-order/api/needPay/queryNeedPayByIds")
                .post(orderId);
    }

    /**
     * Posts the order ids and parses the reply as QueryPayInfoVO, with null on failure.
     */
    @Override
    public void requestQueryPayInfo(List<String> orderId) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<QueryPayInfoVO>>() {
                }.getType(),
                (request, response) -> mView.requestQueryPayInfoDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestQueryPayInfoDataSuccess(null))
                .url("https://api.mall.example/api-order/api/needPay/queryPayInfo")
                .post(orderId);
    }

    /**
     * A GET with no parameters; the credit data comes back as a QueryCreditBean.
     */
    @Override
    public void requestQueryCredit() {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<QueryCreditBean>>() {
                }.getType(),
                (request, response) -> mView.requestQueryCreditSuccess(response.getData()))
                .onFailure(failure -> mView.requestQueryCreditSuccess(null))
                .url("https://api.mall.example/api-business/api/purchaseCreditPeriod/queryCredit")
                .get();
    }

    /**
     * Builds its own request body, so the caller passes nothing.
     */
    @Override
    public void requestQueryCreditMyself() {
        QueryMyselfDTO dto = new QueryMyselfDTO();
        // The body's only field is set to CREDIT_PAY on every call.
        dto.setSetType("CREDIT_PAY");
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<QueryMyselfVO>>() {
                }.getType(),
                (request, response) -> mView.requestQueryCreditMyselfSuccess(response.getData()))
                .onFailure(failure -> mView.requestQueryCreditMyselfSuccess(null))
                .url("https://api.mall.example/api-manage/api/userBusinessSet/queryMyself")
                .post(dto);
    }

    /**
     * From here to the end no onFailure handler is registered, so the view's callback is wired
     * only to the success path.
     */
    @Override
    public void requesOpenVipPay(OpenVipPayDTO version) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<OpenVipPayVO>>() {
                }.getType(),
                (request, response) -> mView.requestOpenVipPaySuccess(response.getData()))
                .url("https://api.mall.example/api-business/api/supplierMemPay/pay/payRequestMember")
                .showProgress(mView.getContext())
                .post(version);
    }

    /**
     * Posts the same OpenVipPayDTO type as the member payment, to a different endpoint.
     */
    @Override
    public void requestPurchaseRecordPay(OpenVipPayDTO version) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<OpenVipPayVO>>() {
                }.getType(),
                (request, response) -> mView.requespurchaseRecordPaySuccess(response.getData()))
                .url("https://api.mall.example/api-business/api/purchaseMemberBuyRecord/pay")
                .showProgress(mView.getContext())
                .post(version);
    }

    /**
     * Shop member payment, with the same body type and no failure handler.
     */
    @Override
    public void requestShopVipPay(OpenVipPayDTO version) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<OpenVipPayVO>>() {
                }.getType(),
                (request, response) -> mView.requeVipShopPaySuccess(response.getData()))
                .url("https://api.mall.example/api-business/api/shopMemberBuyRecord/pay")
                .showProgress(mView.getContext())
                .post(version);
    }

    /**
     * Posts a new empty Object as the body, so no data from the caller goes into this request.
     */
    @Override
    public void requestBenefitCardPay() {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PayBenefitCardBean>>() {
                }.getType(),
                (request, response) -> mView.requeBenefitCardPaySuccess(response.getData()))
                .url("https://api.mall.example/api-order/api/benefitCardDistribution/queryMyself")
                .showProgress(mView.getContext())
                .post(new Object());
    }
}
