/*
 * Binds selectable options to rows of a bottom selection list, showing each option's name and a
 * marker image only for options whose switch flag is set; it reuses the version item layout.
 */
package com.brarerix.api_base.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.model.DialogSelectedCommonBean;

public class BaseBottomSelectedAdapter extends BaseQuickAdapter<DialogSelectedCommonBean, BaseViewHolder> {
    public BaseBottomSelectedAdapter() {
        super(R.layout.base_item_version);
    }

    public void setSwitch(int position) {
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(BaseViewHolder baseViewHolder, DialogSelectedCommonBean dialogSelectedCommonBean) {
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_version_name);
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.rel_switch);
        textView.setText(dialogSelectedCommonBean.getName());
        // 0 is View.VISIBLE and 8 is View.GONE; both branches run so a recycled row drops an
        // earlier option's marker.
        if (dialogSelectedCommonBean.getSwitch()) {
            imageView.setVisibility(0);
        } else {
            imageView.setVisibility(8);
        }
    }
}
