/*
 * Binds a list of PreviewFile items to rows inflated from the given layout resource through
 * BaseQuickAdapter, and convert is the per-row hook that receives each holder and its item.
 */
package com.calteren.zhicaimall.pdf.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.file.PreviewFile;

import java.util.List;

public class PdfPreviewAdapter extends BaseQuickAdapter<PreviewFile, BaseViewHolder> {
    public PdfPreviewAdapter(int layoutResId, List<PreviewFile> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreviewFile item) {
    }
}
