/*
 * Shows a popup grid of CommonTypeModel entries with names and icons, in which tapping one marks
 * it as the only checked entry, hands it to the supplied listener and closes the popup. Tapping
 * the bottom view closes it without a choice. The constructor binds the list to a private adapter
 * before installing the click handler. setFlag later swaps both the list field and the adapter
 * data, so tap positions keep indexing the displayed entries.
 */
package com.calteren.zhicaimall.homepage.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.listener.BaseOnCommonListener;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.DoubleClickUtil;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.widget.BasePopWindow;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.homepage.bean.CommonTypeModel;

import java.util.List;

public class HomeSeeMoreClassifyPopupWindow extends BasePopWindow {

    private List<CommonTypeModel> list;
    private final FilterAdapter filterAdapter;
    private BaseOnCommonListener<CommonTypeModel> listener;

    public HomeSeeMoreClassifyPopupWindow(Context context, List<CommonTypeModel> list, BaseOnCommonListener<CommonTypeModel> listener) {
        super(context, R.layout.popup_home_choose_classify);
        this.list = list;
        this.listener = listener;
        RecyclerView rv_filter_list = contentView.findViewById(R.id.base_rv_filter_list);
        View view_bottom = contentView.findViewById(R.id.view_bottom);

        view_bottom.setOnClickListener(v -> dismiss());

        BaseUtils.initGridLayoutManager(context, rv_filter_list, 5);
        filterAdapter = new FilterAdapter();
        rv_filter_list.setAdapter(filterAdapter);
        filterAdapter.setNewInstance(list);
        initListener();
    }

    private void initListener() {

        filterAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps that DoubleClickUtil reports as repeated are dropped, so one gesture cannot
            // report and dismiss twice.
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
            // When BaseUtils.isEmptyList reports the list empty, the tap is dropped, since there
            // is no entry for list.get(position) to return.
            if (BaseUtils.isEmptyList(list)) {
                return;
            }
            // Every CommonTypeModel has a checked flag, so all entries are cleared and only the
            // tapped one is set; the change lands on the caller's objects.
            for (CommonTypeModel item : list) {
                item.setChecked(false);
            }
            list.get(position).setChecked(true);
            filterAdapter.notifyDataSetChanged();
            listener.onCommon(list.get(position));
            dismiss();
        });

    }

    /**
     * Pass the new entries here; the field and the adapter are updated together so click positions
     * stay in step with the grid.
     */
    public void setFlag(List<CommonTypeModel> list) {
        this.list = list;
        if (filterAdapter != null) {
            filterAdapter.setNewInstance(list);
            filterAdapter.notifyDataSetChanged();
        }
    }

    private static class FilterAdapter extends BaseQuickAdapter<CommonTypeModel, BaseViewHolder> {

        public FilterAdapter() {
            super(R.layout.list_item_home_see_more_classify);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommonTypeModel item) {
            SimpleDraweeView iv_logo = helper.getView(R.id.iv_logo);
            helper.setText(R.id.tv_name, item.getName());
            // With a non-empty getImgUrl the icon is loaded through Fresco; when it is empty, id
            // "more_category" shows the more icon and any other id shows the default goods icon.
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                FrescoUtil.loadImage(iv_logo, item.getImgUrl());
            } else {
                if ("more_category".equals(item.getId())) {
                    iv_logo.setImageResource(R.mipmap.ic_home_item_more);
                }else {
                    iv_logo.setImageResource(R.mipmap.app_goods_default_icon);
                }
            }

        }
    }

}
