/*
 * Binds each order of an invoice application list into a row that shows a title built from the
 * order id and a nested list of that order's goods, drawn by ApplyInvoiceOrderGoodsAdapter.
 */
package com.calteren.zhicaimall.mine.invoice;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.order.bean.OrderBean;

public class ApplyInvoiceOrderAdapter extends BaseQuickAdapter<OrderBean.RecordsDTO, BaseViewHolder> {
    public ApplyInvoiceOrderAdapter() {
        super(R.layout.item_apply_invoice_mine);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderBean.RecordsDTO recordsDTO) {
        baseViewHolder.setText(R.id.tv_info_title, "智采云商家端订单"+recordsDTO.getOrderInfo().getId());
        RecyclerView recyclerView = baseViewHolder.findView(R.id.rv_goods);
        BaseUtils.initRecyclerView(getContext(), recyclerView, 1);
        // A fresh goods adapter is created on every bind, and the row is marked not recyclable
        // below so its holder is not handed to another order.
        ApplyInvoiceOrderGoodsAdapter orderGoodsAdapter = new ApplyInvoiceOrderGoodsAdapter();
        recyclerView.setAdapter(orderGoodsAdapter);
        orderGoodsAdapter.setNewInstance(recordsDTO.getOrderGoodsList());
        orderGoodsAdapter.notifyDataSetChanged();
        baseViewHolder.setIsRecyclable(false);
    }
}
