/*
 * Binds one evaluation row per list item into a fixed item layout. The row shows the logo, company
 * name, date, star score, expandable review text and attached images. Text fields pass through
 * BaseUtils.getText before display, and an empty score is shown as zero stars.
 */
package com.calteren.zhicaimall.mall.goods.detail;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.utils.FrescoUtil;
import com.brarerix.api_base.widget.BaseFileDetailView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hedgehog.ratingbar.RatingBar;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.mall.goods.model.result.MallGoodsEvaluationListVO;
import com.calteren.zhicaimall.view.ExpandableTextView;

public class MallGoodsEvaluationAdapter extends BaseQuickAdapter<MallGoodsEvaluationListVO, BaseViewHolder> {

    public MallGoodsEvaluationAdapter() {
        // The base adapter inflates this layout for every row, so each view id used in convert
        // must exist in it.
        super(R.layout.app_item_mall_goods_evaluation);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallGoodsEvaluationListVO item) {
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_logo), item.getLogo());
        helper.setText(R.id.tv_company_name, BaseUtils.getText(item.getCompanyName()))
                .setText(R.id.tv_date, BaseUtils.getText(item.getCreateTime()));
        RatingBar mRatingBar = helper.getView(R.id.rating_bar);
        // TextUtils.isEmpty is true for both null and "", and either falls back to "0" before
        // parsing. For example "" gives 0 stars and "4.5" gives 4.5 stars.
        mRatingBar.setStar(Float.parseFloat(TextUtils.isEmpty(item.getScore()) ? "0" : item.getScore()));
        ((ExpandableTextView) helper.getView(R.id.tv_expand)).setText(BaseUtils.getText(item.getProposal()));

        ((BaseFileDetailView) helper.getView(R.id.file_detail_view)).setImageList(item.getFileInfoVOList());
    }
}
