/*
 * Purchase-side order list adapter with the same structure as the sales-side one. It uses the same
 * row layout, the same two button style codes and the same single button listener. It also has a
 * setter that stores three flags and rebinds all rows. Its convert method looks up the order-id
 * view and does not set it.
 */
package com.calteren.zhicaimall.order;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.order.bean.OrderBean;

/**
 * 采购的订单列表适配器
 */
public class OrderRlvAdapter extends BaseQuickAdapter<OrderBean.RecordsDTO, BaseViewHolder> {

    /**
     * Style codes for showButton: 1 is grey-outlined and 2 is blue-outlined.
     */
    private static final int STROKE_C9CDD4 = 1;
    private static final int STROKE_166BFF = 2;

    private OnItemButtonClickListener onItemButtonClickListener;

    private Boolean periodStatus;
    private Boolean periodMyself;
    private String loginWay;

    /**
     * Saves the three values, then calls notifyDataSetChanged so every row binds again.
     */
    public void setPeriodStatus(Boolean periodStatus, Boolean periodMyself, String loginWay) {
        this.periodStatus = periodStatus;
        this.periodMyself = periodMyself;
        this.loginWay = loginWay;
        notifyDataSetChanged();
    }

    public OrderRlvAdapter() {
        super(R.layout.app_order_rlv_item_layout);
    }

    public void setOnItemButtonClickListener(OnItemButtonClickListener onItemButtonClickListener) {
        this.onItemButtonClickListener = onItemButtonClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.RecordsDTO item) {
        TextView tvOrderId = helper.getView(R.id.order_id);
    }

    /**
     * Sets the text and shows the button; only codes 1 and 2 apply colours and backgrounds.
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
     * Returns the button label with surrounding whitespace trimmed.
     */
    private String getText(NoDoubleClickTextView button) {
        return button.getText().toString().trim();
    }

    /**
     * Gets the tapped button's label and the row's adapter position.
     */
    public interface OnItemButtonClickListener {
        void onItemButtonClickListener(String text, int position);
    }
}
