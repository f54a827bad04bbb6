/*
 * Shows the year-picking payment dialog and tracks the chosen year on the shared instance.
 * showConfirmDialog stores the context and registers a lifecycle observer that clears context,
 * view and listener when that host is destroyed. It resets the year, inflates the shared layout,
 * relabels header and pay button, hides the content block and wires the buttons. Year buttons
 * write mYear and call setSelectBag to restyle all five, and the pay button reads mYear at click
 * time. Showing again from another screen replaces the context and view that an earlier dialog's
 * buttons use.
 */
package com.calteren.zhicaimall.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.brarerix.api_base.utils.DensityUtils;
import com.calteren.zhicaimall.R;

/**
 * 选择支付年限弹框（新版）：1 到 5 年五个选项，选中的高亮。“前往支付”在未选年限时提示，选了则回调
 * onPositiveButtonClick(弹框, 年数)；“取消”回调 onNegativeButtonClick。弹框由调用方关闭，返回键和
 * 点外部都不关闭。共享一个实例，监听器每次设置都替换上一个，每次显示都从未选择开始。
 * <p>
 * 与旧版 PayYearDialogUtils 用同一个布局，但没有升级折算和提交成功提示，只选年限。
 */
public class PayYearDialogNewUtils {
    private static volatile PayYearDialogNewUtils instance;

    /**
     * Order matters: index i stands for i + 1 years, so btn_3 at index 2 selects 3.
     */
    private final int[] arrId = {R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5};

    /**
     * Used by setSelectBag to resolve colors; cleared when its lifecycle owner is destroyed.
     */
    private Context mContext;
    private View viewCustom;
    /**
     * 选中的年数，0 为尚未选择
     */
    private int mYear = 0;
    private OnDialogButtonClickListener mOnDialogButtonClickListener;

    public static PayYearDialogNewUtils getInstance() {
        if (instance == null) {
            synchronized (PayYearDialogNewUtils.class) {
                if (instance == null) {
                    instance = new PayYearDialogNewUtils();
                }
            }
        }
        return instance;
    }

    public interface OnDialogButtonClickListener {
        void onNegativeButtonClick(AlertDialog alert, boolean isCheck);

        void onPositiveButtonClick(AlertDialog alert, int year);
    }

    public void showConfirmDialog(Context context) {
        mContext = context;
        // Only contexts that are LifecycleOwners get this cleanup; others keep their references
        // until the next show.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                // Comparing with the current mContext keeps an older, destroyed screen from
                // clearing the state of a dialog shown later from a different context.
                if (event == Lifecycle.Event.ON_DESTROY && mContext == context) {
                    mContext = null;
                    viewCustom = null;
                    mOnDialogButtonClickListener = null;
                }
            });
        }
        // Reset on every show so a year chosen in an earlier dialog is not submitted while no
        // button is highlighted.
        mYear = 0;
        viewCustom = LayoutInflater.from(context).inflate(R.layout.app_dialog_pay_year, null, false);
        AlertDialog alert = new AlertDialog.Builder(context).setView(viewCustom).create();
        alert.setCancelable(false);
        alert.show();
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.getWindow().setDimAmount(0.6f);
        alert.getWindow().setLayout(DensityUtils.dpToPx(context, 300), DensityUtils.dpToPx(context, 500));

        ((TextView) viewCustom.findViewById(R.id.tv_text_header)).setText("选择支付年限");
        ((TextView) viewCustom.findViewById(R.id.pay_btn)).setText("前往支付");
        // This dialog only picks a year, so the ll_content block of the shared layout stays
        // hidden.
        viewCustom.findViewById(R.id.ll_content).setVisibility(View.GONE);

        viewCustom.findViewById(R.id.cancel_btn).setOnClickListener(v -> {
            if (mOnDialogButtonClickListener != null) {
                // The second argument is always false from this dialog.
                mOnDialogButtonClickListener.onNegativeButtonClick(alert, false);
            }
        });
        viewCustom.findViewById(R.id.pay_btn).setOnClickListener(v -> {
            // A year of 0 means nothing is chosen; the toast is shown and the dialog stays open.
            if (mYear <= 0) {
                ToastUtil.toastCenterMessage("请选择年限");
                return;
            }
            if (mOnDialogButtonClickListener != null) {
                mOnDialogButtonClickListener.onPositiveButtonClick(alert, mYear);
            }
        });
        // btn_1 到 btn_5 对应 1 到 5 年
        for (int i = 0; i < arrId.length; i++) {
            final int year = i + 1;
            final int id = arrId[i];
            // year and id are copied into finals per iteration so each lambda keeps its own
            // button's values.
            viewCustom.findViewById(id).setOnClickListener(v -> {
                mYear = year;
                setSelectBag(id);
            });
        }
    }

    /**
     * 高亮 id 对应的年限按钮，其余恢复默认样式
     */
    private void setSelectBag(int id) {
        // Restyles all five buttons on each selection, so exactly one stays highlighted.
        for (int buttonId : arrId) {
            TextView tv = viewCustom.findViewById(buttonId);
            if (buttonId == id) {
                tv.setBackgroundResource(R.drawable.base_shape_bg_ec2e2e_stroke_48);
                tv.setTextColor(mContext.getColor(R.color.macketColorEC2E2E));
            } else {
                tv.setBackgroundResource(R.drawable.base_shape_bg_f7f8fa_radius_48);
                tv.setTextColor(mContext.getColor(R.color.text));
            }
        }
    }

    /**
     * Replaces any earlier listener; it is cleared again when the showing host is destroyed.
     */
    public void setMonDialogButtonClickListener(OnDialogButtonClickListener listener) {
        this.mOnDialogButtonClickListener = listener;
    }
}
