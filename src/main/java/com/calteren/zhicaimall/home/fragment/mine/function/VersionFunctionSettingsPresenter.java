/*
 * Sends the module switch query and the module switch update as POST requests through HttpClient,
 * tagged with the view's network tag. Each response's data goes straight to the matching view
 * callback.
 */
package com.calteren.zhicaimall.home.fragment.mine.function;

import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class VersionFunctionSettingsPresenter extends BasePresenterImpl<VersionFunctionSettingsContract.View> implements VersionFunctionSettingsContract.Presenter {

    @Override
    public void queryModuleSwitch(QueryModuleSwitchDTO moduleSwitchDTO) {
        // The TypeToken keeps the full generic type, a Response wrapping a list of
        // ModuleSwitchBean, so the response body can be parsed into it.
        Type type = new TypeToken<Response<List<ModuleSwitchBean>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
                    mView.queryModuleSwitchSuccess(response.getData());
                })
                .url("https://api.mall.example/api-module/api/solution/queryModuleSwitch")
                .post(moduleSwitchDTO);

    }

    @Override
    public void updateTeamModuleSwitch(UpdateModuleSwitchDTO uSwitchDTO) {
        Type type = new TypeToken<Response<Boolean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
                    mView.updateTeamModuleSwitchSuccess(response.getData());
                })
                .url("https://api.mall.example/api-module/api/solution/updateTeamModuleSwitch")
                .onFailure((failure) -> {
                    mView.updateTeamModuleSwitchSuccess(null);
                })
                .post(uSwitchDTO);

    }
}
