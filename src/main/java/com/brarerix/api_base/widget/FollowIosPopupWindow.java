/*
 * Builds a bottom list popup from the popup_follow_ios layout: initView looks up the cancel label,
 * title and list, initData gives the list a vertical layout and an empty adapter, and initListener
 * makes the cancel label and the popup root dismiss it. Callers then chain the setters, each of
 * which returns this, to fill the list, restyle the title and cancel label, and hook item clicks.
 * An item click reports the chosen string and its position and then closes the popup.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.R;
import com.brarerix.api_base.listener.OnPopupWindowItemClickListener;
import com.brarerix.api_base.utils.BaseUtils;

import java.util.List;

/**
 * 仿苹果弹窗
 */
public class FollowIosPopupWindow extends BasePopupWindow {


    private TextView cancel;
    private TextView title;

    private RecyclerView recyclerView;
    private FollowIosPopupWindowAdapter popupWindowAdapter;

    public FollowIosPopupWindow(Context context, View rootView) {
        super(context, R.layout.popup_follow_ios, rootView);
    }

    @Override
    protected void initData() {
        // Needs recyclerView to have been found in initView; the adapter starts with no data until
        // setData supplies it.
        BaseUtils.initRecyclerView(context, recyclerView, RecyclerView.VERTICAL);
        popupWindowAdapter = new FollowIosPopupWindowAdapter(R.layout.popup_item_follow_ios, null);
        recyclerView.setAdapter(popupWindowAdapter);
    }

    @Override
    protected void initListener() {
        cancel.setOnClickListener(v -> dismiss());
        // A tap on any part of the popup root that no child consumes closes the popup.
        contentView.setOnClickListener(v -> dismiss());
    }

    public FollowIosPopupWindow setData(List<String> listData) {

        // A null list throws here, before the adapter is reached.
        for (int i = 0; i < listData.size(); i++) {
            Log.d("FollowIosPopupWindow", listData.get(i));
        }

        popupWindowAdapter.setNewData(listData);
        return this;
    }

    public FollowIosPopupWindow setBottomContent(String bottomContent) {
        cancel.setText(bottomContent);
        return this;
    }

    public FollowIosPopupWindow setBottomClick(View.OnClickListener onClickListener) {
        // Replaces the dismiss listener set in initListener, so the cancel label closes the popup
        // only if this listener does so itself.
        cancel.setOnClickListener(onClickListener);
        return this;
    }

    public FollowIosPopupWindow setOnItemClickListener(OnPopupWindowItemClickListener onItemClickListener) {
        popupWindowAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Reads the item from the adapter's current data at click time, so it matches whatever
            // list setData last installed.
            onItemClickListener.onItemClick(popupWindowAdapter.getData().get(position), position);
            dismiss();
        });
        return this;
    }

    public FollowIosPopupWindow hideBottom() {
        cancel.setVisibility(View.GONE);
        return this;
    }

    public FollowIosPopupWindow showTitleName() {
        title.setVisibility(View.VISIBLE);
        // Makes the title clickable so its taps are consumed here instead of reaching the root's
        // dismiss listener.
        title.setOnClickListener(v -> {
        });
        return this;
    }

    public FollowIosPopupWindow setTitleName(String titleName) {
        title.setText(titleName);
        return this;
    }

    public FollowIosPopupWindow setTitleColor(int color) {
        title.setTextColor(color);
        return this;
    }

    public FollowIosPopupWindow setTitleBgColor(int color) {
        title.setBackgroundResource(color);
        return this;
    }

    public FollowIosPopupWindow setRecyclerBgColor(int color) {
        recyclerView.setBackgroundResource(color);
        return this;
    }


    @Override
    protected void initView() {
        cancel = contentView.findViewById(R.id.popup_follow_ios_cancel);
        recyclerView = contentView.findViewById(R.id.popup_follow_ios_recyclerView);
        title = contentView.findViewById(R.id.popup_follow_ios_title);

    }
}
