/*
 * Fetches one organization's departments and members over HTTP and hands the result to the view. A
 * Gson TypeToken carries the generic Response<ImOrgVO> type so the client can parse the body. The
 * callback passes only the response's data field on, tagged with the view's network tag.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_company_fragment;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home.activity.address_book.my_company_fragment.result.ImOrgVO;

import java.lang.reflect.Type;

public class MyCompanyPresenter extends BasePresenterImpl<MyCompanyContract.View> implements MyCompanyContract.Presenter {
    @Override
    public void requestImOrg(String orgId) {
        Type type = new TypeToken<Response<ImOrgVO>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (call, response) ->
                mView.getImOrgSuccess(response.getData()))
                .url("https://api.shop.example/api-business/api/imContacts/queryImOrg").get(orgId);
    }
}
