/*
 * Shows a popup with two grids of TypeModel options, brands and classifications, each allowing at
 * most one checked item, and reports the choice through OnChooseItemListener. The constructor
 * stores both lists, then initView binds each list to its own FilterAdapter, then initListener
 * wires the headers, grids and buttons. initListener needs the views and adapters that initView
 * creates. Item taps change the checked flag on the models themselves, and the adapters redraw
 * from those flags. Reset clears every flag and confirm collects the checked items; both report to
 * the listener and dismiss the popup.
 */
package com.calteren.zhicaimall.search_good.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.model.TypeModel;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DoubleClickUtil;
import com.brarerix.api_base.widget.BasePopWindow;
import com.calteren.zhicaimall.R;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodFilterListPopupWindow extends BasePopWindow {
    private RecyclerView rvListBrand, rvListClassify;
    private FilterAdapter filterBrandAdapter, filterClassifyAdapter;
    /**
     * The empty initial lists are replaced by the constructor arguments. The handlers read these
     * fields at click time, so they use any lists later set by setFlag.
     */
    private List<TypeModel> mBrandList = new ArrayList<>(), mClassifyList = new ArrayList<>();
    private OnChooseItemListener<TypeModel> listener;
    private TextView tvBrand, tvClassify, tvReset, tvConfirm;

    public SearchGoodFilterListPopupWindow(Context context, List<TypeModel> brandList, List<TypeModel> classifyList, OnChooseItemListener<TypeModel> listener) {
        super(context, R.layout.popup_window_search_good_filter);
        this.mBrandList = brandList;
        this.mClassifyList = classifyList;
        this.listener = listener;
        // initView must run first, because initListener registers on the text views and adapters
        // that initView creates.
        initView();
        initListener();
    }

    private void initView() {
        View viewBottom = contentView.findViewById(R.id.view_bottom);

        tvBrand = contentView.findViewById(R.id.tv_brand);
        tvClassify = contentView.findViewById(R.id.tv_classify);
        tvReset = contentView.findViewById(R.id.tv_reset);
        tvConfirm = contentView.findViewById(R.id.tv_confirm);

        // 品牌
        rvListBrand = contentView.findViewById(R.id.rv_filter_brand);
        BaseUtils.initGridLayoutManager(context, rvListBrand, 3);
        filterBrandAdapter = new FilterAdapter();
        rvListBrand.setAdapter(filterBrandAdapter);
        // The click handlers index mBrandList by adapter position, so the adapter must show this
        // list in the same order.
        filterBrandAdapter.setNewInstance(mBrandList);
        // 分类
        rvListClassify = contentView.findViewById(R.id.rv_filter_classify);
        BaseUtils.initGridLayoutManager(context, rvListClassify, 3);
        filterClassifyAdapter = new FilterAdapter();
        rvListClassify.setAdapter(filterClassifyAdapter);
        filterClassifyAdapter.setNewInstance(mClassifyList);
    }

    private void initListener() {
        tvBrand.setOnClickListener(view -> {
            // isExtend is read before the toggle. A visible list gets the up arrow and the label
            // 收起 and is then hidden. A hidden list gets the down arrow and 展开 and is then shown.
            boolean isExtend = rvListBrand.getVisibility() == View.VISIBLE;
            tvBrand.setCompoundDrawables(null, null, getDrawAble(isExtend), null);
            tvBrand.setText(isExtend ? "收起" : "展开");
            rvListBrand.setVisibility(rvListBrand.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
        tvClassify.setOnClickListener(view -> {
            boolean isExtend = rvListClassify.getVisibility() == View.VISIBLE;
            tvClassify.setCompoundDrawables(null, null, getDrawAble(isExtend), null);
            tvClassify.setText(isExtend ? "收起" : "展开");
            rvListClassify.setVisibility(rvListClassify.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
        filterBrandAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (DoubleClickUtil.isDoubleClick()) return;
            if (BaseUtils.isEmptyList(mBrandList)) return;
            // Enforces single selection by unchecking every item and then checking the tapped one.
            // For example, tapping position 2 while 0 is checked leaves only 2 checked, and
            // notifyDataSetChanged redraws both rows' colors.
            for (TypeModel item : mBrandList) {
                item.setChecked(false);
            }
            mBrandList.get(position).setChecked(true);
            filterBrandAdapter.notifyDataSetChanged();
        });
        filterClassifyAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (DoubleClickUtil.isDoubleClick()) return;
            if (BaseUtils.isEmptyList(mClassifyList)) return;
            // Applies the same single-selection rule to the classification grid, independently of
            // the brand grid.
            for (TypeModel item : mClassifyList) {
                item.setChecked(false);
            }
            mClassifyList.get(position).setChecked(true);
            filterClassifyAdapter.notifyDataSetChanged();
        });
        // Clears both grids and reports TYPE_RESET with both models null before closing.
        tvReset.setOnClickListener(view -> {
            for (TypeModel item : mBrandList) {
                item.setChecked(false);
            }
            filterBrandAdapter.notifyDataSetChanged();
            for (TypeModel item : mClassifyList) {
                item.setChecked(false);
            }
            filterClassifyAdapter.notifyDataSetChanged();
            listener.onCommon(OnChooseItemListener.TYPE_RESET, null, null);
            dismiss();
        });
        // 确定按钮
        tvConfirm.setOnClickListener(view -> {
            // The loops do not stop at the first match, so the last checked item wins, and a grid
            // with nothing checked yields null. brand goes out as typeModel1 and classify as
            // typeModel2.
            TypeModel brand = null, classify = null;
            for (TypeModel item : mBrandList) {
                if (item.isChecked()) {
                    brand = item;
                }
            }
            for (TypeModel item : mClassifyList) {
                if (item.isChecked()) {
                    classify = item;
                }
            }
            listener.onCommon(OnChooseItemListener.TYPE_CONFIRM, brand, classify);
            dismiss();
        });
    }

    /**
     * Replaces both lists and rebinds the adapters. Nothing here clears checked flags, so flags
     * already set on the new models show as selected.
     */
    public void setFlag(List<TypeModel> brandList, List<TypeModel> classifyList) {
        mBrandList = brandList;
        mClassifyList = classifyList;
        // 刷新数据
        if (filterBrandAdapter != null) {
            filterBrandAdapter.setNewInstance(brandList);
            filterBrandAdapter.notifyDataSetChanged();
        }
        if (filterClassifyAdapter != null) {
            filterClassifyAdapter.setNewInstance(mClassifyList);
            filterClassifyAdapter.notifyDataSetChanged();
        }
    }

    public interface OnChooseItemListener<T> {
        int TYPE_RESET = 1;
        int TYPE_CONFIRM = 2;

        /**
         * actionType is TYPE_RESET or TYPE_CONFIRM; for a reset, both models arrive as null.
         */
        void onCommon(int actionType, T typeModel1, T typeModel2);
    }

    private static class FilterAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {
        public FilterAdapter() {
            super(R.layout.list_item_search_good_filter_pop);
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeModel item) {
            helper.setText(R.id.tv_content, item.getName());
            // Checked items use colorAccent and other items use the text color, so the adapter
            // must be notified after any flag changes.
            helper.setTextColor(R.id.tv_content, ContextCompat.getColor(getContext(), item.isChecked() ? R.color.colorAccent : R.color.text));
        }
    }

    private Drawable getDrawAble(boolean isExtend) {
        Drawable drawableExtend = context.getDrawable(R.mipmap.ic_arrow_up_gray);
        Drawable drawableRetract = context.getDrawable(R.mipmap.ic_arrow_down_gray);
        // 对图片进行操作处理
        drawableExtend.setBounds(0, 0, drawableExtend.getIntrinsicWidth(), drawableExtend.getIntrinsicHeight());
        drawableRetract.setBounds(0, 0, drawableRetract.getIntrinsicWidth(), drawableRetract.getIntrinsicHeight());
        return isExtend ? drawableExtend : drawableRetract;
    }

}
