/*
 * Sets up EditText behavior: the field scrolls its own text inside a scrolling parent, a counter
 * TextView and a non-empty callback track typing, and the hint can start with an inline drawable.
 * changeTextWithInput calls fixEditTextScrollBug first, so each counted field also gets the touch
 * handling.
 */
package com.brarerix.api_base.utils;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.brarerix.api_base.listener.CommonCallBackInterface;

public class EditTextUtils {
    /**
     * 解决：在ScrollView中，EditText不能上下滚动的问题
     */
    public static void fixEditTextScrollBug(final EditText editText) {
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The parent is told not to intercept only when the text can scroll up or down, so
                // the drag moves the text. On ACTION_UP interception is allowed again, so the
                // outer view can scroll on the next gesture.
                if (editText.canScrollVertically(1) || editText.canScrollVertically(-1)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false still lets the EditText handle the event itself, for cursor
                // placement and scrolling.
                return false;
            }
        });
    }

    /**
     * 监听 EditText输入 改变TextView的文字
     */
    public static void changeTextWithInput(EditText editText, TextView tvCount,
                                            int limitCount, CommonCallBackInterface<Boolean> callBackInterface) {
        EditTextUtils.fixEditTextScrollBug(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Characters are counted and limitCount is only displayed, not enforced, so 12
                // characters with limit 200 shows "12/200".
                tvCount.setText(s.length() + "/" + limitCount);
                callBackInterface.result(s.length() > 0);
            }
        });
    }

    /**
     * 为edittext添加一个左侧图标
     */
    public static void setEditTextHintImageEnable(AppCompatEditText editText, Drawable
            drawable, String content) {
        String blank = " ";
        String text = blank + content;
        SpannableString spannableString = new SpannableString(text);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The span covers only the leading space, from index 0 to 1, and the image replaces it.
        // The bounds set from the drawable's minimum size decide how large it is drawn.
        spannableString.setSpan(new CenterAlignImageSpan(drawable), 0, blank.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        editText.setHint(spannableString);
    }
}
