/*
 * Sends the child screen's paged contact query as a POST and routes the answer back to the view.
 * On success, the response's data object goes to requestQueryCollectSuccess. On failure, the same
 * method receives null, which the activity uses to step a failed load-more back a page. Each
 * request carries the view's net tag.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_search_activity;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home.activity.address_book.my_search_activity.result.GlobalSearchVO;
import com.calteren.zhicaimall.home.model.request.GlobalSearchChildDTO;

public class GlobalSearchChildPresenter extends BasePresenterImpl<GlobalSearchChildContract.View> implements GlobalSearchChildContract.Presenter {

    @Override
    public void queryAll(GlobalSearchChildDTO messageDTO) {
        // The anonymous TypeToken keeps the generic Response<GlobalSearchVO> type so Gson can
        // parse the body into it.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<GlobalSearchVO>>() {
                }.getType(), (request, response) -> mView.requestQueryCollectSuccess(response.getData()))
                .onFailure(failure -> mView.requestQueryCollectSuccess(null))
                .url("https://api.mall.example/api-business/api/imContacts/queryCollect")
                .post(messageDTO);
    }
}
