/*
 * Builds and shows a modal dialog for choosing a payment period of one to five years, either as a
 * plain purchase or as a membership upgrade. showConfirmDialog inflates the layout, fills the
 * header, message and pay label from its arguments, and wires the buttons. The five year buttons
 * record the choice in mYear and restyle themselves through setSelectBag. The pay button passes
 * the chosen year to the static listener only after a year has been picked, while the cancel
 * button passes straight through to it.
 */
package com.calteren.zhicaimall.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brarerix.api_base.utils.DensityUtils;
import com.calteren.zhicaimall.R;

public class PayYearDialogUtils {
    private static volatile PayYearDialogUtils alertDialogUtils;
    public static AlertDialog.Builder builder;
    public static AlertDialog alert;
    private static boolean isCheck;

    private Context mContext;

    /**
     * Each call returns a newly constructed object, so mYear and the view fields start fresh for
     * each dialog, while the listener, builder and alert are static and shared by all of them.
     */
    public static PayYearDialogUtils getInstance() {
        if (alertDialogUtils == null) {
            synchronized (PayYearDialogUtils.class) {
                if (alertDialogUtils == null) {
                    alertDialogUtils = new PayYearDialogUtils();
                }
            }
        }
        return new PayYearDialogUtils();
    }

    public interface OnDialogButtonClickListener {
        void onNegativeButtonClick(AlertDialog alert, boolean isCheck);

        void onPositiveButtonClick(AlertDialog alert, int year);
    }
    private View view_custom;
    private TextView tv1, tv2, tv3, tv4, tv5;
    private int[] arrId = {R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5};
    private String vipType;
    /**
     * Chosen number of years, where 0 means nothing has been picked yet and the pay button refuses
     * to go on.
     */
    private int mYear = 0;

    public void showConfirmDialog(Context context, String vipType, boolean isUpdate, String surplusDays, String updateDays, boolean isIcon) {
        mContext = context;
        this.vipType = vipType;
        view_custom = LayoutInflater.from(context).inflate(R.layout.app_dialog_pay_year, null, false);
        builder = new AlertDialog.Builder(context);
        builder.setView(view_custom);
        alert = builder.create();
        // The BitmapDrawable with no bitmap replaces the default window background so the layout's
        // own shape shows, and 0.6 dims the screen behind.
        alert.getWindow().setBackgroundDrawable(new BitmapDrawable());
        alert.getWindow().setDimAmount(0.6f);
        alert.show();
        // With cancelable off, the back key and outside taps leave the dialog open, so closing it
        // is up to the listener that receives alert.
        alert.setCancelable(false);

        tv1 = view_custom.findViewById(R.id.btn_1);
        tv2 = view_custom.findViewById(R.id.btn_2);
        tv3 = view_custom.findViewById(R.id.btn_3);
        tv4 = view_custom.findViewById(R.id.btn_4);
        tv5 = view_custom.findViewById(R.id.btn_5);
        tvCancel = view_custom.findViewById(R.id.cancel_btn);
        tvPay = view_custom.findViewById(R.id.pay_btn);
        llContent = view_custom.findViewById(R.id.ll_content);
        ivIcon = view_custom.findViewById(R.id.iv_icon);
        tvContent = view_custom.findViewById(R.id.tv_content);
        tvPhone = view_custom.findViewById(R.id.tv_phone);
        tvTextHeader = view_custom.findViewById(R.id.tv_text_header);

        // Upgrade mode shows the text block without the icon. The conversion message appears only
        // when both surplusDays and updateDays are non-empty; otherwise the block is hidden and
        // the pay label loses the upgrade wording.
        if (isUpdate) {
            tvTextHeader.setText("升级会员");
            llContent.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(surplusDays) && !TextUtils.isEmpty(updateDays)) {
                tvContent.setText("尊敬的会员您好，您的普通会员剩余" + surplusDays + "天，升级平台会员将会 折算为" + updateDays + "天平台会员");
                tvPay.setText("前往支付升级");
            } else {
                llContent.setVisibility(View.GONE);
                tvPay.setText("前往支付");
            }
        } else {
            tvTextHeader.setText("选择支付年限");
            tvPay.setText("前往支付");
            // Purchase mode shows the icon and the submission-success message only when isIcon is
            // true.
            if (isIcon) {
                llContent.setVisibility(View.VISIBLE);
                ivIcon.setVisibility(View.VISIBLE);
                tvContent.setText("提交成功，完成支付后即可享受平台会员权益!");
            } else {
                llContent.setVisibility(View.GONE);
            }
        }

        tvCancel.setOnClickListener(v -> {
            if (mOnDialogButtonClickListener != null) {
                mOnDialogButtonClickListener.onNegativeButtonClick(alert, isCheck);
            }
        });
        // Tapping pay before any year button shows a centered toast and returns without calling
        // the listener. After the third button is tapped, for example, mYear is 3 and
        // onPositiveButtonClick receives 3.
        tvPay.setOnClickListener(v -> {
            if (mYear <= 0) {
                ToastUtil.toastCenterMessage("请选择年限");
                return;
            }
            if (mOnDialogButtonClickListener != null) {
                mOnDialogButtonClickListener.onPositiveButtonClick(alert, mYear);
            }
        });


        tv1.setOnClickListener(v -> {
            mYear = 1;
            setSelectBag(R.id.btn_1, 0);
        });
        tv2.setOnClickListener(v -> {
            mYear = 2;
            setSelectBag(R.id.btn_2, 1);
        });
        tv3.setOnClickListener(v -> {
            mYear = 3;
            setSelectBag(R.id.btn_3, 2);
        });
        tv4.setOnClickListener(v -> {
            mYear = 4;
            setSelectBag(R.id.btn_4, 3);
        });
        tv5.setOnClickListener(v -> {
            mYear = 5;
            setSelectBag(R.id.btn_5, 4);
        });
        // The size is set after show(), once the window exists with its content, and it comes to
        // 300 by 500 dp.
        alert.getWindow().setLayout(DensityUtils.dpToPx(context, 300), DensityUtils.dpToPx(context, 500));
    }

    private TextView tvContent, tvTextHeader, tvPhone, tvPay, tvCancel;
    private LinearLayout llContent;
    private ImageView ivIcon;

    /**
     * Walks arrId and gives the button whose id matches the selected background and red text. The
     * other four get the unselected background and the default text color, so exactly one button
     * looks chosen.
     */
    public void setSelectBag(int id, int i) {
        for (int x = 0; x < arrId.length; x++) {
            if (id == arrId[x]) {
                TextView tv = view_custom.findViewById(id);
                tv.setBackgroundResource(R.drawable.base_shape_bg_ec2e2e_stroke_48);
                tv.setTextColor(mContext.getColor(R.color.macketColorEC2E2E));
            } else {
                TextView tv = view_custom.findViewById(arrId[x]);
                tv.setBackgroundResource(R.drawable.base_shape_bg_f7f8fa_radius_48);
                tv.setTextColor(mContext.getColor(R.color.text));
            }
        }
    }

    /**
     * Static, so setting it through any instance replaces the listener for every dialog of this
     * class.
     */
    public static OnDialogButtonClickListener mOnDialogButtonClickListener;

    public void setMonDialogButtonClickListener(OnDialogButtonClickListener mOnDialogButtonClickListener) {
        PayYearDialogUtils.mOnDialogButtonClickListener = mOnDialogButtonClickListener;
    }
}
