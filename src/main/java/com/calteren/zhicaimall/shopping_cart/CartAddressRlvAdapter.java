/*
 * Binds one address row of the cart address dialog: the selection icon, the area and street line,
 * and the name and phone line. The selected id is fixed in the constructor, so the row shown as
 * selected never changes for the life of the adapter.
 */
package com.calteren.zhicaimall.shopping_cart;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.widget.NoDoubleClickImageView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.pay_order.result.AddressBean;

public class CartAddressRlvAdapter  extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    private String mSelectedId;
    public CartAddressRlvAdapter(String selectedId) {
        super(R.layout.app_dialog_cart_address_item);
        this.mSelectedId = selectedId;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        NoDoubleClickImageView button = helper.getView(R.id.iv_selected);
        TextView tvAddress = helper.getView(R.id.tv_address);
        TextView tvNamePhone = helper.getView(R.id.tv_name_phone);
        button.setImageResource(R.drawable.app_shopping_cart_selected);
        // A null or empty id selects no row. Every row gets the same image, so only the selected
        // state set here tells the chosen row apart.
        boolean selected = !TextUtils.isEmpty(mSelectedId) && item.getId().equals(mSelectedId);
        button.setSelected(selected);
        tvAddress.setText(item.getAreaAddress()+" "+item.getAddress());
        tvNamePhone.setText(item.getUserName() + " " +item.getPhone());
    }
}
