/*
 * Binds file models to attachment rows, each showing either an add button or a file card with
 * name, formatted size and a type icon chosen from the file name suffix. Taps on the add and
 * delete icons reach the host through the base adapter's child-click listener.
 */
package com.brarerix.api_base.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.select_file.SelectFile;

public class BaseAddAttachmentAdapter extends BaseQuickAdapter<BaseFileModel, BaseViewHolder> {
    public BaseAddAttachmentAdapter() {
        super(R.layout.base_item_file_add_attachment);
        // Registering these ids sends taps on the two icons to the child-click listener rather
        // than the whole-row click.
        addChildClickViewIds(R.id.img_add);
        addChildClickViewIds(R.id.img_delete);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(BaseViewHolder baseViewHolder, BaseFileModel baseFileModel) {
        BaseFileModel baseFileModel2;
        // A null item is bound as an empty model, so it is shown as the add button instead of
        // failing on the getters.
        if (baseFileModel == null) {
            baseFileModel2 = new BaseFileModel();
        } else {
            baseFileModel2 = baseFileModel;
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) baseViewHolder.getView(R.id.cl_attachment);
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.img_logo);
        ImageView imageView2 = (ImageView) baseViewHolder.getView(R.id.img_add);
        // An item without a path is the "add" placeholder
        if (TextUtils.isEmpty(baseFileModel2.getAbsolutePath())) {
            // 0 is View.VISIBLE and 8 is View.GONE, so exactly one of the add icon and the file
            // card shows, and the hidden one takes no space.
            imageView2.setVisibility(0);
            constraintLayout.setVisibility(8);
        } else {
            imageView2.setVisibility(8);
            constraintLayout.setVisibility(0);
        }
        baseViewHolder.setText(R.id.tv_name, baseFileModel2.getOriginalFileName());
        baseViewHolder.setText(R.id.tv_size, SelectFile.formatFileSize(Long.valueOf(baseFileModel2.getFileSize())));
        String originalFileName = baseFileModel2.getOriginalFileName();
        // With no name there is no suffix to pick an icon from, so the logo view is left as it is.
        if (!TextUtils.isEmpty(originalFileName)) {
            SelectFile.setFileLogoWithSuffixNameSingle(originalFileName, imageView);
        }
    }
}
