package com.brarerix.api_base.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 搜索关键字高亮
 */
public class KeyWordUtil {

    private KeyWordUtil() {
    }

    /**
     * 把 text 中出现的每一处 keyword 着色(不区分大小写)
     *
     * @param color   高亮颜色值(不是资源id)
     * @param text    原文, null 按空串处理
     * @param keyword 关键字, 为空时原样返回
     * @return 带颜色的文本; 例如 ("张三丰", "三") 只把 "三" 着色
     */
    public static SpannableString getColorString(int color, String text, String keyword) {
        String content = text == null ? "" : text;
        SpannableString spannableString = new SpannableString(content);
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(content)) {
            return spannableString;
        }
        int keyLength = keyword.length();
        int i = 0;
        while (i + keyLength <= content.length()) {
            if (content.regionMatches(true, i, keyword, 0, keyLength)) {
                spannableString.setSpan(new ForegroundColorSpan(color), i, i + keyLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                i += keyLength;
            } else {
                i++;
            }
        }
        return spannableString;
    }
}
