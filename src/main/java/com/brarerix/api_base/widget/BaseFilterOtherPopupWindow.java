/*
 * Popup holding a filter form built from BaseFilterOtherBean rows. Each row is drawn by its item
 * type as a date range, a numeric range or a single-choice option grid. setList fills mList, which
 * the adapter shows, from a JSON round trip of the given beans, and edits in the rows write
 * straight into those beans. Reset clears every row's values and checks. Confirm requires each
 * date row to have both ends or neither, then passes mList to the listener and closes the popup.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.adapter.BaseFilterAdapter;
import com.brarerix.api_base.common.DateUtils;
import com.brarerix.api_base.listener.BaseOnCommonListener;
import com.brarerix.api_base.model.BaseFilterOtherBean;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.ButtonUtils;
import com.brarerix.api_base.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseFilterOtherPopupWindow extends BasePopWindow {
  
  /**
   * Final and handed to the adapter in initData, so setList refills it in place instead of
   * replacing it.
   */
  private final List<BaseFilterOtherBean> mList = new ArrayList<>();
  
  private RecyclerView mRvList;
  private TextView mTvReset;
  private TextView mTvConfirm;
  
  private FilterOtherAdapter mAdapter;
  
  private final BaseOnCommonListener<List<BaseFilterOtherBean>> listener;
  
  public BaseFilterOtherPopupWindow(Context context, BaseOnCommonListener<List<BaseFilterOtherBean>> listener) {
    super(context, R.layout.base_popup_window_filter_other);
    this.listener = listener;
    initView();
    initData();
    initListener();
  }
  
  private void initView() {
    mRvList = contentView.findViewById(R.id.base_rv_filter_list);
    mTvReset = contentView.findViewById(R.id.tv_reset);
    mTvConfirm = contentView.findViewById(R.id.tv_confirm);
    // Tapping the area below the form closes the popup without calling the listener.
    contentView.findViewById(R.id.view_bottom).setOnClickListener(view -> dismiss());
  }
  
  private void initData() {
    BaseUtils.initRecyclerView(context, mRvList, RecyclerView.VERTICAL);
    mAdapter = new FilterOtherAdapter();
    mRvList.setAdapter(mAdapter);
    mAdapter.setNewInstance(mList);
  }
  
  public void setTitle(){
  }
  
  private void initListener() {
    mTvReset.setOnClickListener(view -> {
      // Clears the fields of every row whatever its type; option checks are cleared only where a
      // row has a non-empty option list.
      for (BaseFilterOtherBean baseFilterOtherBean : mList) {
        baseFilterOtherBean.setStartDate(null);
        baseFilterOtherBean.setEndDate(null);
        baseFilterOtherBean.setStartNum(null);
        baseFilterOtherBean.setEndNum(null);
        if (!BaseUtils.isEmptyList(baseFilterOtherBean.getTypeModelList())) {
          for (TypeModel typeModel : baseFilterOtherBean.getTypeModelList()) {
            typeModel.setChecked(false);
          }
        }
      }
      mAdapter.notifyDataSetChanged();
    });
    mTvConfirm.setOnClickListener(view -> {
      for (BaseFilterOtherBean baseFilterOtherBean : mList) {
        // Only date rows (type 0) are checked. One end set and the other empty stops Confirm with
        // a toast; both empty or both set pass. Numeric and option rows are not checked.
        if (baseFilterOtherBean.getItemType() == 0) {
          if (TextUtils.isEmpty(baseFilterOtherBean.getStartDate()) && !TextUtils.isEmpty(baseFilterOtherBean.getEndDate())) {
            BaseUtils.toast("请选择开始时间");
            return;
          }
          if (!TextUtils.isEmpty(baseFilterOtherBean.getStartDate()) && TextUtils.isEmpty(baseFilterOtherBean.getEndDate())) {
            BaseUtils.toast("请选择结束时间");
            return;
          }
        }
      }
      listener.onCommon(mList);
      dismiss();
    });
  }
  
  public void setList(List<BaseFilterOtherBean> list) {
    mList.clear();
    // Serialises the given list to JSON and parses it back. A null or empty result leaves mList
    // empty.
    List<BaseFilterOtherBean> data = GsonUtils.toList(GsonUtils.toString(list), BaseFilterOtherBean.class);
    if (!BaseUtils.isEmptyList(data)) {
      mList.addAll(data);
    }
    // Needed because mList changed in place, without the adapter being told.
    mAdapter.notifyDataSetChanged();
  }
  
  private static class FilterOtherAdapter extends BaseMultiItemQuickAdapter<BaseFilterOtherBean, BaseViewHolder> {
    
    /**
     * Maps each item type to its row layout; a bean's getItemType value must be one of these
     * three.
     */
    public FilterOtherAdapter() {
      // 0：日期，1：数值区间，2：选项列表
      addItemType(0, R.layout.base_item_filter_other_date);
      addItemType(1, R.layout.base_item_filter_other_evaluate);
      addItemType(2, R.layout.base_item_filter_other_list);
    }
    
    @Override
    protected void convert(BaseViewHolder baseViewHolder, BaseFilterOtherBean item) {
      baseViewHolder.setText(R.id.tv_title, item.getName());
      switch (baseViewHolder.getItemViewType()) {
        case 0:
          TextView tvStartDate = baseViewHolder.getView(R.id.tv_start_date);
          TextView tvEndDate = baseViewHolder.getView(R.id.tv_end_date);
          tvStartDate.setText(item.getStartDate());
          tvEndDate.setText(item.getEndDate());
          // The picker gets the row's date format and the row's end date. The chosen value is
          // stored in the bean, and the whole list is rebound to show it.
          tvStartDate.setOnClickListener(view -> {
            if (ButtonUtils.isFastDoubleClick()) return;
            DateUtils.selectTimeCompare(getContext(), true, true, item.getFormat(), true, item.getEndDate(), dateTime -> {
              item.setStartDate(dateTime);
              notifyDataSetChanged();
            });
          });
          tvEndDate.setOnClickListener(view -> {
            if (ButtonUtils.isFastDoubleClick()) return;
            // Same as the start field, but it passes false and the row's start date, and stores
            // the result as the end date.
            DateUtils.selectTimeCompare(getContext(), true, true, item.getFormat(), false, item.getStartDate(), dateTime -> {
              item.setEndDate(dateTime);
              notifyDataSetChanged();
            });
          });
          break;
        case 1:
          EditText tvStartNum = baseViewHolder.getView(R.id.tv_start_num);
          // Rows are recycled, so the watcher left from an earlier bind is kept in the tag.
          // Without removing it, the setText below would write this row's value into the
          // previously bound bean.
          if(tvStartNum.getTag() instanceof TextWatcher){//之前添加过就移除
            tvStartNum.removeTextChangedListener((TextWatcher) tvStartNum.getTag());
          }
          tvStartNum.setText(item.getStartNum());
          // Puts the cursor after the restored text.
          tvStartNum.setSelection(tvStartNum.getText().length());
          //监听要放在setText之后添加
          TextWatcher startNumTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
              item.setStartNum(s.toString());
            }
          };
          // Stores the new watcher so the next bind of this view can remove it.
          tvStartNum.setTag(startNumTextWatcher);
          tvStartNum.addTextChangedListener(startNumTextWatcher);
  
          EditText tvEndNum = baseViewHolder.getView(R.id.tv_end_num);
          if(tvEndNum.getTag() instanceof TextWatcher){//之前添加过就移除
            tvEndNum.removeTextChangedListener((TextWatcher) tvEndNum.getTag());
          }
          tvEndNum.setText(item.getEndNum());
          tvEndNum.setSelection(tvEndNum.getText().length());
          //监听要放在setText之后添加
          TextWatcher endNumTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
              item.setEndNum(s.toString());
            }
          };
          tvEndNum.setTag(endNumTextWatcher);
          tvEndNum.addTextChangedListener(endNumTextWatcher);
          break;
        case 2:
          RecyclerView recyclerView = baseViewHolder.getView(R.id.rv_list);
          // A new adapter is made on each bind. It shows the bean's own TypeModel list, so checks
          // are kept in mList, where Reset clears them.
          BaseUtils.initGridLayoutManager(getContext(), recyclerView, 3);
          BaseFilterAdapter baseFilterAdapter = new BaseFilterAdapter();
          recyclerView.setAdapter(baseFilterAdapter);
          baseFilterAdapter.setNewInstance(item.getTypeModelList());
          baseFilterAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Toggles the tapped option and unchecks the rest. Tapping an already checked option
            // leaves nothing checked.
            for (int i = 0; i < baseFilterAdapter.getData().size(); i++) {
              if (i == position) {
                baseFilterAdapter.getData().get(i).setChecked(!baseFilterAdapter.getData().get(i).isChecked());
              } else {
                baseFilterAdapter.getData().get(i).setChecked(false);
              }
            }
            baseFilterAdapter.notifyDataSetChanged();
          });
          break;
      }
    }
    
  }
  
}
