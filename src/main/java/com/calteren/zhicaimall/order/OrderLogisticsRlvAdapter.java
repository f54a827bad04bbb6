/*
 * Binds each tracking entry as one row of a vertical timeline. The first row gets a visible
 * placeholder and the "drop" icon. Every other row gets the "not drop" icon, and every row except
 * the last keeps its connecting line.
 */
package com.calteren.zhicaimall.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.order.bean.LogisticsContentBean;

public class OrderLogisticsRlvAdapter extends BaseQuickAdapter<LogisticsContentBean, BaseViewHolder> {

    public OrderLogisticsRlvAdapter() {
        super(R.layout.app_order_logistics_rlv_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsContentBean logisticsContentBean) {
        View placeholder = helper.getView(R.id.placeholder);
        ImageView image = helper.getView(R.id.image);
        View viewLine = helper.getView(R.id.view_line);
        TextView time = helper.getView(R.id.time);
        TextView content = helper.getView(R.id.content);
        // The adapter position is compared against 0 and getItemCount() - 1, so the styling
        // depends on list order and not on the data.
        int position = helper.getAdapterPosition();
        placeholder.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        image.setImageResource(position == 0 ? R.drawable.app_ic_logistics_drop : R.drawable.app_ic_logistics_not_drop);
        // With three entries only position 2 loses its line. A single entry is both first and
        // last: placeholder shown, line hidden.
        viewLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        time.setText(logisticsContentBean.getTime());
        content.setText(logisticsContentBean.getContent());
    }
}
