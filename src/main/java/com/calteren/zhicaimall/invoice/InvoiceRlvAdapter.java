/*
 * Binds one invoice order record per list row. It resets the action buttons, then maps the
 * record's confirmStatus code to a status label, its colours and the action buttons that code
 * allows. It then fills the goods section or clears it, and wires the click listeners. Clicks are
 * not handled here: each one goes to the single OnItemButtonClickListener as a type string (the
 * button's label or "Selected") plus the row's adapter position, so callers dispatch on label
 * text. The showSelected flag is shared by every row and decides whether the selection icon
 * appears.
 */
package com.calteren.zhicaimall.invoice;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.widget.NoDoubleClickImageView;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.invoice.bean.InvoiceListBean;

public class InvoiceRlvAdapter extends BaseQuickAdapter<InvoiceListBean.RecordsBean, BaseViewHolder> {

    // 蓝色描边按钮样式
    private static final int STROKE_166BFF = 2;
    // 灰色描边按钮样式
    private static final int STROKE_C9CDD4 = 1;
    /**
     * Unboxed in convert, so it must not be null. Changing it through the setter only affects rows
     * bound afterwards, so the caller has to refresh the list.
     */
    private Boolean showSelected;//当前列表是否显示选择按钮
    /**
     * Single receiver for all row clicks; while it is null, clicks are ignored.
     */
    private OnItemButtonClickListener onItemButtonClickListener;

    public InvoiceRlvAdapter(Boolean showSelected) {
        super(R.layout.app_invoice_rlv_item_layout);
        this.showSelected = showSelected;
    }

    public Boolean getShowSelected() {
        return showSelected;
    }

    public void setShowSelected(Boolean showSelected) {
        this.showSelected = showSelected;
    }

    public void setOnItemButtonClickListener(OnItemButtonClickListener onItemButtonClickListener) {
        this.onItemButtonClickListener = onItemButtonClickListener;
    }

    /**
     * Runs on every bind, including when a recycled holder is rebound. Every button a status
     * branch may show is therefore reset first; otherwise a row could keep buttons from the record
     * it showed before.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, InvoiceListBean.RecordsBean recordsDTO) {
        TextView orderId = baseViewHolder.getView(R.id.order_id);
        TextView orderStatus = baseViewHolder.getView(R.id.order_status);
        SimpleDraweeView goodsImage = baseViewHolder.getView(R.id.goods_image);
        TextView goodsName = baseViewHolder.getView(R.id.goods_name);
        TextView goodsNum = baseViewHolder.getView(R.id.goods_num);

        TextView orderNum = baseViewHolder.getView(R.id.order_num);
        TextView priceFront = baseViewHolder.getView(R.id.price_front);
        TextView priceAfter = baseViewHolder.getView(R.id.price_after);
        NoDoubleClickImageView selectedButton = baseViewHolder.getView(R.id.img_selected);
        NoDoubleClickTextView itemButton1 = baseViewHolder.getView(R.id.item_button1);
        NoDoubleClickTextView itemButton2 = baseViewHolder.getView(R.id.item_button2);
        NoDoubleClickTextView itemButton3 = baseViewHolder.getView(R.id.item_button3);
        NoDoubleClickTextView itemButton4 = baseViewHolder.getView(R.id.item_button4);

        InvoiceListBean.RecordsBean.GoodsVOBean goodsVOBean = recordsDTO.getGoodsVO();
        itemButton1.setVisibility(View.GONE);//此按钮暂时隐藏
        // Buttons 2 to 4 become INVISIBLE rather than GONE, so they keep their space and the row
        // layout stays the same whichever buttons the status shows.
        itemButton2.setVisibility(View.INVISIBLE);
        itemButton3.setVisibility(View.INVISIBLE);
        itemButton4.setVisibility(View.INVISIBLE);

        selectedButton.setVisibility(showSelected ? View.VISIBLE : View.GONE);
        selectedButton.setBackgroundResource(recordsDTO.getOrderSelected() ? R.mipmap.ic_invoice_selected : R.mipmap.ic_invoice_no_selected);

        // Shows the purchase order number, falling back to the statement code when that number is
        // null or empty.
        orderId.setText(TextUtils.isEmpty(recordsDTO.getPurchaseOrderNo()) ? recordsDTO.getStatementCode() : recordsDTO.getPurchaseOrderNo());

        // Each branch sets the label, text colour, background and the buttons it needs. For
        // example, code "4" or "0" shows 拒绝收票 on button 3 with the grey outline and 确认收票 on button
        // 4 with the blue outline. Codes are compared as strings, so a null or unlisted code falls
        // to the last branch.
        String statusStr = "";
        if ("1".equals(recordsDTO.getConfirmStatus())) {// 已确认
            statusStr = InvoiceAllStatusEnum.CONFIRMED.getStatus();
            orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
            orderStatus.setBackgroundResource(R.drawable.app_shape_bg_86909c_radius_2);
        } else if ("2".equals(recordsDTO.getConfirmStatus())) {// 2.拒绝收票
            statusStr = InvoiceAllStatusEnum.REFUSE.getStatus();
            orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF4D4F));
            orderStatus.setBackgroundResource(R.drawable.base_shape_bg_ffece8_radius_2);
        } else if ("3".equals(recordsDTO.getConfirmStatus())) {// 3.待开票
            statusStr = InvoiceAllStatusEnum.WAITING_OPEN.getStatus();
            orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF9900));
            orderStatus.setBackgroundResource(R.drawable.base_shape_bg_fff7e8_radius_2);
            showButton(itemButton4, "催促开票", STROKE_166BFF);
        } else if ("4".equals(recordsDTO.getConfirmStatus()) || "0".equals(recordsDTO.getConfirmStatus())) {//待确认((0,4):待确认)
            statusStr = InvoiceAllStatusEnum.WAITING_CONFIRM.getStatus();
            orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF9900));
            orderStatus.setBackgroundResource(R.drawable.base_shape_bg_fff7e8_radius_2);
            showButton(itemButton3, "拒绝收票", STROKE_C9CDD4);
            showButton(itemButton4, "确认收票", STROKE_166BFF);
        } else if ("5".equals(recordsDTO.getConfirmStatus())) {// 5.未申请
            statusStr = InvoiceAllStatusEnum.NOT_APPLY.getStatus();
            orderStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color166BFF));
            orderStatus.setBackgroundResource(R.drawable.base_shape_bg_e8f3ff_radius_2);
            showButton(itemButton4, "申请开票", STROKE_166BFF);
        } else {
            // Unlisted codes get a blank label and no buttons, since buttons 2 to 4 were already
            // hidden above.
            statusStr = "";
        }
        orderStatus.setText(statusStr);
        // Without goods data, every goods field is cleared so a recycled row does not show the
        // previous record's goods.
        if (goodsVOBean != null) {
            FrescoUtil.loadImage(goodsImage, BaseUtils.getHttps(goodsVOBean.getMasterPicture()));
            goodsName.setText(goodsVOBean.getName());
            goodsNum.setText("数量" + " x" + goodsVOBean.getQuantity());
            orderNum.setText("共计" + recordsDTO.getGoodsNum() + "件商品");
            // The result is read at indexes 0 and 1, so splitPrice must return at least two parts:
            // part 0 goes through the price format string, part 1 is shown as is.
            String[] strings = BaseUtils.splitPrice(goodsVOBean.getAmount());
            priceFront.setText(String.format(getContext().getString(R.string.shopping_cart_front_price), strings[0]));
            priceAfter.setText(strings[1]);
        } else {
            // The cast selects the Uri overload of setImageURI, because a bare null would match
            // both overloads.
            goodsImage.setImageURI((android.net.Uri) null);
            goodsName.setText("");
            goodsNum.setText("");
            orderNum.setText("");
            priceFront.setText("");
            priceAfter.setText("");
        }

        // Listeners are set again on every bind, replacing the previous ones. Each reads the
        // position at click time rather than bind time, so it matches the row's current place, and
        // each checks visibility so a hidden control never reports.
        selectedButton.setOnClickListener(v -> {
            if (onItemButtonClickListener != null && selectedButton.getVisibility() == View.VISIBLE) {
                onItemButtonClickListener.onItemButtonClickListener("Selected", baseViewHolder.getAdapterPosition());
            }
        });
        itemButton1.setOnClickListener(v -> {
            if (onItemButtonClickListener != null && itemButton1.getVisibility() == View.VISIBLE) {
                onItemButtonClickListener.onItemButtonClickListener(getText(itemButton1), baseViewHolder.getAdapterPosition());
            }
        });
        itemButton2.setOnClickListener(v -> {
            if (onItemButtonClickListener != null && itemButton2.getVisibility() == View.VISIBLE) {
                onItemButtonClickListener.onItemButtonClickListener(getText(itemButton2), baseViewHolder.getAdapterPosition());
            }
        });
        itemButton3.setOnClickListener(v -> {
            if (onItemButtonClickListener != null && itemButton3.getVisibility() == View.VISIBLE) {
                onItemButtonClickListener.onItemButtonClickListener(getText(itemButton3), baseViewHolder.getAdapterPosition());
            }
        });
        itemButton4.setOnClickListener(v -> {
            if (onItemButtonClickListener != null && itemButton4.getVisibility() == View.VISIBLE) {
                onItemButtonClickListener.onItemButtonClickListener(getText(itemButton4), baseViewHolder.getAdapterPosition());
            }
        });

    }

    /**
     * Shows the button with the given label and styles it by type: STROKE_C9CDD4 gives dark text
     * with a grey outline, STROKE_166BFF blue text with a blue outline. Any other type only sets
     * the label and visibility.
     */
    private void showButton(NoDoubleClickTextView itemButton, String str, int type) {
        itemButton.setText(str);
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
     * The trimmed label is the type string the listener receives, so renaming a button label
     * changes what callers have to match.
     */
    private String getText(NoDoubleClickTextView itemButton) {
        return itemButton.getText().toString().trim();
    }

    /**
     * type is "Selected" for the selection icon or the tapped button's label; position comes from
     * getAdapterPosition at click time.
     */
    public interface OnItemButtonClickListener {
        void onItemButtonClickListener(String type, int position);
    }

}
