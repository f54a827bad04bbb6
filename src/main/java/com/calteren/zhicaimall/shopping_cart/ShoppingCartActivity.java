/*
 * Hosts the shopping cart screen. It hides the base top bar and adds a ShoppingCartFragment into
 * mFrameLayout. Every ShoppingCartContract.View callback here has an empty body, so list, update,
 * delete, goods-detail and address results that reach the activity change nothing on screen. The
 * listener and data hooks are empty too, so the fragment is the only content.
 */
package com.calteren.zhicaimall.shopping_cart;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brarerix.api_base.mvp.BaseMVPActivity;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.goods.bean.GoodsDetailsBean;
import com.calteren.zhicaimall.pay_order.result.OrderConfirmAddressBean;
import com.calteren.zhicaimall.shopping_cart.bean.ShoppingCartBean;

import java.util.List;

public class ShoppingCartActivity extends BaseMVPActivity<ShoppingCartContract.View, ShoppingCartPresenter> implements ShoppingCartContract.View {

    @Override
    protected void initView() {
        // The top bar is hidden, so no title is shown and setTopBarTitle returns null.
        getTopBarView().setVisibility(View.GONE);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        ShoppingCartFragment fragment = new ShoppingCartFragment();
        // commit() is asynchronous; the fragment attaches after the current main-thread work
        // finishes, not during initView. It loads its list when shown (setMenuVisibility, which a
        // pager would call), so it is shown once the transaction has run.
        fragmentTransaction.add(R.id.mFrameLayout, fragment).show(fragment).runOnCommit(() -> fragment.setMenuVisibility(true)).commit();
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain mFrameLayout, the container that initView adds the fragment to.
        return R.layout.activity_shopping_cart_layout;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }


    @Override
    public void onRequestListSuccess(List<ShoppingCartBean> shoppingCartBean) {

    }

    @Override
    public void onRequestListFailure(String scc) {

    }

    @Override
    public void onUpdateSuccess(boolean isUpdateSuccess) {

    }

    @Override
    public void onUpdateFailure(String msg) {

    }

    @Override
    public void onDeleteSuccess(boolean deleteSuccess) {

    }

    @Override
    public void onDeleteFailure(String msg) {

    }

    @Override
    public void onGoodsDetailsSuccess(GoodsDetailsBean goodsDetailsBean) {

    }

    @Override
    public void onGoodsDetailsFailure(String scc) {

    }

    @Override
    public void onRequestAddressSuccess(OrderConfirmAddressBean content) {

    }
}
