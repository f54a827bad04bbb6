package com.calteren.zhicaimall.goods;

import androidx.annotation.NonNull;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.goods.bean.AddCollectDTO;
import com.calteren.zhicaimall.goods.bean.AddCompareDTO;
import com.calteren.zhicaimall.goods.bean.AddToBuyDTO;
import com.calteren.zhicaimall.goods.bean.CompareBean;
import com.calteren.zhicaimall.goods.bean.CreateSessionBean;
import com.calteren.zhicaimall.goods.bean.CreateSessionDTO;
import com.calteren.zhicaimall.goods.bean.EvaluateBean;
import com.calteren.zhicaimall.goods.bean.GoodsDetailsBean;
import com.calteren.zhicaimall.goods.bean.GoodsEvaluateBean;
import com.calteren.zhicaimall.goods.bean.ServiceReceiveBean;
import com.calteren.zhicaimall.shopping_cart.bean.ShoppingCartBean;
import com.calteren.zhicaimall.shopping_cart.bean.UpdateShoppingCartDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract for the goods detail screen. Presenter declares the requests and View declares the
 * callbacks that deliver their results. Both interfaces are package-private, so only classes in
 * this package can implement or call them.
 */
public class GoodsDetailsContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * 查询详情
         *
         * @param goodsId 商品id
         */
        void queryDetailsData(Long goodsId);

        /**
         * 查询商品评价列表
         *
         * @param goodsId 商品id
         */
        void queryGoodsEvaluation(Long goodsId);

        /**
         * 查询评论信息
         *
         * @param goodsId 商品id
         */
        void queryEvaluateData(Long goodsId);

        /**
         * 查询客服人员信息
         *
         * @param goodsId 商品id
         */
        void queryServiceReceive(Long goodsId);

        /**
         * 添加对比
         *
         * @param addCompareDTO 对比参数
         */
        void addCompare(AddCompareDTO addCompareDTO);

        /**
         * 创建会话
         *
         * @param createSessionDTO 参数
         */
        void createSession(CreateSessionDTO createSessionDTO);

        /**
         * 查询购物车数据
         */
        void queryCartData();

        /**
         * 查询加入购物车数据
         */
        void queryAddToBuyData(AddToBuyDTO dto);

        /**
         * 查询当前商品是否收藏
         *
         * @param goodsId 商品id
         */
        void queryCollect(@NonNull Long goodsId);

        /**
         * 添加到商品收藏中
         *
         * @param addCollectDTO 参数
         */
        void addCollect(AddCollectDTO addCollectDTO);

        /**
         * 从商品收藏中删除
         *
         * @param deleteCollectDTO 参数
         */
        void deleteCollect(ArrayList<Long> deleteCollectDTO);

        /**
         * 查询一键比价
         */
        void queryCompareData();


        /**
         * 添加到购物车
         *
         * @param dto 参数
         */
        void addCart(UpdateShoppingCartDTO dto);

        /**
         * 查询商城状态
         */
        void shopIsOpen();
    }

    /**
     * Both add-to-buy failure and add-cart failure pass an int errorCode as well as the message,
     * so the view can branch on the code. The goods-evaluation list and shop state have only
     * success callbacks; View declares no failure method for them.
     * onQueryShopIsOpenSuccess takes a boxed Boolean, which can be null, so unboxing it needs a
     * null check.
     */
    interface View extends BaseView {
        /***
         * 查询评论成功
         * @param data
         */
        void onQueryEvaluateSuccess(EvaluateBean data);

        /***
         * 查询评论失败
         * @param errorMsg
         */
        void onQueryEvaluateFailure(String errorMsg);

        /**
         * 查询商品评价列表
         *
         * @param bean 列表
         */
        void onQueryGoodsEvaluationSuccess(GoodsEvaluateBean bean);

        /***
         * 查询详情成功
         * @param data
         */
        void onQueryDetailsSuccess(GoodsDetailsBean data);

        /***
         * 查询详情失败
         * @param errorMsg
         */
        void onQueryDetailsFailure(String errorMsg);

        /**
         * 查询客服信息成功
         *
         * @param data 客服信息
         */
        void onQueryServiceSuccess(ServiceReceiveBean data);

        /**
         * 查询客服信息失败
         *
         * @param errorMsg 错误信息
         */
        void onQueryServiceFailure(String errorMsg);

        /**
         * 添加对比成功
         */
        void onAddCompareSuccess(boolean isFromOneKeyCompare);

        /**
         * 添加对比失败
         */
        void onAddCompareFailure(String errorMsg);

        /**
         * 查询购物车成功
         */
        void onQueryCartSuccess(List<ShoppingCartBean> list);

        /**
         * 查询购物车失败
         */
        void onQueryCartFailure(String errorMsg);

        /**
         * 查询加入购物车数据成功
         */
        void onQueryAddToBuySuccess(ShoppingCartBean data);

        /**
         * 查询加入购物车数据失败
         *
         * @param errorMsg 错误信息
         */
        void onQueryAddToBuyFailure(int errorCode, String errorMsg);

        /**
         * 创建会话成功
         *
         * @param bean 返回的数据
         */
        void onCreateSessionSuccess(CreateSessionBean bean);

        /**
         * 创建会话失败
         *
         * @param errorMsg 失败信息
         */
        void onCreateSessionFailure(String errorMsg);

        /**
         * 查询一键比价成功
         */
        void onQueryCompareSuccess(CompareBean data);

        /**
         * 查询一键比价失败
         *
         * @param errorMsg 错误信息
         */
        void onQueryCompareFailure(String errorMsg);

        /***
         * 添加购物车成功
         */
        void onAddCartSuccess(boolean isCheckPermission);

        /***
         * 添加購物車失敗
         * @param errorCode
         * @param errorMsg
         */
        void onAddCartFailure(int errorCode, String errorMsg);

        /**
         * 查询当前商品是否收藏成功
         */
        void onQueryCollectSuccess(boolean isFull);

        void onQueryCollectFailure(String errorMsg);

        /**
         * 添加收藏成功
         */
        void onAddCollectSuccess(boolean isAdd);

        /**
         * 添加收藏失败
         *
         * @param errorMsg 失败信息
         */
        void onAddCollectFailure(String errorMsg);

        /**
         * 删除商品收藏信息成功
         *
         * @param isFull 请求结果
         */
        void onDeleteCollectSuccess(boolean isFull);

        /**
         * 删除商品收藏信息失败
         *
         * @param errorMsg 失败信息
         */
        void onDeleteCollectFailure(String errorMsg);

        /**
         * 获取商城状态成功
         *
         * @param isOpen 商城状态
         */
        void onQueryShopIsOpenSuccess(Boolean isOpen);
    }

}
