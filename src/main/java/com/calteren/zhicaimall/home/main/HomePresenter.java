/*
 * Fetches the home screen's data from the backend and hands each result to the view. Every method
 * builds one HttpClient request tagged with the view's net tag. It passes a TypeToken so the body
 * parses as a Response of the expected type, then passes response.getData() to a matching view
 * callback. Some requests also send failures to that same callback with null, so those view
 * methods must accept null; some show a progress indicator tied to the view's context. No state is
 * kept between calls, and the only stored input read is the login way in MMKV.
 */
package com.calteren.zhicaimall.home.main;

import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home.model.DictBean;
import com.calteren.zhicaimall.home.model.request.CheckAppUpdateDTO;
import com.calteren.zhicaimall.home.model.result.CheckAppVersionVO;
import com.calteren.zhicaimall.home.model.result.CurrentTeamVO;
import com.calteren.zhicaimall.home.model.result.PurchaseCreditPeriodDetailsVO;
import com.calteren.zhicaimall.home.model.result.RoomInfoVO;
import com.calteren.zhicaimall.home.model.result.TeamUserInfoVO;
import com.calteren.zhicaimall.home.model.result.UnreadMsgAllVO;
import com.calteren.zhicaimall.shopping_cart.bean.ShoppingCartBean;

import java.util.List;

public class HomePresenter extends BasePresenterImpl<HomeContract.View> implements HomeContract.Presenter {

    @Override
    public void requestCurrentTeamData() {
        // Failure reuses the success callback with null, so the view gets one call either way,
        // with progress shown while loading.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CurrentTeamVO>>() {}.getType(), (request, response) -> {
                    mView.requestCurrentTeamDataSuccess(response.getData());
                })
                .onFailure(failure -> mView.requestCurrentTeamDataSuccess(null))
                .showProgress(mView.getContext())
                .url("https://api.mall-platform.example/api-org/api/userCurrentTeam/queryInfo")
                .get();
    }

    @Override
    public void requestMultiTeamData() {
        // A missing key falls back to the empty string, which takes the multiTeamInfo URL; only
        // the exact value "1" selects getPersonOrCompany. An empty Object is sent as the POST
        // body.
        String loginway = (String) MMKVUtils.getData("login_way", "");
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<TeamInfoBean>>>() {}.getType(), (request, response) -> {
                    mView.requestMultiTeamDataSuccess(response.getData());
                }).showProgress(mView.getContext())
                .url(!"1".equals(loginway) ? "https://api.mall-platform.example/api-org/api/teamUserInfo/multiTeamInfo"
                        : "https://api.mall-platform.example/api-org/api/teamUserInfo/getPersonOrCompany")
                .post(new Object());
    }

    @Override
    public void requestTeamUserInfo(String teamId) {
        // No failure callback or progress is registered here; teamId is handed to get() as its
        // only argument.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<TeamUserInfoVO>>() {}.getType(), (request, response) -> {
                    mView.requestTeamUserInfoSuccess(response.getData());
                }).url("https://api.mall-platform.example/api-org/api/teamUserInfo/queryInfo")
                .get(teamId);
    }

    @Override
    public void requestChangeTeam(String id) {
        // Built without a TypeToken and with only onSuccess, so the response body is ignored and
        // the view is just told the change finished.
        HttpClient.request(mView.getNetTag()).onSuccess((request, response) -> {
                    mView.requestChangeTeamSuccess();
                }).showProgress(mView.getContext())
                .url("https://api.mall-platform.example/api-org/api/userCurrentTeam/change")
                .get(id);
    }

    @Override
    public void checkAppUpdate() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CheckAppVersionVO>>() {}.getType(), (request, response) -> {
            mView.checkAppUpdateSuccess(response.getData());
        })
                .url("https://api.mall-platform.example/api-manage/api/manage/sysVersion/queryVersion")
                .post(new CheckAppUpdateDTO());
    }

    @Override
    public void requestUnreadMsg(boolean isOpenCompany) {
        // isOpenCompany is not sent; the callback captures it and passes it back unchanged with
        // the unread data.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<UnreadMsgAllVO.DataBean>>() {}.getType(), (request, response) -> {
                    mView.requestUnreadMsgSuccess(response.getData(), isOpenCompany);
                }).url("https://api.mall-platform.example/api-manage/api/manage/msg/queryTotal")
                .post(new Object());
    }

    @Override
    public void requestRoomIndoData(List<String> chatListData, OnChatListDataListener onChatListDataListener) {
        // Reports through the supplied listener instead of the view: true with the room list on
        // success, false with null on failure. The list of strings is the POST body.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<RoomInfoVO>>>() {}.getType(), (request, response) -> {
                    onChatListDataListener.Success(true, response.getData());
                }).onFailure(failure -> onChatListDataListener.Success(false, null))
                .url("https://api.mall-platform.example/api-business/api/imRoom/getRoomInfo")
                .post(chatListData);
    }

    @Override
    public void requestRongToken(boolean isRe) {
        // isRe is passed back unchanged alongside the token string from the response.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {}.getType(), (request, response) -> {
                    mView.requestRongTokenSuccess(isRe, response.getData());
                }).url("https://api.mall-platform.example/api-org/api/userRcRel/queryRcToken")
                .get();
    }

    @Override
    public void requestPurchaseCreditPeriodDetails() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaseCreditPeriodDetailsVO>>() {}.getType(), (request, response) -> {
                    mView.requestPurchaseCreditPeriodDetailsSuccess(response.getData());
                }).onFailure(failure -> mView.requestPurchaseCreditPeriodDetailsSuccess(null))
                //是否显示loading请求
                .showProgress(mView.getContext())
                .url("https://api.mall-platform.example/api-business/api/purchaseCreditPeriod/details")
                .get();
    }

    @Override
    public void requestCartNum() {
        // Delivers the cart item list itself, or null on failure, so any counting is left to the
        // view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<ShoppingCartBean>>>() {}.getType(), (request, response) -> {
                    mView.onRequestListSuccess(response.getData());
                }).onFailure(failure -> {
                    mView.onRequestListSuccess(null);
                })
                .url("https://api.mall-platform.example/api-shop-goods/api/shopGoodCart/v1/queryList").post(new Object());
    }

    @Override
    public void requestSysCict() {
        // Loads the system dictionary list; failure sends null to the same callback.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<DictBean>>>() {}.getType(), (request, response) -> {
                    mView.onRequestDictListSuccess(response.getData());
                })
                .onFailure(failure -> {
                    mView.onRequestDictListSuccess(null);
                })
                .url("https://api.mall-platform.example/api-dict/api/dict/system").get();
    }
}
