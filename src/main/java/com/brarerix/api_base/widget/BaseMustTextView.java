/*
 * Inflates a label and a required marker into this LinearLayout and sets them from XML attributes.
 * These are the text, the colour (default R.color.text), whether the marker shows (default true)
 * and bold (default false). setMust, setText and setBold change the row after construction.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brarerix.api_base.R;

public class BaseMustTextView extends LinearLayout {
    private boolean mMust;
    private final String mText;
    private final int mTextColor;
    private TextView mTvName, mIvMust;
    private final boolean mIsBold;

    public BaseMustTextView(Context context) {
        this(context, null);
    }

    public BaseMustTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMustTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors chain here with defStyleAttr 0, so the attributes are read and
        // their defaults apply even when attrs is null.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BaseMustTextView, defStyleAttr, 0);
        mText = typedArray.getString(R.styleable.BaseMustTextView_must_tv_text);
        mTextColor = typedArray.getColor(R.styleable.BaseMustTextView_must_tv_text_color, ContextCompat.getColor(context, R.color.text));
        mMust = typedArray.getBoolean(R.styleable.BaseMustTextView_must_tv_text_must, true);
        mIsBold = typedArray.getBoolean(R.styleable.BaseMustTextView_must_tv_text_bold, false);
        typedArray.recycle();
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.base_layout_must_text_view, this, true);
        mTvName = findViewById(R.id.base_tv_name);
        mIvMust = findViewById(R.id.base_iv_must);
        mTvName.setText(mText);
        mTvName.setTextColor(mTextColor);
        // setMust and setBold use mTvName and mIvMust, so they run only after inflation and
        // lookup.
        setMust(mMust);
        setBold(mIsBold);
    }

    public void setMust(boolean must) {
        mMust = must;
        if (must)
            mIvMust.setVisibility(VISIBLE);
        else
            mIvMust.setVisibility(INVISIBLE);
    }

    public void setText(String text) {
        // Only the shown text changes. mText keeps the XML value.
        mTvName.setText(text);
    }

    public void setBold(boolean isBold) {
        if (isBold)
            mTvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        else
            mTvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
}
