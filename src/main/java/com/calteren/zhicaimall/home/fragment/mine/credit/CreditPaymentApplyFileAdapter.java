/*
 * Renders the attachment list with two row layouts: type 0 is the add tile and type 1 an uploaded
 * file. Clicks on the add area or a file's delete icon go to the screen's child-click listener.
 */
package com.calteren.zhicaimall.home.fragment.mine.credit;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.select_file.SelectFile;
import com.calteren.zhicaimall.R;

import java.util.ArrayList;

public class CreditPaymentApplyFileAdapter extends BaseMultiItemQuickAdapter<CreditApplyFileBean, BaseViewHolder> {

    /**
     * Starts with an empty list; the screen later swaps in its own list through setNewInstance.
     */
    public CreditPaymentApplyFileAdapter() {
        super(new ArrayList<CreditApplyFileBean>());
        addItemType(0, R.layout.activity_credit_payment_add_flie_item);
        addItemType(1, R.layout.activity_credit_payment_flie_item);
        addChildClickViewIds(R.id.cl_add_file);
        addChildClickViewIds(R.id.iv_delete_file);

    }

    /**
     * Only file rows need binding: name, readable size and an icon picked from the name's suffix,
     * with a fixed placeholder name used for the icon when the name is empty.
     */
    @Override
    protected void convert(BaseViewHolder helper, CreditApplyFileBean item) {
        if (helper.getItemViewType() == 1) {
            helper.setText(R.id.tv_file_name, item.getName());
            helper.setText(R.id.tv_file_num, SelectFile.formatFileSize(Long.valueOf(item.getFileSize())));
            if (TextUtils.isEmpty(item.getName())) {
                SelectFile.setFileLogoWithSuffixNameSingle("wenjian.jpg", (ImageView) helper.getView(R.id.iv_file_ic));
            } else {
                SelectFile.setFileLogoWithSuffixNameSingle(item.getName(), (ImageView) helper.getView(R.id.iv_file_ic));
            }
        }
    }

}
