/*
 * Binds ChatMode items to list rows that each show an icon and a name. The row layout and the
 * initial data are passed in through the constructor.
 */
package com.calteren.zhicaimall.chat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.chat.model.request.group.ChatMode;

import java.util.List;

public class ShowSelectClassifyAdapter extends BaseQuickAdapter<ChatMode, BaseViewHolder> {


    public ShowSelectClassifyAdapter(int layoutResId, List<ChatMode> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMode item) {
        // The icon is set from the resource id returned by getImgId, and the label is set from
        // getImgName.
        helper.setImageResource(R.id.oa_item_show_select_classify_logo, item.getImgId())
                .setText(R.id.oa_item_show_select_classify_name, item.getImgName());
    }
}
