/*
 * Posts the search DTO as the body of a request to the contact page endpoint and hands the outcome
 * to the view: the parsed data on success, the HttpFailure on failure.
 */
package com.calteren.zhicaimall.home.activity.address_book;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home.activity.address_book.my_address_list_fragment.result.AddressListVO;
import com.calteren.zhicaimall.home.model.request.MessageDTO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AddFriendPresenter extends BasePresenterImpl<AddFriendContract.View> implements
        AddFriendContract.Presenter {

    @Override
    public void requestData(MessageDTO requestDTO, SmartRefreshLayout mRefreshLayout) {

        // The anonymous TypeToken subclass keeps the full generic type, Response of PageVO of
        // AddressListVO, at run time, which Gson needs to parse nested generics; only getData of
        // that response reaches the view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<AddressListVO>>>() {
                }.getType(),
                ((request, response) -> mView.requestDataSuccess(response.getData())))
                .onFailure(failure -> mView.requestDataFailure(failure))
                .url("https://api.mall.example/api-business/api/imContacts/queryUserPage")
                .post(requestDTO);
    }
}
