/*
 * Binds version entries to rows showing each version's name and a marker image shown only when its
 * switch flag is set, with the same layout and logic as the bottom selection adapter.
 */
package com.brarerix.api_base.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.model.VersionVO;

public class BaseVersionAdapter extends BaseQuickAdapter<VersionVO, BaseViewHolder> {
    public BaseVersionAdapter() {
        super(R.layout.base_item_version);
    }

    public void setSwitch(int position) {
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(BaseViewHolder baseViewHolder, VersionVO versionVO) {
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_version_name);
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.rel_switch);
        textView.setText(versionVO.getName());
        // 0 is View.VISIBLE and 8 is View.GONE; both are set so recycled rows do not keep an old
        // marker.
        if (versionVO.getSwitch()) {
            imageView.setVisibility(0);
        } else {
            imageView.setVisibility(8);
        }
    }
}
