/*
 * Builds a new cancel-payment dialog on every showConfirmDialog call and keeps only the listener
 * on the singleton. Each button reports the dialog it was built with, so an older dialog never
 * receives a newer one's views.
 */
package com.calteren.zhicaimall.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.brarerix.api_base.utils.DensityUtils;
import com.calteren.zhicaimall.R;

/**
 * 支付页返回时的“放弃支付”确认框。“确认离开”回调 onPositiveButtonClick，由调用方关闭并离开；
 * “继续支付”先关闭弹框再回调 onNegativeButtonClick。返回键和点外部都不关闭。
 */
public class CanclePayDialogUtils {
    /**
     * Double-checked locking: volatile plus a second check inside the lock give every thread the
     * same single instance.
     */
    private static volatile CanclePayDialogUtils instance;

    /**
     * Read when a button is tapped, so a listener set after showing still applies to the open
     * dialog.
     */
    private OnDialogButtonClickListener mOnDialogButtonClickListener;

    public static CanclePayDialogUtils getInstance() {
        if (instance == null) {
            synchronized (CanclePayDialogUtils.class) {
                if (instance == null) {
                    instance = new CanclePayDialogUtils();
                }
            }
        }
        return instance;
    }

    public interface OnDialogButtonClickListener {
        void onPositiveButtonClick(AlertDialog alert);

        void onNegativeButtonClick(AlertDialog alert);
    }

    public void showConfirmDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.app_dialog_cancel_pay, null, false);
        AlertDialog alert = new AlertDialog.Builder(context).setView(view).create();
        alert.setCancelable(false);
        alert.show();
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.getWindow().setLayout(DensityUtils.dpToPx(context, 300), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

        view.findViewById(R.id.confirm_btn).setOnClickListener(v -> {
            if (mOnDialogButtonClickListener != null) {
                mOnDialogButtonClickListener.onPositiveButtonClick(alert);
            }
        });
        view.findViewById(R.id.cancel_btn).setOnClickListener(v -> {
            // Dismissed before the callback, so this button closes the dialog even with no
            // listener set. The confirm button does nothing without a listener, and the dialog
            // stays open.
            alert.dismiss();
            if (mOnDialogButtonClickListener != null) {
                mOnDialogButtonClickListener.onNegativeButtonClick(alert);
            }
        });
    }

    public void setMonDialogButtonClickListener(OnDialogButtonClickListener listener) {
        this.mOnDialogButtonClickListener = listener;
    }
}
