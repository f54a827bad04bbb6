/*
 * MVP contract for the home page: the Presenter issues each home-page request and the View
 * receives its result through a Success callback. Most requests pair with a callback of the same
 * name plus Success, such as requestIngPurchaseData with requestIngPurchaseDataSuccess. Both
 * in-progress requests deliver pages of HomeIngDataPurchaseBean, the item type HomeIngAdapter
 * binds. Only success callbacks are declared in View.
 */
package com.calteren.zhicaimall.home.fragment.home_page;

import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.home.model.HomeClueDataMarketBean;
import com.calteren.zhicaimall.home.model.HomeIngDataPurchaseBean;
import com.calteren.zhicaimall.home.model.MessageBean;
import com.calteren.zhicaimall.home.model.request.HomeDataDTO;
import com.calteren.zhicaimall.home.model.request.HomeModuleAgentNumDTO;
import com.calteren.zhicaimall.home.model.request.HomeRecordBehaviorTimeDTO;
import com.calteren.zhicaimall.home.model.request.MessageDTO;
import com.calteren.zhicaimall.home.model.request.UnMessageDTO;
import com.calteren.zhicaimall.home.model.result.CompanyDetailsVO;
import com.calteren.zhicaimall.home.model.result.EconomizeReportVO;
import com.calteren.zhicaimall.home.model.result.HomeBriefingHistoryVO;
import com.calteren.zhicaimall.home.model.result.HomeDataVO;
import com.calteren.zhicaimall.home.model.result.HomeGysBean;
import com.calteren.zhicaimall.home.model.result.HomeModuleAgentNumVO;
import com.calteren.zhicaimall.home.model.result.HomeModuleVO;
import com.calteren.zhicaimall.home.model.result.RecommentCustomerVO;

import java.util.List;

public class HomePageContract {


    /**
     * Tied to this contract's View through BasePresenter's type parameter; both interfaces are
     * package-private, so only this package can implement them. The three dashboard requests share
     * HomeDataDTO as input.
     */
    interface Presenter extends BasePresenter<View> {

        //*****************************模块功能请求
        void requestModuleData(String menuCode);

        void requestModuleAgentNum(HomeModuleAgentNumDTO dto); //模块数量请求

        void requestMessageNum(UnMessageDTO dto); //未读消息请求

        void requestAgentNum(MessageDTO dto);

        /**
         * Purchase and market in-progress data are separate requests that take the same openType
         * argument and return the same bean type.
         */
        void requestIngPurchaseData(int openType);  //竞价中，询价中采购数据请求

        void requestIngMarketData(int openType);  //竞价中，询价中数据请求

        void requestRecommendCustomer();  //推荐客户数据请求

        void requestDataBriefingHistory();  //数据简报历史

        /**
         * Its success callback takes a RecommentCustomerVO, the same type as this argument,
         * alongside the fetched CompanyDetailsVO.
         */
        void requestCompanyDetails(RecommentCustomerVO dto); //客户详情数据

        //*****************************首页数据看板
        void requestDataData(HomeDataDTO dto);
        //*****************************供应商数据看板
        void requestGysData(HomeDataDTO dto);
        //*****************************采购成本看板
        void requestEconomizeReport(HomeDataDTO dto);
        //*****************************行为统计
        void requestBehaviorData(HomeRecordBehaviorTimeDTO dto);
        //*****************************待办
        void requestClueData();
    }


    /**
     * Each callback carries the parsed payload of one Presenter request; paged results arrive
     * wrapped in PageVO.
     */
    interface View extends BaseView {
        //*****************************模块功能回调
        void requestModuleDataSuccess(HomeModuleVO data, String flag);

        void requestModuleAgentNumSuccess(List<HomeModuleAgentNumVO> data);

        /**
         * The unread count arrives boxed as Integer rather than int.
         */
        void requestMessageNumSuccess(Integer data);

        void requestAgentNumSuccess(PageVO<MessageBean> data);

        void requestIngPurchaseDataSuccess(PageVO<HomeIngDataPurchaseBean> data);

        void requestIngMarketDataSuccess(PageVO<HomeIngDataPurchaseBean> data);

        void requestRecommendCustomerSuccess(PageVO<RecommentCustomerVO> data);

        void requestDataBriefingHistorySuccess(HomeBriefingHistoryVO data);

        /**
         * Receives the requested details together with a RecommentCustomerVO, the type
         * requestCompanyDetails was given.
         */
        void requestCompanyDetailsSuccess(CompanyDetailsVO data, RecommentCustomerVO vo);

        //*****************************首页数据看板回调
        void requestDataDataSuccess(HomeDataVO data);

        //*****************************供应商数据看板回调
        void requestGysDataSuccess(HomeGysBean.DataBean data);

        //*****************************采购成本看板回调
        void requestEconomizeReportSuccess(EconomizeReportVO.DataBean data);

        //*****************************行为统计
        void requestBehaviorDataSuccess(Object data);

        //*****************************待办
        void requestClueDataSuccess(HomeClueDataMarketBean.DataBean data);
    }
}
