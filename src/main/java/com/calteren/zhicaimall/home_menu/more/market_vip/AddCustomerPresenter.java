/*
 * Sends each add-customer request as a POST through HttpClient under the view's net tag, and
 * passes the data inside the Response wrapper to the matching view callback. Every method
 * registers a failure handler that calls the same callback with null, so the view treats failed
 * requests like empty answers.
 */
package com.calteren.zhicaimall.home_menu.more.market_vip;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import android.net.Uri;
import com.calteren.zhicaimall.home.fragment.mine.credit.CreditNomalBean;

public class AddCustomerPresenter extends BasePresenterImpl<AddCustomerContract.View> implements AddCustomerContract.Presenter {



    @Override
    public void requestCreditNormal(String companyName) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CreditNomalBean>>() {
        }.getType(), (request, response) -> {
            mView.requestCreditNormalSuccess(response.getData());
        }).onFailure((httpFailure) -> {
            mView.requestCreditNormalSuccess(null);
        }).url("https://api.mall-platform.example/api-org/api/tianyancha/queryInfo/normal/" + Uri.encode(companyName)).post(new Object());
    }

    @Override
    public void requestQueryCompanyList(CompanyListDTO companyListDTO) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<CompanyListVO>>>() {
        }.getType(), (request, response) -> {
            mView.requestQueryCompanyListSuccess(response.getData());
        }).onFailure((httpFailure) -> {
            mView.requestQueryCompanyListSuccess(null);
        }).url("https://api.mall-platform.example/api-org/api/org/company/queryPage").post(companyListDTO);
    }

    @Override
    public void requestVipBandList(BindVipDTO bindVipDTO) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
        }.getType(), (request, response) -> {
            mView.requestVipBandListSuccess(response.getData());
        }).onFailure((httpFailure) -> {
            mView.requestVipBandListSuccess(null);
        }).url("https://api.mall-platform.example/api-business//api/shopCustomer/bind").post(bindVipDTO);
    }

}
