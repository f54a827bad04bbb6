/*
 * Sends the user-details screen's four network calls and hands each decoded payload to a matching
 * view callback: adding a contact, checking friendship, checking the mutual business relation, and
 * looking up a supplier. Every request is tagged with the view's net tag. Each response is decoded
 * through a Gson TypeToken that names the Response payload type. No failure handler is attached
 * here, so the view hears only of successful responses.
 */
package com.calteren.zhicaimall.home.activity.address_book;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home.activity.address_book.request.SupplierByIdDTO;
import com.calteren.zhicaimall.home.activity.address_book.result.ImContactsAddDTO;
import com.calteren.zhicaimall.home.activity.address_book.result.IsEachVO;
import com.calteren.zhicaimall.home.activity.address_book.result.SupplierByIdVO;

public class UserDetailsPresenter extends BasePresenterImpl<UserDetailsContract.View> implements UserDetailsContract.Presenter {

    @Override
    public void addImFriend(ImContactsAddDTO dto) {
        // Posts the DTO as the request body and passes the Boolean payload from the response to
        // the view unchanged.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(), (request, response) -> {

                    mView.requestImAddFriendSuccess(response.getData());

                }).url("https://api.mall.example/api-business/api/imContacts/add").post(dto);
    }

    @Override
    public void queryIsFriend(String teamId, String userId) {
        // Both ids go to get() as request values, and the Boolean answer is reported through
        // requestUserDetailsSuccess rather than a friendship-specific callback.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(), (request, response) -> {

                    mView.requestUserDetailsSuccess(response.getData());

                }).url("https://api.mall.example/api-business/api/imContacts/isFriend").get(teamId, userId);
    }

    @Override
    public void queryIsEachAdd(String teamId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<IsEachVO>>() {
                }.getType(), (request, response) -> {

                    mView.requestEachAddSuccess(response.getData());

                }).url("https://api.mall.example/api-business/api/businessRel/isEachAdd").get(teamId);
    }

    @Override
    public void searchSupplierById(IsEachVO hasVO, SupplierByIdDTO dto) {
        // hasVO is not sent to the server; the lambda captures it so the view receives the
        // supplier result together with the earlier mutual-relation result.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<SupplierByIdVO>>() {
                }.getType(), (request, response) -> {

                    mView.requestsearchSupplierByIdSuccess(response.getData(), hasVO);

                }).url("https://api.mall.example/api-mall/api/noToken/searchSupplierById").post(dto);
    }
}
