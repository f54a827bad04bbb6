/*
 * Binds each string of the list into the TextView with id popup_item_follow_ios_text, so the item
 * layout passed as layoutResId must contain that id.
 */
package com.brarerix.api_base.widget;

import androidx.annotation.Nullable;

import com.brarerix.api_base.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 仿苹果弹窗的选项列表，每项显示一行文字
 */
public class FollowIosPopupWindowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FollowIosPopupWindowAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.popup_item_follow_ios_text, item);
    }
}
