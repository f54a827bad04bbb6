/*
 * Carries out the three contract requests through HttpClient, tagging each with the view's net
 * tag. Each request parses the body into a Response of the matching type with a TypeToken and
 * passes getData() to the matching View callback. The lambdas capture the position, item and type,
 * which return to the view untouched.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_visitor_fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home.activity.address_book.my_address_list_fragment.result.AddressListVO;
import com.calteren.zhicaimall.home.model.request.MessageDTO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VisitPresenter extends BasePresenterImpl<VisitContract.View> implements VisitContract.Presenter {
    @Override
    public void requestData(MessageDTO requestDTO, SmartRefreshLayout mRefreshLayout) {
        // The page number and size come from the DTO, which is sent as the POST body.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<AddressListVO>>>() {
                }.getType(), (request, response) -> {
                    mView.requestDataSuccess(response.getData());
                }
        ).onFailure(failure -> {
            mView.requestDataFailure(failure);
        }).url("https://api.mall.example/api-business/api/imContacts/querySeenMeUserPage").post(requestDTO);
    }

    @Override
    public void requestImDel(String unionId, int adapterPosition) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(), (request, response) -> {
                    mView.requestImDelSuccess(response.getData(), adapterPosition);
                }
        ).onFailure(failure -> {
            mView.requestDataFailure(failure);
        }).url("https://api.mall.example/api-business/api/imContacts/delete").get(unionId, "1");
    }

    @Override
    public void requestViewGuest(String unionId, int adapterPosition, AddressListVO addressListVO, int type) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(), (request, response) -> {
                    mView.requestViewGuestSuccess(response.getData(), adapterPosition,addressListVO,type);
                }
        ).onFailure(failure -> {
            // A failed mark-read reports null, and the fragment's handler takes no action on it.
            mView.requestViewGuestFailure(null);
        }).url("https://api.mall.example/api-business/api/imContacts/viewGuest").get(unionId);
    }



}
