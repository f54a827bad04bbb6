/*
 * A plain RecyclerView adapter that shows one image per entry in the list passed to its
 * constructor. Each entry's absolute path is loaded through Fresco into a drawee view. The holder
 * finds that drawee view once, and each bind only loads the image for the current position.
 */
package com.calteren.zhicaimall.mall.goods.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calteren.zhicaimall.R;

import java.util.List;

/**
 * 商品图片适配器
 */
public class MallGoodsImageAdapter extends RecyclerView.Adapter<MallGoodsImageAdapter.ViewHolder> {

    private final LayoutInflater mInflater;

    /**
     * The constructor stores the caller's list reference, so the caller's later changes to the
     * list show up here once the adapter is notified.
     */
    private final List<BaseFileModel> mData;

    public MallGoodsImageAdapter(Context context, List<BaseFileModel> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself, but passing the
        // parent still applies its layout params to the inflated root.
        View view = mInflater.inflate(R.layout.app_item_mall_goods_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BaseFileModel fileModel = mData.get(position);
        FrescoUtil.loadImage(holder.ivLogo, fileModel.getAbsolutePath());
    }

    @Override
    public int getItemCount() {
        // The item count follows the list's current size, so it must agree with the list at the
        // moment the adapter is notified.
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once in the constructor, so rebinding a recycled holder skips findViewById.
         */
        SimpleDraweeView ivLogo;

        ViewHolder(View itemView) {
            super(itemView);

            ivLogo = itemView.findViewById(R.id.iv_logo);

        }
    }
}
