/*
 * Binds each order record to one row of the list. The row shows the order code, a status badge
 * coloured by status group, the first goods item, and the total split into two price parts. It
 * also sets up as many as four action buttons whose set and labels depend on the order status.
 * Since row views are recycled, every bind first hides all four buttons and then shows only the
 * ones the status calls for through showButton. A click on a visible button reports its trimmed
 * label and the current adapter position to the listener set by setOnItemButtonClickListener.
 */
package com.calteren.zhicaimall.order;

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
import com.calteren.zhicaimall.order.bean.OrderBean;

import java.util.List;

/**
 * 支付审批订单列表
 */
public class PaymentApprovalAdapter extends BaseQuickAdapter<OrderBean.RecordsDTO, BaseViewHolder> {

    /**
     * These are style codes for showButton: 1 gives a grey border with dark text, and 2 gives a
     * blue border with blue text.
     */
    private static final int STROKE_C9CDD4 = 1;
    private static final int STROKE_166BFF = 2;

    private OnItemButtonClickListener onItemButtonClickListener;
    /**
     * Both flags are compared with Boolean.TRUE, so a null value counts as false.
     */
    private Boolean periodStatus;//1列表订单帐期支付
    private Boolean periodMySelf;//1帐期额度管理员

    public PaymentApprovalAdapter(Boolean periodStatus, Boolean periodMySelf) {
        super(R.layout.app_order_rlv_item_layout);
        this.periodStatus = periodStatus;
        this.periodMySelf = periodMySelf;
    }

    public interface OnItemButtonClickListener {
        void onItemButtonClickListener(String btnName, int position);
    }

    public void setOnItemButtonClickListener(OnItemButtonClickListener onItemButtonClickListener) {
        this.onItemButtonClickListener = onItemButtonClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.RecordsDTO item) {
        TextView tvOrderId = helper.getView(R.id.order_id);
        TextView orderStatus = helper.getView(R.id.order_status);
        SimpleDraweeView goodsIcon = helper.getView(R.id.goods_image);
        TextView itemName = helper.getView(R.id.goods_name);
        TextView goodsNum = helper.getView(R.id.goods_num);
        TextView orderNum = helper.getView(R.id.order_num);
        TextView tvPriceFront = helper.getView(R.id.price_front);
        TextView priceAfter = helper.getView(R.id.price_after);
        NoDoubleClickTextView itemButton1 = helper.getView(R.id.item_button1);
        NoDoubleClickTextView itemButton2 = helper.getView(R.id.item_button2);
        NoDoubleClickTextView itemButton3 = helper.getView(R.id.item_button3);
        NoDoubleClickTextView itemButton4 = helper.getView(R.id.item_button4);
        OrderBean.RecordsDTO.OrderInfoDTO orderInfo = item.getOrderInfo();
        List<OrderBean.RecordsDTO.OrderGoodsListDTO> orderGoodsList = item.getOrderGoodsList();

        // Hiding all four buttons first clears whatever a recycled row showed for its previous
        // order.
        itemButton1.setVisibility(View.INVISIBLE);
        itemButton2.setVisibility(View.INVISIBLE);
        itemButton3.setVisibility(View.INVISIBLE);
        itemButton4.setVisibility(View.INVISIBLE);

        tvOrderId.setText(orderInfo.getOrderCode());
        // The status must be the exact name of an OrderAllStatusEnum constant. Enum.valueOf throws
        // for any other string, including null.
        orderStatus.setText(OrderAllStatusEnum.valueOf(orderInfo.getStatus()).getStatus());

        // Statuses fall into three badge groups. Open states are orange, finished or cancelled
        // states are grey, and rejected states are red.
        if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.WAIT_PAY.toString())//待付款
                || TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.WAIT_DELIVERY.toString())//待发货
                || TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.WAIT_CONFIRMATION.toString())//待确认
                || TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.APPROVING.toString())//待审批
                || TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.DELIVERED.toString())) {//待收货
            orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF9900));
            orderStatus.setBackgroundResource(R.drawable.base_shape_bg_fff7e8_radius_2);
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.COMPLETED.toString())//已完成
                || TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.CANCEL.toString())) {//已取消
            orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
            orderStatus.setBackgroundResource(R.drawable.app_shape_bg_86909c_radius_2);
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.REJECTED.toString())
                || TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.APPROVE_REJECT.toString())) {//审批驳回//审批拒绝
            orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
            orderStatus.setBackgroundResource(R.drawable.base_shape_bg_ffece8_radius_2);
        }

        // Only the first goods entry is shown. The count is the number of entries in the list, not
        // the sum of their quantities. For example, two entries with quantities 3 and 5 show "数量
        // x3" and "共计2件商品".
        if (CollectionUtil.isNotEmpty(orderGoodsList)) {
            OrderBean.RecordsDTO.OrderGoodsListDTO orderGoodsDTO = orderGoodsList.get(0);
            FrescoUtil.loadImage(goodsIcon, BaseUtils.getHttps(orderGoodsDTO.getMasterPicture()));
            itemName.setText(orderGoodsDTO.getGoodsName());
            goodsNum.setText("数量 x" + orderGoodsDTO.getQuantity());
            orderNum.setText("共计" + orderGoodsList.size() + "件商品");
        }

        // Index 0 of the split price goes through the front-price format string, and index 1 is
        // shown as it is.
        String[] priceStrings = BaseUtils.splitPrice(orderInfo.getTotalAmount());
        tvPriceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), priceStrings[0]));
        priceAfter.setText(priceStrings[1]);

        if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.APPROVING.toString())) {
            if (orderInfo.getIsApprove()) {
                showButton(itemButton3, getContext().getString(R.string.order_refuse_text), STROKE_C9CDD4);
                showButton(itemButton4, getContext().getString(R.string.order_agree_text), STROKE_166BFF);
            } else {
                itemButton3.setVisibility(View.INVISIBLE);
                itemButton4.setVisibility(View.INVISIBLE);
            }
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.WAIT_PAY.toString())) {//待付款
            showButton(itemButton4, getContext().getString(R.string.order_now_payment), STROKE_166BFF);
            // The condition reduces to this: periodStatus is true and periodMySelf is not true.
            // For example, status true and myself false shows the urge button. Both true hides it,
            // and status false hides it whatever myself is.
            if (Boolean.TRUE.equals(periodStatus) && !(Boolean.TRUE.equals(periodStatus) && Boolean.TRUE.equals(periodMySelf))) {
                showButton(itemButton3, getContext().getString(R.string.urge_payment), STROKE_166BFF);
            }
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.WAIT_DELIVERY.toString())) {//待发货
            // The label reads apply-after-sales only when the apply flag is true and no service
            // status exists yet. Otherwise it reads view-after-sales.
            showButton(itemButton4,
                    getContext().getString(orderInfo.getShowApplyServiceBtn() && orderInfo.getServiceStatus() == null ?
                            R.string.order_apply_after_sales : R.string.order_view_after_sales), STROKE_C9CDD4);
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.DELIVERED.toString())) {//待收货
            showButton(itemButton2,
                    getContext().getString(orderInfo.getShowApplyServiceBtn() && orderInfo.getServiceStatus() == null ?
                            R.string.order_apply_after_sales : R.string.order_view_after_sales), STROKE_C9CDD4);
            showButton(itemButton3, getContext().getString(R.string.order_view_logistics), STROKE_C9CDD4);
            showButton(itemButton4, getContext().getString(R.string.order_confirm_receipt), STROKE_166BFF);
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.COMPLETED.toString())) {//已完成
            showButton(itemButton2, getContext().getString(R.string.order_view_logistics), STROKE_C9CDD4);
            showButton(itemButton3,
                    getContext().getString(orderInfo.getPurchaseEvaluateStatus() == 0 ?
                            R.string.order_evaluate_text : R.string.order_view_evaluate_text), STROKE_166BFF);
            showButton(itemButton4, getContext().getString(R.string.order_add_cart_text), STROKE_166BFF);
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.CANCEL.toString())) {//已取消
            showButton(itemButton4, getContext().getString(R.string.order_delete_text), STROKE_C9CDD4);
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.WAIT_CONFIRMATION.toString())) {//待确认
            showButton(itemButton4, getContext().getString(R.string.order_cancel_text), STROKE_C9CDD4);
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.REJECTED.toString())) {//审批驳回
            showButton(itemButton4, getContext().getString(R.string.order_delete_text), STROKE_C9CDD4);
        } else if (TextUtils.equals(orderInfo.getStatus(), OrderAllStatusEnum.APPROVE_REJECT.toString())) {//审批拒绝
        }

        // The listeners are set again on every bind, replacing the previous ones. The position is
        // read when the click happens, so it follows any moves since binding. It can be
        // RecyclerView.NO_POSITION (-1) if the row has left the adapter.
        itemButton1.setOnClickListener(v -> {
            if (onItemButtonClickListener != null) {
                if (itemButton1.getVisibility() == View.VISIBLE) {
                    onItemButtonClickListener.onItemButtonClickListener(getText(itemButton1), helper.getAdapterPosition());
                }
            }
        });
        itemButton2.setOnClickListener(v -> {
            if (onItemButtonClickListener != null) {
                if (itemButton2.getVisibility() == View.VISIBLE) {
                    onItemButtonClickListener.onItemButtonClickListener(getText(itemButton2), helper.getAdapterPosition());
                }
            }
        });
        itemButton3.setOnClickListener(v -> {
            if (onItemButtonClickListener != null) {
                if (itemButton3.getVisibility() == View.VISIBLE) {
                    onItemButtonClickListener.onItemButtonClickListener(getText(itemButton3), helper.getAdapterPosition());
                }
            }
        });
        itemButton4.setOnClickListener(v -> {
            if (onItemButtonClickListener != null) {
                if (itemButton4.getVisibility() == View.VISIBLE) {
                    onItemButtonClickListener.onItemButtonClickListener(getText(itemButton4), helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * type:1白底灰框黑字，2白底蓝框蓝字
     */
    private void showButton(NoDoubleClickTextView itemButton, String text, int type) {
        // A type other than 1 or 2 still shows the button with its new text, but leaves its colour
        // and background as they were.
        itemButton.setText(text);
        itemButton.setVisibility(View.VISIBLE);
        if (type == STROKE_C9CDD4) {
            itemButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1d2129));
            itemButton.setBackgroundResource(R.drawable.base_shape_bg_white_stroke_c9cdd4_radius_4);
        } else if (type == STROKE_166BFF) {
            itemButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color166BFF));
            itemButton.setBackgroundResource(R.drawable.base_shape_bg_white_stroke_166bff_radius_4);
        }
    }

    /**
     * The trimmed label is what the activity compares with its string resources to decide which
     * action was tapped.
     */
    private String getText(NoDoubleClickTextView textView) {
        return textView.getText().toString().trim();
    }

}
