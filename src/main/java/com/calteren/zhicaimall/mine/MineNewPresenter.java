/*
 * Implements the mine screen presenter by firing one HTTP request per method through HttpClient
 * and passing the decoded data to the attached view. Each request is tagged with the view's net
 * tag and decoded through a TypeToken for Response of the expected payload, and the success lambda
 * hands response.getData() to the matching View callback. Most failure handlers call that same
 * success callback with null or false, so the view cannot tell an empty result from a failed call.
 * Every method reads mView at once, so a view must be attached before any call.
 */
package com.calteren.zhicaimall.mine;

import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.goods.bean.CreateSessionBean;
import com.calteren.zhicaimall.goods.bean.CreateSessionDTO;
import com.calteren.zhicaimall.home.fragment.mine.fragment.BillVO;
import com.calteren.zhicaimall.home.model.result.PurchaseCreditPeriodDetailsVO;
import com.calteren.zhicaimall.mine.bean.MineGoodsRecordBean;
import com.calteren.zhicaimall.mine.bean.MineGoodsRequestBean;
import com.calteren.zhicaimall.mine.bean.PurchaseOrderNumBean;
import com.calteren.zhicaimall.mine.bean.ServiceZCReceiveBean;
import com.calteren.zhicaimall.pay_order.result.PayBenefitCardBean;

import java.util.List;

public class MineNewPresenter extends BasePresenterImpl<MineNewContract.View> implements MineNewContract.Presenter {
    @Override
    public void requestUserInfo() {
        String url = "https://api.shop.example/api-sso/api/user/getUserInfo";
        // No failure handler is set here, so a failed call never reaches requestUserInfoSuccess
        // through this code.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<UserInfoBean>>() {
        }.getType(), (request, response) -> {
            mView.requestUserInfoSuccess(response.getData());
        }).url(url).get();
    }

    @Override
    public void requestPurchaseOrderNum() {
        String url = "https://api.shop.example/api-shop-order/api/shopOrderInfo/queryOrderStatisticsNum";
        // A failed call reports through the success callback with null, so
        // requestPurchaseOrderNumSuccess must handle a null bean.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaseOrderNumBean>>() {
                }.getType(),
                (request, response) -> mView.requestPurchaseOrderNumSuccess(response.getData()))
                .onFailure(failure -> mView.requestPurchaseOrderNumSuccess(null))
                .url(url).get();
    }

    @Override
    public void requestPurchaseCreditPeriodDetails() {
        String url = "https://api.shop.example/api-business/api/purchaseCreditPeriod/details";
        // Same null-on-failure pattern as the order count, with showProgress bound to the view's
        // context added to the chain.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaseCreditPeriodDetailsVO>>() {
                }.getType(),
                (request, response) -> mView.requestPurchaseCreditPeriodDetailsSuccess(response.getData()))
                .onFailure(failure -> mView.requestPurchaseCreditPeriodDetailsSuccess(null))
                .showProgress(mView.getContext())
                .url(url).get();
    }

    @Override
    public void requestQueryPeriodsBill() {
        String url = "https://api.shop.example/api-order/api/billInfo/queryRecentBill";
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<BillVO>>>() {
                }.getType(),
                (request, response) -> mView.requestQueryPeriodsBillSuccess(response.getData()))
                .onFailure(failure -> mView.requestQueryPeriodsBillSuccess(null))
                .url(url).get();
    }

    @Override
    public void requestQueryGoodsList(String pageNumber) {
        // Builds the paging body: page size is fixed at "10" and current is the caller's page
        // string, e.g. pageNumber "2" posts size "10" with current "2".
        MineGoodsRequestBean bean = new MineGoodsRequestBean();
        bean.setSize("10");
        bean.setCurrent(pageNumber);
        String url = "https://api.shop.example/api-mall/api/spuViewRecord/queryPage";
        // Unlike the GET requests, this one posts the paging bean as the body; failure again
        // reaches the view as null.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<MineGoodsRecordBean>>() {
                }.getType(),
                (request, response) -> mView.requestQueryyGoodsListSuccess(response.getData()))
                .onFailure(failure -> mView.requestQueryyGoodsListSuccess(null))
                .url(url).post(bean);
    }

    @Override
    public void requestMultiTeamData() {
        String url = "https://api.shop.example/api-org/api/teamUserInfo/multiTeamInfo";
        // Posts an empty Object as the body, so the request carries no parameters of its own;
        // failure yields null.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<TeamInfoBean>>>() {
                }.getType(),
                (request, response) -> mView.requestMultiTeamDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestMultiTeamDataSuccess(null))
                .url(url).post(new Object());
    }

    @Override
    public void requestChangeTeam(String teamId) {
        String url = "https://api.shop.example/api-org/api/userCurrentTeam/change";
        // Uses the request form without a TypeToken, so no payload is decoded and the view only
        // gets a no-argument success call; teamId goes straight to get, and no failure handler is
        // set.
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, response) -> mView.requestChangeTeamSuccess())
                .showProgress(mView.getContext()).url(url).get(teamId);
    }

    @Override
    public void requestServiceZcReceiver() {
        String url = "https://api.shop.example/api-business/api/imReceiver/getZcReceiver";
        // No failure handler, so only a successful response reaches
        // requestServiceZcReceiverSuccess.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ServiceZCReceiveBean>>() {
                }.getType(),
                (request, response) -> mView.requestServiceZcReceiverSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url(url).get();
    }

    @Override
    public void requestCreateRoom(CreateSessionDTO requestDTO) {
        String url = "https://api.shop.example/api-business/api/imRoom/getOrCreateRoom";
        // The only request with a dedicated failure callback, which receives failure.getMsg()
        // instead of a null result.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CreateSessionBean>>() {
                }.getType(),
                (request, response) -> mView.onCreateSessionSuccess(response.getData()))
                .onFailure(failure -> mView.onCreateSessionFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url(url).post(requestDTO);
    }

    @Override
    public void shopIsOpen() {
        String url = "https://api.shop.example/api-business/api/shopMember/isOpen";
        // Failure is reported as false, so a failed check reads the same as a shop that is not
        // open.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) -> mView.onQueryShopIsOpenSuccess(response.getData()))
                .onFailure(failure -> mView.onQueryShopIsOpenSuccess(false))
                .showProgress(mView.getContext())
                .url(url).get();
    }

    @Override
    public void requestBenefitCardPay() {
        String url = "https://api.shop.example/api-order/api/benefitCardDistribution/queryMyself";
        // Posts an empty Object body; with no failure handler, only success reaches
        // requeBenefitCardPaySuccess.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PayBenefitCardBean>>() {
                }.getType(),
                (request, response) -> mView.requeBenefitCardPaySuccess(response.getData()))
                .url(url).showProgress(mView.getContext()).post(new Object());
    }
}
