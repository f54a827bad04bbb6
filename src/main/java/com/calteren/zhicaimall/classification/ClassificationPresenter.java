/*
 * Fetches the category tree with a GET request through HttpClient, tagged with the view's network
 * tag. On success it passes the response data to the view, and on failure it passes null, so the
 * view handles both outcomes in its one callback.
 */
package com.calteren.zhicaimall.classification;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.classification.bean.HomeClassBean;

import java.util.List;

public class ClassificationPresenter extends BasePresenterImpl<ClassificationContract.View> implements ClassificationContract.Presenter {
    @Override
    public void requestClassTreeData() {
        // The anonymous TypeToken subclass keeps the full generic type
        // Response<List<HomeClassBean>> at runtime, so the response can be parsed into typed
        // beans.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<HomeClassBean>>>() {
                }.getType(), (tag, response) ->
                        mView.requestClassDataSuccess(response.getData()))
                .onFailure(failure -> {
                    mView.requestClassDataSuccess(null);
                }).url("https://api.mall.example/api-mall/api/noToken/queryTree").get();
    }
}
