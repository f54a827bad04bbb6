/*
 * Fetches the contact counts with a GET request tagged by the view's net tag, parses the body as a
 * Response of AddressNumVO through a Gson TypeToken, and hands getData() to the view, which checks
 * it for null.
 */
package com.calteren.zhicaimall.home.activity.address_book;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home.model.result.AddressNumVO;

/**
 * Comment：通讯录
 */
public class AddressBookPresenter extends BasePresenterImpl<AddressBookContract.View> implements AddressBookContract.Presenter {

    @Override
    public void requestAddressNum() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<AddressNumVO>>() {
                }.getType(),
                (request, response) -> mView.requestAddressNumSuccess(response.getData())).url("https://api.mall.example/api-business/api/imContacts/queryCount").get();
    }
}
