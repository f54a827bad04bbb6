/*
 * Binds a ranked supplier list. Each row shows the company name or, when it is blank, a plain
 * line, colors the name by selection and amount, and picks rank artwork by the row's position.
 * updateState moves the selection to one index and rebinds every row so the colors follow.
 */
package com.calteren.zhicaimall.home.fragment.home_page;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calteren.zhicaimall.R;
import com.calteren.zhicaimall.home.model.result.HomeGysBean;

public class HomeModuleGysAdapter extends BaseQuickAdapter<HomeGysBean.DataBean.SupplierSortListBean, BaseViewHolder> {

    public HomeModuleGysAdapter() {
        super(R.layout.adapter_home_gys);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder holder, HomeGysBean.DataBean.SupplierSortListBean item) {
        // Both views are hidden first so a row ends up showing exactly one: the name when it is
        // non-empty, otherwise the line.
        holder.setVisible(R.id.tv_name, false);
        holder.setVisible(R.id.iv_line, false);
        if (!TextUtils.isEmpty(item.getCompanyName())) {
            holder.setVisible(R.id.tv_name, true);
            holder.setText(R.id.tv_name, item.getCompanyName());
        } else {
            holder.setVisible(R.id.iv_line, true);
        }

        // Selection takes precedence over amount: an unselected supplier with a positive sumAmount
        // gets the normal text color, while a zero or negative one gets the muted color. The color
        // is set even when the name view is hidden.
        if (item.isSelect()) {
            holder.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.color166BFF, null));
        } else {
            if (item.getSumAmount() > 0) {
                holder.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.text, null));
            } else {
                holder.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.colorAFBCCC, null));
            }
        }

        int value, valueBg;
        // Positions 1 to 6 get the second to seventh rank images; position 0 and any position
        // outside 1–6 fall to the default first-place images.
        switch (getItemPosition(item)) {
            case 1:
                value = R.mipmap.icon_home_gys_no2;
                valueBg = R.mipmap.bg_home_gys_no2;
                break;
            case 2:
                value = R.mipmap.icon_home_gys_no3;
                valueBg = R.mipmap.bg_home_gys_no3;
                break;
            case 3:
                value = R.mipmap.icon_home_gys_no4;
                valueBg = R.mipmap.bg_home_gys_no4;
                break;
            case 4:
                value = R.mipmap.icon_home_gys_no5;
                valueBg = R.mipmap.bg_home_gys_no5;
                break;
            case 5:
                value = R.mipmap.icon_home_gys_no6;
                valueBg = R.mipmap.bg_home_gys_no6;
                break;
            case 6:
                value = R.mipmap.icon_home_gys_no7;
                valueBg = R.mipmap.bg_home_gys_no7;
                break;
            default:
                value = R.mipmap.icon_home_gys_no1;
                valueBg = R.mipmap.bg_home_gys_no1;
                break;
        }
        holder.setImageResource(R.id.view, valueBg);
        holder.setImageResource(R.id.img_no, value);
    }

    /**
     * Clears every flag and sets only the one at pos, so at most one row is selected and an
     * out-of-range pos leaves none selected. notifyDataSetChanged then rebinds all rows so every
     * name color is repainted.
     */
    public void updateState(int pos) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelect(false);
            if (i == pos) {
                getData().get(i).setSelect(true);
            }
        }
        notifyDataSetChanged();
    }

}
