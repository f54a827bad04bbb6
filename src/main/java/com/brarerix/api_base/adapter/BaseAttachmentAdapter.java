/*
 * Binds file models to read-only attachment rows showing name, formatted size and a type icon
 * chosen from the file name suffix. Rows are spaced by a bottom margin given in dp, 15 by default
 * or set through the second constructor, and the last row gets none so the list ends flush.
 */
package com.brarerix.api_base.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.select_file.SelectFile;
import com.brarerix.api_base.utils.DensityUtils;

public class BaseAttachmentAdapter extends BaseQuickAdapter<BaseFileModel, BaseViewHolder> {
    private float margin = 15.0f;

    public BaseAttachmentAdapter() {
        super(R.layout.base_item_attachment);
    }

    /**
     * margin is in dp and is converted to pixels on every bind.
     */
    public BaseAttachmentAdapter(float margin) {
        super(R.layout.base_item_attachment);
        this.margin = margin;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(BaseViewHolder baseViewHolder, BaseFileModel baseFileModel) {
        BaseFileModel baseFileModel2;
        String originalFileName;
        // A null item is bound as an empty model instead of failing on the getters.
        if (baseFileModel == null) {
            baseFileModel2 = new BaseFileModel();
        } else {
            baseFileModel2 = baseFileModel;
        }
        ViewGroup.LayoutParams layoutParams = ((ConstraintLayout) baseViewHolder.getView(R.id.cl_attachment)).getLayoutParams();
        // Example with five items: positions 0 to 3 get the dp margin converted to pixels and
        // position 4 gets 0. Both branches assign the margin because holders are recycled between
        // positions.
        if (baseViewHolder.getAbsoluteAdapterPosition() == getData().size() - 1) {
            ((ConstraintLayout.LayoutParams) layoutParams).bottomMargin = 0;
        } else {
            ((ConstraintLayout.LayoutParams) layoutParams).bottomMargin = DensityUtils.dpToPx(getContext(), this.margin);
        }
        baseViewHolder.setText(R.id.tv_name, baseFileModel2.getOriginalFileName());
        baseViewHolder.setText(R.id.tv_size, SelectFile.formatFileSize(Long.valueOf(baseFileModel2.getFileSize())));
        originalFileName = baseFileModel2.getOriginalFileName();
        if (!TextUtils.isEmpty(originalFileName)) {
            SelectFile.setFileLogoWithSuffixNameSingle(originalFileName, (ImageView) baseViewHolder.getView(R.id.img_logo));
        }
    }
}
