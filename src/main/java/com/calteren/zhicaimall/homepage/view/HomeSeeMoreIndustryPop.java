/*
 * Shows a titled popup grid of IHomeCategory entries laid out as industry items, and passes the
 * tapped entry to the supplied listener before closing. The constructor looks up the title, back
 * button and list, binds the list to a private adapter and then calls initListener to attach the
 * back and item-click handlers. setTitle changes the heading after construction, and setFlag swaps
 * the entries. The list field is shared by the click handler and setFlag, so both read the same
 * entries the grid displays.
 */
package com.calteren.zhicaimall.homepage.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import com.calteren.zhicaimall.homepage.bean.HomePageCategoryOneAndTwoResponseDTO;
import com.calteren.zhicaimall.homepage.bean.IHomeCategory;

import java.util.List;

/**
 * 首页选择行业弹窗
 */

public class HomeSeeMoreIndustryPop extends BasePopWindow {

    private List<IHomeCategory> list;
    private final FilterAdapter filterAdapter;
    private BaseOnCommonListener<IHomeCategory> listener;
    private TextView tvTitle;
    private View ivBack;

    public HomeSeeMoreIndustryPop(Context context, List<IHomeCategory> list, BaseOnCommonListener<IHomeCategory> listener) {
        super(context, R.layout.popup_home_choose_industry);
        this.list = list;
        this.listener = listener;
        RecyclerView rv_filter_list = contentView.findViewById(R.id.base_rv_filter_list);
        tvTitle = contentView.findViewById(R.id.tv_title);
        ivBack = contentView.findViewById(R.id.iv_back);
        View view_bottom = contentView.findViewById(R.id.view_bottom);

        BaseUtils.initGridLayoutManager(context, rv_filter_list, 5);
        filterAdapter = new FilterAdapter();
        rv_filter_list.setAdapter(filterAdapter);
        filterAdapter.setNewInstance(list);
        initListener();
    }

    private void initListener() {

        // The back button dismisses the popup without a selection reaching the listener.
        ivBack.setOnClickListener(v -> dismiss());

        filterAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Repeated taps flagged by DoubleClickUtil return early, so one gesture yields one
            // callback.
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
            if (BaseUtils.isEmptyList(list)) {
                return;
            }
            // Check state lives only on HomePageCategoryOneAndTwoResponseDTO entries; other
            // IHomeCategory implementations are skipped when clearing and setting, but a tap on
            // one is still reported to the listener.
            for (IHomeCategory item : list) {
                if (item instanceof HomePageCategoryOneAndTwoResponseDTO) {
                    ((HomePageCategoryOneAndTwoResponseDTO) item).setChecked(false);
                }
            }
            IHomeCategory item = list.get(position);
            if (item instanceof HomePageCategoryOneAndTwoResponseDTO) {
                ((HomePageCategoryOneAndTwoResponseDTO) item).setChecked(true);
            }
            // Refreshing before dismiss keeps the check marks current for the next time the popup
            // is shown; the listener then receives the entry at the tapped position.
            filterAdapter.notifyDataSetChanged();
            listener.onCommon(list.get(position));
            dismiss();
        });

    }

    public void setTitle(String title) {
        // Null or empty titles leave the layout's current heading unchanged.
        if (tvTitle != null && !TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    /**
     * Replacing the field and the adapter data together keeps list.get(position) in the click
     * handler aligned with the rows on screen.
     */
    public void setFlag(List<IHomeCategory> list) {
        this.list = list;
        if (filterAdapter != null) {
            filterAdapter.setNewInstance(list);
            filterAdapter.notifyDataSetChanged();
        }
    }

    private static class FilterAdapter extends BaseQuickAdapter<IHomeCategory, BaseViewHolder> {

        public FilterAdapter() {
            super(R.layout.list_item_home_see_more_industry);
        }

        @Override
        protected void convert(BaseViewHolder helper, IHomeCategory item) {
            SimpleDraweeView iv_logo = helper.getView(R.id.iv_logo);
            helper.setText(R.id.tv_name, item.getName());
            // An entry with a non-empty image URL is loaded through Fresco; without one, id
            // "more_category" shows the more icon and any other id shows the default goods icon,
            // e.g. an empty URL with id "7" shows app_goods_default_icon.
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                FrescoUtil.loadImage(iv_logo, item.getImageUrl());
            } else {
                if ("more_category".equals(item.getId())) {
                    iv_logo.setImageResource(R.mipmap.ic_home_item_more);
                } else {
                    iv_logo.setImageResource(R.mipmap.app_goods_default_icon);
                }
            }

        }
    }

}
