/*
 * Shows a warning with an optional title, optional body text and one or two buttons. Setters are
 * chained. setContent also resets the title and divider spacing depending on whether there is body
 * text, so a later setTitleMargin call overrides it and an earlier one is lost. showSingle
 * switches to a single confirm button. Tapping either button closes the dialog, then calls that
 * button's listener if one is set. Dimension setters take dp and convert to pixels. They cast
 * layout params to ConstraintLayout's, so the title, body and divider must sit directly inside a
 * ConstraintLayout.
 */
package com.brarerix.api_base.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.brarerix.api_base.R;
import com.brarerix.api_base.common.PushConstant;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.DoubleClickUtil;
import com.brarerix.api_base.widget.BaseDialog;

/**
 * 警告弹窗 title + content
 */
public class WarnContentDialog extends BaseDialog implements View.OnClickListener {

    /**
     * 标题
     */
    private final TextView tvTitle;

    /**
     * 内容
     */
    private final TextView tvContent;

    /**
     * 取消
     */
    private final TextView tvCancel;

    /**
     * 确定
     */
    private final TextView tvSure;

    /**
     * 分割线
     */
    private final View view;

    /**
     * 分割线
     */
    private final View viewBtn;

    public interface OnCancelClickListener {
        void onLeftClick();
    }

    /**
     * Null until leftText or rightText is called; a tap with no listener only dismisses.
     */
    private OnCancelClickListener cancelListener;
    private OnSureClickListener sureListener;

    public WarnContentDialog setBack(boolean isBack) {
        // Only true has an effect, making the dialog close only through its buttons; false keeps
        // the current settings.
        if (isBack) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        return this;
    }

    /**
     * 设置内容
     * @param content 内容
     */
    public WarnContentDialog setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
            // With no body, the title gets wider spacing: 40 dp on each side, 47 dp above it and a
            // 47 dp top margin on the divider.
            setTitleMargin(40,40,47,47);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
            // With a body: 24 dp on each side, 32 dp above the title, and a 20 dp top margin on
            // the divider.
            setTitleMargin(24,24,32,20);
        }
        return this;
    }
    /**
     * 设置内容
     * @param content 内容
     */
    public WarnContentDialog setContent(Spannable content) {
        // Same rules as the String version, but span styling is kept; clickable spans also need a
        // movement method from setContentMethod.
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
            setTitleMargin(40,40,47,47);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
            setTitleMargin(24,24,32,20);
        }
        return this;
    }

    /**
     * 设置内容字体颜色
     * @param color 字体颜色
     */
    public WarnContentDialog setContentColor(@ColorInt int color) {
        tvContent.setTextColor(color);
        return this;
    }

    /**
     * 设置对齐方式
     * @param type 对齐方式
     */
    public WarnContentDialog setContentGravity(int type) {
        tvContent.setGravity(type);
        return this;
    }

    /**
     * 设置题目边距
     * @param L 左
     * @param R 右
     * @param T 上
     * @param B 下
     */
    public WarnContentDialog setTitleMargin(float L,float R,float T,float B){
        // L, R and T go to the title; B is not a title margin but the divider view's top margin.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
        layoutParams.leftMargin            = DensityUtils.dpToPx(context,L);
        layoutParams.rightMargin           = DensityUtils.dpToPx(context,R);
        layoutParams.topMargin             = DensityUtils.dpToPx(context,T);
        // Setting the params again makes the view request a new layout, so the margins take
        // effect.
        tvTitle.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams layoutParams1   = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams1.topMargin            = DensityUtils.dpToPx(context,B);
        view.setLayoutParams(layoutParams1);
        return this;
    }

    /**
     * 设置中间部分主体的边距
     * @param L 左
     * @param R 右
     */
    public WarnContentDialog setContentMargin(float L,float R){
        // Only left and right change; the top and bottom margins keep their layout values.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvContent.getLayoutParams();
        layoutParams.leftMargin            = DensityUtils.dpToPx(context,L);
        layoutParams.rightMargin           = DensityUtils.dpToPx(context,R);
        tvContent.setLayoutParams(layoutParams);
        return this;
    }

    public WarnContentDialog setContentHeight(int maxLines) {
        return this;
    }


    /**
     * 设置内容滚动
     * @param movementMethod
     */
    public WarnContentDialog setContentMethod(MovementMethod movementMethod) {
        // For example, a scrolling movement method lets long content scroll, and a link movement
        // method makes clickable spans respond.
        tvContent.setMovementMethod(movementMethod);
        return this;
    }

    public WarnContentDialog(Context context) {
        super(context, R.layout.base_dialog_warnning_content);

        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_sure);
        view = findViewById(R.id.view);
        viewBtn = findViewById(R.id.view1);

        // Both buttons share this dialog's onClick, which tells them apart by id.
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    /**
     * 设置标题内容
     *
     * @param content
     */
    public WarnContentDialog setTitle(String content) {
        // An empty or null title hides the view.
        if (TextUtils.isEmpty(content)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(content);
        }
        return this;
    }

    /**
     * 标题字体颜色
     * @param color
     * @return
     */
    public WarnContentDialog setTitleColor(@ColorInt int color){
        tvTitle.setTextColor(color);
        return this;
    }

    /**
     * 设置左侧按钮
     *
     * @param pContent
     * @param listener
     */
    public WarnContentDialog leftText(String pContent, OnCancelClickListener listener) {
        tvCancel.setVisibility(View.VISIBLE);
        tvCancel.setText(pContent);
        cancelListener = listener;
        return this;
    }

    public WarnContentDialog showSingle() {
        // Hides cancel and the divider between the buttons, and gives the confirm button a
        // background drawable for the single-button layout.
        tvCancel.setVisibility(View.GONE);
        viewBtn.setVisibility(View.GONE);
        tvSure.setBackground(ContextCompat.getDrawable(context, R.drawable.base_shape_btn_bg_dialog_one_radius_6));
        return this;
    }

    /**
     * 设置右侧按钮
     *
     * @param pContent
     * @param listener
     */
    public WarnContentDialog rightText(String pContent, OnSureClickListener listener) {
        tvSure.setVisibility(View.VISIBLE);
        tvSure.setText(pContent);
        sureListener = listener;
        return this;
    }

    /**
     * 设置右侧按钮颜色
     */
    public WarnContentDialog setRightColor(int color) {
        tvSure.setTextColor(color);
        return this;
    }

    /**
     * 设置右侧按钮颜色
     */
    public WarnContentDialog setRightColorNum() {
        // Picks one of two colour resources: the first when PushConstant.COMPANY_APP_TYPE is 2,
        // otherwise the second.
        if (PushConstant.COMPANY_APP_TYPE == 2) {
            tvSure.setTextColor(getContext().getColor(R.color.macketColorEC2E2E));
        }else {
            tvSure.setTextColor(getContext().getColor(R.color.purchaColor166BFF));
        }
        return this;
    }

    /**
     * 确认
     */
    public interface OnSureClickListener {
        void onRightClick();
    }

    @Override
    public void onClick(View view) {
        // Taps within the guard's interval are ignored.
        if (DoubleClickUtil.isDoubleClick()) return;
        // Dismiss runs before the listener, so anything the listener opens appears after this
        // dialog has started closing.
        dismiss();
        if (view.getId() == tvCancel.getId()) {
            if (cancelListener != null) {
                cancelListener.onLeftClick();
            }
        } else if (view.getId() == tvSure.getId()) {
            if (sureListener != null) sureListener.onRightClick();
        }
    }
}
