/*
 * Issues the two HTTP posts behind the credit-payment permission screen and passes the parsed
 * results to the view. Each call builds a TypeToken for the Response wrapper, so the body parses
 * into the expected data type. It then registers the success and failure callbacks, optionally
 * adds a progress indicator, and finally sets the url and posts the DTO.
 */
package com.calteren.zhicaimall.mine.credit_payment_authority;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.mine.bean.CreditPaymentAuthorityBean;
import com.calteren.zhicaimall.mine.bean.EditPermissionDTO;

import java.lang.reflect.Type;

public class CreditPaymentAuthorityPresenter extends BasePresenterImpl<CreditPaymentAuthorityContract.View> implements CreditPaymentAuthorityContract.Presenter {

    @Override
    public void queryList(CreditPaymentAuthorityDTO dto, boolean isShowProgress) {
        Type type = new TypeToken<Response<CreditPaymentAuthorityBean>>() {
        }.getType();

        // On success the view receives the response's data, a CreditPaymentAuthorityBean that can
        // be null.
        Request request = HttpClient.request(mView.getNetTag(), type, (request1, response) -> mView.onQueryListSuccess(response.getData()))
                .onFailure(failure -> {
                            mView.onQueryListFailure(failure.getMsg());
                        }
                );


        // The activity passes true only for the first load and for reloads after an edit.
        if (isShowProgress) {
            request.showProgress(mView.getContext());
        }
        // url and post come last, after the callbacks and the progress indicator are set on the
        // request.
        request.url("https://api.mall.example/api-manage/api/userBusinessSet/queryCreditPayPage")
                .post(dto);
    }


    @Override
    public void editPermission(EditPermissionDTO param) {
        Type type = new TypeToken<Response<String>>() {
        }.getType();

        // The edit response data is a plain string for onEditPermissionSuccess, and a failure goes
        // to onQueryListFailure.
        HttpClient.request(mView.getNetTag(), type, ((request1, response) -> mView.onEditPermissionSuccess(response.getData())))
                .onFailure(failure -> mView.onQueryListFailure(failure.getMsg()))
                .url("https://api.mall.example/api-manage/api/userBusinessSet/edit")
                .post(param);
    }

}
