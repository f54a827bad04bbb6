/*
 * Renders a sales-side order list in a RecyclerView, one card per order record. For each row,
 * convert fills in the order number, product name, amount, image and quantities, then styles a
 * status badge from the order's status code. For some statuses it also shows up to two action
 * buttons. A tap on a visible button passes the button's trimmed label and the row's adapter
 * position to a single listener that the host registers. setPeriodStatus stores three extra flags
 * and rebinds every row.
 */
package com.calteren.zhicaimall.order;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.StringUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.sale_fragment.OrderListVO;

/**
 * 销售的订单列表适配器
 */
public class OrderMarketAdapter extends BaseQuickAdapter<OrderListVO.RecordsBean, BaseViewHolder> {

    /**
     * Style codes passed to showButton: 1 gives the grey-outlined look and 2 gives the
     * blue-outlined look.
     */
    private static final int STROKE_C9CDD4 = 1;
    private static final int STROKE_166BFF = 2;

    /**
     * Single receiver for both action buttons on every row; while it is null, taps do nothing.
     */
    private OnItemButtonClickListener onItemButtonClickListener;

    /**
     * Filled only by setPeriodStatus; convert does not read them.
     */
    private Boolean periodStatus;
    private Boolean periodMyself;
    private String loginWay;

    /**
     * Stores the three values, then calls notifyDataSetChanged so every visible row is bound
     * again.
     */
    public void setPeriodStatus(Boolean periodStatus, Boolean periodMyself, String loginWay) {
        this.periodStatus = periodStatus;
        this.periodMyself = periodMyself;
        this.loginWay = loginWay;
        notifyDataSetChanged();
    }

    public OrderMarketAdapter() {
        super(R.layout.app_order_rlv_item_layout);
    }

    public void setOnItemButtonClickListener(OnItemButtonClickListener onItemButtonClickListener) {
        this.onItemButtonClickListener = onItemButtonClickListener;
    }

    /**
     * Binds one recycled row view to one record. Views keep whatever state a previous record left
     * on them, so every state that varies has to be reset or set here.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderListVO.RecordsBean item) {
        TextView tvOrderId = helper.getView(R.id.order_id);
        TextView tvOrderStatus = helper.getView(R.id.order_status);
        SimpleDraweeView orderImage = helper.getView(R.id.goods_image);
        TextView order_name = helper.getView(R.id.goods_name);
        TextView order_info = helper.getView(R.id.goods_num);
        TextView order_num = helper.getView(R.id.order_num);
        TextView order_money = helper.getView(R.id.price_after);
        NoDoubleClickTextView mBtn1 = helper.getView(R.id.item_button3);
        NoDoubleClickTextView mBtn2 = helper.getView(R.id.item_button4);
        // Both buttons start hidden, and a status case reveals only the ones it needs. Without
        // this reset, a recycled row could show buttons from a different order's status. INVISIBLE
        // keeps the buttons' layout space, so rows stay the same height.
        mBtn1.setVisibility(View.INVISIBLE);
        mBtn2.setVisibility(View.INVISIBLE);

        tvOrderId.setText(item.getOrderNo());
        order_name.setText(item.getSpuName());
        order_money.setText(StringUtils.keepNo(item.getSettledAmount() + "", 2, 4));
        // An image loads only for a non-null, non-empty path. Otherwise the view is cleared.
        if (item.getImg() != null && !"".equals(item.getImg())) {
            FrescoUtil.loadImage(orderImage, BaseUtils.getHttps(item.getImg()));
        } else {
            orderImage.setImageURI((String) null);
        }
        if (item.getQuantity() != null) {
            order_info.setText("数量 x" + item.getQuantity());
        }
        if (item.getTotalQuantity() != null) {
            order_num.setText("共计" + item.getTotalQuantity() + "件商品");
        }

        //区分订单状态
        if (item.getStatus() != null) {
            // A null status, or a code not listed below, leaves the badge's text and colours
            // untouched and both buttons hidden.
            switch (item.getStatus()) {
                case "WAIT_COMMIT":
                    tvOrderStatus.setText("待接单");
                    tvOrderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF9900));
                    tvOrderStatus.setBackgroundResource(R.drawable.base_shape_bg_fff7e8_radius_2);
                    // Only the awaiting-acceptance state shows two buttons: refuse in the grey
                    // style and confirm in the blue style.
                    showButton(mBtn1, getContext().getString(R.string.order_refuse_oride), STROKE_C9CDD4);
                    showButton(mBtn2, getContext().getString(R.string.order_confirm_oride), STROKE_166BFF);
                    break;
                case "ALL_SEND":
                    tvOrderStatus.setText("已发货");
                    tvOrderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color52C41A));
                    tvOrderStatus.setBackgroundResource(R.drawable.base_shape_bg_e8ffea_radius_2);
                    break;
                case "CONFIRMED":
                    tvOrderStatus.setText("待发货");
                    tvOrderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF9900));
                    tvOrderStatus.setBackgroundResource(R.drawable.base_shape_bg_fff7e8_radius_2);
                    // An accepted order shows only the right-hand button, a blue ship action; the
                    // left button stays hidden.
                    showButton(mBtn2, getContext().getString(R.string.order_go_fahuo), STROKE_166BFF);
                    break;
                case "REJECTED":      //拒绝接单，订单取消
                    tvOrderStatus.setText("已拒绝接单");
                    tvOrderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
                    tvOrderStatus.setBackgroundResource(R.drawable.base_shape_bg_ffece8_radius_2);
                    // Rejected and customer-cancelled orders both offer a grey delete action in
                    // the right-hand slot.
                    showButton(mBtn2, getContext().getString(R.string.order_delete_text), STROKE_C9CDD4);
                    break;
                case "COMPLETED":
                    tvOrderStatus.setText("已完成");
                    tvOrderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
                    tvOrderStatus.setBackgroundResource(R.drawable.base_shape_bg_f2f3f5_radius_2);
                    break;
                case "REVOKED_ORDER":
                    tvOrderStatus.setText("客户已取消");
                    tvOrderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
                    tvOrderStatus.setBackgroundResource(R.drawable.base_shape_bg_f2f3f5_radius_2);
                    showButton(mBtn2, getContext().getString(R.string.order_delete_text), STROKE_C9CDD4);
                    break;
            }
        }

        // A new listener is set on each bind, so it always closes over the current holder. The
        // position is read from getAdapterPosition at tap time, not captured at bind time. The
        // visibility check stops taps on a hidden button. The button's label is the only thing
        // that tells the receiver which action was chosen.
        mBtn1.setOnClickListener(v -> {
            if (onItemButtonClickListener != null && mBtn1.getVisibility() == View.VISIBLE) {
                onItemButtonClickListener.onItemButtonClickListener(getText(mBtn1), helper.getAdapterPosition());
            }
        });

        mBtn2.setOnClickListener(v -> {
            if (onItemButtonClickListener != null && mBtn2.getVisibility() == View.VISIBLE) {
                onItemButtonClickListener.onItemButtonClickListener(getText(mBtn2), helper.getAdapterPosition());
            }
        });


    }

    /**
     * Always sets the text and makes the button visible. Only style codes 1 and 2 change its
     * colours; any other value keeps the previous styling.
     */
    private void showButton(NoDoubleClickTextView button, String text, final int STROKE_) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        if (STROKE_ == 1) {
            button.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1d2129));
            button.setBackgroundResource(R.drawable.base_shape_bg_white_stroke_c9cdd4_radius_4);
        } else if (STROKE_ == 2) {
            button.setTextColor(ContextCompat.getColor(getContext(), R.color.color166BFF));
            button.setBackgroundResource(R.drawable.base_shape_bg_white_stroke_166bff_radius_4);
        }
    }

    /**
     * Trimmed label of the button. The click listeners send it as the action identifier, so it
     * must match the string resources used in showButton.
     */
    private String getText(NoDoubleClickTextView button) {
        return button.getText().toString().trim();
    }

    /**
     * Receives the tapped button's label and the row's adapter position.
     */
    public interface OnItemButtonClickListener {
        void onItemButtonClickListener(String text, int position);
    }
}
