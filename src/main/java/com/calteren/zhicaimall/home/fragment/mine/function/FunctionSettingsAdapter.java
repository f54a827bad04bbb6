/*
 * Binds each module switch item to a row with its name, a Glide-loaded icon and a switch that
 * shows the item's status. Each user toggle passes the item, its list position and the new checked
 * state to the listener given at construction; the adapter itself sends no update.
 */
package com.calteren.zhicaimall.home.fragment.mine.function;

import android.widget.ImageView;
import android.widget.Switch;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brarerix.api_base.utils.LogUtils;
import com.calteren.zhicaimall.R;

public class FunctionSettingsAdapter extends BaseQuickAdapter<ModuleSwitchBean, BaseViewHolder> {
    private OnChildViewClickListener onChildViewClickListener;
    public interface OnChildViewClickListener {
        /**
         * isSelect carries the switch's new checked state.
         */
        void onClick(ModuleSwitchBean bean,int position, boolean isSelect);
    }
    public FunctionSettingsAdapter(OnChildViewClickListener onChildViewClickListener1) {
        super(R.layout.adapter_version_function_item);
        onChildViewClickListener = onChildViewClickListener1;
    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleSwitchBean item) {

        helper.setText(R.id.tv_name, item.getModuleName());

        ImageView imageView = helper.getView(R.id.iv_logo);
        Glide.with(helper.itemView.getContext())
                .load(item.getAppIcon())
                .into(imageView);


        Switch helperSwitch = helper.getView(R.id.switch_function);
        // Only the exact status string "1" counts as on, so null or any other value shows the
        // switch off. The state is set before this bind's listener is attached, so showing it does
        // not report a toggle.
        helperSwitch.setChecked("1".equals( item.getStatus()));
        int itemPosition = getItemPosition(item);
        helperSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            LogUtils.e("---switvh","position="+itemPosition+"-"+isChecked);
            onChildViewClickListener.onClick(item,itemPosition,isChecked);
        });

        // Rows are kept out of recycling, so each switch keeps the listener and the position
        // captured in its own bind.
        helper.setIsRecyclable(false);

    }

}
