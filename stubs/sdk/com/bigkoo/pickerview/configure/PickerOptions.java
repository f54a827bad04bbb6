// Stand-in for the wheel picker library's option holder: the settings OptionsPickerBuilder collects
// and OptionsPickerView applies; only the settings this project sets.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/**
 * 选择器设置。字号单位 sp；lineSpacingMultiplier 为每行高度与字号之比。
 */
public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;

    public String textContentTitle = "";
    public String textContentCancel = "取消";
    public String textContentConfirm = "确定";

    public int bgColorTitle = Color.parseColor("#F5F5F5");
    public int textColorCancel = Color.parseColor("#057DFF");
    public int textColorConfirm = Color.parseColor("#057DFF");
    public int textColorCenter = Color.parseColor("#2A2A2A");
    public int dividerColor = Color.parseColor("#D5D5D5");

    public int textSizeContent = 18;
    public float lineSpacingMultiplier = 2.0f;
}
