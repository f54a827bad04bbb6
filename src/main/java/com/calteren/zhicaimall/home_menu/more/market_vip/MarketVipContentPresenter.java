/*
 * Implements the content contract with one HttpClient request per method, each under the view's
 * net tag, passing the data from the Response wrapper to the matching View callback. The two
 * reads, member info and current team, are GETs that also call showProgress with the view's
 * context and register a failure handler that sends null. The other seven calls are POSTs that
 * register no failure handler.
 */
package com.calteren.zhicaimall.home_menu.more.market_vip;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home.model.result.CurrentTeamVO;
import com.calteren.zhicaimall.home_menu.more.version_scheme.VersionSchemeDTO;

public class MarketVipContentPresenter extends BasePresenterImpl<MarketVipContentContract.View>
        implements MarketVipContentContract.Presenter {


    @Override
    public void requestApplyVersion(String state, VersionSchemeDTO data) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) -> mView.requestApplyVersionSuccess((Boolean) response.getData(),
                        state)).url("https://api.mall-platform.example/api-business/api/purchaseManage/applySolutionVersion").post(data);
    }

    @Override
    public void requestMarketVipData(String vipId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<MarketVipVO>>() {
                }.getType(),
                (request, response) -> mView.requestMarketVipInfoSuccess(response.getData())
        ).onFailure((httpFailure) -> {
            mView.requestMarketVipInfoSuccess(null);
        }).showProgress(mView.getContext()).url("https://api.mall-platform.example/api-business/api/platformMallSupplierManage/queryMemberInfo").get(vipId);
    }

    @Override
    public void requesVipVersion(OpenMacketVipDTO openMacketVipDTO, String money) {

        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(),
                (request, response) -> mView.requestApplyOpenSuccess(response.getData(), money)
        ).url("https://api.mall-platform.example/api-business/api/platformMallSupplierManage/open").post(openMacketVipDTO);
    }

    @Override
    public void requesOpenVipPay(OpenVipPayDTO openVipPayDTO) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(),
                (request, response) -> mView.requestOpenVipPaySuccess(response.getData())
        ).url("https://api.mall-platform.example/api-business/api/supplierMemPay/pay/payRequestMember").post(openVipPayDTO);
    }

    @Override
    public void requestCurrentTeamData() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CurrentTeamVO>>() {
                }.getType(),
                (request, response) -> mView.requestCurrentTeamDataSuccess(response.getData())
        ).onFailure((httpFailure) -> {
            mView.requestCurrentTeamDataSuccess(null);
        }).showProgress(mView.getContext()).url("https://api.mall-platform.example/api-org/api/userCurrentTeam/queryInfo").get();
    }

    @Override
    public void requesApplyMallVip() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) -> mView.requesApplyMallVipSuccess(response.getData())
        ).url("https://api.mall-platform.example/api-business/api/platformMallSupplierManage/apply").post(new Object());
    }

    @Override
    public void requesIsAgreement(IsAgreementDTO isAgreementDTO, int type) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) ->
                        mView.requesIsAgreementSuccess(response.getData(), type)
        ).url("https://api.mall-platform.example/api-business/api/purchaseManage/agreement").post(isAgreementDTO);
    }

    @Override
    public void updateBusinessType() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) ->
                        mView.requestupdateBusinessTypeSuccess(response.getData())
        ).url("https://api.mall-platform.example/api-org/api/team/updateBusinessType").post(new UpdateBusinessTypeDTO("2"));
    }

    @Override
    public void AddSvip() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (request, response) ->
                        mView.requestAddSvipSuccess(response.getData())
        ).url("https://api.mall-platform.example/api-business/api/platformMallSupplierManage/addSVIP").post(new AddSvipDTO(MMKVUtils.getData("team_id", ""),
                MMKVUtils.getData("company_id", ""), "3"));
    }

}
