/*
 * addAtSpan inserts the mention and tags it with an AtSpan holding the inserted text and the user
 * id; getUserIdString reads those spans back in text order and keeps only those whose covered text
 * is unchanged. The spans in the Editable are the only state the two methods share.
 */
package com.calteren.zhicaimall.chat.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 聊天输入框，支持 @成员：addAtSpan 在光标处插入“@昵称 ”并记住该成员的 id，getUserIdString 取出
 * 当前文字里仍完整保留的 @ 成员 id。
 */
public class MsgEditText extends AppCompatEditText {

    public MsgEditText(Context context) {
        super(context);
    }

    public MsgEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 在光标处插入 maskText + showText 和一个空格，这段文字高亮并关联 userId。
     *
     * @param maskText 前缀，如 "@"
     * @param showText 显示的名称
     * @param userId   被 @ 成员的 id
     */
    public void addAtSpan(String maskText, String showText, long userId) {
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        String atText = maskText + showText;
        int start = getSelectionStart();
        // getSelectionStart is -1 when there is no cursor, so the mention is then appended at the
        // end.
        if (start < 0 || start > editable.length()) {
            start = editable.length();
        }
        editable.insert(start, atText + " ");
        // Example: text "hi", cursor at 2, mask "@" and name "Tom": "@Tom " goes in at 2, the span
        // covers 2 to 6 without the trailing space, and the cursor lands at 7;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the span.
        editable.setSpan(new AtSpan(atText, userId), start, start + atText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(start + atText.length() + 1);
    }

    /**
     * @return 按出现顺序、去重后以英文逗号连接的成员 id，如 "12,34"；没有 @ 时为空字符串。
     * 被部分删改过的 @ 文字不再计入。
     */
    public String getUserIdString() {
        Editable editable = getText();
        if (editable == null) {
            return "";
        }
        AtSpan[] spans = editable.getSpans(0, editable.length(), AtSpan.class);
        // Sorting by span start puts the ids in text order, whatever order getSpans returned them
        // in.
        Arrays.sort(spans, Comparator.comparingInt(editable::getSpanStart));
        List<String> ids = new ArrayList<>();
        for (AtSpan span : spans) {
            int start = editable.getSpanStart(span);
            int end = editable.getSpanEnd(span);
            String id = String.valueOf(span.userId);
            // Deleting a character inside a mention shrinks its span, so the covered text no
            // longer equals the stored text and that id is dropped; the same user mentioned twice
            // is listed once.
            if (TextUtils.equals(editable.subSequence(start, end), span.text) && !ids.contains(id)) {
                ids.add(id);
            }
        }
        return TextUtils.join(",", ids);
    }

    /**
     * @ 成员的高亮，同时记录插入时的文字和成员 id
     */
    private static class AtSpan extends ForegroundColorSpan {
        final String text;
        final long userId;

        AtSpan(String text, long userId) {
            super(Color.parseColor("#165DFF"));
            this.text = text;
            this.userId = userId;
        }
    }
}
