/*
 * Binds each waiting order to a row showing its code, a colored status label, its first goods
 * line, the goods count, the split price and a tick box, and keeps track of which rows are ticked.
 * The tick state lives in mSelectSet, keyed by adapter position. The activity reads and changes
 * this map directly and calls selectAll and unSelectAll for the header toggle. convert only reads
 * the map to set each tick's selected state.
 */
package com.calteren.zhicaimall.order;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.hutool.core.collection.CollectionUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.order.bean.OrderBean;

import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * 带选择的adapter
 */
public class BulkPaymentAdapter extends BaseQuickAdapter<OrderBean.RecordsDTO, BaseViewHolder> {

    /**
     * Maps each row position to its order. The activity clears it whenever the data is replaced,
     * because the old keys would otherwise point at the wrong rows.
     */
    private final HashMap<Integer, OrderBean.RecordsDTO> mSelectSet = new HashMap<>();

    public BulkPaymentAdapter() {
        super(R.layout.app_item_bulk_payment);
    }

    public HashMap<Integer, OrderBean.RecordsDTO> getSelectSet() {
        return mSelectSet;
    }

    /**
     * Puts every index of the current data into the map, replacing any entries already there, then
     * redraws all rows. With no data nothing is added.
     */
    public void selectAll() {
        if (CollectionUtil.isNotEmpty(getData())) {
            for (int i = 0; i < getData().size(); i++) {
                mSelectSet.put(i, getData().get(i));
            }
        }
        notifyDataSetChanged();
    }

    public void unSelectAll() {
        mSelectSet.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.RecordsDTO item) {
        TextView orderId = helper.getView(R.id.order_id);
        TextView orderStatus = helper.getView(R.id.order_status);
        SimpleDraweeView mIvGoodsImage = helper.getView(R.id.goods_image);
        TextView goodsName = helper.getView(R.id.goods_name);
        TextView goodsNum = helper.getView(R.id.goods_num);
        TextView orderNum = helper.getView(R.id.order_num);
        TextView priceFront = helper.getView(R.id.price_front);
        TextView priceAfter = helper.getView(R.id.price_after);
        ImageView itemSelect = helper.getView(R.id.iv_item_select);
        OrderBean.RecordsDTO.OrderInfoDTO orderInfoDTO = item.getOrderInfo();
        List<OrderBean.RecordsDTO.OrderGoodsListDTO> goodsList = item.getOrderGoodsList();
        orderId.setText(orderInfoDTO.getOrderCode());

        // Enum.valueOf needs the status string to match a constant name of OrderAllStatusEnum
        // exactly, otherwise it throws IllegalArgumentException. The label text comes from that
        // constant.
        orderStatus.setText(OrderAllStatusEnum.valueOf(orderInfoDTO.getStatus()).getStatus());
        // Pending and in-progress statuses get an orange label, completed and cancelled ones a
        // grey label, and rejected ones a red label.
        if (TextUtils.equals(orderInfoDTO.getStatus(), OrderAllStatusEnum.WAIT_PAY.toString()) ||
                TextUtils.equals(orderInfoDTO.getStatus(), OrderAllStatusEnum.WAIT_DELIVERY.toString()) ||
                TextUtils.equals(orderInfoDTO.getStatus(), OrderAllStatusEnum.WAIT_CONFIRMATION.toString()) ||
                TextUtils.equals(orderInfoDTO.getStatus(), OrderAllStatusEnum.APPROVING.toString()) ||
                TextUtils.equals(orderInfoDTO.getStatus(), OrderAllStatusEnum.DELIVERED.toString())) {
            orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF9900));
            orderStatus.setBackgroundResource(R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (TextUtils.equals(orderInfoDTO.getStatus(), OrderAllStatusEnum.COMPLETED.toString()) ||
                TextUtils.equals(orderInfoDTO.getStatus(), OrderAllStatusEnum.CANCEL.toString())) {
            orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
            orderStatus.setBackgroundResource(R.drawable.app_shape_bg_86909c_radius_2);
        } else if (TextUtils.equals(orderInfoDTO.getStatus(), OrderAllStatusEnum.REJECTED.toString()) ||
                TextUtils.equals(orderInfoDTO.getStatus(), OrderAllStatusEnum.APPROVE_REJECT.toString())) {
            orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
            orderStatus.setBackgroundResource(R.drawable.base_shape_bg_ffece8_radius_2);
        }

        //  商品信息
        if (CollectionUtil.isNotEmpty(goodsList)) {
            OrderBean.RecordsDTO.OrderGoodsListDTO orderGoodsListDTO = goodsList.get(0);
            FrescoUtil.loadImage(mIvGoodsImage, BaseUtils.getHttps(orderGoodsListDTO.getMasterPicture()));
            goodsName.setText(orderGoodsListDTO.getGoodsName());
            goodsNum.setText("数量 x" + orderGoodsListDTO.getQuantity());
            orderNum.setText("共计" + goodsList.size() + "件商品");
        }

        // splitPrice breaks the total into two strings. The first fills the price format string
        // and the second is shown beside it.
        String[] price = BaseUtils.splitPrice(orderInfoDTO.getTotalAmount());
        priceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), price[0]));
        priceAfter.setText(price[1]);

        // The tick shows whether this row's adapter position is in the map, so calling
        // notifyItemChanged for one position is enough after a toggle.
        itemSelect.setSelected(mSelectSet.containsKey(helper.getAdapterPosition()));
    }

}
