/*
 * Shows a full-width dialog anchored to the bottom of the screen, with an add button and a cancel
 * button. Cancel only closes the dialog. Add closes it and then calls the listener given to
 * setOnclick, unless DoubleClickUtil reports the tap as too soon after a previous one.
 */
package com.brarerix.api_base.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.brarerix.api_base.R;
import com.brarerix.api_base.utils.DoubleClickUtil;
import com.brarerix.api_base.widget.BaseDialog;
import com.brarerix.api_base.widget.NoDoubleClickTextView;

/**
 * 新增企业
 */
public class BottomAddCompanyDialog extends BaseDialog implements View.OnClickListener {
    private final NoDoubleClickTextView tvAdd;
    private final NoDoubleClickTextView vDelete;
    private OnSureClickListener sureListener;

    /**
     * Looks up both buttons from the layout passed to the base class and routes both of their
     * clicks to onClick in this class.
     */
    public BottomAddCompanyDialog(@NonNull Context context) {
        super(context, R.layout.base_dialog_bottom_add_company);
        initDialog();

        tvAdd = (NoDoubleClickTextView) findViewById(R.id.tv_add);
        vDelete = (NoDoubleClickTextView) findViewById(R.id.tv_cancel);

        vDelete.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
    }

    /**
     * setWidth(1f) stretches the dialog across the full width, and the window is pinned to the
     * bottom with the bottom slide animation. The null check skips that styling when no window is
     * available. A tap outside closes the dialog.
     */
    private void initDialog() {
        setWidth(1f);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);
    }

    /**
     * 设置是否允许返回
     */
    public BottomAddCompanyDialog setBack(boolean showBack) {
        if (showBack) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        return this;
    }


    /**
     * 添加确定点击事件监听
     */
    public BottomAddCompanyDialog setOnclick(OnSureClickListener listener) {
        this.sureListener = listener;
        return this;
    }

    public interface OnSureClickListener {

        void onRightClick();
    }


    @Override
    public void onClick(View v) {
        // Cancel closes the dialog at once without the double-tap check. Add is filtered by that
        // check and dismisses before notifying the listener, so the callback runs while the dialog
        // is already closing.
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_add) {
            if (DoubleClickUtil.isDoubleClick()) {
                return;
            }
            dismiss();
            if (sureListener != null) {
                sureListener.onRightClick();
            }
        }
    }

}
