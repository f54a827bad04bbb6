/*
 * Shows a vertical list of TypeModel items in a popup. Tapping an item marks it as the only
 * checked one, passes it to the listener and closes the popup, while tapping the bottom view just
 * closes the popup. setFlag swaps in a new list after construction.
 */
package com.calteren.zhicaimall.search_good.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.listener.BaseOnCommonListener;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DoubleClickUtil;
import com.brarerix.api_base.widget.BasePopWindow;
import com.calteren.zhicaimall.R;

import java.util.List;

public class SearchGoodHistoryPopupWindow extends BasePopWindow {
    private final FilterAdapter filterAdapter;
    private List<TypeModel> list;
    private BaseOnCommonListener<TypeModel> listener;

    public SearchGoodHistoryPopupWindow(Context context, List<TypeModel> list, BaseOnCommonListener<TypeModel> listener) {
        super(context, R.layout.base_popup_window_filter_list);
        this.list = list;
        this.listener = listener;
        RecyclerView rvList = contentView.findViewById(R.id.base_rv_filter_list);
        View viewBottom = contentView.findViewById(R.id.view_bottom);
        viewBottom.setOnClickListener(v -> dismiss());
        BaseUtils.initRecyclerView(context, rvList, RecyclerView.VERTICAL);
        filterAdapter = new FilterAdapter();
        rvList.setAdapter(filterAdapter);
        // The click handler indexes list by adapter position, so the adapter must show this same
        // list in the same order.
        filterAdapter.setNewInstance(list);
        initListener();
    }

    private void initListener() {
        filterAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (DoubleClickUtil.isDoubleClick()) return;
            if (BaseUtils.isEmptyList(list)) return;
            // Resets every flag so only the tapped item stays checked. The row layout does not
            // display the flag, so the flag matters only to code that reads the models.
            for (TypeModel item : list) {
                item.setChecked(false);
            }
            list.get(position).setChecked(true);
            filterAdapter.notifyDataSetChanged();
            // The listener receives the tapped model itself and runs before the popup is
            // dismissed.
            listener.onCommon(list.get(position));
            dismiss();
        });
    }

    public void setFlag(List<TypeModel> list) {
        // Swaps the list that the click handler reads, so later taps index into this list.
        this.list = list;
        // 刷新数据
        if (filterAdapter != null) {
            filterAdapter.setNewInstance(list);
            filterAdapter.notifyDataSetChanged();
        }
    }

    private static class FilterAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {
        public FilterAdapter() {
            super(R.layout.base_item_popup_window_filter_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeModel item) {
            helper.setText(R.id.tv_content, item.getName());
        }
    }
}
