/*
 * Pairs the presenter and view of the purchase project list. The view asks for a page query or a
 * deletion, and the presenter answers with the page, a failure signal, or the delete result
 * together with the unchanged row position.
 */
package com.calteren.zhicaimall.home_menu.purcha_need.list;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.home_menu.purcha_need.model.request.PurchaNeedListDTO;
import com.calteren.zhicaimall.home_menu.purcha_need.model.result.PurchaNeedListVO;

import java.util.List;

public class PurchaNeedContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * Runs one page query; the answer arrives through requestDataSuccess or
         * requestDataFailure.
         */
        void requestData(PurchaNeedListDTO listRequestDTO);

        //立项删除
        void requestDeleteNeed(List<String> listRequestDTO, int adpPosition);
    }


    interface View extends BaseView {
        /**
         * The page may be null when the response carries no data.
         */
        void requestDataSuccess(PageVO<PurchaNeedListVO> listResultVO);
        void requestDataFailure();


        //立项删除
        void requestDeleteDataSuccess(Boolean result, int adpPosition);
    }

}
