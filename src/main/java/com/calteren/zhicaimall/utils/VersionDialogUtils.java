/*
 * Shows a dialog that can't be canceled, with a close icon and a call button, each passing the
 * dialog to a static listener so the caller decides whether to dismiss it. Unlike the phone
 * variant, it reads no stored settings and sets no text; it only looks up the phone and header
 * views into static fields.
 */
package com.calteren.zhicaimall.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brarerix.api_base.utils.DensityUtils;
import com.calteren.zhicaimall.R;

public class VersionDialogUtils {
    private static volatile VersionDialogUtils alertDialogUtils;
    public static AlertDialog.Builder builder;
    public static AlertDialog alert;
    private static boolean isCheck;

    /**
     * Builds a new object on each call; the listener is static, so whichever instance sets it,
     * showConfirmDialog uses it.
     */
    public static VersionDialogUtils getInstance() {
        if (alertDialogUtils == null) {
            synchronized (VersionDialogUtils.class) {
                if (alertDialogUtils == null) {
                    alertDialogUtils = new VersionDialogUtils();
                }
            }
        }
        return new VersionDialogUtils();
    }

    public interface OnDialogButtonClickListener {

        void onNegativeButtonClick(AlertDialog alert, boolean isCheck);

        void onPositiveButtonClick(AlertDialog alert, boolean isCheck);
    }

    private static View view_custom;


    public static void showConfirmDialog(Context context) {
        view_custom = LayoutInflater.from(context).inflate(R.layout.app_dialog_version, null, false);
        builder = new AlertDialog.Builder(context);
        builder.setView(view_custom);
        alert = builder.create();
        alert.getWindow().setBackgroundDrawable(new BitmapDrawable());
        // The empty BitmapDrawable lets the layout's own shape show through, and 0.6 dims the
        // screen behind.
        alert.getWindow().setDimAmount(0.6f);
        alert.show();
        alert.setCancelable(false);
        view_custom.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (mOnDialogButtonClickListener != null) {
                mOnDialogButtonClickListener.onNegativeButtonClick(alert, isCheck);
            }
        });
        view_custom.findViewById(R.id.call_btn).setOnClickListener(v -> {
            if (mOnDialogButtonClickListener != null) {
                mOnDialogButtonClickListener.onPositiveButtonClick(alert, isCheck);
            }
        });

        tvPhone = view_custom.findViewById(R.id.tv_phone);
        tvTextHeader = view_custom.findViewById(R.id.tv_text_header);


        // Sized to 300 by 500 dp after show(), once the window holds its content.
        alert.getWindow().setLayout(DensityUtils.dpToPx(context, 300), DensityUtils.dpToPx(context, 500));
    }

    private static TextView tvPhone;
    private static TextView tvTextHeader;

    public static OnDialogButtonClickListener mOnDialogButtonClickListener;

      /**
       * Replaces the listener for the whole class. A dialog already showing uses the new one on
       * its next click, because the click handlers read the static field when they fire.
       */
      public void setMonDialogButtonClickListener(OnDialogButtonClickListener mOnDialogButtonClickListener) {
        VersionDialogUtils.mOnDialogButtonClickListener = mOnDialogButtonClickListener;
    }
}
