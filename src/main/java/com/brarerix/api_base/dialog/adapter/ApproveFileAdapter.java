/*
 * Lists attachment items in two layouts: item type 0 shows the add-file cell and type 1 shows a
 * chosen file with a preview. The type of each AddImgFile picks its layout, and taps on the add
 * cell or the delete icon reach the adapter's child click listener.
 */
package com.brarerix.api_base.dialog.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.R;
import com.brarerix.api_base.common.AddImgFile;
import com.brarerix.api_base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class ApproveFileAdapter extends BaseMultiItemQuickAdapter<AddImgFile, BaseViewHolder> {
    public ApproveFileAdapter() {
        super(new ArrayList<>());
        addItemType(0, R.layout.base_approve_add_flie_item);
        addItemType(1, R.layout.base_approve_selected_flie_item);
        addChildClickViewIds(R.id.cl_add_file);
        addChildClickViewIds(R.id.iv_delete_files);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddImgFile addImgFile) {
        // Only type 1 needs binding; it loads the preview from the item's absolute path into the
        // Fresco view.
        switch (holder.getItemViewType()) {
            case 1:
                SimpleDraweeView sdvFile = holder.getView(R.id.iv_file);
                FrescoUtil.loadImage(sdvFile, addImgFile.getAbsolutePath());
                break;
            default:
                break;
        }
    }
}
