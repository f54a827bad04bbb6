/*
 * Wraps each membership-related backend call in one HttpClient request chain and hands the
 * unwrapped payload to the matching view callback. Every method follows the same pattern: the
 * view's network tag, a Gson TypeToken for Response<T>, a success lambda that forwards
 * response.getData(), then the URL and the HTTP verb with its body or argument. Methods that
 * register onFailure pass null to that same success callback, so the view must treat null as
 * failure. The other methods give the view no callback when a request fails. Only the
 * membership-info, bind and current-team queries show a progress indicator while they run.
 */
package com.calteren.zhicaimall.home_menu.more.market_vip;

import android.net.Uri;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home.fragment.mine.credit.CreditNomalBean;
import com.calteren.zhicaimall.home.model.result.CurrentTeamVO;
import com.calteren.zhicaimall.home_menu.more.version_scheme.VersionSchemeDTO;

public class MarketVipPresenter extends BasePresenterImpl<MarketVipContract.View> implements MarketVipContract.Presenter {

    @Override
    public void requestMarketVipData(String companyId) {
        // Loads membership state for the given company id, sent as the GET argument. A failure
        // reaches the view as null, and the activity then lays out the cards as if no membership
        // were open.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<MarketVipVO>>() {
                }.getType(),
                (request, response) -> mView.requestMarketVipInfoSuccess(response.getData()))
                .onFailure(failure -> mView.requestMarketVipInfoSuccess(null))
                .showProgress(mView.getContext())
                .url("https://api.mall.example/api-business/api/platformMallSupplierManage/queryMemberInfo")
                .get(companyId);
    }

    @Override
    public void requestQueryBindData() {
        // Takes no arguments and relies on the server to know the current user. A failure reaches
        // the view as null, and the activity then clears the company name on the first card.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<QueryBindVO>>() {
                }.getType(),
                (request, response) -> mView.requestQueryBindDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestQueryBindDataSuccess(null))
                .showProgress(mView.getContext())
                .url("https://api.mall.example/api-business/api/shopCustomer/queryBind")
                .get();
    }

    @Override
    public void requestApplyVersion(String mode, VersionSchemeDTO versionSchemeDTO) {
        // There is no onFailure, so the view hears nothing if this fails. The mode is not sent; it
        // is handed back unchanged so the view knows which flow the boolean answers.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) -> mView.requestApplyVersionSuccess(response.getData(), mode))
                .url("https://api.mall.example/api-business/api/purchaseManage/applySolutionVersion")
                .post(versionSchemeDTO);
    }

    @Override
    public void requesVipVersion(OpenMacketVipDTO openMacketVipDTO, String money, int index) {
        // Only the DTO is posted. The money and index are echoed back to requestApplyOpenSuccess
        // with the returned string, which the activity uses as the record id of the order to pay.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(),
                (request, response) -> mView.requestApplyOpenSuccess(response.getData(), money, index))
                .url("https://api.mall.example/api-business/api/platformMallSupplierManage/open")
                .post(openMacketVipDTO);
    }

    @Override
    public void requesOpenVipPay(OpenVipPayDTO openVipPayDTO) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(),
                (request, response) -> mView.requestOpenVipPaySuccess(response.getData()))
                .url("https://api.mall.example/api-business/api/supplierMemPay/pay/payRequestMember")
                .post(openVipPayDTO);
    }

    @Override
    public void requestCurrentTeamData() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CurrentTeamVO>>() {
                }.getType(),
                (request, response) -> mView.requestCurrentTeamDataSuccess(response.getData()))
                .onFailure(failure -> mView.requestCurrentTeamDataSuccess(null))
                .showProgress(mView.getContext())
                .url("https://api.mall.example/api-org/api/userCurrentTeam/queryInfo")
                .get();
    }

    @Override
    public void requesApplyMallVip() {
        // Posts an empty Object as the body, so the request carries no parameters of its own.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) -> mView.requesApplyMallVipSuccess(response.getData()))
                .url("https://api.mall.example/api-business/api/platformMallSupplierManage/apply")
                .post(new Object());
    }

    @Override
    public void requesIsAgreement(IsAgreementDTO isAgreementDTO, int code) {
        // The code is not sent; it is returned with the boolean so the view can choose which page
        // to open.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) -> mView.requesIsAgreementSuccess(response.getData(),code))
                .url("https://api.mall.example/api-business/api/purchaseManage/agreement")
                .post(isAgreementDTO);
    }

    @Override
    public void updateBusinessType() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) -> mView.requestupdateBusinessTypeSuccess(response.getData()))
                .url("https://api.mall.example/api-org/api/team/updateBusinessType")
                .post(new UpdateBusinessTypeDTO("2"));
    }

    @Override
    public void AddSvip() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) -> mView.requestAddSvipSuccess(response.getData()))
                .url("https://api.mall.example/api-business/api/platformMallSupplierManage/addSVIP")
                .post(new AddSvipDTO(MMKVUtils.getData("team_id", ""), MMKVUtils.getData("company_id", ""), "3"));
    }

    @Override
    public void requestCreditNormal(String companyName) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CreditNomalBean>>() {
                }.getType(),
                (request, response) -> mView.requestCreditNormalSuccess(response.getData()))
                .onFailure(failure -> mView.requestCreditNormalSuccess(null))
                .url("https://api.mall.example/api-org/api/tianyancha/queryInfo/normal/" + Uri.encode(companyName))
                .post(new Object());
    }

    @Override
    public void requestAddMallVip() {
        // A failure arrives as null, which the activity's callback ignores.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) -> mView.requestAddMallVipSuccess(response.getData()))
                .onFailure(failure -> mView.requestAddMallVipSuccess(null))
                .url("https://api.mall.example/api-business/api/platformMallSupplierManage/addMallVIP")
                .post(new Object());
    }

}
