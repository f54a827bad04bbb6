/*
 * Pairs the module switch screen's view callbacks with the presenter requests that trigger them: a
 * query answered by queryModuleSwitchSuccess, an update answered by updateTeamModuleSwitchSuccess.
 */
package com.calteren.zhicaimall.home.fragment.mine.function;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;

import java.util.List;

public class VersionFunctionSettingsContract {
    interface View extends BaseView {
        void queryModuleSwitchSuccess(List<ModuleSwitchBean> resultVO);

        void updateTeamModuleSwitchSuccess(Boolean resultVO);
    }

    interface Presenter extends BasePresenter<View> {
        void queryModuleSwitch(QueryModuleSwitchDTO moduleSwitchDTO);

        void updateTeamModuleSwitch(UpdateModuleSwitchDTO uSwitchDTO);
    }
}
