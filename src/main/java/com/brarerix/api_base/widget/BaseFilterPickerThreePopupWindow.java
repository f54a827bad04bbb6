/*
 * Shows a three-column cascading picker. The constructor must bind the views, build the adapters
 * and then wire the clicks, because the listeners use the adapters built in initData. Clicking a
 * column-one item fills column two with its children, and clicking a column-two item fills column
 * three. The three lists are changed in place and redrawn with notifyDataSetChanged. A pick
 * finishes, reports through OnFilterPickerThreeListener and dismisses, either on a column-two item
 * with an empty id or on any column-three item.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseFilterPickerThreePopupWindow extends BasePopWindow {
    private final List<TypeModel> mList1 = new ArrayList<>();
    private final List<TypeModel> mList2 = new ArrayList<>();
    private final List<TypeModel> mList3 = new ArrayList<>();
    private RecyclerView mRv1;
    private RecyclerView mRv2;
    private RecyclerView mRv3;
    private FilterPickerAdapter mAdapter1;
    private FilterPickerAdapter mAdapter2;
    private FilterPickerAdapter mAdapter3;
    private final OnFilterPickerThreeListener mListener;
    /**
     * Ids of the items last clicked in columns one and two. Both stay null until such a click and
     * are handed to the listener when a pick finishes.
     */
    private String mId1, mId2;

    public BaseFilterPickerThreePopupWindow(Context context, List<TypeModel> list, OnFilterPickerThreeListener listener) {
        super(context, R.layout.base_popup_window_filter_picker_three);
        mListener = listener;
        initView();
        initData(list);
        initListener();
    }

    private void initView() {
        mRv1 = contentView.findViewById(R.id.rv_1);
        mRv2 = contentView.findViewById(R.id.rv_2);
        mRv3 = contentView.findViewById(R.id.rv_3);
        // Tapping view_bottom dismisses without calling the listener.
        contentView.findViewById(R.id.view_bottom).setOnClickListener(v -> dismiss());
    }

    private void initData(List<TypeModel> list) {
        mList1.clear();
        mList1.addAll(list);
        mList2.clear();
        // Column two starts with the first top-level item itself rather than its children, so it
        // has an entry before any column-one click. With an empty input it starts empty.
        if (!BaseUtils.isEmptyList(mList1)) {
            mList2.add(mList1.get(0));
        }
        mAdapter1 = new FilterPickerAdapter(0);
        BaseUtils.initRecyclerView(context, mRv1, RecyclerView.VERTICAL);
        mRv1.setAdapter(mAdapter1);
        // The click handlers change these field lists and only call notifyDataSetChanged, so each
        // adapter must keep showing the list object it is given here.
        mAdapter1.setNewInstance(mList1);

        mAdapter2 = new FilterPickerAdapter(1);
        BaseUtils.initRecyclerView(context, mRv2, RecyclerView.VERTICAL);
        mRv2.setAdapter(mAdapter2);
        mAdapter2.setNewInstance(mList2);

        mAdapter3 = new FilterPickerAdapter(2);
        BaseUtils.initRecyclerView(context, mRv3, RecyclerView.VERTICAL);
        mRv3.setAdapter(mAdapter3);
        mAdapter3.setNewInstance(mList3);
    }

    private void initListener() {
        mAdapter1.setOnItemClickListener((adapter, view, position) -> {
            TypeModel model = mList1.get(position);
            // A second click on the checked item is ignored, which keeps the lower columns as they
            // are.
            if (model.isChecked())
                return;
            mId1 = model.getId();
            mList2.clear();
            mList3.clear();
            for (TypeModel m : mList1) {
                // Matching uses TextUtils.equals, which treats two null ids as equal, so every
                // item sharing the clicked id is checked and adds its children.
                if (TextUtils.equals(m.getId(), model.getId())) {
                    m.setChecked(true);
                    if (!BaseUtils.isEmptyList(m.getChild()))
                        mList2.addAll(m.getChild());
                } else
                    m.setChecked(false);
            }
            // Children keep their checked flag from an earlier visit, so it is reset here. mList3
            // was just cleared, so the next loop does nothing.
            for (TypeModel m : mList2) {
                m.setChecked(false);
            }
            for (TypeModel m : mList3) {
                m.setChecked(false);
            }
            mAdapter1.notifyDataSetChanged();
            mAdapter2.notifyDataSetChanged();
            mAdapter3.notifyDataSetChanged();
        });
        mAdapter2.setOnItemClickListener((adapter, view, position) -> {
            TypeModel model = mList2.get(position);
            // Only items with an id are guarded against re-clicks. An id-less item can be clicked
            // again because clicking it completes the pick.
            if (!TextUtils.isEmpty(model.getId())) {
                if (model.isChecked())
                    return;
            }
            mList3.clear();
            for (TypeModel m : mList2) {
                if (TextUtils.equals(m.getId(), model.getId())) {
                    m.setChecked(true);
                    if (!BaseUtils.isEmptyList(m.getChild()))
                        mList3.addAll(m.getChild());
                } else
                    m.setChecked(false);
            }
            mAdapter2.notifyDataSetChanged();
            mAdapter3.notifyDataSetChanged();
            mId2 = model.getId();
            // An item without an id completes the selection at this level
            if (TextUtils.isEmpty(mId2)) {
                // Here the item's code goes in the id2 slot and code is null. For example,
                // column-one id "1" and an id-less item with code "X" report (model, "1", "X",
                // null).
                mListener.onSuccess(model, mId1, model.getCode(), null);
                dismiss();
            }
        });
        mAdapter3.setOnItemClickListener((adapter, view, position) -> {
            TypeModel model = mList3.get(position);
            // Column three has no re-click guard, and notifyDataSetChanged runs once per item
            // matching the clicked id.
            for (TypeModel m : mList3) {
                if (TextUtils.equals(m.getId(), model.getId())) {
                    m.setChecked(true);
                    mAdapter3.notifyDataSetChanged();
                } else
                    m.setChecked(false);
            }
            mListener.onSuccess(model, mId1, mId2, model.getCode());
            dismiss();
        });
    }

    public interface OnFilterPickerThreeListener {
        /**
         * id1 and id2 come from earlier clicks. code is the column-three item's code, or null when
         * column two ends the pick.
         */
        void onSuccess(TypeModel typeModel, String id1, String id2, String code);
    }

    public static class FilterPickerAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {
        private final int type;

        public FilterPickerAdapter(int type) {
            super(R.layout.base_item_filter_region);
            this.type = type;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, TypeModel typeModel) {
            baseViewHolder.setText(R.id.tv_name, typeModel.getName())
                    .setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(),
                            typeModel.isChecked() ? R.color.color165DFF : R.color.color4E5969));
            // Only the first column changes its row background with the checked state. Every
            // column changes its text colour.
            if (type == 0)
                baseViewHolder.setBackgroundColor(R.id.cl_item, ContextCompat.getColor(getContext(),
                        typeModel.isChecked() ? R.color.white : R.color.colorF7F8FA));
        }
    }
}
