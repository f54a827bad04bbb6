/*
 * Binds each permission record to a row that shows the avatar, the name, the organisation names
 * with the phone number, and a delete button. The master admin id passed to the constructor
 * decides the button: the row whose user id matches it has the button hidden, and every other row
 * shows it.
 */
package com.calteren.zhicaimall.mine.credit_payment_authority;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.mine.bean.CreditPaymentAuthorityBean;

public class CreditPaymentAuthorityAdapter extends BaseQuickAdapter<CreditPaymentAuthorityBean.RecordsBean, BaseViewHolder> {

    private String masterAdminUserId;

    public CreditPaymentAuthorityAdapter(String masterAdminUserId) {
        super(R.layout.app_item_credit_payment_authority);
        this.masterAdminUserId = masterAdminUserId;
    }

    @Override
    protected void convert(BaseViewHolder holder, CreditPaymentAuthorityBean.RecordsBean item) {
        // The avatar address is passed through BaseUtils.getHttps before Fresco loads it.
        FrescoUtil.loadImage((SimpleDraweeView) holder.getView(R.id.iv_avatar), BaseUtils.getHttps(item.getAvatar()));
        holder.setText(R.id.tv_name, item.getUserName());
        // Organisation names and phone number share one text view, separated by two spaces.
        holder.setText(R.id.tv_section, item.getOrgNames() + "  " + item.getPhone());
        // String.valueOf lets the user id be compared as text with the stored admin user id.
        if (String.valueOf(item.getUserId()).equals(masterAdminUserId)) {
            //管理员
            holder.setGone(R.id.btn_delete, true);
        } else {
            // The button is set visible explicitly because rows are reused; a row that last showed
            // the admin would otherwise keep the button hidden.
            holder.setVisible(R.id.btn_delete, true);
        }

    }
}
