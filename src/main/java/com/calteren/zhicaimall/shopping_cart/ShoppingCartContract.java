/*
 * Pairs the cart screen's view and presenter interfaces. The presenter loads the cart list,
 * updates one line, deletes lines given lists of ids and sku ids, fetches goods details by spu id,
 * and loads addresses. View has a success and a failure callback for the list, update, delete and
 * goods-detail results, but only a success callback for addresses.
 */
package com.calteren.zhicaimall.shopping_cart;

import com.brarerix.api_base.mvp.BasePresenter;
import com.brarerix.api_base.mvp.BaseView;
import com.calteren.zhicaimall.goods.bean.GoodsDetailsBean;
import com.calteren.zhicaimall.pay_order.result.OrderConfirmAddressBean;
import com.calteren.zhicaimall.shopping_cart.bean.ShoppingCartBean;
import com.calteren.zhicaimall.shopping_cart.bean.UpdateShoppingCartDTO;

import java.util.List;

public class ShoppingCartContract {
    interface View extends BaseView {
        void onRequestListSuccess(List<ShoppingCartBean> shoppingCartBean);

        void onRequestListFailure(String scc);

        void onUpdateSuccess(boolean isUpdateSuccess);

        void onUpdateFailure(String msg);

        void onDeleteSuccess(boolean deleteSuccess);

        void onDeleteFailure(String msg);

        void onGoodsDetailsSuccess(GoodsDetailsBean goodsDetailsBean);

        void onGoodsDetailsFailure(String scc);

        void onRequestAddressSuccess(OrderConfirmAddressBean content);
    }

    interface Presenter extends BasePresenter<View> {
        void requestList();

        void updateData(UpdateShoppingCartDTO updateShoppingCartDTO);

        void deleteData(List<Number> ids, List<Number> skuIds);

        void requestGoodsDetails(Long spuId);

        void requestAddress();
    }
}
