/*
 * Shows a bottom sheet with a title, a comment text box, and cancel and confirm buttons. The
 * constructor places the window, binds the views, then wires the listeners, in that order. The
 * close icon and cancel both just dismiss. Confirm passes the trimmed text to the listener and
 * dismisses, unless the entry is required and blank; then the stored hint is toasted and the sheet
 * stays open. Chained setters change the title, required flag, hint and button labels.
 */
package com.brarerix.api_base.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.brarerix.api_base.R;
import com.brarerix.api_base.listener.BaseOnCommonListener;
import com.brarerix.api_base.utils.BaseUtils;
import com.brarerix.api_base.widget.BaseBottomButton;
import com.brarerix.api_base.widget.BaseDialog;
import com.brarerix.api_base.widget.BaseMustTextView;

/**
 * 底部弹框 带备注输入框交互
 */
public class CommonCommentDialog extends BaseDialog {
    /**
     * 顶部删除
     */
    private ImageView mImgDelete;

    /**
     * 标题
     */
    private BaseMustTextView mTvTitle;

    /**
     * 备注编辑
     */
    private EditText mEtContent;

    /**
     * 底部按钮
     */
    private BaseBottomButton mBtnBottom;

    /**
     * Called with the trimmed text on confirm, before dismiss.
     */
    private final BaseOnCommonListener<String> mOnCommonListener;

    /**
     * 是否必填
     */
    private boolean mIsMust;

    /**
     * 必填提示消息
     */
    private String mEtHint;

    public CommonCommentDialog(@NonNull Context context, BaseOnCommonListener<String> onCommonListener) {
        super(context, R.layout.base_dialog_common_comment);
        mOnCommonListener = onCommonListener;
        initDialog();
        initView();
        initListener();
    }

    private void initDialog() {
        // Full width and bottom gravity make a bottom sheet; gravity and animation are applied
        // only when a window exists.
        setWidth(1.0f);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimStyle);
        }
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        mImgDelete = findViewById(R.id.img_delete);
        mTvTitle = findViewById(R.id.tv_title);
        mEtContent = findViewById(R.id.et_content);
        mBtnBottom = findViewById(R.id.btn_bottom);
        mTvTitle.setBold(true);
    }

    private void initListener() {

        mImgDelete.setOnClickListener(view -> dismiss());

        mBtnBottom.setBtnCancelOnClickListener(view -> {
            dismiss();
        });

        mBtnBottom.setBtnOnClickListener(view -> {
            // Input of only spaces counts as blank; the toast uses the text last given to
            // setEtHintText.
            if(mIsMust && TextUtils.isEmpty(mEtContent.getText().toString().trim())){
                BaseUtils.toast(mEtHint);
                return;
            }
            mOnCommonListener.onCommon(mEtContent.getText().toString().trim());
            dismiss();
        });
    }

    /**
     * 设置标题
     * @param title 标题
     */
    public CommonCommentDialog setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    /**
     * 设置必填
     * @param mIsMust 是否必填
     */
    public CommonCommentDialog setMust(boolean mIsMust){
        this.mIsMust = mIsMust;
        // Keeps the title's required mark in step with the confirm check.
        mTvTitle.setMust(mIsMust);
        return this;
    }

    /**
     * 设置输入内容框提示文字内容
     *
     * @param content 输入内容框提示文字内容
     */
    public CommonCommentDialog setEtHintText(String content) {
        mEtHint = content;
        // The same text serves as the placeholder and as the blank-entry toast.
        mEtContent.setHint(content);
        return this;
    }

    /**
     * 设置取消文字
     *
     * @param text 取消文字
     */
    public CommonCommentDialog setTextCancel(String text){
        mBtnBottom.setTextCancel(text);
        return this;
    }

    /**
     * 设置确认文字替换
     *
     * @param text 确认文字
     */
    public CommonCommentDialog setTextConfirm(String text){
        mBtnBottom.setConfirmText(text);
        return this;
    }
}
