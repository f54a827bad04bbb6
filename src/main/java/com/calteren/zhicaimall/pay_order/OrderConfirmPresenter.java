/*
 * Presenter that performs the order confirmation network calls. Each method builds a Gson
 * TypeToken for Response of the expected type and sends the request tagged with the view's net
 * tag. On success it passes response.getData(), cast to that type, to the one matching View
 * callback. On any failure the same callback receives null, so the view tells failure from success
 * only by a null argument. Only order creation and the to-pay call show a progress dialog.
 */
package com.calteren.zhicaimall.pay_order;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home.model.DictBean;
import com.calteren.zhicaimall.pay_order.request.CreateShopOrderDTO;
import com.calteren.zhicaimall.pay_order.request.QueryAddressDTO;
import com.calteren.zhicaimall.pay_order.request.ToPayOrderDTO;
import com.calteren.zhicaimall.pay_order.result.CraetShopOrderVO;
import com.calteren.zhicaimall.pay_order.result.OrderConfirmAddressBean;
import com.calteren.zhicaimall.pay_order.result.OrderConfirmCompanyBean;
import com.calteren.zhicaimall.pay_order.result.QueryPayInfoVO;
import com.calteren.zhicaimall.pay_order.result.ToPayOrderVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OrderConfirmPresenter extends BasePresenterImpl<OrderConfirmContract.View> implements OrderConfirmContract.Presenter {

    @Override
    public void requestSysCict() {
        // The anonymous TypeToken subclass keeps the full generic type, which erasure would
        // otherwise lose, so Gson can build the nested Response and list.
        Type type = new TypeToken<Response<List<DictBean>>>() {
        }.getType();
        // The only GET call here; the others POST a body.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.onRequestDictListSuccess((List<DictBean>) response.getData()))
                .onFailure((HttpFailure failure) -> mView.onRequestDictListSuccess(null))
                .url("https://api.mall.example/api-dict/api/dict/system")
                .get();
    }

    @Override
    public void requestAddress() {
        QueryAddressDTO dto = new QueryAddressDTO();
        // Size is sent as the string "-1", and the invoice query below sends the same value.
        dto.setSize("-1");
        Type type = new TypeToken<Response<OrderConfirmAddressBean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.onRequestAddressSuccess((OrderConfirmAddressBean) response.getData()))
                .onFailure((HttpFailure failure) -> mView.onRequestAddressSuccess(null))
                .url("https://api.mall.example/api-manage/api/addressInfo/queryPage")
                .post(dto);
    }

    @Override
    public void requestInvoice() {
        // Reads a persisted flag, defaulting to false when nothing is stored, and sends it as
        // showMore; the cast unboxes the stored value.
        boolean isPeriod = (Boolean) MMKVUtils.getData("credit_period_status", false);
        QueryAddressDTO dto = new QueryAddressDTO();
        dto.setSize("-1");
        dto.setShowMore(isPeriod);
        Type type = new TypeToken<Response<OrderConfirmCompanyBean>>() {
        }.getType();

        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.onRequestInvoiceSuccess((OrderConfirmCompanyBean) response.getData()))
                .onFailure((HttpFailure failure) -> mView.onRequestInvoiceSuccess(null))
                .url("https://api.mall.example/api-manage/api/invoiceInfo/queryPage")
                .post(dto);
    }

    @Override
    public void requestConfirm(CreateShopOrderDTO dto) {
        Type type = new TypeToken<Response<CraetShopOrderVO>>() {
        }.getType();
        // showProgress ties a progress dialog to the view's context for the length of the call.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.onRequestConfirmSuccess((CraetShopOrderVO) response.getData()))
                .onFailure((HttpFailure failure) -> mView.onRequestConfirmSuccess(null))
                .showProgress(mView.getContext())
                .url("https://api.mall.example/api-shop-order/api/shopOrderInfo/createShopOrder")
                .post(dto);
    }

    @Override
    public void requestToPayOrder(String mainOrderIds) {
        ToPayOrderDTO toPayOrderDTO = new ToPayOrderDTO();
        // The single id is wrapped in a one-element list because the DTO carries a list of main
        // order ids.
        ArrayList<String> list = new ArrayList<>();
        list.add(mainOrderIds);
        toPayOrderDTO.setMainOrderIds(list);
        Type type = new TypeToken<Response<ToPayOrderVO>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.onRequestToPayOrderSuccess((ToPayOrderVO) response.getData()))
                .onFailure((HttpFailure failure) -> mView.onRequestToPayOrderSuccess(null))
                .showProgress(mView.getContext())
                .url("https://api.mall.example/api-shop-order/api/shopOrderInfo/toPayShopOrder")
                .post(toPayOrderDTO);
    }

    @Override
    public void requestQueryPayInfo(List<String> dto) {
        Type type = new TypeToken<Response<QueryPayInfoVO>>() {
        }.getType();
        // The id list itself is posted as the request body, with no wrapper object.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.requestQueryPayInfoDataSuccess((QueryPayInfoVO) response.getData()))
                .onFailure((HttpFailure failure) -> mView.requestQueryPayInfoDataSuccess(null))
                .url("https://api.mall.example/api-order/api/needPay/queryPayInfo")
                .post(dto);
    }
}
