/*
 * Declares the two sides of the message screen's MVP pair: View callbacks that MessageActivity
 * implements and Presenter requests it calls. Requests pair with callbacks by name, such as
 * requestData with requestDataSuccess or requestDataFailure; requestReadAllMessage has no callback
 * of its own.
 */
package com.calteren.zhicaimall.home.activity;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.brarerix.api_base.network.HttpFailure;
import com.calteren.zhicaimall.home.model.MessageBean;
import com.calteren.zhicaimall.home.model.request.MessageDTO;
import com.calteren.zhicaimall.home.model.request.UnMessageDTO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MessageContract {
    /**
     * Package-private, so only types in this package can implement it.
     */
    interface View extends BaseView {
        void requestDataSuccess(PageVO<MessageBean> messageBeanPageVO);

        void requestDataFailure(HttpFailure failure);

        void requestUnReadNumSuccess(String unReadNum);

        void requestDeteleMessageSuccess(int adapterPosition);

        void requestReadMessageSuccess();
        void requestMessageNumSuccess(Integer num);

    }

    interface Presenter extends BasePresenter<View> {

        void requestData(MessageDTO messageDTO,SmartRefreshLayout mRefreshLayout);


        void requestUnReadNum();


        void requestReadMessage(String id);

        /**
         * Takes the adapter position with the id so the delete callback, which receives a
         * position, can remove that row.
         */
        void requestReadDel(String id, int adapterPosition);

        void requestReadAllMessage();
        void requestMessageNum(UnMessageDTO unMessageDTO);
    }
}
