/*
 * Binds each MessageBean to a row of app_item_message: title, content, date and label text, a logo
 * loaded with Glide, and an unread marker.
 */
package com.calteren.zhicaimall.home.activity;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.model.MessageBean;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    public MessageAdapter() {
        super(R.layout.app_item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        // The label view is hidden when the label is null or empty, so rows without a label take
        // no space for it.
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_date, item.getSenderTime())
                .setText(R.id.tv_label, item.getLabel())
                .setGone(R.id.tv_label, TextUtils.isEmpty(item.getLabel()));

        ImageView imageView = helper.getView(R.id.iv_logo);
        ((RequestBuilder) ((RequestBuilder) Glide.with(helper.itemView.getContext())
                .load(item.getIconUrl())
                .error(R.mipmap.app_ic_message_default_logo_new))
                .fallback(R.mipmap.app_ic_message_default_logo_new))
                .into(imageView);


        // The unread marker is hidden for read messages (status 1)
        helper.setGone(R.id.tv_un_read,item.getStatus()==1);
    }
}
