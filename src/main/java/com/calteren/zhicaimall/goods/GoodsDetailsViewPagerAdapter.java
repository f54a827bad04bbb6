/*
 * Shows the product's attachment images, one item per entry in the list. Each item's ImageView is
 * loaded with Glide from the entry's absolute path after BaseUtils.getHttps processes it. Every
 * item comes from the same inflated layout, and ItemHolder keeps the item's image view.
 */
package com.calteren.zhicaimall.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brarerix.api_base.utils.BaseUtils;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.goods.bean.GoodsDetailsBean;

import java.util.List;

public class GoodsDetailsViewPagerAdapter
        extends RecyclerView.Adapter<GoodsDetailsViewPagerAdapter.ItemHolder> {

    private final Context mContext;
    /**
     * The caller's list is stored without copying, so it must not be null, and changes to it
     * appear only after a notify call.
     */
    private List<GoodsDetailsBean.GoodAnnexesDTO> mList;

    public GoodsDetailsViewPagerAdapter(List<GoodsDetailsBean.GoodAnnexesDTO> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(mContext)
                        .inflate(R.layout.app_goods_details_view_pager_item_layout, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(
            @NonNull GoodsDetailsViewPagerAdapter.ItemHolder holder, int position) {
        // Rebinding a recycled holder starts a new load into the same ImageView for the new
        // position.
        Glide.with(mContext)
                .load(BaseUtils.getHttps(mList.get(position).getAbsolutePath()))
                .into(holder.mItemImage);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {

        public ImageView mItemImage;

        /**
         * The image view is looked up once per holder, so binding does not search the layout.
         */
        ItemHolder(@NonNull View itemView) {
            super(itemView);
            mItemImage = itemView.findViewById(R.id.item_image);
        }
    }
}
