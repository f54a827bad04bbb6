/*
 * Sends the purchase enquiry filter as a POST to the paged query endpoint, tagged with the view's
 * network tag. It routes the outcome back to the view: the parsed page goes to requestDataSuccess,
 * and any failure goes to requestDataFailure with no details.
 */
package com.calteren.zhicaimall.purchaser.purchase_enquiry.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.purchaser.purchase_enquiry.model.request.PurchaseEnquiryListDTO;
import com.calteren.zhicaimall.purchaser.purchase_enquiry.model.result.PurchaseEnquiryListVO;

/**
 * 描述：询报价 List Presenter
 *
 */
public class PurchaseEnquiryPresenter extends BasePresenterImpl<PurchaseEnquiryContract.View> implements PurchaseEnquiryContract.Presenter {

    @Override
    public void requestData(PurchaseEnquiryListDTO requestDTO) {
        // The anonymous TypeToken subclass captures the nested generic type
        // Response<PageVO<PurchaseEnquiryListVO>>, which erasure would otherwise lose. No progress
        // indicator is attached to this request.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<PurchaseEnquiryListVO>>>() {
                }.getType(),
                (request, response) -> mView.requestDataSuccess(response.getData()))
                .onFailure((failure) -> mView.requestDataFailure())
                .url("https://api.shop.example/api-apply/api/apply/info/queryPage").post(requestDTO);
    }
}
