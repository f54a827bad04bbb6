/*
 * Sends the VIP detail screen's network calls through HttpClient and passes the data of each
 * decoded Response to the matching View callback. Each request is tagged with the view's net tag
 * and shows a progress dialog on the view's context. The TypeToken tells the client which Response
 * payload type to parse. The status, gift count and receiver queries use GET, while room creation
 * and opening the membership use POST. Only some calls attach a failure handler, and those turn a
 * failure into a default value or a message for the view.
 */
package com.calteren.zhicaimall.mine.vip;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.goods.bean.CreateSessionBean;
import com.calteren.zhicaimall.goods.bean.CreateSessionDTO;
import com.calteren.zhicaimall.mine.bean.ServiceZCReceiveBean;

public class MyVipDetailPresenter extends BasePresenterImpl<MyVipDetailContract.View> implements MyVipDetailContract.Presenter {
    /**
     * 查询店是否是vip会员
     */
    @Override
    public void shopIsOpen() {
        // A failed request is reported through the success callback as false, so the view treats
        // it the same as a shop that is not a member.
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<Boolean>>() {
                        }.getType(),
                        (request, response) -> mView.onQueryShopIsOpenSuccess(response.getData()))
                .onFailure(failure -> mView.onQueryShopIsOpenSuccess(false)).showProgress(mView.getContext())
                .url("https://api.mall-service.example/api-business/api/shopMember/isOpen")
                .get();
    }

    /**
     * 查询店铺礼品
     */
    @Override
    public void shopGiftCount() {
        // On failure the view gets null instead of a count object, so onQueryGiftCountSuccess must
        // handle null.
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<VipGitCountBean>>() {
                        }.getType(),
                        (request, response) -> mView.onQueryGiftCountSuccess(response.getData()))
                .onFailure(failure -> mView.onQueryGiftCountSuccess(null)).showProgress(mView.getContext())
                .url("https://api.mall-service.example/api-shop-order/api/giftApply/giftCount")
                .get();
    }

    /**
     * 查询角色对对应的接受人
     */
    @Override
    public void requestServiceZcReceiver() {
        // Only the success callback is set here, so a failed request does not call back into the
        // view.
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<ServiceZCReceiveBean>>() {
                        }.getType(),
                        (request, response) -> mView.requestServiceZcReceiverSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.mall-service.example/api-business/api/imReceiver/getZcReceiver")
                .get();
    }

    /**
     * 请求创建会话
     */
    @Override
    public void requestCreateRoom(CreateSessionDTO requestDTO) {
        // The DTO is sent as the POST body, and on failure the message from the failure object
        // goes to onCreateSessionFailure.
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<CreateSessionBean>>() {
                        }.getType(),
                        (request, response) -> mView.onCreateSessionSuccess(response.getData()))
                .onFailure(failure -> mView.onCreateSessionFailure(failure.getMsg())).showProgress(mView.getContext())
                .url("https://api.mall-service.example/api-business/api/imRoom/getOrCreateRoom")
                .post(requestDTO);

    }

    /**
     * 升级为vip
     */
    @Override
    public void toOpen() {
        // Posts an empty Object as the body, so no fields are sent. The returned string goes to
        // the view, and as with the receiver query there is no failure callback.
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<String>>() {
                        }.getType(),
                        (request, response) -> mView.onQueryToOpenSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.mall-service.example/api-business/api/shopMemberBuyRecord/open")
                .post(new Object());
    }
}
