/*
 * Creates a dialog from a layout resource and gives it a transparent window, a width of 0.77 of
 * the screen and wrap-content height. An outside touch does not close it, but it can still be
 * cancelled. setWidth and setHeight change the size after construction, and both use the stored
 * context.
 */
package com.brarerix.api_base.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.brarerix.api_base.utils.DensityUtils;

public class BaseDialog extends Dialog {

    protected Context context;

    public BaseDialog(Context context, int res) {
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with no parent, so its root layout params are not applied. The
        // window size comes from init instead.
        View v = inflater.inflate(res, null);
        setContentView(v);
        init(context);
    }

    public BaseDialog(Context context, int res, int theme) {
        super(context, theme);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(res, null);
        setContentView(v);
        init(context);
    }

    public void init(Context context) {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w_screen = dm.widthPixels;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is truncated toward zero. For example, on a screen 1080 px wide, 1080 * 0.77 =
        // 831.6 becomes 831 px.
        params.width = (int) (w_screen * 0.77);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(params);

        setCanceledOnTouchOutside(false);
        // Cancelable stays true, so back still dismisses the dialog even though outside touches do
        // not.
        setCancelable(true);
    }

    /**
     * 设置窗口宽度(屏幕宽度比例)
     */
    public void setWidth(float screenRatio) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w_screen = dm.widthPixels;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // For example, a ratio of 0.9 on a screen 1080 px wide gives 972 px.
        params.width = (int) (w_screen * screenRatio);
        onWindowAttributesChanged(params);
    }

    /**
     * 设置窗口高度(dp)
     */
    public void setHeight(float height) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The height is given in dp and converted to pixels through DensityUtils.
        params.height = DensityUtils.dpToPx(context, height);
        onWindowAttributesChanged(params);
    }
}
