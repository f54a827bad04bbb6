/*
 * Wraps a text input with a clear button inside a padded, coloured background. The constructor
 * reads the hint, horizontal padding and background colour from XML attributes, inflates the
 * layout and then wires the listeners. The clear button is shown only while the field holds text,
 * and each text change is passed to an optional content listener. The setters return the widget,
 * so calls can be chained.
 */
package com.brarerix.api_base.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;

import com.brarerix.api_base.R;
import com.brarerix.api_base.utils.AppUtils;
import com.brarerix.api_base.utils.DensityUtils;

/**
 * description ：带有清除按钮输入框
 */

public class BaseEditTextCanClear extends FrameLayout {
  
  private RelativeLayout mLayoutBg;
  private RelativeLayout mRlContent;
  private EditText       mEtContent;
  private RelativeLayout mLayoutClear;
  
  /**
   * Optional callback; while it is null, text changes are simply not reported.
   */
  private OnEtContentListener mContentListener;
  
  public interface OnEtContentListener {
    void getContent(String content);
  }
  
  private final String mHintText;
  private final int mEtPaddingEnd;
  private final int mEtPaddingStart;
  private final int mBgColor;
  
  public BaseEditTextCanClear(Context context) {
    this(context, null);
  }
  
  public BaseEditTextCanClear(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }
  
  public BaseEditTextCanClear(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Each attribute is read once into a final field, and the array is recycled before initView
    // uses those fields. Unset paddings fall back to 12 and the background falls back to white.
    TypedArray typedArray = context.getTheme()
        .obtainStyledAttributes(attrs, R.styleable.BaseEditTextCanClear, defStyleAttr, 0);
    mHintText = typedArray.getString(R.styleable.BaseEditTextCanClear_hint_text);
    mEtPaddingEnd = typedArray.getInt(R.styleable.BaseEditTextCanClear_et_padding_end, 12);
    mEtPaddingStart = typedArray.getInt(R.styleable.BaseEditTextCanClear_et_padding_start, 12);
    mBgColor = typedArray.getColor(R.styleable.BaseEditTextCanClear_et_bg_color, Color.WHITE);
    typedArray.recycle();
    initView(context);
    initListener();
  }
  
  private void initView(final Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.base_edit_text_can_clear, this, true);
    mLayoutBg = view.findViewById(R.id.layout_bg);
    mRlContent = view.findViewById(R.id.rl_content);
    mEtContent = view.findViewById(R.id.et_content);
    mLayoutClear = view.findViewById(R.id.layout_clear);
    // The padding attributes are passed through DensityUtils.dpToPx, so they are given in dp. Only
    // left and right padding are set; top and bottom stay 0.
    mLayoutBg.setPadding(DensityUtils.dpToPx(context, mEtPaddingStart), 0, DensityUtils.dpToPx(context, mEtPaddingEnd), 0);
    mLayoutBg.setBackgroundColor(mBgColor);
    // The hint from the layout is replaced only when the hint_text attribute is non-empty.
    if (!TextUtils.isEmpty(mHintText)) {
      mEtContent.setHint(mHintText);
    }
    // Only the search action is consumed: the keyboard is hidden and returning true ends the
    // handling. Other actions return false, so the default behaviour still runs. The context is
    // used as an Activity here.
    mEtContent.setOnEditorActionListener((textView, actionId, keyEvent) -> {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) { //自定义回车事件
        AppUtils.hideSoftInput((Activity) context);
        return true;
      }
      return false;
    });
  }
  
  public EditText getEditText() {
    return mEtContent;
  }
  
  /**
   * Replaces the colour applied from et_bg_color in initView.
   */
  public BaseEditTextCanClear setLayoutBg(@DrawableRes int res){
    mLayoutBg.setBackgroundResource(res);
    return this;
  }
  
  public BaseEditTextCanClear setEtContentBg(Drawable drawable){
    mRlContent.setBackground(drawable);
    return this;
  }
  
  private void initListener() {
    mEtContent.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      
      @Override
      public void afterTextChanged(Editable s) {
        // Visibility is recomputed after every edit, so text removed by any route, including
        // setText, also hides the clear button.
        if (TextUtils.isEmpty(s)) {
          mLayoutClear.setVisibility(GONE);
        } else {
          mLayoutClear.setVisibility(VISIBLE);
        }
        // The listener gets the raw text, untrimmed, unlike getText.
        if (mContentListener != null) mContentListener.getContent(s.toString());
      }
    });
    // Clearing goes through setText, so the watcher above hides the button and the listener
    // receives an empty string.
    mLayoutClear.setOnClickListener(view -> mEtContent.setText(""));
  }
  
  public BaseEditTextCanClear hintText(String text) {
    mEtContent.setHint(text);
    return this;
  }
  
  public BaseEditTextCanClear setOnEtContentListener(OnEtContentListener listener) {
    mContentListener = listener;
    return this;
  }
  
  /**
   * 获取文本
   */
  public String getText() {
    // Leading and trailing whitespace is removed, so "  ab " returns "ab".
    return mEtContent.getText().toString().trim();
  }
  
  public void setText(String content) {
    mEtContent.setText(content);
  }
}
