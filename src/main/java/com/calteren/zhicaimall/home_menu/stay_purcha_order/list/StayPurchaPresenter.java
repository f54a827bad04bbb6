/*
 * Sends the query DTO as a POST body to the paged-query endpoint, tagged with the view's network
 * tag, and parses the reply as a Response wrapping a PageVO of rows. The data part goes to
 * requestDataSuccess, and a failure calls requestDataFailure without details.
 */
package com.calteren.zhicaimall.home_menu.stay_purcha_order.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home_menu.stay_purcha_order.model.request.StayPurchaListDTO;
import com.calteren.zhicaimall.home_menu.stay_purcha_order.model.result.StayPurchaListVO;

public class StayPurchaPresenter extends BasePresenterImpl<StayPurchaContract.View>
        implements StayPurchaContract.Presenter {

    @Override
    public void requestData(StayPurchaListDTO requestDTO) {
        // The anonymous TypeToken subclass keeps the full nested generic type at runtime so Gson
        // can build the nested page and row objects.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<StayPurchaListVO>>>() {
        }.getType(), (onRequest, entity) -> mView.requestDataSuccess(entity.getData()))
                .onFailure((onFailure) -> mView.requestDataFailure())
                .url("https://api.mall-service.example/api-apply/api/stayPurchaseInfo/queryPage")
                .post(requestDTO);
    }
}
