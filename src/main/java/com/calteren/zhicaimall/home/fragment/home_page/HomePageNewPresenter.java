/*
 * Implements the home page presenter by turning each request method into one asynchronous HTTP
 * call built with HttpClient's chain: request(tag, type, success), an optional onFailure, url, and
 * finally post or get, which sends it. Each call is tagged with the view's net tag and uses a Gson
 * TypeToken, so the JSON is parsed into a Response of the exact generic type. That Response's data
 * is forwarded to the matching view callback. The shared state is mView from the base class, which
 * every method dereferences at once, so it must be attached before any call. Three methods add a
 * failure handler that reports null, and the rest add none.
 */
package com.calteren.zhicaimall.home.fragment.home_page;

import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.model.result.PageVO;
import com.brarerix.api_base.mvp.BasePresenterImpl;
import com.brarerix.api_base.network.HttpClient;
import com.brarerix.api_base.network.HttpFailure;
import com.brarerix.api_base.network.request.Request;
import com.brarerix.api_base.network.response.Response;
import com.google.gson.reflect.TypeToken;
import com.calteren.zhicaimall.home.model.HomeClueDataMarketBean;
import com.calteren.zhicaimall.home.model.HomeIngDataPurchaseBean;
import com.calteren.zhicaimall.home.model.MessageBean;
import com.calteren.zhicaimall.home.model.request.HomeClueDataDTO;
import com.calteren.zhicaimall.home.model.request.HomeDataDTO;
import com.calteren.zhicaimall.home.model.request.HomeIngDataPurchaseDTO;
import com.calteren.zhicaimall.home.model.request.HomeModuleAgentNumDTO;
import com.calteren.zhicaimall.home.model.request.HomeModuleDTO;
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

public class HomePageNewPresenter extends BasePresenterImpl<HomePageNewContract.View> implements HomePageNewContract.Presenter {

    @Override
    public void requestModuleData(String note) {
        // The anonymous TypeToken subclass keeps the full generic type Response<HomeModuleVO> at
        // runtime, which a plain class literal would erase. This lets Gson fill the data field
        // with a HomeModuleVO.
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<HomeModuleVO>>() {
                            }.getType(),
                        (Request request, Response<HomeModuleVO> response) -> {
                            // note is captured by the lambda and echoed back unchanged with the
                            // module tree.
                            mView.requestModuleDataSuccess(response.getData(), note);
                        })
                .url("https://api.trade-portal.example/api-module/api/module/queryUserModuleTree")
                .post(new HomeModuleDTO("2"));
    }

    @Override
    public void requestDataData(HomeDataDTO requestDTO) {
        // The builder is kept in a local so the endpoint can be chosen after the callback is set.
        // The lambda parameter is named request1 because a lambda parameter may not reuse the name
        // of the enclosing local variable request.
        Request request = HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<HomeDataVO>>() {
                            }.getType(),
                        (Request request1, Response<HomeDataVO> response) -> {
                            mView.requestDataDataSuccess(response.getData());
                        });
        // 采购端与销售端使用不同的统计接口
        if (PushConstant.COMPANY_APP_TYPE == 1) {
            request.url("https://api.trade-portal.example/api-stats/api/stats/purchase/getOverview");
        } else if (PushConstant.COMPANY_APP_TYPE == 2) {
            request.url("https://api.trade-portal.example/api-stats/api/stats/sale/getOverview");
        }
        // post sends the request, so it has to come after the url has been set. The same DTO and
        // the same HomeDataVO result type serve both endpoints.
        request.post(requestDTO);
    }

    @Override
    public void requestBehaviorData(HomeRecordBehaviorTimeDTO requestDTO) {
        // Records a user behavior entry. The response body is not modeled, so it is parsed as a
        // plain Object and passed on untouched.
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                            }.getType(),
                        (Request request, Response<Object> response) -> {
                            mView.requestBehaviorDataSuccess(response.getData());
                        })
                .url("https://api.trade-portal.example/api-manage/api/userBehaviorRecord/add")
                .post(requestDTO);
    }

    @Override
    public void requestIngPurchaseData(int mPage) {
        // The filter values are fixed apart from the page: 10 rows plus constant tab, mobile,
        // status and process values. Only mPage changes between calls, so mPage 2 asks for the
        // second page of 10 with identical filters.
        HomeIngDataPurchaseDTO dto = new HomeIngDataPurchaseDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        dto.setTabEnum(0);
        dto.setMobilePurchase(1);
        dto.setStatus(14);
        dto.setProcess(true);
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<PageVO<HomeIngDataPurchaseBean>>>() {
                }.getType(), (Request request, Response<PageVO<HomeIngDataPurchaseBean>> response) -> {
                    mView.requestIngPurchaseDataSuccess(response.getData());
                })
                .url("https://api.trade-portal.example/api-apply/api/apply/info/queryPage")
                .post(dto);
    }

    @Override
    public void requestIngMarketData(int mPage) {
        // Uses the same DTO class as the purchase list but sets only the page and a size of 10,
        // leaving the other filters unset here. The result shape is also shared, yet it goes to
        // its own view callback.
        HomeIngDataPurchaseDTO dto = new HomeIngDataPurchaseDTO();
        dto.setCurrent(mPage);
        dto.setSize(10);
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<PageVO<HomeIngDataPurchaseBean>>>() {
                }.getType(), (Request request, Response<PageVO<HomeIngDataPurchaseBean>> response) -> {
                    mView.requestIngMarketDataSuccess(response.getData());
                })
                .url("https://api.trade-portal.example/api-apply/api/apply/business/queryHandle")
                .post(dto);
    }

    @Override
    public void requestAgentNum(MessageDTO requestDTO) {
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<PageVO<MessageBean>>>() {}.getType(),
                        (request, response) -> {
                            mView.requestAgentNumSuccess(response.getData());
                        })
                .onFailure((HttpFailure failure) -> mView.requestAgentNumSuccess(null))
                .url("https://api.trade-portal.example/api-manage/api/manage/msg/queryPage")
                .post(requestDTO);
    }

    @Override
    public void requestMessageNum(UnMessageDTO messageDTO) {
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<Integer>>() {}.getType(),
                        (request, response) -> {
                            mView.requestMessageNumSuccess(response.getData());
                        })
                .onFailure((HttpFailure failure) -> mView.requestMessageNumSuccess(null))
                .url("https://api.trade-portal.example/api-business/api/imRecord/getAllUnread")
                .post(messageDTO);
    }

    @Override
    public void requestModuleAgentNum(HomeModuleAgentNumDTO requestDTO) {
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<List<HomeModuleAgentNumVO>>>() {
                            }.getType(),
                        (request, response) -> {
                            mView.requestModuleAgentNumSuccess(response.getData());
                        })
                .onFailure((HttpFailure failure) -> mView.requestModuleAgentNumSuccess(null))
                .url("https://api.trade-portal.example/api-manage/api/manage/msg/task/queryTaskNumByModule")
                .post(requestDTO);
    }

    @Override
    public void requestClueData() {
        // Asks for only the first page of 4 clues, with a fixed tab and business type. The result
        // is parsed as HomeClueDataMarketBean.DataBean rather than as a PageVO.
        HomeClueDataDTO dto = new HomeClueDataDTO();
        dto.setCurrent(1);
        dto.setSize(4);
        dto.setTabEnum("7");
        dto.setBusinessType(0);
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<HomeClueDataMarketBean.DataBean>>() {}.getType(),
                        (request, response) -> {
                            mView.requestClueDataSuccess(response.getData());
                        })
                .url("https://api.trade-portal.example/api-apply/api/apply/clue/queryPage")
                .post(dto);
    }

    @Override
    public void requestGysData(HomeDataDTO homeDataDTO) {
        // Posts the caller's HomeDataDTO unchanged. No failure handler is attached, so this method
        // calls requestGysDataSuccess only when a response arrives.
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<HomeGysBean.DataBean>>() {}.getType(),
                        (request, response) -> {
                            mView.requestGysDataSuccess(response.getData());
                        })
                .url("https://api.trade-portal.example/api-business/api/businessRel/businessRelSort")
                .post(homeDataDTO);
    }

    @Override
    public void requestDataBriefingHistory() {
        // Sent as a GET with no parameters or body.
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<HomeBriefingHistoryVO>>() {
                            }.getType(),
                        (Request request, Response<HomeBriefingHistoryVO> response) -> {
                            mView.requestDataBriefingHistorySuccess(response.getData());
                        })
                .url("https://api.trade-portal.example/api-manage/api/userBehaviorRecord/queryAppFirstNew")
                .get();
    }

    @Override
    public void requestRecommendCustomer() {
        // Reuses the clue DTO class but sets only paging: the first page, 4 entries.
        HomeClueDataDTO dto = new HomeClueDataDTO();
        dto.setCurrent(1);
        dto.setSize(4);
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<PageVO<RecommentCustomerVO>>>() {}.getType(),
                        (request, response) -> {
                            mView.requestRecommendCustomerSuccess(response.getData());
                        })
                .url("https://api.trade-portal.example/api-mall/api/mallCompany/queryRecommendCustomer")
                .post(dto);
    }

    @Override
    public void requestCompanyDetails(RecommentCustomerVO customerVO) {
        // customerVO is dereferenced for its id when the request is built, so a null argument
        // throws NullPointerException before any network call. The same object is captured by the
        // lambda and handed back with the details.
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<CompanyDetailsVO>>() {}.getType(),
                        (request, response) -> {
                            mView.requestCompanyDetailsSuccess(response.getData(), customerVO);
                        })
                .url("https://api.trade-portal.example/api-org/api/company/queryDetails")
                .get(customerVO.getId());
    }

    @Override
    public void requestEconomizeReport(HomeDataDTO requestDTO) {
        // Always posts to the purchase-side report endpoint, whatever COMPANY_APP_TYPE is, unlike
        // requestDataData, which switches on it.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<EconomizeReportVO.DataBean>>() {}.getType(),
                        (request, response) -> {
                            mView.requestEconomizeReportSuccess(response.getData());
                        })
                .url("https://api.trade-portal.example/api-stats/api/stats/purchase/getEconomizeReport")
                .post(requestDTO);
    }

}
