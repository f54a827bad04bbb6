/*
 * Binds one product group per row: the group's title, a nested vertical list of its goods in a new
 * HomeBottomGoodListAdapter, and a load-more area whose visibility comes from the group's paging
 * numbers. Clicks on a good are resolved against the group's own list and passed to the ICallBack
 * set through setCallBack.
 */
package com.calteren.zhicaimall.homepage.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.homepage.bean.ConvertDataUtil;
import com.calteren.zhicaimall.homepage.bean.IHomeBottomGroupItem;
import com.calteren.zhicaimall.search_good.bean.SearchGoodResponseDTO;

public class HomeBottomGoodListSupportLoadMoreAdapter extends BaseQuickAdapter<IHomeBottomGroupItem, BaseViewHolder> {
    private ICallBack mCallBack;

    public HomeBottomGoodListSupportLoadMoreAdapter() {
        super(R.layout.list_item_home_bottom_good_support_load_more);

    }

    @Override
    protected void convert(BaseViewHolder helper, IHomeBottomGroupItem item) {
        // A null group leaves the recycled row showing its previous content.
        if (item == null) {
            return;
        }
        RecyclerView mRecyclerView = helper.getView(R.id.rv_good_list);
        BaseUtils.initRecyclerView(getContext(), mRecyclerView, RecyclerView.VERTICAL);
        HomeBottomGoodListAdapter goodListAdapter = new HomeBottomGoodListAdapter();
        mRecyclerView.setAdapter(goodListAdapter);
        goodListAdapter.setNewInstance(item.getGoodsList());
        goodListAdapter.notifyDataSetChanged();
        helper.setText(R.id.tv_title, item.getClassifyName());
        // Shows the area only when total exceeds size times curPage, e.g. total 25 with size 10 is
        // shown on page 2 (25 > 20) and hidden on page 3 (25 > 30 fails). An empty total or size
        // hides it, and setVisible hides by making it invisible, so it keeps its space.
        helper.setVisible(R.id.cl_load_more, !TextUtils.isEmpty(item.getTotal()) && !TextUtils.isEmpty(item.getSize()) &&
                ConvertDataUtil.strToInt(item.getTotal()) > ConvertDataUtil.strToInt(item.getSize()) * item.getCurPage());
        // position indexes the group's goods list, the same list given to the nested adapter; with
        // no callback set, clicks do nothing.
        goodListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (BaseUtils.isEmptyList(item.getGoodsList())) {
                return;
            }
            SearchGoodResponseDTO responseDTO = item.getGoodsList().get(position);
            if (responseDTO == null) {
                return;
            }
            if (mCallBack != null) {
                mCallBack.jumpGoodDetail(responseDTO);
            }
        });
    }

    public void setCallBack(ICallBack callBack) {
        mCallBack = callBack;
    }

    public interface ICallBack {
        void jumpGoodDetail(SearchGoodResponseDTO goodDetailBean);
    }
}
