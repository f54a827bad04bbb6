/*
 * Pairs the presenter and view interfaces for the version scheme screen. Each presenter request
 * has one matching view callback that receives the response data. The apply call also gets its
 * mode string back. The team call gets a team object, the purchase call gets a string, and both
 * update calls get a Boolean.
 */
package com.calteren.zhicaimall.home_menu.more.version_scheme;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.home.model.result.CurrentTeamVO;

public class VersionSchemeContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * 申请方案版本
         */
        void requestApplyVersion(String mode, VersionSchemeDTO dto);

        //获取本Team信息
        void requestCurrentTeamData();

        //购买方案版本
        void requesPurchaseMemberBuyRecordBuy(BuyDTO buyDTO);

        //修改方案版本
        void requesUpdateSolutionInfo(CheckVersionDTO checkVersionDTO);


        /**
         * Takes no argument, so the business type sent is decided inside the implementation.
         */
        void updateBusinessType();
    }

    interface View extends BaseView {
        /**
         * The mode here is the same string that was passed to requestApplyVersion.
         */
        void requestApplyVersionSuccess(boolean isSuccess, String mode);

        void requestCurrentTeamDataSuccess(CurrentTeamVO currentTeamVO);

        void requespurchaseMemberBuyRecordSuccess(String data);

        void requestUpdateSolutionInfoSuccess(Boolean result);

        void requestupdateBusinessTypeSuccess(Boolean result);
    }
}
