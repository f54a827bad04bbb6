/*
 * Binds to-do messages to rows with a title, label, sender, time and an icon loaded by Glide.
 * Three purchase types show a collapsible content block in place of the time. Long content gets an
 * expand or a collapse link, and its state is stored on the item through setOpen, so a rebound row
 * restores it.
 */
package com.calteren.zhicaimall.home.fragment.home_page.agent;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.model.MessageBean;

/**
 *@desc 代办列表
 */
public class AgentListAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    public AgentListAdapter() {
        super(R.layout.app_item_agent);
        // Clicks on registered child views go to the activity's item-child listener, which opens
        // the message for either id.
        addChildClickViewIds(R.id.tv_handle);
        addChildClickViewIds(R.id.cl_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        String content = item.getContent();

        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_type, item.getLabel())
                .setText(R.id.tv_sponsor, BaseUtils.getText(item.getSenderUserName()))
                .setText(R.id.tv_time, item.getSenderTime());

        ImageView ivLogo = helper.getView(R.id.iv_logo);
        // A failed icon load shows the default agent logo.
        Glide.with(helper.itemView.getContext()).load(item.getIconUrl())
                .error(R.mipmap.app_ic_agent_default_logo_new)
                .into(ivLogo);

        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvOpen = helper.getView(R.id.tv_open);
        TextView tvClose = helper.getView(R.id.tv_close);
        ConstraintLayout consContent = helper.getView(R.id.cons_content);
        TextView tvHintTime = helper.getView(R.id.tv_hint_time);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvHintType = helper.getView(R.id.tv_hint_type);
        //默认
        tvOpen.setVisibility(View.GONE);
        // Both links start hidden on every bind, so a recycled row never shows a stale link; the
        // branches below reveal one when needed.
        tvClose.setVisibility(View.GONE);
        // Only these three type2 values show the content block and hide the time row; any other
        // value takes the else branch.
        if (item.getType2().equals("PURCHASE_RECEIVE_GOODS") || item.getType2().equals("PURCHASE_WAIT_EVALUATE") || item.getType2().equals("PURCHASE_WAIT_NEED_PAY")) {
            tvHintTime.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            consContent.setVisibility(View.VISIBLE);

            tvContent.setText(item.getContent());

            //默认一行
            tvContent.setMaxLines(1);
            if (!TextUtils.isEmpty(content)) {
                // Content of 16 or more characters gets a link, and 15 or fewer gets none. For 20
                // characters, the collapsed row shows one line and the expand link, and the
                // expanded row allows 10 lines and shows the collapse link.
                if (content.length() > 15) {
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

        } else {
            tvHintTime.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            consContent.setVisibility(View.GONE);


        }

        // The listeners are set on each bind and capture this item. Toggling therefore flips the
        // bound item's open flag and the visible line count directly, without notifying the
        // adapter.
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
    }
}
