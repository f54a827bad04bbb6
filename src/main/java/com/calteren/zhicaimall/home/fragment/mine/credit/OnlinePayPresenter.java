/*
 * Implements the online payment presenter, where every method issues one HttpClient request and
 * forwards response.getData() to the paired view callback. Each request carries the view's net tag
 * and a Gson TypeToken naming the exact Response payload type. Order and payment queries register
 * onFailure handlers that call the same success callback with null, so the view sees a null result
 * instead of a separate error call. The membership, shop, repayment and benefit-card payments
 * register no failure handler and show a progress indicator. Bodies are either the caller's DTO or
 * id list, a locally built DTO, or an empty Object. Only the pay-result and credit queries use
 * GET.
 */
package com.calteren.zhicaimall.home.fragment.mine.credit;

import com.brarerix.api_base.model.QueryCreditBean;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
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
 * Stateless apart from the inherited mView, which must be attached before any request method runs,
 * because each method dereferences it immediately.
 */
public class OnlinePayPresenter extends BasePresenterImpl<OnlinePayContract.View> implements OnlinePayContract.Presenter {
    @Override
    public void requestPayStrData(PurchaserOrderPayDTO requestDTO) {
        // Posts the caller's order-pay DTO with a progress indicator. On failure,
        // requestPayDataSuccess receives null.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PurchaserOrderPayVO>>() {
                }.getType(),
                (request, response) -> mView.requestPayDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestPayDataSuccess(null))
                .url("https://api.backend.example/api-order/api/needPay/pay/request")
                .showProgress(mView.getContext())
                .post(requestDTO);
    }

    @Override
    public void requestAddCustomerPay(AddCustomerPayDTO requestDTO) {
        // Uses the same pattern as requestPayStrData, but the response is an OpenVipPayVO and it
        // is delivered to requestAddCustomerPaySuccess, or null on failure.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<OpenVipPayVO>>() {
                }.getType(),
                (request, response) -> mView.requestAddCustomerPaySuccess(response.getData()))
                .onFailure(failure -> mView.requestAddCustomerPaySuccess(null))
                .url("https://api.backend.example/api-business/api/businessRelCharge/pay/account")
                .showProgress(mView.getContext())
                .post(requestDTO);
    }

    @Override
    public void requestPayQuotingFee(PayQuotingFeeDTO requestDTO) {
        // Also decodes an OpenVipPayVO. Success and failure both go to
        // requestQuotingFeePaySuccess, with null signalling failure.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<OpenVipPayVO>>() {
                }.getType(),
                (request, response) -> mView.requestQuotingFeePaySuccess(response.getData()))
                .onFailure(failure -> mView.requestQuotingFeePaySuccess(null))
                .url("https://api.backend.example/api-apply/api/businessFee/payQuotingFee")
                .showProgress(mView.getContext())
                .post(requestDTO);
    }

    @Override
    public void requestQueryPayResult(String payRequestNo) {
        // payRequestNo is the only argument handed to get(). No progress indicator is shown, so
        // repeated result checks do not block the screen.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PayOrderResultVo>>() {
                }.getType(),
                (request, response) -> mView.requestQueryPayResultDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestQueryPayResultDataSuccess(null))
                .url("https://api.backend.example/api-payment/api/payment/query")
                .get(payRequestNo);
    }

    @Override
    public void requestQueryNeedPayId(List<String> orderIds) {
        // Posts the raw list of order ids as the body and expects a list of strings back. Failure
        // delivers null rather than an empty list.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<String>>>() {
                }.getType(),
                (request, response) -> mView.requestNeedPayDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestNeedPayDataSuccess(null))
                .url("https://api.backend.example/api-order/api/needPay/queryNeedPayIdByOrderId")
                .post(orderIds);
    }

    @Override
    public void requestQueryNeedPayIds(List<String> ids) {
        // Posts ids to a different endpoint from requestQueryNeedPayId and decodes a
        // PayOrderIdsResultVo. Null on failure.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PayOrderIdsResultVo>>() {
                }.getType(),
                (request, response) -> mView.requestNeedPayIdsDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestNeedPayIdsDataSuccess(null))
                .url("https://api.backend.example/api-order/api/needPay/queryNeedPayByIds")
                .post(ids);
    }

    @Override
    public void requestQueryPayInfo(List<String> ids) {
        // Same id-list body as requestQueryNeedPayIds, but decoded as QueryPayInfoVO and sent to
        // requestQueryPayInfoDataSuccess.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<QueryPayInfoVO>>() {
                }.getType(),
                (request, response) -> mView.requestQueryPayInfoDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestQueryPayInfoDataSuccess(null))
                .url("https://api.backend.example/api-order/api/needPay/queryPayInfo")
                .post(ids);
    }

    @Override
    public void requestQueryCredit() {
        // Identical request to CreditPaymentPresenter.requestQueryCredit. Null reaches
        // requestQueryCreditSuccess on failure.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<QueryCreditBean>>() {
                }.getType(),
                (request, response) -> mView.requestQueryCreditSuccess(response.getData()))
                .onFailure(failure -> mView.requestQueryCreditSuccess(null))
                .url("https://api.backend.example/api-business/api/purchaseCreditPeriod/queryCredit")
                .get();
    }

    @Override
    public void requestQueryCreditMyself() {
        // The DTO is built here, not by the caller. Its set type is fixed to CREDIT_PAY, the only
        // field set before posting.
        QueryMyselfDTO dto = new QueryMyselfDTO();
        dto.setSetType("CREDIT_PAY");
        // Failure delivers null to requestQueryCreditMyselfSuccess.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<QueryMyselfVO>>() {
                }.getType(),
                (request, response) -> mView.requestQueryCreditMyselfSuccess(response.getData()))
                .onFailure(failure -> mView.requestQueryCreditMyselfSuccess(null))
                .url("https://api.backend.example/api-manage/api/userBusinessSet/queryMyself")
                .post(dto);
    }

    @Override
    public void requesOpenVipPay(OpenVipPayDTO version) {
        // No onFailure is registered, so on failure this method triggers no view callback. This
        // differs from the query methods above. The parameter named version is the pay DTO posted
        // as the body.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<OpenVipPayVO>>() {
                }.getType(),
                (request, response) -> mView.requestOpenVipPaySuccess(response.getData()))
                .url("https://api.backend.example/api-business/api/supplierMemPay/pay/payRequestMember")
                .showProgress(mView.getContext())
                .post(version);
    }

    @Override
    public void requestPurchaseRecordPay(OpenVipPayDTO version) {
        // Same shape as requesOpenVipPay, posting the same DTO type to the market-membership
        // purchase endpoint. It has no failure callback.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<OpenVipPayVO>>() {
                }.getType(),
                (request, response) -> mView.requespurchaseRecordPaySuccess(response.getData()))
                .url("https://api.backend.example/api-business/api/purchaseMemberBuyRecord/pay")
                .showProgress(mView.getContext())
                .post(version);
    }

    @Override
    public void requestShopVipPay(OpenVipPayDTO version) {
        // Same shape again for the shop-membership purchase. Success goes to
        // requeVipShopPaySuccess, and there is no failure callback.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<OpenVipPayVO>>() {
                }.getType(),
                (request, response) -> mView.requeVipShopPaySuccess(response.getData()))
                .url("https://api.backend.example/api-business/api/shopMemberBuyRecord/pay")
                .showProgress(mView.getContext())
                .post(version);
    }

    @Override
    public void requestCreditRepaymentPay(OpenVipPayDTO version) {
        // Repayment also reuses OpenVipPayDTO and OpenVipPayVO. It posts to the order service and,
        // like the other payments, registers no failure handler.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<OpenVipPayVO>>() {
                }.getType(),
                (request, response) -> mView.requestCreditRepaymentPaySuccess(response.getData()))
                .url("https://api.backend.example/api-order/api/creditRepayment/pay")
                .showProgress(mView.getContext())
                .post(version);
    }

    @Override
    public void requestBenefitCardPay() {
        // Posts an empty Object because the request takes no input. The decoded PayBenefitCardBean
        // goes to requeBenefitCardPaySuccess only on success.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<PayBenefitCardBean>>() {
                }.getType(),
                (request, response) -> mView.requeBenefitCardPaySuccess(response.getData()))
                .url("https://api.backend.example/api-order/api/benefitCardDistribution/queryMyself")
                .showProgress(mView.getContext())
                .post(new Object());
    }
}
