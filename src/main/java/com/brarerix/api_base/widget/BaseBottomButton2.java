/*
 * Gives the same three-button bar as the other bottom-button widget, but inflates
 * base_layout_bottom_button_2 while reading the same BaseBottomButton XML attributes. A click is
 * routed first to that button's own listener. Otherwise it goes to a shared listener that receives
 * the button's trimmed label, and blank labels are dropped. Setters return this so they can be
 * chained after construction.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.brarerix.api_base.R;

/**
 * describe：底部按钮
 *
 */

public class BaseBottomButton2 extends FrameLayout {

    private String mText, mTextCancel, mTextCenter;

    /**
     * The same ids are looked up in the second layout, so that layout must declare
     * base_btn_confirm, base_btn_cancel and base_btn_center.
     */
    private Button mBtn, mBtnCancel, mBtnCenter;
    private View.OnClickListener mListener;

    private View.OnClickListener mListenerCancel;
    private View.OnClickListener mListenerCenter;
    private BaseBtnTextOnClickListener mListenerText;

    public BaseBottomButton2(Context context) {
        this(context, null);
    }

    public BaseBottomButton2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes come from the BaseBottomButton styleable, so XML for this view uses the same
     * attribute names as the other bottom-button widget.
     */
    public BaseBottomButton2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.BaseBottomButton, defStyleAttr, 0);
        mText = a.getString(R.styleable.BaseBottomButton_btn_tv_text);
        mTextCancel = a.getString(R.styleable.BaseBottomButton_btn_cancel_tv_text);
        mTextCenter = a.getString(R.styleable.BaseBottomButton_btn_center_tv_text);
        a.recycle();
        initView(context);
        initListener();
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.base_layout_bottom_button_2, this, true);
        mBtn = view.findViewById(R.id.base_btn_confirm);
        mBtnCancel = view.findViewById(R.id.base_btn_cancel);
        mBtnCenter = view.findViewById(R.id.base_btn_center);
        // Non-empty attribute text overrides the layout's label. Cancel and center are shown here
        // only when they were given text.
        if (!TextUtils.isEmpty(mText)) {
            mBtn.setText(mText);
        }
        if (!TextUtils.isEmpty(mTextCancel)) {
            mBtnCancel.setText(mTextCancel);
            mBtnCancel.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(mTextCenter)) {
            mBtnCenter.setText(mTextCenter);
            mBtnCenter.setVisibility(VISIBLE);
        }
    }

    private void initListener() {
        // The dedicated listener returns early. The text listener is the fallback, and it receives
        // the trimmed label only when that label is non-empty.
        mBtn.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(v);
                return;
            }
            if (mListenerText == null) return;
            if (TextUtils.isEmpty(mBtn.getText().toString().trim())) return;
            mListenerText.onClick(mBtn.getText().toString().trim());
        });

        // Cancel follows the same precedence as confirm, using mListenerCancel and the cancel
        // button's own label.
        mBtnCancel.setOnClickListener(v -> {
            if (mListenerCancel != null) {
                mListenerCancel.onClick(v);
                return;
            }
            if (mListenerText == null) return;
            if (TextUtils.isEmpty(mBtnCancel.getText().toString().trim())) return;
            mListenerText.onClick(mBtnCancel.getText().toString().trim());
        });

        // Center follows the same precedence, using mListenerCenter and the center button's label.
        mBtnCenter.setOnClickListener(v -> {
            if (mListenerCenter != null) {
                mListenerCenter.onClick(v);
                return;
            }
            if (mListenerText == null) return;
            if (TextUtils.isEmpty(mBtnCenter.getText().toString().trim())) return;
            mListenerText.onClick(mBtnCenter.getText().toString().trim());
        });
    }

    /**
     * This updates both the stored label and the button. A later click on the text path sends the
     * new trimmed text.
     */
    public BaseBottomButton2 setConfirmText(String text) {
        mText = text;
        mBtn.setText(text);
        return this;
    }

    /**
     * 设置取消键显隐
     */
    public BaseBottomButton2 showBtnCancel(boolean isVisible){
        // This toggles between VISIBLE and GONE, so a hidden button takes no space in the bar.
        mBtnCancel.setVisibility(isVisible?VISIBLE:GONE);
        return this;
    }

    /**
     * 设置中心键显隐
     */
    public BaseBottomButton2 showBtnCenter(boolean isVisible){
        mBtnCenter.setVisibility(isVisible?VISIBLE:GONE);
        return this;
    }

    public BaseBottomButton2 setTextCancel(String text) {
        mTextCancel = text;
        mBtnCancel.setText(text);
        return this;
    }

    public BaseBottomButton2 setTextCenter(String text) {
        mTextCenter = text;
        mBtnCenter.setText(text);
        return this;
    }

    /**
     * This reads the live button text, so it reflects setConfirmText as well as the XML label.
     */
    public String getTextConfirm() {
        return mBtn.getText().toString().trim();
    }

    public String getTextCancel() {
        return mBtnCancel.getText().toString().trim();
    }

    public String getTextCenter() {
        return mBtnCenter.getText().toString().trim();
    }

    public BaseBottomButton2 setBtnOnClickListener(View.OnClickListener listener) {
        mListener = listener;
        return this;
    }

    public BaseBottomButton2 setBtnCancelOnClickListener(View.OnClickListener listener) {
        mListenerCancel = listener;
        return this;
    }

    public BaseBottomButton2 setBtnCenterOnClickListener(View.OnClickListener listener) {
        mListenerCenter = listener;
        return this;
    }

    /**
     * A null argument turns off the text fallback. Buttons without their own listener then do
     * nothing when clicked.
     */
    public BaseBottomButton2 setBaseBtnTextOnClickListener(BaseBtnTextOnClickListener listener) {
        mListenerText = listener;
        return this;
    }

    public interface BaseBtnTextOnClickListener {
        void onClick(String text);
    }
}
