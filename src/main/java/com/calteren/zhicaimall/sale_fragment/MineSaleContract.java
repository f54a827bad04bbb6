/*
 * Declares the contract between the mine sale screen's presenter and its view. The presenter
 * exposes requests for user and team info, credit periods and bills, and order counts. It also
 * covers goods, services, membership type, shop status, chat session creation and benefit card
 * payment. The view declares the callbacks that receive the results. Only session creation has a
 * failure callback, carrying a message string, and every other result arrives through a success
 * callback only.
 */
package com.calteren.zhicaimall.sale_fragment;

import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.model.UserInfoBean;
import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.goods.bean.CreateSessionBean;
import com.calteren.zhicaimall.goods.bean.CreateSessionDTO;
import com.calteren.zhicaimall.home.fragment.mine.fragment.BillVO;
import com.calteren.zhicaimall.home.model.result.PurchaseCreditPeriodDetailsVO;
import com.calteren.zhicaimall.mine.bean.MineGoodsRecordBean;
import com.calteren.zhicaimall.mine.bean.PurchaseOrderNumBean;
import com.calteren.zhicaimall.mine.bean.SaleOrderNumBean;
import com.calteren.zhicaimall.mine.bean.ServiceZCReceiveBean;
import com.calteren.zhicaimall.pay_order.result.PayBenefitCardBean;

import java.util.List;

public class MineSaleContract {
    interface Presenter extends BasePresenter<View> {
        void  requestUserInfo();
        //切换团队
        void  requestChangeTeam(String teamId);
        //查询多团队数据
        void requestMultiTeamData();
        //云账户账期
        void requestPurchaseCreditPeriodDetails();


        //创建会话
        void  requestCreateRoom(CreateSessionDTO createSessionDTO);
        //查询订单数量汇总
        void  requestStatsNum();

        //查询货款充值账期账单
        void requestQueryPeriodsBill();

        void requestPurchaseOrderNum();
        //我的商品
        void  requestQueryGoodsList(String status);
        //查询服务对应的详情
        void requestServiceZcReceiver();
        //查询采购商商城vip类型
        void  requestMallVipType();

        //查询商城是否营业
        void  shopIsOpen();
        //福利卡支付
        void  requestBenefitCardPay();
    }

    interface  View extends BaseView{
        void requestUserInfoSuccess(UserInfoBean userInfoBean);
        void requestChangeTeamSuccess();
        void requestPurchaseCreditPeriodDetailsSuccess(PurchaseCreditPeriodDetailsVO periodDetailsVO);
        void requestMultiTeamDataSuccess(List<TeamInfoBean> teamInfoBeanList);

        /**
         * onCreateSessionFailure is the only failure callback in this view, and it receives a
         * message string rather than an exception.
         */
        void onCreateSessionSuccess(CreateSessionBean createSessionBean);
        void onCreateSessionFailure(String msg);
        void requestStatsNumSuccess(List<SaleOrderNumBean> saleOrderNumBeanList);
        void  requestPurchaseOrderNumSuccess(PurchaseOrderNumBean purchaseOrderNumBean);
        void  requestQueryPeriodsBillSuccess(List<BillVO> purchaseOrderNumBean);

        void  requestQueryyGoodsListSuccess(MineGoodsRecordBean mineGoodsRecordBean);
        void  requestServiceZcReceiverSuccess(ServiceZCReceiveBean serviceZCReceiveBean);
        /**
         * Boxed Boolean and Integer results can be null, so implementations must check them before
         * unboxing.
         */
        void onQueryShopIsOpenSuccess(Boolean isOpen);
        void onMallVipTypeSuccess(Integer vipType);
        void  requeBenefitCardPaySuccess(PayBenefitCardBean payBenefitCardBean);
    }
}
