/*
 * Pairs the VIP detail screen's presenter requests with the view callbacks that receive their
 * results: shop membership status, gift counts, the chat receiver, room creation and opening the
 * membership. Room creation is the only request with its own failure callback.
 */
package com.calteren.zhicaimall.mine.vip;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.goods.bean.CreateSessionBean;
import com.calteren.zhicaimall.goods.bean.CreateSessionDTO;
import com.calteren.zhicaimall.mine.bean.ServiceZCReceiveBean;

public class MyVipDetailContract {

    interface Presenter extends BasePresenter<MyVipDetailContract.View> {

        void shopIsOpen();

        void shopGiftCount();

        void requestServiceZcReceiver();

        void requestCreateRoom(CreateSessionDTO dto);

        void toOpen();
    }

    interface View extends BaseView {

        void onQueryShopIsOpenSuccess(Boolean result);

        void onQueryGiftCountSuccess(VipGitCountBean result);

        void requestServiceZcReceiverSuccess(ServiceZCReceiveBean result);

        void onCreateSessionSuccess(CreateSessionBean result);

        void onCreateSessionFailure(String message);

        void onQueryToOpenSuccess(String result);
    }
}
