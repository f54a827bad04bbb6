/*
 * Shows a popup list of TypeModel options in which tapping one marks it as the only checked entry,
 * reports it to the supplied listener and closes the popup. The constructor inflates the layout,
 * makes a tap on the bottom view dismiss the popup, binds the list to a private adapter and only
 * then attaches the item-click handler. The list field is shared by the click handler and setFlag,
 * so the rows shown and the list read on a tap stay the same entries.
 */
package com.calteren.zhicaimall.homepage.view;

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

public class HomeChooseClassifyPopupWindow extends BasePopWindow {

    private List<TypeModel> list;
    private final FilterAdapter filterAdapter;
    private BaseOnCommonListener<TypeModel> listener;

    public HomeChooseClassifyPopupWindow(Context context, List<TypeModel> list, BaseOnCommonListener<TypeModel> listener) {
        super(context, R.layout.popup_home_choose_classify);
        this.list = list;
        this.listener = listener;
        RecyclerView rv_filter_list = contentView.findViewById(R.id.base_rv_filter_list);
        View view_bottom = contentView.findViewById(R.id.view_bottom);

        view_bottom.setOnClickListener(v -> dismiss());

        BaseUtils.initRecyclerView(context, rv_filter_list, 1);
        filterAdapter = new FilterAdapter();
        rv_filter_list.setAdapter(filterAdapter);
        // The click handler indexes list by adapter position, so the adapter must be given this
        // same list for positions to match.
        filterAdapter.setNewInstance(list);
        initListener();
    }

    private void initListener() {

        filterAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps that DoubleClickUtil reports as repeated are ignored, so one gesture cannot
            // notify the listener twice.
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
            if (BaseUtils.isEmptyList(list)) {
                return;
            }
            // Clears every flag before setting the tapped one, so afterwards exactly that item is
            // checked; the flags change on the caller's own TypeModel objects.
            for (TypeModel item : list) {
                item.setChecked(false);
            }
            list.get(position).setChecked(true);
            filterAdapter.notifyDataSetChanged();
            listener.onCommon(list.get(position));
            dismiss();
        });

    }

    /**
     * Replaces the options; the field and the adapter get the same new list so later tap positions
     * keep matching the rows.
     */
    public void setFlag(List<TypeModel> list) {
        this.list = list;
        if (filterAdapter != null) {
            filterAdapter.setNewInstance(list);
            filterAdapter.notifyDataSetChanged();
        }
    }

    private static class FilterAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {

        public FilterAdapter() {
            super(R.layout.list_item_home_choose_classify_checked);
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeModel item) {
            helper.setText(R.id.tv_content, item.getName());
            helper.setVisible(R.id.iv_check, item.isChecked());
        }
    }

}
