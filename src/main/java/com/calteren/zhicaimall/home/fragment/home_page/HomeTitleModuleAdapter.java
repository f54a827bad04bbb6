/*
 * Lists home page module groups: each row shows a group title and a nested four-column grid of
 * that group's modules. When a group has more than four modules, the grid shows the first three
 * plus a synthetic "更多业务" entry carrying the summed agentNum of the rest. A tap in a grid reaches
 * the listener with the module, the group's row position and the tapped grid position.
 */
package com.calteren.zhicaimall.home.fragment.home_page;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.model.HomeModuleAllBean;
import com.calteren.zhicaimall.home.model.HomeModuleBean;

import java.util.ArrayList;
import java.util.List;

public class HomeTitleModuleAdapter extends BaseQuickAdapter<HomeModuleAllBean, BaseViewHolder> {

    private OnChildViewClickListener onChildViewClickListener;

    public HomeTitleModuleAdapter(OnChildViewClickListener onChildViewClickListener) {
        super(R.layout.app_item_new_fragment_home);
        this.onChildViewClickListener = onChildViewClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModuleAllBean item) {
        helper.setText(R.id.tv_module_name, item.getTitleName());
        RecyclerView rvModules = helper.findView(R.id.rv_modules);
        // Four columns match the cutoff below, so at most one row of modules shows per group.
        BaseUtils.initGridLayoutManager(getContext(), rvModules, 4);
        HomeModuleAdapter mModuleAdapter = new HomeModuleAdapter();
        rvModules.setAdapter(mModuleAdapter);
        // Captured once per bind and handed to the listener on every tap in this grid.
        final int itemPosition = getItemPosition(item);
        List<HomeModuleBean> moduleBeanList = item.getModuleList();
        setModuleAdapter(moduleBeanList, mModuleAdapter);
        mModuleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // With more than four modules, grid position 3 is the synthetic "more" entry, not
                // an original module.
                HomeModuleBean homeModuleBean = mModuleAdapter.getData().get(position);
                onChildViewClickListener.onClick(homeModuleBean,itemPosition,position);
            }
        });
    }

    private void setModuleAdapter(List<HomeModuleBean> moduleBeanList, HomeModuleAdapter mModuleAdapter) {
        // An empty or missing list leaves the new grid adapter with no items.
        if (BaseUtils.isEmptyList(moduleBeanList)) {
            return;
        }
        if (moduleBeanList.size() <= 4) {
            mModuleAdapter.setList(moduleBeanList);
        } else {
            // The first three are copied into a new list, so adding "more" leaves the group's own
            // list unchanged; remainDatas is only read.
            List<HomeModuleBean> list = new ArrayList<>(moduleBeanList.subList(0, 3));
            List<HomeModuleBean> remainDatas = moduleBeanList.subList(3, moduleBeanList.size());

            HomeModuleBean more = new HomeModuleBean("更多业务", null, "");
            int agentNum = 0;
            // E.g. remaining agentNum values 2, 0 and 5 give the "more" entry 7.
            for (HomeModuleBean bean : remainDatas) {
                if (bean.getAgentNum() != 0) {
                    agentNum = agentNum + bean.getAgentNum();
                }
            }
            more.setAgentNum(agentNum);
            list.add(more);
            mModuleAdapter.setList(list);
        }
    }

    public  interface OnChildViewClickListener {
        void onClick(HomeModuleBean homeModuleBean, int itemPosition,int secondPosition);
    }
}
