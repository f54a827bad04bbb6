/*
 * Binds image models to thumbnails loaded through FrescoUtil, where a trailing item with no path
 * is drawn as an add-image tile without a delete icon. Taps on the thumbnail and the delete icon
 * go to the child-click listener.
 */
package com.brarerix.api_base.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class BaseAddImageAdapter extends BaseQuickAdapter<BaseFileModel, BaseViewHolder> {
    public BaseAddImageAdapter() {
        super(R.layout.item_common_add_image_layout);
        addChildClickViewIds(R.id.img_delete);
        addChildClickViewIds(R.id.image_view);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(BaseViewHolder baseViewHolder, BaseFileModel baseFileModel) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) baseViewHolder.getView(R.id.image_view);
        // The last item without a path is the "add image" button
        if (baseViewHolder.getAdapterPosition() == getData().size() - 1 && TextUtils.isEmpty(baseFileModel.getAbsolutePath())) {
            // setGone(id, true) hides the delete icon; the false call below shows it again on
            // holders recycled from the add tile.
            baseViewHolder.setGone(R.id.img_delete, true);
            simpleDraweeView.setImageResource(R.mipmap.ic_base_file_add_image_logo);
            return;
        }
        baseViewHolder.setGone(R.id.img_delete, false);
        FrescoUtil.loadImage(simpleDraweeView, baseFileModel.getAbsolutePath());
    }
}
