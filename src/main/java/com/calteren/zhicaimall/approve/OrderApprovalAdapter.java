/*
 * Binds one order row of the approval list: the status label and its colour, the first goods item,
 * the total price, and up to four action buttons whose labels depend on the order status. The
 * buttons hold no logic of their own. Each click is forwarded to the OnItemButtonClickListener
 * with the button's trimmed label and the row position, so the listener has to tell actions apart
 * by label text, which comes from the string resources used here. showButton sets the text, the
 * visibility and one of two stroke styles.
 */
package com.calteren.zhicaimall.approve;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.hutool.core.collection.CollectionUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.order.OrderAllStatusEnum;
import com.calteren.zhicaimall.order.bean.OrderBean;

import java.util.List;

public class OrderApprovalAdapter extends BaseQuickAdapter<OrderBean.RecordsDTO, BaseViewHolder> {
    /**
     * Stroke style codes read by showButton: 1 gives dark text on a grey-bordered background, 2
     * gives blue text on a blue-bordered background.
     */
    private final static int STROKE_C9CDD4 = 1;
    private final static int STROKE_166BFF = 2;


    public OrderApprovalAdapter() {
        super(R.layout.app_order_rlv_item_layout);
    }

    /**
     * Receiver of button clicks; while it is null, clicks are ignored.
     */
    private OnItemButtonClickListener onItemButtonClickListener;

    public void setOnItemButtonClickListener(OnItemButtonClickListener onItemButtonClickListener) {
        this.onItemButtonClickListener = onItemButtonClickListener;
    }

    /**
     * Called on each bind. Every view is set from item because a recycled holder still shows the
     * previous row's values.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderBean.RecordsDTO item) {
        //组件初始化
        TextView orderIdTextView = baseViewHolder.getView(R.id.order_id);
        TextView orderStatusTextView = baseViewHolder.getView(R.id.order_status);
        SimpleDraweeView goodsImage = baseViewHolder.getView(R.id.goods_image);
        TextView goodsNameTextView = baseViewHolder.getView(R.id.goods_name);
        TextView goodsNumTextView = baseViewHolder.getView(R.id.goods_num);
        TextView orderNumTextView = baseViewHolder.getView(R.id.order_num);
        TextView priceFrontTextView = baseViewHolder.getView(R.id.price_front);
        TextView priceAfterTextView = baseViewHolder.getView(R.id.price_after);

        NoDoubleClickTextView button1NoTextView = baseViewHolder.getView(R.id.item_button1);
        NoDoubleClickTextView button2NoTextView = baseViewHolder.getView(R.id.item_button2);
        NoDoubleClickTextView button3NoTextView = baseViewHolder.getView(R.id.item_button3);
        NoDoubleClickTextView button4NoTextView = baseViewHolder.getView(R.id.item_button4);

        // Order info must be non-null; its status string drives both the label colour and the
        // button layout below.
        OrderBean.RecordsDTO.OrderInfoDTO orderInfo = item.getOrderInfo();
        List<OrderBean.RecordsDTO.OrderGoodsListDTO> orderGoodsList = item.getOrderGoodsList();

        //数据处理
        button1NoTextView.setVisibility(View.INVISIBLE);
        // Together with the line above, all four buttons start hidden on each bind because
        // recycled rows keep their old visibility; the status branches below reveal only the slots
        // each status needs.
        button2NoTextView.setVisibility(View.INVISIBLE);
        button3NoTextView.setVisibility(View.INVISIBLE);
        button4NoTextView.setVisibility(View.INVISIBLE);

        orderIdTextView.setText(orderInfo.getOrderCode());
        // valueOf requires the status to equal a constant name exactly; any other string throws
        // IllegalArgumentException, and null throws NullPointerException.
        orderStatusTextView.setText(OrderAllStatusEnum.valueOf(orderInfo.getStatus()).getStatus());

        // Label colours fall into three groups: the five pending statuses get orange, completed
        // and cancelled get grey, and the two rejection statuses get red.
        if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.WAIT_PAY.toString()) ||//待付款
                TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.WAIT_DELIVERY.toString()) ||//待发货
                TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.WAIT_CONFIRMATION.toString()) ||//待商家确认
                TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.APPROVING.toString()) ||//待审核中
                TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.DELIVERED.toString()) //待收货
        ) {
            orderStatusTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF9900));
            orderStatusTextView.setBackgroundResource(R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.COMPLETED.toString()) ||//已完成（完成评价，或超时未评价）
                TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.CANCEL.toString())//已取消
        ) {
            orderStatusTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
            orderStatusTextView.setBackgroundResource(R.drawable.app_shape_bg_86909c_radius_2);
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.REJECTED.toString()) ||//已驳回
                TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.APPROVE_REJECT.toString())//审批拒绝
        ) {

            orderStatusTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
            orderStatusTextView.setBackgroundResource(R.drawable.base_shape_bg_ffece8_radius_2);
        }

        // Only the first goods item is pictured and named, while the count covers the whole list.
        // With three goods, the row shows the first item's name and quantity and reads "共计3件商品". A
        // null or empty list skips this block.
        if (CollectionUtil.isNotEmpty(orderGoodsList)) {
            OrderBean.RecordsDTO.OrderGoodsListDTO orderGoodsListDTO = orderGoodsList.get(0);
            // The picture path goes through BaseUtils.getHttps before Fresco loads it.
            FrescoUtil.loadImage(goodsImage, BaseUtils.getHttps(orderGoodsListDTO.getMasterPicture()));
            goodsNameTextView.setText(orderGoodsListDTO.getGoodsName());
            goodsNumTextView.setText("数量 x" + orderGoodsListDTO.getQuantity());
            orderNumTextView.setText("共计" + orderGoodsList.size() + "件商品");
        }

        // splitPrice must return at least two elements: the first fills the
        // shopping_cart_front_price format, and the second is shown unchanged.
        String[] strings = BaseUtils.splitPrice(orderInfo.getTotalAmount());
        priceFrontTextView.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), strings[0]));
        priceAfterTextView.setText(strings[1]);

        if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.APPROVING.toString())) {
            // Refuse (grey) and agree (blue) appear in slots 3 and 4 only when getIsApprove is
            // true; otherwise both slots stay hidden.
            if (orderInfo.getIsApprove()) {//是否审批
                showButton(button3NoTextView, getContext().getString(R.string.order_refuse_text), STROKE_C9CDD4);
                showButton(button4NoTextView, getContext().getString(R.string.order_agree_text), STROKE_166BFF);
            } else {
                button3NoTextView.setVisibility(View.INVISIBLE);
                button4NoTextView.setVisibility(View.INVISIBLE);
            }
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.WAIT_PAY.toString())) {//待付款
            // An unpaid order gets cancel in grey and pay-now in blue.
            showButton(button3NoTextView, getContext().getString(R.string.order_cancel_text), STROKE_C9CDD4);
            showButton(button4NoTextView, getContext().getString(R.string.order_now_payment), STROKE_166BFF);
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.WAIT_DELIVERY.toString())) {//待发货
            //showApplyServiceBtn
            showButton(button4NoTextView, getContext().getString((!orderInfo.getShowApplyServiceBtn() || orderInfo.getServiceStatus() != null) ? R.string.order_view_after_sales : R.string.order_apply_after_sales), STROKE_C9CDD4);
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.DELIVERED.toString())) {//待收货
            //查看售后,查看物流,确认收货
            showButton(button2NoTextView, getContext().getString((!orderInfo.getShowApplyServiceBtn() || orderInfo.getServiceStatus() != null) ? R.string.order_view_after_sales : R.string.order_apply_after_sales), STROKE_C9CDD4);
            // The after-sales label above, like the one for awaiting delivery, reads
            // order_view_after_sales when showApplyServiceBtn is false or a serviceStatus exists.
            // It reads order_apply_after_sales only when showApplyServiceBtn is true and
            // serviceStatus is null.
            showButton(button3NoTextView, getContext().getString(R.string.order_view_logistics), STROKE_C9CDD4);
            showButton(button4NoTextView, getContext().getString(R.string.order_confirm_receipt), STROKE_166BFF);
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.COMPLETED.toString())) {//已完成（完成评价，或超时未评价）
            //查看物流,评价/查看评价,加入购物车
            showButton(button2NoTextView, getContext().getString(R.string.order_view_logistics), STROKE_C9CDD4);
            // purchaseEvaluateStatus must be non-null because intValue is called on it. A value of
            // 0 shows order_evaluate_text, and any other value shows order_view_evaluate_text.
            showButton(button3NoTextView, getContext().getString(orderInfo.getPurchaseEvaluateStatus().intValue() == 0 ? R.string.order_evaluate_text : R.string.order_view_evaluate_text), STROKE_166BFF);
            showButton(button4NoTextView, getContext().getString(R.string.order_add_cart_text), STROKE_166BFF);
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.CANCEL.toString())) {//已取消
            //删除订单
            showButton(button4NoTextView, getContext().getString(R.string.order_delete_text), STROKE_C9CDD4);
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.WAIT_CONFIRMATION.toString())) {//待商家确认
            //取消订单
            showButton(button4NoTextView, getContext().getString(R.string.order_cancel_text), STROKE_C9CDD4);
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.REJECTED.toString())) {//已驳回
            //删除订单
            showButton(button4NoTextView, getContext().getString(R.string.order_delete_text), STROKE_C9CDD4);
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.APPROVE_REJECT.toString())) {//审批拒绝
        }

        //按钮点击事件
        button1NoTextView.setOnClickListener(v -> {
            // Listeners are set again on every bind so each one refers to this holder's buttons.
            // The visibility check skips any slot the current status left hidden.
            if (onItemButtonClickListener != null && button1NoTextView.getVisibility() == View.VISIBLE) {
                // Position is read at click time through getAdapterPosition, so it reflects moves
                // since the bind; it is RecyclerView.NO_POSITION (-1) if the row is no longer
                // bound.
                onItemButtonClickListener.onItemButtonClickListener(getText(button1NoTextView), baseViewHolder.getAdapterPosition());
            }
        });

        button2NoTextView.setOnClickListener(v -> {
            if (onItemButtonClickListener != null && button2NoTextView.getVisibility() == View.VISIBLE) {
                onItemButtonClickListener.onItemButtonClickListener(getText(button2NoTextView), baseViewHolder.getAdapterPosition());
            }

        });

        button3NoTextView.setOnClickListener(v -> {
            if (onItemButtonClickListener != null && button3NoTextView.getVisibility() == View.VISIBLE) {
                onItemButtonClickListener.onItemButtonClickListener(getText(button3NoTextView), baseViewHolder.getAdapterPosition());
            }
        });

        button4NoTextView.setOnClickListener(v -> {
            if (onItemButtonClickListener != null && button4NoTextView.getVisibility() == View.VISIBLE) {
                onItemButtonClickListener.onItemButtonClickListener(getText(button4NoTextView), baseViewHolder.getAdapterPosition());
            }
        });
    }

    /**
     * Makes the button visible with the given text. A strokeType other than the two constants sets
     * neither colour nor background, so the button keeps whatever styling it already had.
     */
    private void showButton(NoDoubleClickTextView noDoubleClickTextView, String text, int strokeType) {
        noDoubleClickTextView.setText(text);
        noDoubleClickTextView.setVisibility(View.VISIBLE);
        if (strokeType == STROKE_C9CDD4) {
            noDoubleClickTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1d2129));
            noDoubleClickTextView.setBackgroundResource(R.drawable.base_shape_bg_white_stroke_c9cdd4_radius_4);
        } else if (strokeType == STROKE_166BFF) {
            noDoubleClickTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color166BFF));
            noDoubleClickTextView.setBackgroundResource(R.drawable.base_shape_bg_white_stroke_166bff_radius_4);
        }
    }

    /**
     * The label, with surrounding whitespace trimmed, is the only identifier the listener gets for
     * which action was pressed.
     */
    private String getText(NoDoubleClickTextView noDoubleClickTextView) {
        return noDoubleClickTextView.getText().toString().trim();
    }

    /**
     * Receives the pressed button's label and the row's adapter position, which can be -1 for a
     * row that is no longer bound.
     */
    public interface OnItemButtonClickListener {
        void onItemButtonClickListener(String buttonName, int orderPosition);
    }

}
