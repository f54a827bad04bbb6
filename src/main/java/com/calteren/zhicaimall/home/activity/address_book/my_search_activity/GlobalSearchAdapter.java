/*
 * Binds search records to rows showing a name, a team name and a round avatar. The activity passes
 * the current key through updateSearchKey before notifying, and convert then highlights that key
 * in both texts using the accent colour chosen by COMPANY_APP_TYPE.
 */
package com.calteren.zhicaimall.home.activity.address_book.my_search_activity;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.utils.KeyWordUtil;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.activity.address_book.my_search_activity.result.RecordsBean;

public class GlobalSearchAdapter extends BaseQuickAdapter<RecordsBean, BaseViewHolder> {

    /**
     * Null until updateSearchKey is first called. A null or empty key turns highlighting off.
     */
    private String searchKey;

    public GlobalSearchAdapter() {
        super(R.layout.common_address_item_file);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordsBean item) {
        // With no key, the name and team name are set as plain text.
        if (!TextUtils.isEmpty(searchKey)) {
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
        ImageView imageView = helper.getView(R.id.iv_header);
        // An avatar that is missing or fails to load is replaced by the default logo; circleCrop
        // makes every avatar round.
        Glide.with(helper.itemView.getContext())
                .load(item.getAvatar())
                .error(R.mipmap.app_ic_message_default_logo_new)
                .fallback(R.mipmap.app_ic_message_default_logo_new).circleCrop().into(imageView);
    }

    public void updateSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
