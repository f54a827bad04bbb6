/*
 * Shows a province, city and area cascading picker whose data is read from the assets file
 * area.json on a background thread. That thread builds local lists and prepends id-less "all"
 * entries. It then posts to the main thread, which is the only place the shared lists and adapters
 * change. Clicks narrow the columns like a cascade. A pick finishes, calls mListener.onCommon with
 * the clicked AreaBean and dismisses in three cases: on an area item, on an id-less city item, or
 * on any city item while no province id is set.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.base.BaseApplication;
import com.brarerix.api_base.listener.BaseOnCommonListener;
import com.brarerix.api_base.model.AreaBean;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class BaseFilterRegionPopupWindow extends BasePopWindow {
    private final List<AreaBean> mProvinceList = new ArrayList<>();
    private final List<AreaBean> mCityList = new ArrayList<>();
    private final List<AreaBean> mAreaList = new ArrayList<>();
    private RecyclerView mRvProvince;
    private RecyclerView mRvCity;
    private RecyclerView mRvArea;
    private FilterRegionAdapter mProvinceAdapter;
    private FilterRegionAdapter mCityAdapter;
    private FilterRegionAdapter mAreaAdapter;
    private final BaseOnCommonListener<AreaBean> mListener;
    /**
     * mProvinceId, mCityId and mAreaId follow the latest clicks. The mChoose fields are copied
     * from them only when a pick finishes.
     */
    private String mProvinceId, mCityId, mAreaId, mChooseProvinceId, mChooseCityId, mChooseAreaId;

    public BaseFilterRegionPopupWindow(Context context, BaseOnCommonListener<AreaBean> listener) {
        super(context, R.layout.base_popup_window_filter_region);
        mListener = listener;
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mRvProvince = contentView.findViewById(R.id.rv_province);
        mRvCity = contentView.findViewById(R.id.rv_city);
        mRvArea = contentView.findViewById(R.id.rv_area);
        contentView.findViewById(R.id.view_bottom).setOnClickListener(v -> dismiss());
    }

    private void initData() {
        mProvinceAdapter = new FilterRegionAdapter(0);
        BaseUtils.initRecyclerView(context, mRvProvince, RecyclerView.VERTICAL);
        mRvProvince.setAdapter(mProvinceAdapter);
        // The click handlers change these field lists and only call notifyDataSetChanged, so each
        // adapter must keep showing the list object it is given here.
        mProvinceAdapter.setNewInstance(mProvinceList);

        mCityAdapter = new FilterRegionAdapter(1);
        BaseUtils.initRecyclerView(context, mRvCity, RecyclerView.VERTICAL);
        mRvCity.setAdapter(mCityAdapter);
        mCityAdapter.setNewInstance(mCityList);

        mAreaAdapter = new FilterRegionAdapter(2);
        BaseUtils.initRecyclerView(context, mRvArea, RecyclerView.VERTICAL);
        mRvArea.setAdapter(mAreaAdapter);
        mAreaAdapter.setNewInstance(mAreaList);

        // The columns stay empty until MyRunnable's posted update runs.
        new Thread(new MyRunnable()).start();
    }

    private void initListener() {
        mProvinceAdapter.setOnItemClickListener((adapter, view, position) -> {
            AreaBean areaBean = mProvinceList.get(position);
            // Re-clicking the checked province is ignored. The synthetic "all regions" province
            // starts checked, so clicking it does nothing until another province has been picked.
            if (areaBean.isChecked())
                return;
            mProvinceId = areaBean.getId();
            for (AreaBean a : mProvinceList) {
                if (TextUtils.equals(a.getId(), areaBean.getId())) {
                    a.setChecked(true);
                    // Both lower lists are cleared on the match, so a province without children
                    // leaves columns two and three empty.
                    mCityList.clear();
                    mAreaList.clear();
                    if (!BaseUtils.isEmptyList(a.getAreas()))
                        mCityList.addAll(a.getAreas());
                } else
                    a.setChecked(false);
            }
            // Reused city objects keep checked flags from an earlier visit, so they are reset.
            // mAreaList is already empty at this point.
            for (AreaBean a : mCityList) {
                a.setChecked(false);
            }
            for (AreaBean a : mAreaList) {
                a.setChecked(false);
            }
            mProvinceAdapter.notifyDataSetChanged();
            mCityAdapter.notifyDataSetChanged();
            mAreaAdapter.notifyDataSetChanged();
        });
        mCityAdapter.setOnItemClickListener((adapter, view, position) -> {
            AreaBean areaBean = mCityList.get(position);
            // An empty mProvinceId means the "all regions" province is current or no province has
            // been clicked yet, and the else branch then ends the pick on any city click.
            // Initially the city column holds the "all regions" child, so a first click on it
            // lands there and reports that bean.
            if (!TextUtils.isEmpty(mProvinceId)) {
                if (areaBean.isChecked())
                    return;
                for (AreaBean a : mCityList) {
                    if (TextUtils.equals(a.getId(), areaBean.getId())) {
                        a.setChecked(true);
                        mAreaList.clear();
                        if (!BaseUtils.isEmptyList(a.getAreas()))
                            mAreaList.addAll(a.getAreas());
                    } else
                        a.setChecked(false);
                }
                for (AreaBean a : mAreaList) {
                    a.setChecked(false);
                }
                mCityAdapter.notifyDataSetChanged();
                mAreaAdapter.notifyDataSetChanged();
                mCityId = areaBean.getId();
                // The "全"-prefixed city entry added by MyRunnable has a null id, so clicking it
                // finishes at the city level with mChooseCityId and mChooseAreaId null. The bean
                // carries the province's id and name in hideId and hideName.
                if (TextUtils.isEmpty(mCityId)) {
                    mChooseProvinceId = mProvinceId;
                    mChooseCityId = mCityId;
                    mChooseAreaId = mAreaId = null;
                    mListener.onCommon(areaBean);
                    dismiss();
                }
            } else {
                for (AreaBean a : mCityList) {
                    if (TextUtils.equals(a.getId(), areaBean.getId())) {
                        a.setChecked(true);
                        // Areas are cleared and not refilled, since the pick ends straight away.
                        mAreaList.clear();
                    } else
                        a.setChecked(false);
                }
                mCityAdapter.notifyDataSetChanged();
                mAreaAdapter.notifyDataSetChanged();
                mCityId = areaBean.getId();
                mChooseProvinceId = mProvinceId;
                mChooseCityId = mCityId;
                mChooseAreaId = mAreaId = null;
                mListener.onCommon(areaBean);
                dismiss();
            }
        });
        mAreaAdapter.setOnItemClickListener((adapter, view, position) -> {
            AreaBean areaBean = mAreaList.get(position);
            // Area clicks always finish the pick. All three ids are recorded before the listener
            // is called.
            mAreaId = areaBean.getId();
            mChooseProvinceId = mProvinceId;
            mChooseCityId = mCityId;
            mChooseAreaId = mAreaId;
            for (AreaBean a : mAreaList) {
                if (TextUtils.equals(a.getId(), areaBean.getId())) {
                    a.setChecked(true);
                    // notifyDataSetChanged runs inside the loop, once per item matching the
                    // clicked id.
                    mAreaAdapter.notifyDataSetChanged();
                } else
                    a.setChecked(false);
            }
            mListener.onCommon(areaBean);
            dismiss();
        });
    }

    private class MyRunnable implements Runnable {

        @Override
        public void run() {
            // These lists are local and reach the shared lists only through the posted runnable
            // below, so this thread never touches the adapters' data.
            final List<AreaBean> provinces = new ArrayList<>();
            final List<AreaBean> cities = new ArrayList<>();
            try {
                // The "all" province starts checked, and its single child, also id-less, is placed
                // in the city column as well. So both columns show a preselected "all" ahead of the
                // JSON entries.
                AreaBean areaBean = new AreaBean();
                areaBean.setChecked(true);
                areaBean.setId(null);
                areaBean.setAreaName("全部区域");
                List<AreaBean> list = new ArrayList<>();
                AreaBean a = new AreaBean();
                a.setId(null);
                a.setChecked(true);
                a.setAreaName("全部区域");
                list.add(a);
                areaBean.setAreas(list);
                cities.add(a);
                provinces.add(areaBean);

                String json = AppUtils.getAssetsJson(BaseApplication.getInstance(), "area.json");
                // If reading or parsing throws, the catch leaves provinces holding only the "all
                // regions" entry.
                provinces.addAll(GsonUtils.getGson().fromJson(json, new TypeToken<List<AreaBean>>() {
                }.getType()));
                // Prepend an "all" entry to every level that has children
                for (AreaBean a1 : provinces) {
                    // Entries without an id, such as the synthetic first province, are skipped.
                    // For example, a province named X with id "11" and two cities gets a first
                    // child labelled "全X" with a null id and hideId "11", so it ends up with three
                    // children.
                    if (a1 != null && !TextUtils.isEmpty(a1.getId()) && !BaseUtils.isEmptyList(a1.getAreas())) {
                        AreaBean all1 = new AreaBean();
                        all1.setId(null);
                        all1.setAreaName("全" + a1.getAreaName());
                        all1.setHideId(a1.getId());
                        all1.setHideName(a1.getAreaName());
                        a1.getAreas().add(0, all1);
                        // This loop also visits the just-inserted all1, whose null id makes it
                        // skip.
                        for (AreaBean a2 : a1.getAreas()) {
                            if (a2 != null && !TextUtils.isEmpty(a2.getId()) && !BaseUtils.isEmptyList(a2.getAreas())) {
                                AreaBean all2 = new AreaBean();
                                all2.setId(null);
                                all2.setAreaName("全" + a2.getAreaName());
                                all2.setHideId(a2.getId());
                                all2.setHideName(a2.getAreaName());
                                a2.getAreas().add(0, all2);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A failure part way through keeps the entries handled so far, and the post below
                // still runs.
                e.printStackTrace();
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                mProvinceList.clear();
                mProvinceList.addAll(provinces);
                // mCityList is appended to, not cleared. mAreaList and its adapter are not touched
                // here.
                mCityList.addAll(cities);
                mProvinceAdapter.notifyDataSetChanged();
                mCityAdapter.notifyDataSetChanged();
            });
        }
    }

    public static class FilterRegionAdapter extends BaseQuickAdapter<AreaBean, BaseViewHolder> {
        private final int type;

        public FilterRegionAdapter(int type) {
            super(R.layout.base_item_filter_region);
            this.type = type;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, AreaBean areaBean) {
            baseViewHolder.setText(R.id.tv_name, areaBean.getAreaName())
                    .setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(),
                            areaBean.isChecked() ? R.color.color165DFF : R.color.color4E5969));
            // Only the province column changes its row background with the checked state.
            if (type == 0)
                baseViewHolder.setBackgroundColor(R.id.cl_item, ContextCompat.getColor(getContext(),
                        areaBean.isChecked() ? R.color.white : R.color.colorF7F8FA));
        }
    }
}
