package com.calteren.zhicaimall.invoice;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.order.bean.OrderBean;

public class InvoiceDetailOrderAdapter extends BaseQuickAdapter<OrderBean.RecordsDTO, BaseViewHolder> {

    public InvoiceDetailOrderAdapter() {
        super(R.layout.item_invoice_detail_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.RecordsDTO item) {
        helper.setText(R.id.tv_info_title, "优选商城商家端订单" + item.getOrderInfo().getId());
        RecyclerView recyclerView = helper.findView(R.id.rv_goods);
        BaseUtils.initRecyclerView(getContext(), recyclerView, 1);
        InvoiceDetailOrderGoodsAdapter orderGoodsAdapter = new InvoiceDetailOrderGoodsAdapter();

        recyclerView.setAdapter(orderGoodsAdapter);
        orderGoodsAdapter.setNewInstance(item.getOrderGoodsList());
        orderGoodsAdapter.notifyDataSetChanged();
        helper.setIsRecyclable(false);
    }
}
