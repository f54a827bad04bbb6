/*
 * Binds each SKU to a chip showing its image and model name, styled from the skuStatus that the
 * dialog writes. The dialog owns the list and calls notifyDataSetChanged after changing statuses,
 * so convert reads every chip's status again on rebind.
 */
package com.calteren.zhicaimall.goods;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.utils.LogUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.goods.bean.GoodsDetailsBean;

/**
 * 规格内容适配器
 */
public class GoodsSpecificationRlvAdapter extends BaseQuickAdapter<GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO, BaseViewHolder> {
    public GoodsSpecificationRlvAdapter() {
        super(R.layout.app_goods_specification_rlv_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsDetailsBean.GoodSkuNormsDTO.GoodSkusDTO item) {
        LinearLayout layout = holder.getView(R.id.layout);
        SimpleDraweeView image = holder.getView(R.id.image);
        TextView text = holder.getView(R.id.text);

        // The image URL goes through BaseUtils.getHttps before loading.
        FrescoUtil.loadImage(image, BaseUtils.getHttps(item.getAbsolutePath()));
        // An empty model is shown as "默认", and "&nbsp;" is replaced with a full-width space.
        String model = TextUtils.isEmpty(item.getModel()) ? "默认" : item.getModel();
        text.setText(model.replaceAll("&nbsp;", "　"));

        LogUtils.d("TAG", "item.getSkuStatus() = " + item.getSkuStatus());

        // SELECTED gets accent text and border, NOT_SELECTED gets dark text on grey, and any other
        // value gets grey text. Each branch sets both colour and background because recycled
        // holders keep their previous styling.
        if (item.getSkuStatus() == GoodsSpecificationDialog.SELECTED) {
            text.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            layout.setBackgroundResource(R.drawable.base_shape_bg_stroke_accent_radius_4);
        } else if (item.getSkuStatus() == GoodsSpecificationDialog.NOT_SELECTED) {
            text.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1d2129));
            layout.setBackgroundResource(R.drawable.base_shape_bg_e5e6e8_radius_4);
        } else {
            text.setTextColor(ContextCompat.getColor(getContext(), R.color.color86909C));
            layout.setBackgroundResource(R.drawable.base_shape_bg_e5e6e8_radius_4);
        }
    }
}
