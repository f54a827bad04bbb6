/*
 * Shows a quick-start purchase dialog and decides which of its entries are visible. The static
 * showConfirmDialog inflates the layout into static fields and connects each entry to the listener
 * held by the shared instance. It then calls refreshButtons on that instance. setPermissionSwitch
 * and setMinVersion store their value on the instance and call refreshButtons, which returns early
 * while no view has been inflated yet. Because the view and dialog are static, a second
 * showConfirmDialog replaces them, and later refreshes only touch the newest view.
 */
package com.calteren.zhicaimall.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.brarerix.api_base.utils.DensityUtils;
import com.calteren.zhicaimall.R;

/**
 * “发起采购”快捷弹框：单一来源、询价、竞价、竞争性谈判、协议采购、商城采购六个入口和关闭图标，
 * 各自回调监听，由调用方关闭弹框；返回键和点外部都不关闭。
 * <p>
 * 入口按权限和功能版本显示（与首页模块的版本筛选一致），设置在显示后调用也会立即生效：
 * <ul>
 * <li>商城采购总是显示；</li>
 * <li>其余入口需要采购权限（setPermissionSwitch(true)）；</li>
 * <li>功能版本 0 不含单一来源、协议采购、竞争性谈判，版本 3 不含协议采购、竞争性谈判。</li>
 * </ul>
 * 权限开关和版本保存在共享实例上，下次显示仍沿用。
 */
public class FastDialogUtils {
    /**
     * Created lazily with double-checked locking; volatile makes the fully constructed instance
     * visible to threads that skip the lock.
     */
    private static volatile FastDialogUtils instance;

    /**
     * Holds only the most recently inflated dialog view; refreshButtons and setVisible work on it,
     * so with two dialogs open only the later one follows settings changes.
     */
    private static View viewCustom;
    private static AlertDialog alert;

    /**
     * Defaults to false, so until setPermissionSwitch(true) is called only the mall entry is
     * visible.
     */
    private boolean permissionSwitch;
    /**
     * -1 means unknown; it is neither 0 nor 3, so with permission every entry shows.
     */
    private int minVersion = -1;
    private OnDialogButtonClickListener mOnDialogButtonClickListener;

    public static FastDialogUtils getInstance() {
        if (instance == null) {
            synchronized (FastDialogUtils.class) {
                if (instance == null) {
                    instance = new FastDialogUtils();
                }
            }
        }
        return instance;
    }

    public interface OnDialogButtonClickListener {
        /**
         * 单一来源
         */
        void onConsultButtonClick(AlertDialog dialog);

        /**
         * 询价采购
         */
        void onInquiryButtonClick(AlertDialog dialog);

        /**
         * 竞价采购
         */
        void onBidButtonClick(AlertDialog dialog);

        /**
         * 商城采购
         */
        void onMallButtonClick(AlertDialog dialog);

        /**
         * 协议采购
         */
        void onProtocolButtonClick(AlertDialog dialog);

        /**
         * 竞争性谈判
         */
        void onNegotiationButtonClick(AlertDialog dialog);

        void onCloseButtonClick(AlertDialog dialog);
    }

    /**
     * Static, but it reads and refreshes state on getInstance(), so the setters can be called
     * before or after this method.
     */
    public static void showConfirmDialog(Context context) {
        viewCustom = LayoutInflater.from(context).inflate(R.layout.app_dialog_fast_purchase, null, false);
        alert = new AlertDialog.Builder(context).setView(viewCustom).create();
        alert.setCancelable(false);
        alert.show();
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.getWindow().setLayout(DensityUtils.dpToPx(context, 320), ViewGroup.LayoutParams.WRAP_CONTENT);

        // Copied into a local so each click handler passes the dialog it belongs to, even after a
        // later call has replaced the static alert field.
        AlertDialog shown = alert;
        viewCustom.findViewById(R.id.tv_consult).setOnClickListener(v -> {
            // The listener is looked up on each click rather than captured, so one set after
            // showing still receives clicks; with no listener a click does nothing, including the
            // close icon, and the non-cancelable dialog stays open.
            if (getInstance().mOnDialogButtonClickListener != null) {
                getInstance().mOnDialogButtonClickListener.onConsultButtonClick(shown);
            }
        });
        viewCustom.findViewById(R.id.tv_inquiry).setOnClickListener(v -> {
            if (getInstance().mOnDialogButtonClickListener != null) {
                getInstance().mOnDialogButtonClickListener.onInquiryButtonClick(shown);
            }
        });
        viewCustom.findViewById(R.id.tv_bid).setOnClickListener(v -> {
            if (getInstance().mOnDialogButtonClickListener != null) {
                getInstance().mOnDialogButtonClickListener.onBidButtonClick(shown);
            }
        });
        viewCustom.findViewById(R.id.tv_negotiation).setOnClickListener(v -> {
            if (getInstance().mOnDialogButtonClickListener != null) {
                getInstance().mOnDialogButtonClickListener.onNegotiationButtonClick(shown);
            }
        });
        viewCustom.findViewById(R.id.tv_protocol).setOnClickListener(v -> {
            if (getInstance().mOnDialogButtonClickListener != null) {
                getInstance().mOnDialogButtonClickListener.onProtocolButtonClick(shown);
            }
        });
        viewCustom.findViewById(R.id.tv_mall).setOnClickListener(v -> {
            if (getInstance().mOnDialogButtonClickListener != null) {
                getInstance().mOnDialogButtonClickListener.onMallButtonClick(shown);
            }
        });
        viewCustom.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (getInstance().mOnDialogButtonClickListener != null) {
                getInstance().mOnDialogButtonClickListener.onCloseButtonClick(shown);
            }
        });
        // Applies the stored permission and version to the new view; without this call it keeps
        // the layout's own visibility until a setter runs.
        getInstance().refreshButtons();
    }

    /**
     * @param permissionSwitch 是否有采购权限（采购申请或采购过程）
     */
    public void setPermissionSwitch(boolean permissionSwitch) {
        this.permissionSwitch = permissionSwitch;
        refreshButtons();
    }

    /**
     * @param versionType 当前功能版本（0、1、3、4，-1 或 null 为未知）
     */
    public void setMinVersion(Integer versionType) {
        // A null Integer is mapped to -1 before unboxing, which would otherwise throw.
        this.minVersion = versionType == null ? -1 : versionType;
        refreshButtons();
    }

    public void setMonDialogButtonClickListener(OnDialogButtonClickListener listener) {
        this.mOnDialogButtonClickListener = listener;
    }

    /**
     * Example: permission true and version 3 shows inquiry, bid, single source and mall; version 0
     * shows only inquiry, bid and mall; permission false shows only mall.
     */
    private void refreshButtons() {
        if (viewCustom == null) {
            return;
        }
        boolean singleSource = permissionSwitch && minVersion != 0;
        boolean advanced = permissionSwitch && minVersion != 0 && minVersion != 3;
        setVisible(R.id.tv_inquiry, permissionSwitch);
        setVisible(R.id.tv_bid, permissionSwitch);
        setVisible(R.id.tv_consult, singleSource);
        setVisible(R.id.tv_negotiation, advanced);
        setVisible(R.id.tv_protocol, advanced);
        setVisible(R.id.tv_mall, true);
    }

    /**
     * Relies on the static viewCustom; refreshButtons checks it for null before calling here.
     */
    private static void setVisible(int id, boolean visible) {
        viewCustom.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
