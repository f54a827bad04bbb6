package com.calteren.zhicaimall.purchaser.supplier_manage.detail;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.request.SupplierAddBlackDTO;
import com.calteren.zhicaimall.purchaser.supplier_manage.model.result.SupplierInfoVO;
import com.google.gson.reflect.TypeToken;

/**
 * 供应商详情 Presenter。操作类请求失败时不回调，页面保持打开（服务端的错误信息由网络层提示）。
 */
public class SupplierDetailPresenter extends BasePresenterImpl<SupplierDetailContract.View> implements SupplierDetailContract.Presenter {

    @Override
    public void requestDetailData(String id, boolean isApply) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<SupplierInfoVO>>() {
                }.getType(),
                (request1, response) -> mView.requestDetailDataSuccess(response.getData()));
        request.onFailure(failure -> mView.requestDetailDataSuccess(null)).showProgress(mView.getContext());
        if (isApply) {
            request.url("https://api.procurement.example/api-business/api/businessRel/queryApplyDetails");
        } else {
            request.url("https://api.procurement.example/api-business/api/businessRel/queryDetails");
        }
        request.get(id);
    }

    @Override
    public void requestDelete(String businessRelId) {
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, response) -> mView.requestDeleteSuccess()).showProgress(mView.getContext())
                .url("https://api.procurement.example/api-business/api/businessRel/delete").get(businessRelId);
    }

    @Override
    public void requestAddBlack(SupplierAddBlackDTO requestDTO) {
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, response) -> mView.requestAddBlackSuccess()).showProgress(mView.getContext())
                .url("https://api.procurement.example/api-business/api/businessRel/addBlackList").post(requestDTO);
    }

    @Override
    public void requestRemoveBlack(int type, String businessRelId) {
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, response) -> mView.requestRemoveBlackSuccess(type)).showProgress(mView.getContext())
                .url("https://api.procurement.example/api-business/api/businessRel/remove").get(businessRelId);
    }

    @Override
    public void requestRefuse(String businessRelId) {
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, response) -> mView.requestRefuseSuccess()).showProgress(mView.getContext())
                .url("https://api.procurement.example/api-business/api/businessRel/refuse").get(businessRelId);
    }

    @Override
    public void requestAgree(String businessRelId) {
        HttpClient.request(mView.getNetTag())
                .onSuccess((request, response) -> mView.requestAgreeSuccess()).showProgress(mView.getContext())
                .url("https://api.procurement.example/api-business/api/businessRel/agree").get(businessRelId);
    }
}
