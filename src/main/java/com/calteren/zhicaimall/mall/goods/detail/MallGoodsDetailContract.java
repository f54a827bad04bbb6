/*
 * Declares the MVP contract of the goods detail screen. The Presenter issues the detail,
 * evaluation page and add-to-compare requests, and the View names one success callback for each.
 */
package com.calteren.zhicaimall.mall.goods.detail;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.mall.goods.model.request.MallGoodsEvaluationListDTO;
import com.calteren.zhicaimall.mall.goods.model.result.MallGoodsDetailVO;
import com.calteren.zhicaimall.mall.goods.model.result.MallGoodsEvaluationListVO;

public class MallGoodsDetailContract {
    interface View extends BaseView {

        void requestDetailDataSuccess(MallGoodsDetailVO resultVO);

        void requestEvaluationDataSuccess(PageVO<MallGoodsEvaluationListVO> resultVO);

        void requestAddCompareSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Takes the goods id that the activity read from its intent.
         */
        void requestDetailData(String id);

        /**
         * The DTO carries the item id plus the page number and page size.
         */
        void requestEvaluationData(MallGoodsEvaluationListDTO dto);

        void requestAddCompare(String id);
    }
}
