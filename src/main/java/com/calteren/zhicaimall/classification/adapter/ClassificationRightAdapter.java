/*
 * Lists second-level categories, each with a three-column grid of its third-level children that is
 * built again on every bind. A row shows at most six children unless its classifyState is "1". The
 * iv_button toggle, registered as a child click view, appears only when there are more than six
 * children. Taps inside a nested grid go to the constructor's listener with the child and both
 * positions.
 */
package com.calteren.zhicaimall.classification.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.classification.bean.HomeClassBean;

import java.util.List;

/**
 * 分类二级Adapter
 */
public class ClassificationRightAdapter extends BaseQuickAdapter<HomeClassBean, BaseViewHolder> {


    /***
     * 三级分类监听
     */
    public interface OnChildViewClickListener {
        /**
         * bean is the tapped third-level item, pos is the second-level row and position is the
         * child's index in that row's grid.
         */
        void onClick(HomeClassBean bean, int pos,int position);
    }

    private OnChildViewClickListener onChildViewClickListener;

    public ClassificationRightAdapter(OnChildViewClickListener onChildViewClickListener) {
        super(R.layout.app_item_class_fragment_right);
        addChildClickViewIds(R.id.iv_button);
        this.onChildViewClickListener = onChildViewClickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeClassBean item) {
        // The spacer view is hidden only for the first row.
        holder.setGone(R.id.v_empty, getItemPosition(item) == 0);
        holder.setText(R.id.tv_name, item.getName());
        RecyclerView rvClassify = (RecyclerView) holder.findView(R.id.rv_classify);//三级分类列表

        int position = getItemPosition(item);//二级分类在列表中的位置

        BaseUtils.initGridLayoutManager(getContext(), rvClassify, 3);
        ClassificationRightChildAdapter classificationRightChildAdapter = new ClassificationRightChildAdapter();
        rvClassify.setAdapter(classificationRightChildAdapter);

        List<HomeClassBean> childHomeClassBeans = item.getChild();
        // Example: eight children with a state other than "1" show the first six, which is two
        // grid rows, and a down icon. State "1" shows all eight with an up icon.
        if (childHomeClassBeans != null && childHomeClassBeans.size() > 6 && !"1".equals(item.getClassifyState()))
            classificationRightChildAdapter.setNewInstance(childHomeClassBeans.subList(0, 6));
        else classificationRightChildAdapter.setNewInstance(childHomeClassBeans);
        classificationRightChildAdapter.notifyDataSetChanged();
        classificationRightChildAdapter.setOnItemClickListener((adapter1, view, position1) -> {
            HomeClassBean bean = classificationRightChildAdapter.getData().get(position1);
            onChildViewClickListener.onClick(bean, position,position1);
        });

        holder.setGone(R.id.iv_button, childHomeClassBeans == null || childHomeClassBeans.size() <= 6);
        if ("1".equals(item.getClassifyState())) {
            holder.setImageResource(R.id.iv_button, R.mipmap.app_ic_class_up);
        } else {
            holder.setImageResource(R.id.iv_button, R.mipmap.app_ic_class_down);
        }
        // The holder is not recycled, so each row keeps the child adapter and listener made for
        // it.
        holder.setIsRecyclable(false);
    }
}
