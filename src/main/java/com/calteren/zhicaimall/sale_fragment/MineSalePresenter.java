/*
 * Fetches account, order-count, credit-period, bill, browsing-history, team, chat-room, shop and
 * membership data from the platform's REST endpoints and passes each result to the bound
 * MineSaleContract.View. Each method builds one HttpClient request tagged with the view's net tag,
 * most with a TypeToken that fixes how the Response body is parsed, and ends the chain with get or
 * post. The presenter declares no fields of its own, so calls are independent and may run in any
 * order. Several methods feed a failure back into the same success callback with null, so the view
 * must read null as "no data".
 */
package com.calteren.zhicaimall.sale_fragment;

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
import com.calteren.zhicaimall.mine.bean.SaleOrderNumBean;
import com.calteren.zhicaimall.mine.bean.ServiceZCReceiveBean;
import com.calteren.zhicaimall.pay_order.result.PayBenefitCardBean;

import java.util.List;

public class MineSalePresenter extends BasePresenterImpl<MineSaleContract.View> implements MineSaleContract.Presenter {
    /**
     * Only a success handler is attached, so the view hears from this method only when the user
     * info arrives.
     */
    @Override
    public void requestUserInfo() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<UserInfoBean>>() {
                }.getType(), (request, response) -> mView.requestUserInfoSuccess(response.getData()))
                .url("https://api.mall-platform.example/api-sso/api/user/getUserInfo").get();
    }

    @Override
    public void requestPurchaseOrderNum() {
        // On failure the view still gets requestPurchaseOrderNumSuccess, but with null, so it can
        // clear or hide the counts instead of waiting.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaseOrderNumBean>>() {
                }.getType(), (request, response) -> mView.requestPurchaseOrderNumSuccess(response.getData()))
                .onFailure(failure -> mView.requestPurchaseOrderNumSuccess(null))
                .url("https://api.mall-platform.example/api-shop-order/api/shopOrderInfo/queryOrderStatisticsNum").get();
    }

    @Override
    public void requestStatsNum() {
        // The body parses as a list, hence List<SaleOrderNumBean> inside the TypeToken; an empty
        // Object is posted because the endpoint is called with POST but no parameters are
        // supplied.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<SaleOrderNumBean>>>() {
                }.getType(), (request, response) -> mView.requestStatsNumSuccess(response.getData()))
                .onFailure(failure -> mView.requestStatsNumSuccess(null))
                .url("https://api.mall-platform.example/api-order/api/order/orderSupplierInfo/statsNum").post(new Object());
    }

    @Override
    public void requestPurchaseCreditPeriodDetails() {
        // The same context passed to showProgress ties a progress indicator to this call; failure
        // again reports null through the success callback.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaseCreditPeriodDetailsVO>>() {
                }.getType(), (request, response) -> mView.requestPurchaseCreditPeriodDetailsSuccess(response.getData()))
                .onFailure(failure -> mView.requestPurchaseCreditPeriodDetailsSuccess(null))
                .showProgress(mView.getContext())
                .url("https://api.mall-platform.example/api-business/api/purchaseCreditPeriod/details").get();
    }

    /**
     * The recent bills arrive as a List<BillVO>; null is passed on failure.
     */
    @Override
    public void requestQueryPeriodsBill() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<BillVO>>>() {
                }.getType(), (request, response) -> mView.requestQueryPeriodsBillSuccess(response.getData()))
                .onFailure(failure -> mView.requestQueryPeriodsBillSuccess(null))
                .url("https://api.mall-platform.example/api-order/api/billInfo/queryRecentBill").get();
    }

    /**
     * The page size is fixed at 10 while current is passed through unchanged, so
     * requestQueryGoodsList("2") posts size=10, current=2; the caller tracks which page comes
     * next.
     */
    @Override
    public void requestQueryGoodsList(String current) {
        MineGoodsRequestBean requestDTO = new MineGoodsRequestBean();
        requestDTO.setSize("10");
        requestDTO.setCurrent(current);
        // The view callback is named requestQueryyGoodsListSuccess in the contract; null on
        // failure signals that no page was loaded.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<MineGoodsRecordBean>>() {
                }.getType(), (request, response) -> mView.requestQueryyGoodsListSuccess(response.getData()))
                .onFailure(failure -> mView.requestQueryyGoodsListSuccess(null))
                .url("https://api.mall-platform.example/api-mall/api/spuViewRecord/queryPage").post(requestDTO);
    }

    @Override
    public void requestMultiTeamData() {
        // An empty Object is posted as the body; the team list, or null on failure, goes straight
        // to the view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<TeamInfoBean>>>() {
                }.getType(), (request, response) -> mView.requestMultiTeamDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestMultiTeamDataSuccess(null))
                .url("https://api.mall-platform.example/api-org/api/teamUserInfo/multiTeamInfo").post(new Object());
    }

    @Override
    public void requestChangeTeam(String teamId) {
        // No TypeToken is given and the success handler ignores the response, so only the fact
        // that the switch succeeded reaches the view; teamId goes in as the argument to get.
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, response) -> mView.requestChangeTeamSuccess())
                .showProgress(mView.getContext())
                .url("https://api.mall-platform.example/api-org/api/userCurrentTeam/change").get(teamId);
    }

    @Override
    public void requestServiceZcReceiver() {
        // Only success reaches the view here, with the receiver info used for a chat session.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ServiceZCReceiveBean>>() {
                }.getType(), (request, response) -> mView.requestServiceZcReceiverSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.mall-platform.example/api-business/api/imReceiver/getZcReceiver").get();
    }

    @Override
    public void requestCreateRoom(CreateSessionDTO requestDTO) {
        // Unlike the null-on-failure pattern, failure goes to a separate onCreateSessionFailure
        // callback carrying the server's message from failure.getMsg().
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CreateSessionBean>>() {
                }.getType(), (request, response) -> mView.onCreateSessionSuccess(response.getData()))
                .onFailure(failure -> mView.onCreateSessionFailure(failure.getMsg()))
                .showProgress(mView.getContext())
                .url("https://api.mall-platform.example/api-business/api/imRoom/getOrCreateRoom").post(requestDTO);
    }

    @Override
    public void shopIsOpen() {
        // A failed call is reported as false, so the view cannot tell "shop not open" from
        // "request failed".
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(), (request, response) -> mView.onQueryShopIsOpenSuccess(response.getData()))
                .onFailure(failure -> mView.onQueryShopIsOpenSuccess(false))
                .showProgress(mView.getContext())
                .url("https://api.mall-platform.example/api-business/api/shopMember/isOpen").get();
    }

    @Override
    public void requestMallVipType() {
        // The member type is a boxed Integer so that failure can be reported as null rather than
        // as a real type value.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Integer>>() {
                }.getType(), (request, response) -> mView.onMallVipTypeSuccess(response.getData()))
                .onFailure(failure -> mView.onMallVipTypeSuccess(null))
                .showProgress(mView.getContext())
                .url("https://api.mall-platform.example/api-business/api/platformMallSupplierManage/queryMallMemberType").get();
    }

    @Override
    public void requestBenefitCardPay() {
        // Here url is set before showProgress, unlike the other methods; the chain still ends with
        // post, which carries an empty Object as the body.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PayBenefitCardBean>>() {
                }.getType(), (request, response) -> mView.requeBenefitCardPaySuccess(response.getData()))
                .url("https://api.mall-platform.example/api-order/api/benefitCardDistribution/queryMyself")
                .showProgress(mView.getContext())
                .post(new Object());
    }
}
