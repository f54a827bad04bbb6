/*
 * Popup showing a single-choice list of TypeModel options. The constructor binds the given list to
 * an adapter. Tapping an option unchecks every option, checks the tapped one, reports it to the
 * listener and closes the popup; tapping the bottom area only closes it. setFlag swaps in a new
 * list, and checked options are drawn in the accent colour.
 */
package com.brarerix.api_base.widget;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.listener.BaseOnCommonListener;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DoubleClickUtil;

import java.util.List;

public class BaseFilterListPopupWindow extends BasePopWindow {
  
  /**
   * The same list instance the adapter shows, so flag changes made through it appear when the
   * adapter refreshes.
   */
  private List<TypeModel> list;
  
  private final FilterAdapter filterAdapter;
  private BaseOnCommonListener<TypeModel> listener;
  
  public BaseFilterListPopupWindow(Context context, List<TypeModel> list, BaseOnCommonListener<TypeModel> listener) {
    super(context, R.layout.base_popup_window_filter_list);
    this.list = list;
    this.listener = listener;
    RecyclerView recyclerView = contentView.findViewById(R.id.base_rv_filter_list);
    // Tapping the area below the list closes the popup without reporting a choice.
    contentView.findViewById(R.id.view_bottom).setOnClickListener(view -> dismiss());
    BaseUtils.initRecyclerView(context, recyclerView, RecyclerView.VERTICAL);
    filterAdapter = new FilterAdapter();
    recyclerView.setAdapter(filterAdapter);
    filterAdapter.setNewInstance(list);
    initListener();
  }
  
  private void initListener() {
    filterAdapter.setOnItemClickListener((adapter, view, position) -> {
      // Repeat taps caught by DoubleClickUtil are ignored, so the listener is not called twice for
      // one choice.
      if (DoubleClickUtil.isDoubleClick()) return;
      if (BaseUtils.isEmptyList(list)) return;
      // Keeps a single choice: after tapping position 2, only item 2 is checked.
      for (TypeModel model : list) {
        model.setChecked(false);
      }
      list.get(position).setChecked(true);
      filterAdapter.notifyDataSetChanged();
      listener.onCommon(list.get(position));
      dismiss();
    });
  }

  public void setFlag(List<TypeModel> list) {
    // Replaces both the field and the adapter's data, so later taps index the new list.
    this.list = list;
    if (filterAdapter != null) {
        this.filterAdapter.setNewInstance(list);
        this.filterAdapter.notifyDataSetChanged();
    }
  }
  
  private static class FilterAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder>{
  
    public FilterAdapter() {
      super(R.layout.base_item_popup_window_filter_list);
    }
  
    @Override
    protected void convert(BaseViewHolder helper, TypeModel item) {
      helper.setText(R.id.tv_content, item.getName());
      // The colour is set on every bind, because a recycled row may have shown a checked option
      // before.
      helper.setTextColor(R.id.tv_content, ContextCompat.getColor(getContext(), item.isChecked() ? R.color.colorAccent : R.color.text));
    }
  }
}
