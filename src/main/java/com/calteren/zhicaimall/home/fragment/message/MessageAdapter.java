/*
 * Binds each MessageBean to one row of app_item_message: title, date, optional label, logo image,
 * an unread marker and a content line that can be expanded or collapsed. The expanded state is
 * kept on the bean through isOpen/setOpen, so a recycled row shows the state the user last chose
 * for that message.
 */
package com.calteren.zhicaimall.home.fragment.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.model.MessageBean;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    public MessageAdapter() {
        super(R.layout.app_item_message);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageBean item) {
        // Content longer than 18 characters gets a toggle. For example, 25 characters with isOpen
        // false gives one line and the open toggle; with isOpen true it gives up to 10 lines and
        // the close toggle. Empty content keeps both toggles hidden.
        String content = item.getContent();
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvOpen = holder.getView(R.id.tv_open);
        TextView tvClose = holder.getView(R.id.tv_close);
        // Both toggles are reset and maxLines set to 1 before the checks, because a recycled
        // holder may still carry the state of its previous item.
        tvOpen.setVisibility(View.GONE);
        tvClose.setVisibility(View.GONE);
        tvContent.setText(item.getContent());
        tvContent.setMaxLines(1);
        if (!TextUtils.isEmpty(content)) {
            if (content.length() > 18) {
                if (item.isOpen()) {
                    tvContent.setMaxLines(10);
                    tvOpen.setVisibility(View.GONE);
                    tvClose.setVisibility(View.VISIBLE);
                } else {
                    tvOpen.setVisibility(View.VISIBLE);
                    tvClose.setVisibility(View.GONE);
                }
            } else {
                tvOpen.setVisibility(View.GONE);
            }
        }
        // The listeners are bound again on each convert so they capture the current item. The
        // click writes the new state into the bean as well as the views.
        tvOpen.setOnClickListener(v -> {
            tvContent.setMaxLines(10);
            item.setOpen(true);
            tvOpen.setVisibility(View.GONE);
            tvClose.setVisibility(View.VISIBLE);
        });
        tvClose.setOnClickListener(v -> {
            tvContent.setMaxLines(1);
            item.setOpen(false);
            tvOpen.setVisibility(View.VISIBLE);
            tvClose.setVisibility(View.GONE);
        });
        holder.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_date, item.getSenderTime())
                .setText(R.id.tv_label, item.getLabel())
                .setGone(R.id.tv_label, TextUtils.isEmpty(item.getLabel()));
        ImageView ivLogo = holder.getView(R.id.iv_logo);
        // Glide shows the default logo when loading the URL fails (error) and when the URL is null
        // (fallback).
        Glide.with(holder.itemView.getContext())
                .load(item.getIconUrl())
                .error(R.mipmap.app_ic_message_default_logo_new)
                .fallback(R.mipmap.app_ic_message_default_logo_new)
                .into(ivLogo);
        // The unread marker is hidden only when status is 1. Every other status value shows it.
        holder.setGone(R.id.tv_un_read, item.getStatus() == 1);
    }
}
