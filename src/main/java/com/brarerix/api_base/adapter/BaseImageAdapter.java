/*
 * Binds image models to a list of images loaded through FrescoUtil from each item's path, spaced
 * by a bottom margin given in dp, 8 by default or set through the second constructor.
 */
package com.brarerix.api_base.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class BaseImageAdapter extends BaseQuickAdapter<BaseFileModel, BaseViewHolder> {
    private float margin = 8.0f;

    public BaseImageAdapter() {
        super(R.layout.base_item_image);
    }

    public BaseImageAdapter(float margin) {
        super(R.layout.base_item_image);
        this.margin = margin;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(BaseViewHolder baseViewHolder, BaseFileModel baseFileModel) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) baseViewHolder.getView(R.id.image_view);
        FrescoUtil.loadImage(simpleDraweeView, baseFileModel.getAbsolutePath());
        ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
        ((LinearLayout.LayoutParams) layoutParams).bottomMargin = DensityUtils.dpToPx(getContext(), this.margin);
        simpleDraweeView.setLayoutParams(layoutParams);
    }
}
