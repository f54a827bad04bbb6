/*
 * Posts the to-do count request and hands the outcome back to the view. The response is parsed as
 * a list of count records inside the common Response wrapper, and its data goes to
 * requestModuleAgentNumSuccess.
 */
package com.calteren.zhicaimall.home.fragment.home_page.home_module_more;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home.model.request.HomeModuleAgentNumDTO;
import com.calteren.zhicaimall.home.model.result.HomeModuleAgentNumVO;

import java.util.List;

/**
 * @Description 功能中心-更多功能
 */
public class HomeModuleMorePresenter extends BasePresenterImpl<HomeModuleMoreContract.View> implements HomeModuleMoreContract.Presenter {
    @Override
    public void requestModuleAgentNum(HomeModuleAgentNumDTO requestDTO) {
        //获取代办列表
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<HomeModuleAgentNumVO>>>() {
                }.getType(),
                (request, response) -> mView.requestModuleAgentNumSuccess(response.getData()))
                .onFailure(failure -> mView.requestModuleAgentNumSuccess(null))
                .url("https://api.mall.example/api-manage/api/manage/msg/task/handleTaskNumByCategory")
                .post(requestDTO);
    }
}
