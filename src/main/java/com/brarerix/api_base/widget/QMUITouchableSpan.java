/*
 * A ClickableSpan whose colours depend on mIsPressed. Code outside calls setPressed and then
 * redraws, and updateDrawState picks the pressed or normal pair of colours. onClick is final and
 * only forwards to onSpanClick, so subclasses add click behaviour only there.
 */
package com.brarerix.api_base.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * 描 述：可点击的文字片段，按下与常态各有文字色和背景色，不带下划线。
 * 点击时回调onSpanClick，由使用方实现。
 */
public abstract class QMUITouchableSpan extends ClickableSpan {

    /**
     * False from the start, so the normal colours are used until setPressed(true) is called.
     */
    private boolean mIsPressed;
    @ColorInt
    private final int mNormalTextColor;
    @ColorInt
    private final int mPressedTextColor;
    @ColorInt
    private final int mNormalBackgroundColor;
    @ColorInt
    private final int mPressedBackgroundColor;

    public QMUITouchableSpan(@ColorInt int normalTextColor, @ColorInt int pressedTextColor,
                             @ColorInt int normalBackgroundColor, @ColorInt int pressedBackgroundColor) {
        mNormalTextColor = normalTextColor;
        mPressedTextColor = pressedTextColor;
        mNormalBackgroundColor = normalBackgroundColor;
        mPressedBackgroundColor = pressedBackgroundColor;
    }

    public abstract void onSpanClick(View widget);

    @Override
    public final void onClick(@NonNull View widget) {
        onSpanClick(widget);
    }

    /**
     * Chooses which pair of colours updateDrawState paints; the text view has to be redrawn after.
     */
    public void setPressed(boolean isSelected) {
        mIsPressed = isSelected;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(mIsPressed ? mPressedTextColor : mNormalTextColor);
        // A bgColor of 0 means the paint draws no background behind the text.
        ds.bgColor = mIsPressed ? mPressedBackgroundColor : mNormalBackgroundColor;
        // super.updateDrawState is not called, so ClickableSpan's default link colour and
        // underline are not applied. The underline is also turned off explicitly here.
        ds.setUnderlineText(false);
    }
}
