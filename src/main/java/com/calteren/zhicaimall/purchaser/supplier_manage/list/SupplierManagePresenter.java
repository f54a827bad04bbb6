/*
 * Presenter for the supplier list screen. Each method builds a request under the view's network
 * tag, shows a progress indicator only when isShow is true, sends it, and reports the outcome only
 * through view callbacks. Every callback dereferences mView, so the view must still be attached
 * when a response or failure arrives.
 */
package com.calteren.zhicaimall.purchaser.supplier_manage.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.request.SupplierManageListDTO;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.CommodityClassifyVO;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierManageListVO;

import java.util.List;

public class SupplierManagePresenter extends BasePresenterImpl<SupplierManageContract.View> implements SupplierManageContract.Presenter {
    @Override
    public void requestData(SupplierManageListDTO pageDTO, boolean isShow) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PageVO<SupplierManageListVO>>>() {
                }.getType(),
                (request1, response) -> {
                    mView.requestDataSuccess(response.getData());
                })
                .onFailure(failure -> {
                    mView.requestDataFailure();
                });
        if (isShow) {
            request.showProgress(mView.getContext());
        }
        // the tab decides which search endpoint is queried
        if (pageDTO.getTabPage() == 5) {
            request.url("https://api.mall.example/api-mall/api/noToken/mySupplierSearch");
        } else if (pageDTO.getTabPage() == 6) {
            request.url("https://api.mall.example/api-business/api/businessRel/queryNonCustomerPage");
        }else if (pageDTO.getTabPage() == 7){
            request.url("https://api.mall.example/api-mall/api/noToken/userSearchSupplier");
        } else {
            request.url("https://api.mall.example/api-business/api/businessRel/queryPage");
        }
        request.post(pageDTO);
    }

    @Override
    public void requestCommodityClassify(boolean isShow) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<CommodityClassifyVO>>>() {
                }.getType(),
                (request1, response) -> {
                    mView.requestCommodityClassifySuccess(isShow, response.getData());
                })
                .onFailure(failure -> {
                    mView.requestCommodityClassifySuccess(isShow, null);
                });
        if (isShow) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.mall.example/api-mall/api/classify/queryTree").post(new Object());
    }

    @Override
    public void requestSendGoodsMessage(boolean isShow, String sellerId, SupplierManageListVO vo) {
        // The raw Response type is used because the response data is never read.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response>() {
        }.getType(),
                (request1, response) -> {
                    mView.requestGoodsMessageSuccess(isShow, vo);
                })
                .onFailure(failure -> {
                    mView.requestGoodsMessageSuccess(null, vo);
                });
        if (isShow) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.mall.example/api-business/api/businessRel/sendGoodsMessage")
                .get(new String[]{sellerId});
    }
}
