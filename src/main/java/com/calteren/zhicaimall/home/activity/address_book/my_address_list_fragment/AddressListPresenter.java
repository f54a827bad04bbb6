/*
 * Sends the contact list's two requests and routes their results to the view. The page query is
 * posted with a MessageDTO body, and the delete is sent as a GET with the contact id and a fixed
 * second value. Both requests attach a failure handler that reports to requestDataFailure.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_address_list_fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home.activity.address_book.my_address_list_fragment.result.AddressListVO;
import com.calteren.zhicaimall.home.model.request.MessageDTO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 消息 - 通讯录列表
 */
public class AddressListPresenter extends BasePresenterImpl<AddressListContract.View> implements AddressListContract.Presenter {

    @Override
    public void requestData(MessageDTO requestDTO, SmartRefreshLayout refreshLayout) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<AddressListVO>>>() {
                }.getType(), (request, response) -> {
                    mView.requestDataSuccess(response.getData());
                })
                .onFailure(httpFailure -> mView.requestDataFailure(httpFailure))
                .url("https://api.mall.example/api-business/api/imContacts/queryPage")
                .post(requestDTO);
    }

    @Override
    public void requestImDel(String imState, int mCurrent) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(), (request, response) -> {

                    // mCurrent is captured by the lambda and returned with the reply, which is how
                    // the fragment finds its pending row.
                    mView.requestImDelSuccess(response.getData(), mCurrent);

                })
                .onFailure(httpFailure -> mView.requestDataFailure(httpFailure))
                .url("https://api.mall.example/api-business/api/imContacts/delete").get(imState, "0");
    }
}
