/*
 * Keeps the last shown phone dialog, its three text views and the click listener in static fields,
 * so the instance from getInstance works on whichever dialog was shown most recently.
 * showConfirmDialog must run before setPhone, setMode or setTitle, since those read the views it
 * stores. The listener is read on each tap, so it may be set before or after showing.
 */
package com.calteren.zhicaimall.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brarerix.api_base.utils.DensityUtils;
import com.calteren.zhicaimall.R;

/**
 * 联系电话弹框（拨打供应商电话、联系客服开通服务）。showConfirmDialog 显示后再用 setPhone / setMode /
 * setTitle 填写内容，它们作用于最近显示的弹框。关闭图标回调 onNegativeButtonClick，按钮回调
 * onPositiveButtonClick，由调用方关闭弹框；返回键和点外部都不关闭。
 */
public class CallPhoneDialogUtils {
    /**
     * Double-checked locking: volatile publishes the fully built instance to other threads, and
     * the second check inside the lock stops two threads that both passed the first check from
     * each creating one.
     */
    private static volatile CallPhoneDialogUtils instance;

    private static AlertDialog alert;
    private static TextView tvTitle;
    private static TextView tvTextHeader;
    private static TextView tvPhone;

    /**
     * Static, so one listener serves every dialog, and replacing it also changes the handler of a
     * dialog already on screen.
     */
    private static OnDialogButtonClickListener mOnDialogButtonClickListener;

    public static CallPhoneDialogUtils getInstance() {
        if (instance == null) {
            synchronized (CallPhoneDialogUtils.class) {
                if (instance == null) {
                    instance = new CallPhoneDialogUtils();
                }
            }
        }
        return instance;
    }

    public interface OnDialogButtonClickListener {
        /**
         * Both buttons of this dialog always pass false for isCheck.
         */
        void onPositiveButtonClick(AlertDialog alert, boolean isCheck);

        void onNegativeButtonClick(AlertDialog alert, boolean isCheck);
    }

    public static void showConfirmDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.app_dialog_call_phone, null, false);
        alert = new AlertDialog.Builder(context).setView(view).create();
        alert.setCancelable(false);
        alert.show();
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 300 dp wide, converted to pixels for the screen density (roughly 900 px at density 3.0);
        // the height follows the content.
        alert.getWindow().setLayout(DensityUtils.dpToPx(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT);

        tvTitle = view.findViewById(R.id.tv_title);
        tvTextHeader = view.findViewById(R.id.tv_text_header);
        tvPhone = view.findViewById(R.id.tv_phone);

        // Captured locally so each button reports its own dialog, even after a later
        // showConfirmDialog replaces the static alert.
        AlertDialog shown = alert;
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (mOnDialogButtonClickListener != null) {
                mOnDialogButtonClickListener.onNegativeButtonClick(shown, false);
            }
        });
        view.findViewById(R.id.call_btn).setOnClickListener(v -> {
            if (mOnDialogButtonClickListener != null) {
                mOnDialogButtonClickListener.onPositiveButtonClick(shown, false);
            }
        });
    }

    /**
     * 显示要拨打的号码；空号码时不显示号码行
     */
    public void setPhone(String phone) {
        tvPhone.setText(phone);
        tvPhone.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
    }

    /**
     * mode 为要开通的服务名称，提示用户联系客服开通
     */
    public void setMode(String mode) {
        tvTextHeader.setText("尊敬的用户您好，您申请的" + mode + "需要联系客服进行开通~");
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setMonDialogButtonClickListener(OnDialogButtonClickListener listener) {
        mOnDialogButtonClickListener = listener;
    }
}
