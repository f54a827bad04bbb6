/*
 * Shows a full-width sheet at the bottom of the screen with a title, a remark text box, a live
 * character counter and one confirm button. The constructor loads the layout, then places the
 * window, binds the views and wires the listeners, in that order, because the listeners use the
 * bound views. Chained setters change the title, required flag, hint, length limit and text after
 * construction. On confirm the trimmed text goes to the listener and the dialog closes, unless the
 * entry is required and blank; then the stored hint is shown as a toast and the dialog stays open.
 */
package com.brarerix.api_base.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
@SuppressWarnings("unused")
public class BottomRemarkDialog extends BaseDialog {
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
     * 总长度计数
     */
    private TextView mTvTextNum;

    /**
     * 最大字符数，默认1000
     */
    private  int maxCount = 1000;

    /**
     * Receives the trimmed remark on a successful confirm; it is called before dismiss.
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

    public BottomRemarkDialog(@NonNull Context context, BaseOnCommonListener<String> onCommonListener) {
        super(context, R.layout.base_dialog_bottom_remark);
        mOnCommonListener = onCommonListener;
        initDialog();
        initView();
        initListener();
    }

    private void initDialog() {
        // Full width plus bottom gravity makes the dialog sit as a sheet along the bottom edge;
        // getWindow can return null, so gravity and animation are set only when a window exists.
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
        mTvTextNum = findViewById(R.id.tv_text_num);
        mTvTitle.setBold(true);
    }

    private void initListener() {
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Reads the whole field length rather than the change arguments, so typing,
                // pasting and setText all give the true total. Example: 12 characters with the
                // default limit show a grey "12/" followed by "1000" in the view's own colour.
                int currentCount = mEtContent.getText().length();
                mTvTextNum.setText(
                        Html.fromHtml("<font color=\"#86909C\">" + currentCount + "/</font>" + maxCount)
                );
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mImgDelete.setOnClickListener(view -> dismiss());

        mBtnBottom.setBtnOnClickListener(view -> {
            // Trimming makes input of only spaces count as empty when the field is required; the
            // toast shows whatever setEtHintText last stored.
            if(mIsMust && TextUtils.isEmpty(mEtContent.getText().toString().trim())){
                BaseUtils.toast(mEtHint);
                return;
            }
            // The listener gets trimmed text, so leading and trailing spaces never reach it.
            mOnCommonListener.onCommon(mEtContent.getText().toString().trim());
            dismiss();
        });
    }

    /**
     * 设置标题
     * @param title 标题
     */
    public BottomRemarkDialog setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    /**
     * 设置必填
     * @param mIsMust 是否必填
     */
    public BottomRemarkDialog setMust(boolean mIsMust){
        this.mIsMust = mIsMust;
        // Also marks the title as required, so the visible mark and the confirm check stay in
        // step.
        mTvTitle.setMust(mIsMust);
        return this;
    }

    /**
     * 设置输入内容框最大输入字符数
     *
     * @param maxCount 最大输入字符数
     */
    public BottomRemarkDialog setEtTextCount(int maxCount) {
        //长度限制
        this.maxCount = maxCount;
        // The input limit applies only once this method is called; before that, maxCount is just
        // the number in the counter. The counter is reset to 0 whatever text is present, so call
        // this before setEtText, or it reads 0 until the next edit.
        mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
        //总长度的显示
        mTvTextNum.setText(
                Html.fromHtml("<font color=\"#86909C\">0/</font>" + maxCount)
        );
        return this;
    }

    /**
     * 设置右上角最大输入字符数显示隐藏
     *
     * @param isTextCoutGone 是否隐藏
     */
    public BottomRemarkDialog setCountGone(boolean isTextCoutGone) {
        // GONE takes the counter out of the layout instead of leaving a blank gap.
        mTvTextNum.setVisibility(isTextCoutGone?  View.GONE : View.VISIBLE);
        return this;
    }


    /**
     * 设置输入内容框提示文字内容
     *
     * @param content 输入内容框提示文字内容
     */
    public BottomRemarkDialog setEtHintText(String content) {
        mEtHint = content;
        // The same string is used as the placeholder and as the toast for a blank required entry.
        mEtContent.setHint(content);
        return this;
    }

    /**
     * 设置输入内容框文字内容
     *
     * @param content 输入内容框文字内容
     */
    public BottomRemarkDialog setEtText(String content) {
        // Setting text triggers the text watcher, so the counter updates to the new length.
        mEtContent.setText(content);
        return this;
    }

    /**
     * 设置确认文字替换
     *
     * @param text 确认文字
     */
    public BottomRemarkDialog setTextConfirm(String text){
        mBtnBottom.setConfirmText(text);
        return this;
    }
}
