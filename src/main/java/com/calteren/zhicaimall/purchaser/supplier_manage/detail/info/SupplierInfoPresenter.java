/*
 * Sends the two network requests for the supplier info view and passes each result back through
 * the view's callbacks. A failure calls the same success callback with null, so the view always
 * gets exactly one answer per request and handles the empty case itself.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.detail.info;

import android.net.Uri;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierInfoBusinessVo;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierInfoOrgVO;

import java.lang.reflect.Type;
import java.util.List;

public class SupplierInfoPresenter extends BasePresenterImpl<SupplierInfoContract.View> implements SupplierInfoContract.Presenter{
    @Override
    public void requestBusinessData(String companyName) {
        // The TypeToken keeps the generic Response type at runtime, so the response body can be
        // parsed into the typed data that getData returns.
        Type type = new TypeToken<Response<SupplierInfoBusinessVo>>() {
        }.getType();
        // The company name is URL-encoded into the last path segment, so spaces or slashes cannot
        // change the path; the POST body is an empty object.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.requestBusinessDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestBusinessDataSuccess(null))
                .url("https://api.supplier-portal.example/api-org/api/tianyancha/queryInfo/normal/" + Uri.encode(companyName))
                .post(new Object());
    }

    @Override
    public void requestUserOrgNameInfoData(String userId) {
        Type type = new TypeToken<Response<List<SupplierInfoOrgVO>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.requestUserOrgNameInfoDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestUserOrgNameInfoDataSuccess(null))
                .url("https://api.supplier-portal.example/api-org/api/teamUserInfo/queryUserOrgNameInfoList")
                .get(userId);
    }
}
