/*
 * Outer list of the order confirmation screen, with one row per ConfirmOrderBean showing the
 * supplier name above its own goods list. Each bind builds a fresh OrderConfirmGoodsAdapter for
 * that row and hands it the row's goods and the current showAddress flag. Its child clicks go to
 * OnChildViewClickListener together with the row position and the goods position. Changing
 * showAddress rebinds every row, which recreates the nested adapters with the new flag.
 */
package com.calteren.zhicaimall.pay_order;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.shopping_cart.bean.ConfirmOrderBean;

public class OrderConfirmCompanyAdapter extends BaseQuickAdapter<ConfirmOrderBean, BaseViewHolder> {
    private boolean showAddress = false;
    /**
     * Receives remark, address and goods-name clicks from all nested lists; set only in the
     * constructor.
     */
    private OnChildViewClickListener onChildViewClickListener;

    public OrderConfirmCompanyAdapter(OnChildViewClickListener onChildViewClickListener) {
        super(R.layout.item_order_confirm_company);
        this.onChildViewClickListener = onChildViewClickListener;
    }

    public boolean isShowAddress() {
        return showAddress;
    }

    public void setShowAddress(boolean showAddress) {
        this.showAddress = showAddress;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ConfirmOrderBean homeClassBean) {
        baseViewHolder.setText(R.id.tv_info_title, homeClassBean.getMallSupAndCoopVO().getSupplierName());

        RecyclerView recyclerView = (RecyclerView) baseViewHolder.findView(R.id.rv_goods);
        // The row index is looked up from the bean once per bind and captured by the click lambda
        // below, so callbacks report the position the row had when it was last bound.
        int itemPosition = getItemPosition(homeClassBean);
        BaseUtils.initRecyclerView(getContext(), recyclerView, 1);
        // A new nested adapter per bind means no click listener or data from an earlier bind
        // carries over.
        OrderConfirmGoodsAdapter orderConfirmGoodsAdapter = new OrderConfirmGoodsAdapter();
        recyclerView.setAdapter(orderConfirmGoodsAdapter);
        orderConfirmGoodsAdapter.setNewInstance(homeClassBean.getShopOrderGoodsList());
        orderConfirmGoodsAdapter.setShowAddress(showAddress);
        orderConfirmGoodsAdapter.notifyDataSetChanged();
        // The ids checked here are the three child ids the goods adapter registers in its
        // constructor; any other child click is ignored.
        orderConfirmGoodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_order_desc_info) {
                ConfirmOrderBean.ShopOrderGoodsListDTO shopOrderGoodsListDTO = orderConfirmGoodsAdapter.getData().get(position);
                onChildViewClickListener.onRemarkClick(shopOrderGoodsListDTO, itemPosition, position);
            } else if (view.getId() == R.id.tv_address_name) {
                ConfirmOrderBean.ShopOrderGoodsListDTO shopOrderGoodsListDTO = orderConfirmGoodsAdapter.getData().get(position);
                onChildViewClickListener.onAddressClick(shopOrderGoodsListDTO, itemPosition, position);
            } else if (view.getId() == R.id.tv_goods_name) {
                ConfirmOrderBean.ShopOrderGoodsListDTO shopOrderGoodsListDTO = orderConfirmGoodsAdapter.getData().get(position);
                onChildViewClickListener.onGoodsNameClick(shopOrderGoodsListDTO, itemPosition, position);
            }
        });
        // Keeps this holder out of the recycled pool, so it is not reused for another row.
        baseViewHolder.setIsRecyclable(false);
    }

    /**
     * companyPosition is the outer row index and goodsPosition the index within that row's goods
     * list, so the second item under the first supplier arrives as 0 and 1.
     */
    public interface OnChildViewClickListener {
        void onAddressClick(ConfirmOrderBean.ShopOrderGoodsListDTO shopOrderGoodsListDTO, int companyPosition, int goodsPosition);

        void onRemarkClick(ConfirmOrderBean.ShopOrderGoodsListDTO shopOrderGoodsListDTO, int companyPosition, int goodsPosition);

        void onGoodsNameClick(ConfirmOrderBean.ShopOrderGoodsListDTO shopOrderGoodsListDTO, int companyPosition, int goodsPosition);

    }
}
