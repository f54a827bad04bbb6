/*
 * Sends the version scheme screen's network calls through HttpClient and passes each response's
 * data to the matching view callback. Every request is tagged with the view's network tag and
 * declares its response type through a Gson TypeToken. Three calls show a progress indicator from
 * the view's context: team info, purchase and solution-info update. Only the team info request
 * registers a failure handler.
 */
package com.calteren.zhicaimall.home_menu.more.version_scheme;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home.model.result.CurrentTeamVO;
import com.calteren.zhicaimall.home_menu.more.market_vip.UpdateBusinessTypeDTO;

public class VersionSchemePresenter extends BasePresenterImpl<VersionSchemeContract.View> implements VersionSchemeContract.Presenter {


    /**
     * 申请方案版本
     */
    @Override
    public void requestApplyVersion(final String mode, VersionSchemeDTO dto) {
        // Only a success handler is attached here, with no progress indicator.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
                }.getType(),
                (Request req, Response<Boolean> response) -> {
                    // The mode is not part of the request body; it is handed back to the view
                    // unchanged, alongside the returned flag.
                    mView.requestApplyVersionSuccess(response.getData(), mode);
                })
                .url("https://api.mall.example/api-business/api/purchaseManage/applySolutionVersion")
                .post(dto);

    }

    /**
     * 请求本公司当前团队信息
     */
    @Override
    public void requestCurrentTeamData() {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CurrentTeamVO>>() {
                }.getType(),
                (Request req, Response<CurrentTeamVO> response) -> {
                    mView.requestCurrentTeamDataSuccess(response.getData());
                }).onFailure((HttpFailure failure) -> {
                    // A failed load still reaches the success callback, but with null, so the view
                    // must treat a null team as a failure.
                    mView.requestCurrentTeamDataSuccess(null);
        })
                .showProgress(mView.getContext())
                .url("https://api.mall.example/api-org/api/userCurrentTeam/queryInfo")
                .get();
    }

    @Override
    public void requesPurchaseMemberBuyRecordBuy(BuyDTO buyDTO) {
        // The purchase result comes back as a plain string and is forwarded to the view as is.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<String>>() {
                }.getType(),
                (req, resp) -> {
                    mView.requespurchaseMemberBuyRecordSuccess(resp.getData());
                })
                .url("https://api.mall.example/api-business/api/purchaseMemberBuyRecord/buy")
                .showProgress(mView.getContext())
                .post(buyDTO);
    }

    @Override
    public void requesUpdateSolutionInfo(CheckVersionDTO checkVersionDTO) {
        // The version and business type from the DTO are posted as the body, and the server's
        // Boolean goes straight to the view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
        }.getType(), (Request req, Response<Boolean> response) -> {
            mView.requestUpdateSolutionInfoSuccess(response.getData());
        }).url("https://api.mall.example/api-org/api/team/updateSolutionInfo")
                .showProgress(mView.getContext())
                .post(checkVersionDTO);
    }

    @Override
    public void updateBusinessType() {
        // Like the apply request, this has neither a progress indicator nor a failure handler.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Boolean>>() {
        }.getType(), (Request req, Response<Boolean> response) -> {
            // Each call posts a business type fixed at "2", so callers cannot choose the value.
            mView.requestupdateBusinessTypeSuccess(response.getData());
        }).url("https://api.mall.example/api-org/api/team/updateBusinessType")
                .post(new UpdateBusinessTypeDTO("2"));
    }


}
