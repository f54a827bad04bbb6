/*
 * Makes the two network calls behind the looked-at contacts list and relays each result to the
 * view. requestData posts the paging DTO and hands the page data, which may be null, to
 * requestDataSuccess. requestImDel sends the contact id and returns the Boolean result with the
 * caller's position. Both calls report failure through requestDataFailure and are tagged with the
 * view's net tag.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_look_fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home.activity.address_book.my_address_list_fragment.result.AddressListVO;
import com.calteren.zhicaimall.home.model.request.MessageDTO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 我看过的联系人列表
 */
public class LookPresenter extends BasePresenterImpl<LookContract.View> implements LookContract.Presenter {

    @Override
    public void requestData(MessageDTO requestDTO, SmartRefreshLayout refreshLayout) {
        // The anonymous TypeToken keeps the full generic type, so the body can be parsed into
        // paged contact records.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<AddressListVO>>>() {
                }.getType(),
                (request, response) -> mView.requestDataSuccess(response.getData()))
                .onFailure((failure) -> mView.requestDataFailure(failure))
                .url("https://api.mall.example/api-business/api/imContacts/queryMySeenUserPage")
                .post(requestDTO);
    }

    @Override
    public void requestImDel(String id,int position) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() { }.getType(),
                        (request, response) -> mView.requestImDelSuccess(response.getData(),position))
                .onFailure((failure) -> mView.requestDataFailure(failure))
                .url("https://api.mall.example/api-business/api/imContacts/delete")
                .get(id,"2");
    }
}
