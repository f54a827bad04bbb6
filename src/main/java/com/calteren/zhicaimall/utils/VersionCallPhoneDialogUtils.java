/*
 * Shows a modal dialog asking the user to contact customer service, with a phone number, a title
 * and a message naming the requested mode. All state is static. showConfirmDialog inflates the
 * layout into static view fields, styles the call button and logo from the stored business type,
 * and sends the three clickable views to the static listener. The instance setters setPhone,
 * setMode and setTitle write into those fields, so they work only after showConfirmDialog has run.
 */
package com.calteren.zhicaimall.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.MMKVUtils;
import com.brarerix.api_base.widget.NoDoubleClickTextView;
import com.calteren.zhicaimall.R;

public class VersionCallPhoneDialogUtils {
    private static volatile VersionCallPhoneDialogUtils alertDialogUtils;
    public static AlertDialog.Builder builder;
    public static AlertDialog alert;
    private static boolean isCheck;

    /**
     * Returns a fresh object on every call; all shared state lives in the static fields.
     */
    public static VersionCallPhoneDialogUtils getInstance() {
        if (alertDialogUtils == null) {
            synchronized (VersionCallPhoneDialogUtils.class) {
                if (alertDialogUtils == null) {
                    alertDialogUtils = new VersionCallPhoneDialogUtils();
                }
            }
        }
        return new VersionCallPhoneDialogUtils();
    }

    public interface OnDialogButtonClickListener {
        void onPayButtonClick(AlertDialog alert, boolean isCheck);

        void onNegativeButtonClick(AlertDialog alert, boolean isCheck);

        void onPositiveButtonClick(AlertDialog alert, boolean isCheck);
    }

    private static View view_custom;

    public static void showConfirmDialog(Context context) {
        view_custom = LayoutInflater.from(context).inflate(R.layout.app_dialog_call_phone_version, null, false);
        builder = new AlertDialog.Builder(context);
        builder.setView(view_custom);
        alert = builder.create();
        alert.getWindow().setBackgroundDrawable(new BitmapDrawable());
        alert.show();
        alert.setCancelable(false);

        tvPhone = view_custom.findViewById(R.id.tv_phone);
        tvTextHeader = view_custom.findViewById(R.id.tv_text_header);
        tvTitle = view_custom.findViewById(R.id.tv_title);
        ivLogo = view_custom.findViewById(R.id.iv_logo);

        ConstraintLayout clBg = view_custom.findViewById(R.id.cl_bg);
        NoDoubleClickTextView callBtn = view_custom.findViewById(R.id.call_btn);
        // The business type is read from MMKV storage with "0" as the default. When the app type
        // constant is 2 and the type is "1", the call button and logo use the red market style and
        // the background stays as inflated. Any other case uses the blue style and also replaces
        // the cl_bg background.
        String vipType = (String) MMKVUtils.getData("business_type", "0");
        if (PushConstant.COMPANY_APP_TYPE == 2 && vipType.equals("1")) {
            callBtn.setBackground(context.getDrawable(R.drawable.base_shape_bg_ec2e2e_radius_4));
            ivLogo.setImageDrawable(context.getDrawable(R.mipmap.app_ic_dialog_call_phone_market));
        } else {
            callBtn.setBackground(context.getDrawable(R.drawable.base_shape_bg_166bff_radius_4));
            ivLogo.setImageDrawable(context.getDrawable(R.mipmap.app_ic_dialog_call_phone));
            clBg.setBackground(context.getDrawable(R.mipmap.app_ic_call_phone));
        }

        // cancel_btn reports through onPayButtonClick, iv_close through onNegativeButtonClick and
        // call_btn through onPositiveButtonClick. None of these handlers dismisses the dialog, so
        // the listener must do it with the alert it receives.
        view_custom.findViewById(R.id.cancel_btn).setOnClickListener(v -> {
            if (mOnDialogButtonClickListener != null) {
                mOnDialogButtonClickListener.onPayButtonClick(alert, isCheck);
            }
        });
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
        // Applied after show() so the 320 by 500 dp size takes effect on the created window.
        alert.getWindow().setLayout(DensityUtils.dpToPx(context, 320), DensityUtils.dpToPx(context, 500));
    }

    private static ImageView ivLogo;
    private static TextView tvPhone;
    private static TextView tvTextHeader;
    private static TextView tvTitle;

    public void setPhone(String phone) {
        tvPhone.setText(phone);
    }

    public void setMode(String mode) {
        // Puts mode into a fixed Chinese sentence saying that the requested mode must be activated
        // through customer service.
        tvTextHeader.setText("尊敬的用户您好，您申请的"+mode+"需要联系客服进行开通~");
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public static OnDialogButtonClickListener mOnDialogButtonClickListener;

    public void setMonDialogButtonClickListener(OnDialogButtonClickListener mOnDialogButtonClickListener) {
        VersionCallPhoneDialogUtils.mOnDialogButtonClickListener = mOnDialogButtonClickListener;
    }
}
