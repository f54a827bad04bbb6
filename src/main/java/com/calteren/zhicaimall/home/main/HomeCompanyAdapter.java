/*
 * Binds each team to a row with its name, a rounded logo, an unread badge and a selection mark.
 * The row whose id equals the team_id stored in MMKV is shown as selected, with an icon and name
 * colour that depend on PushConstant.COMPANY_APP_TYPE. msgUpdate changes only the selected team's
 * unread count.
 */
package com.calteren.zhicaimall.home.main;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.model.TeamInfoBean;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.DragBadgeView;
import com.calteren.zhicaimall.R;

public class HomeCompanyAdapter extends BaseQuickAdapter<TeamInfoBean, BaseViewHolder> {

    public HomeCompanyAdapter() {
        super(R.layout.app_item_home_company);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamInfoBean item) {
        if (item == null) {
            return;
        }

        DragBadgeView dragTextView = helper.getView(R.id.view_unread);
        // The badge shows only for a positive count; zero or a negative count hides it.
        if (item.getMsgCount() > 0) {
            helper.setGone(R.id.view_unread, false);
            dragTextView.setText(item.getMsgCount() + "");
        } else {
            helper.setGone(R.id.view_unread, true);
        }

        helper.setText(R.id.tv_name, item.getTeamName());

        // Logo corners are rounded with a 4 px radius, and the default company logo shows while
        // loading and on error.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(4));
        ImageView imageView = helper.getView(R.id.iv_logo);
        Glide.with(getContext())
                .load(item.getTeamLogo())
                .placeholder(R.mipmap.base_ic_company_default_logo)
                .apply(options)
                .error(R.mipmap.base_ic_company_default_logo)
                .into(imageView);


        // Read again on every bind, so a team change appears once the rows are rebound.
        String teamId= (String) MMKVUtils.getData("team_id","");
        helper.setGone(R.id.iv_select, !TextUtils.equals(teamId,item.getId()));

        // The select icon is the market variant when COMPANY_APP_TYPE is 2 and the plain one
        // otherwise.
        helper.setImageDrawable(R.id.iv_select,PushConstant.COMPANY_APP_TYPE==2?getContext().getDrawable(R.mipmap.app_icon_market_select):getContext().getDrawable(R.mipmap.icon_select));
        // The selected team's name gets macketColorEC2E2E when COMPANY_APP_TYPE is 2 and
        // color165DFF otherwise; every other team gets the text colour.
        helper.setTextColor(R.id.tv_name,TextUtils.equals(teamId,item.getId())?(PushConstant.COMPANY_APP_TYPE==2?getContext().getResources().getColor(R.color.macketColorEC2E2E,null):getContext().getResources().getColor(R.color.color165DFF,null)):getContext().getResources().getColor(R.color.text,null));
    }

    /**
     * 消息更新
     *
     */
    public void msgUpdate(int messageNum) {
        // Only the first row that matches the stored team_id takes the new count and is redrawn;
        // if no row matches, nothing changes.
        String teamId= (String) MMKVUtils.getData("team_id","");
        for (int i = 0; i < getData().size(); i++) {
            TeamInfoBean item = getData().get(i);
            if (TextUtils.equals(teamId,item.getId())) {
                item.setMsgCount(messageNum);
                notifyItemChanged(i);
                return;
            }
        }
    }
}
