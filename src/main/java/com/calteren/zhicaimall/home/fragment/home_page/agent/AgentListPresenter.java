/*
 * Sends one paged message query per call and routes the result back to the view, passing only the
 * response's data payload to the success callback.
 */
package com.calteren.zhicaimall.home.fragment.home_page.agent;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home.model.MessageBean;
import com.calteren.zhicaimall.home.model.request.MessageDTO;

import java.lang.reflect.Type;

/**
 *@desc 代办列表
 */
public class AgentListPresenter extends BasePresenterImpl<AgentListContract.View> implements AgentListContract.Presenter {
    @Override
    public void requestData(MessageDTO requestDTO, boolean isShowProgress) {
        // The TypeToken keeps the full generic type, so the response JSON is parsed as a Response
        // holding a PageVO of MessageBean.
        Type type = new TypeToken<Response<PageVO<MessageBean>>>() {
        }.getType();
        Request<PageVO<MessageBean>> request = HttpClient.request(mView.getNetTag(),
                type, (request3, response) -> mView.requestDataSuccess(response.getData()));
        request.onFailure(failure -> mView.requestDataFailure(failure));
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        // The body is posted only after both callbacks and the optional progress dialog are set;
        // the net tag ties the request to the view.
        request.url("https://api.mall.example/api-manage/api/manage/msg/queryPage").post(requestDTO);
    }
}
