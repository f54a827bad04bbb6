/*
 * Defines the MVP pair for the statement list: the presenter takes a filled request plus whether
 * to show a loading dialog, and reports back to the view with either a page of statements or a
 * bare failure signal.
 */
package com.calteren.zhicaimall.home_menu.more.statement.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.home_menu.more.statement.model.request.StatementDTO;
import com.calteren.zhicaimall.home_menu.more.statement.model.result.StatementVO;

/**
 * 功能描述：对账单
 */
public class StatementContract {

    /**
     * The failure callback carries no detail, so the view can only react based on its own paging
     * state.
     */
    interface View extends BaseView {
        /**
         * 获取数据成功
         *
         * @param resultVO 分页数据
         */
        void requestDataSuccess(PageVO<StatementVO> resultVO);

        /**
         * 获取数据失败
         */
        void requestDataFailure();

    }

    interface Presenter extends BasePresenter<StatementContract.View> {

        /**
         * 获取对账单数据
         *
         * @param requestDTO     请求参数
         * @param isShowProgress 是否需要弹窗loading
         */
        void requestData(StatementDTO requestDTO, boolean isShowProgress);

    }
}
