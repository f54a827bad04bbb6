/*
 * Sends each request through HttpClient, tagged with the view's net tag. The response is parsed
 * into the type given by a TypeToken, and only its data part is handed to the matching view
 * callback. The scheme details query and the approval check show a progress dialog, while the item
 * list and the approval flow load without one. No method depends on another's result, so the view
 * may start them in any order.
 */
package com.calteren.zhicaimall.purchaser.purchase_apply.list;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.calteren.zhicaimall.purchaser.purchase_apply.model.request.PurchaserApplyApproveDTO;
import com.calteren.zhicaimall.purchaser.purchase_apply.model.request.PurchaserApplyCheckDTO;
import com.calteren.zhicaimall.purchaser.purchase_apply.model.result.PurchaseApplyDetailsInfoVO;
import com.calteren.zhicaimall.purchaser.purchase_apply.model.result.PurchaseListBySchemeIdListVO;
import com.calteren.zhicaimall.purchaser.purchase_apply.model.result.PurchaserApplyApproveVO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 采购申请单详情 Presenter：方案详情、方案明细、审批流程三个查询，以及审批提交。
 * 查询失败时不回调，对应区域保持空白；审批失败时页面保持打开，可以再提交。
 **/
public class PurchaseApplyDetailsPresenter extends BasePresenterImpl<PurchaseApplyDetailsContract.View> implements PurchaseApplyDetailsContract.Presenter {

    @Override
    public void requestPurchaserInfo(String id) {
        // The anonymous TypeToken subclass keeps the full generic type
        // Response<PurchaseApplyDetailsInfoVO> at runtime, which Gson needs to parse the nested
        // data object.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<PurchaseApplyDetailsInfoVO>>() {
                }.getType(),
                (request, response) -> mView.requestPurchaserInfoSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.procurement.example/api-apply/api/purchaseScheme/queryDetails")
                .get(id);
    }

    @Override
    public void requestListBySchemeId(String id) {
        // A list type, so the data array is parsed into PurchaseListBySchemeIdListVO items. No
        // progress dialog is shown for this query.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<PurchaseListBySchemeIdListVO>>>() {
                }.getType(),
                (request, response) -> mView.requestListBySchemeIdSuccess(response.getData()))
                .url("https://api.procurement.example/api-apply/api/purchaseSchemeItem/queryListBySchemeId")
                .get(id);
    }

    @Override
    public void requestApplyCheck(PurchaserApplyCheckDTO dto) {
        // Response<Object> passes the check's data to the view as it is received, and the view
        // decides what it means. The whole dto is posted as the body, unlike the two get queries,
        // which send only the id.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(),
                (request, response) -> mView.requestApplyCheckSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.procurement.example/api-approve/api/ap/approveApply/check")
                .post(dto);
    }

    @Override
    public void requestApplyApproveDetails(String id) {
        // The approval flow is looked up by the scheme id as its relation id.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<PurchaserApplyApproveVO>>>() {
                }.getType(),
                (request, response) -> mView.requestApplyApproveDetailsSuccess(response.getData()))
                .url("https://api.procurement.example/api-approve/api/ap/approveApply/detail")
                .post(new PurchaserApplyApproveDTO(id));
    }
}
