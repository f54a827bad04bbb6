/*
 * Defines what the evaluation list screen and its presenter call on each other. The presenter
 * takes a query and a progress flag. The view gets either a page of results or a failure signal
 * that carries no data.
 */
package com.calteren.zhicaimall.mall.goods.evaluation;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.mall.goods.model.request.MallGoodsEvaluationListDTO;
import com.calteren.zhicaimall.mall.goods.model.result.MallGoodsEvaluationListVO;

public class MallGoodsEvaluationContract {

    interface View extends BaseView {

        void requestEvaluationDataSuccess(PageVO<MallGoodsEvaluationListVO> resultVO);

        void requestEvaluationDataFailure();
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * The flag decides whether this request shows a progress indicator.
         */
        void requestEvaluationData(MallGoodsEvaluationListDTO requestDTO, boolean isShowProgress);
    }
}
