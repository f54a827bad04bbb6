/*
 * Defines the home page's MVP contract: the Presenter interface starts one network request per
 * method, and the View interface receives each result through a matching "Success" callback. A
 * presenter implementation holds the view, so control goes from a presenter request method to an
 * HTTP call and back to the paired view callback. The only values carried from a request to its
 * callback are the note and the customer object. The interfaces impose no order between the pairs.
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

public class HomePageNewContract {

    /**
     * Package-private, so only code in this package can implement it. Implementations must accept
     * null in the agent, message-count and module-agent callbacks, because the presenters pass
     * null there when those requests fail.
     */
    interface View extends BaseView {

        /**
         * The note is the same string that was given to requestModuleData, handed back so one
         * callback can tell which call produced the module tree.
         */
        void requestModuleDataSuccess(HomeModuleVO body, String note);

        void requestDataDataSuccess(HomeDataVO body);

        /**
         * customerVO is the object passed to requestCompanyDetails, returned with the details so
         * the view can match them to the item that asked.
         */
        void requestCompanyDetailsSuccess(CompanyDetailsVO body, RecommentCustomerVO customerVO);

        void requestBehaviorDataSuccess(Object body);

        void requestIngPurchaseDataSuccess(PageVO<HomeIngDataPurchaseBean> body);

        void requestIngMarketDataSuccess(PageVO<HomeIngDataPurchaseBean> body);

        void requestAgentNumSuccess(PageVO<MessageBean> body);

        void requestMessageNumSuccess(Integer body);

        void requestModuleAgentNumSuccess(List<HomeModuleAgentNumVO> body);

        void requestClueDataSuccess(HomeClueDataMarketBean.DataBean body);

        void requestGysDataSuccess(HomeGysBean.DataBean body);

        void requestDataBriefingHistorySuccess(HomeBriefingHistoryVO body);

        void requestRecommendCustomerSuccess(PageVO<RecommentCustomerVO> body);

        void requestEconomizeReportSuccess(EconomizeReportVO.DataBean body);
    }

    interface Presenter extends BasePresenter<View> {

        void requestModuleData(String note);

        void requestDataData(HomeDataDTO requestDTO);

        void requestCompanyDetails(RecommentCustomerVO customerVO);

        void requestBehaviorData(HomeRecordBehaviorTimeDTO requestDTO);

        /**
         * mPage is the page number to load. The presenter fixes the page size at 10, so mPage 3
         * asks for the third block of 10 entries.
         */
        void requestIngPurchaseData(int mPage);

        void requestIngMarketData(int mPage);

        void requestAgentNum(MessageDTO requestDTO);

        void requestMessageNum(UnMessageDTO messageDTO);

        void requestModuleAgentNum(HomeModuleAgentNumDTO requestDTO);

        void requestClueData();

        void requestGysData(HomeDataDTO homeDataDTO);

        void requestDataBriefingHistory();

        void requestRecommendCustomer();

        void requestEconomizeReport(HomeDataDTO requestDTO);
    }
}
