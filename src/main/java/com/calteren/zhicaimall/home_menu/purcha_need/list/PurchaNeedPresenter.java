/*
 * Sends both requests through HttpClient, tagged with the view's network tag. The list query posts
 * the DTO and passes the response data to requestDataSuccess, sending any failure to
 * requestDataFailure. The delete request posts the list of ids and returns the Boolean result with
 * the position it was given.
 */
package com.calteren.zhicaimall.home_menu.purcha_need.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home_menu.purcha_need.model.request.PurchaNeedListDTO;
import com.calteren.zhicaimall.home_menu.purcha_need.model.result.PurchaNeedListVO;

import java.util.List;

public class PurchaNeedPresenter extends BasePresenterImpl<PurchaNeedContract.View> implements PurchaNeedContract.Presenter {

    /**
     * 请求列表数据接口
     *
     * @param requestDTO 请求参数
     */
    @Override
    public void requestData(PurchaNeedListDTO requestDTO) {
        // Response data is passed on as-is, so the view handles a null page itself.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<PurchaNeedListVO>>>() {
                }.getType(),
                (request, response) -> mView.requestDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestDataFailure())

                .url("https://api.procure.example/api-apply/api/planInfo/queryPage")
                .post(requestDTO);

    }

    @Override
    public void requestDeleteNeed(List<String> requestDTO, int adpPosition) {
        // adpPosition is captured by the callback and handed back unchanged, so the view can find
        // its pending row for this request.
        HttpClient.request(mView.getNetTag(),new TypeToken<Response<Boolean>>(){
                }.getType(),
                (request, response) -> mView.requestDeleteDataSuccess(response.getData(), adpPosition))
            .url("https://api.procure.example/api-apply/api/planInfo/hidden")
            .post(requestDTO);
    }
}
