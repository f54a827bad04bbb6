/*
 * Posts a MessageDTO to the same contact collection endpoint the child presenter uses and reports
 * back to the view. A successful response hands its data to requestQueryCollectSuccess. A failure
 * calls that same method with null, so the view handles both outcomes in one place.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_search_activity;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home.activity.address_book.my_search_activity.result.GlobalSearchVO;
import com.calteren.zhicaimall.home.model.request.MessageDTO;

public class GlobalSearchPresenter extends BasePresenterImpl<GlobalSearchContract.View> implements GlobalSearchContract.Presenter {

    @Override
    public void queryAll(MessageDTO messageDTO) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<GlobalSearchVO>>() {
                }.getType(), (request, response) -> mView.requestQueryCollectSuccess(response.getData()))
                .onFailure(failure -> mView.requestQueryCollectSuccess(null))
                .url("https://api.mall.example/api-business/api/imContacts/queryCollect")
                .post(messageDTO);
    }
}
