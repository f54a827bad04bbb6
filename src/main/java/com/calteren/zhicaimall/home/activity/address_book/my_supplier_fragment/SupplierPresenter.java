/*
 * Sends the supplier list's two network requests through HttpClient, tagged with the view's
 * network tag. requestData posts the paging DTO for the supplier and customer contact list.
 * requestImDel sends a GET that deletes one contact. Each reply is parsed into a Response wrapper,
 * and only its data reaches the view. Failures of either request go to requestDataFailure.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_supplier_fragment;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home.activity.address_book.my_address_list_fragment.result.AddressListVO;
import com.calteren.zhicaimall.home.model.request.MessageDTO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SupplierPresenter extends BasePresenterImpl<SupplierContract.View> implements SupplierContract.Presenter {

    //上游供应商和下游客户
    @Override
    public void requestData(MessageDTO requestDTO, SmartRefreshLayout mRefreshLayout) {
        // The anonymous TypeToken subclass keeps the full generic type, so the body parses as
        // Response<PageVO<AddressListVO>> rather than a raw type.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<AddressListVO>>>() {
                }.getType(),
                (request, response) -> mView.requestDataSuccess(response.getData()))
                .onFailure((failure) -> mView.requestDataFailure(failure))
                .url("https://api.mall.example/api-business/api/imContacts/querySupplierOrCustomer")
                .post(requestDTO);
    }

    @Override//删除
    public void requestImDel(String id, int adapterPosition) {
        // adapterPosition is captured by the success lambda and returned unchanged. The id and a
        // fixed second value are passed as the GET arguments.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) -> mView.requestImDelSuccess(response.getData(), adapterPosition))
                .onFailure((failure) -> mView.requestDataFailure(failure))
                .url("https://api.mall.example/api-business/api/imContacts/delete")
                .get(new String[]{id, "0"});
    }
}
