/*
 * Binds address-book contact rows, each with a name, a team name, an unread red dot and a circular
 * avatar. When a search key is set, both texts are rendered with the matching keyword coloured;
 * otherwise they are set as plain text. The key is read at bind time, so rows change only after
 * the caller rebinds them.
 */
package com.calteren.zhicaimall.home.activity.address_book.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.utils.KeyWordUtil;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.activity.address_book.my_address_list_fragment.result.AddressListVO;

/**
 * 通讯录 - 联系人adapter
 */
public class OrganizationAdapter extends BaseQuickAdapter<AddressListVO, BaseViewHolder> {

    /**
     * Keyword to highlight; null or empty means no highlighting.
     */
    private String searchKey;

    public OrganizationAdapter() {
        super(R.layout.common_address_item_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressListVO item) {

        if (!TextUtils.isEmpty(searchKey)) {
            // The highlight colour depends on PushConstant.COMPANY_APP_TYPE: the value 2 picks the
            // red colour resource and any other value picks the blue one.
            helper.setText(R.id.tv_name, KeyWordUtil.getColorString(
                            PushConstant.COMPANY_APP_TYPE == 2 ? getContext().getColor(R.color.macketColorEC2E2E) : getContext().getColor(R.color.purchaColor166BFF)
                            , item.getName(), searchKey))
                    .setText(R.id.tv_content, KeyWordUtil.getColorString(
                            PushConstant.COMPANY_APP_TYPE == 2 ? getContext().getColor(R.color.macketColorEC2E2E) : getContext().getColor(R.color.purchaColor166BFF)
                            , item.getTeamName(), searchKey));
        } else {

            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_content, item.getTeamName());
        }

        ImageView headerImageView = helper.getView(R.id.iv_header);
        ImageView redView = helper.getView(R.id.iv_company_red);

        //代办信息小红点，未查看显示
        if (item.getViewFlag() != null && item.getViewFlag() == 0) {
            redView.setVisibility(View.VISIBLE);
            redView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.base_shape_bg_home_circle_e01b2f));
        } else {
            redView.setVisibility(View.GONE);
        }

        // Glide loads into the recycled view, so a later bind replaces the earlier request. error
        // covers failed loads and fallback covers a null avatar, both showing the default team
        // logo.
        Glide.with(helper.itemView.getContext())
                .load(item.getAvatar())
                .circleCrop()
                .error(R.mipmap.base_ic_team_default_logo_circle)
                .fallback(R.mipmap.base_ic_team_default_logo_circle)
                .into(headerImageView);
    }

    /**
     * 搜索的关键字
     */
    public void updateSearchKey(String searchKey) {
        // Only stores the key; visible rows keep their old text until the adapter is notified and
        // rebinds them.
        this.searchKey = searchKey;
    }
}
