/*
 * Posts a bare Object body to the add-mall-VIP endpoint under the view's network tag and hands the
 * Boolean data to requestAddMallVipSuccess. On failure it hands over null, so views must treat
 * null as failure.
 */
package com.calteren.zhicaimall.home_menu.more.market_vip;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

public class OpenMallPresenter extends BasePresenterImpl<OpenMallContract.View> implements OpenMallContract.Presenter {

    @Override
    public void requestAddMallVip() {
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {}.getType(),
                        (request, response) -> {
                            mView.requestAddMallVipSuccess(response.getData());
                        })// 返回数据成功
                .onFailure((error) -> {
                    // Null is the failure signal views check before unboxing.
                    mView.requestAddMallVipSuccess(null);
                })
                .url("https://api.vendor.example/api-business/api/platformMallSupplierManage/addMallVIP")
                .post(new Object())
        ;
    }
}
