/*
 * Trims a text view's measured height toward its visible glyphs: onMeasure lets the superclass
 * measure, remembers that untrimmed height and a reduced one, and reports the reduced height.
 * onDraw then scrolls the content by half the difference so the text stays centred in the smaller
 * box. The constructors add vertical centring and turn off font padding, and both heights are
 * recomputed only after the text or text size changes.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 描 述：自定义TextView，没有上下Padding
 * 原理就是在onMeasure和onDraw动态修改TextView的高度
 * <p>
 * <p>
 * 可自动控制文字上下居中PS:在此扩散解释以下原理
 * 任何一个字符实际上都是有比方形要小的扣字高度。
 * 比如一些特殊的符号直接貼着基线。某些数字有一倍字号的高度，整数的“8”貼上了整个方形，比如，字"j"有很大的下伸部分.
 * 被TextView的高度包裹的行高不是高度为一倍字号就行的，得有个全包容的高度，那就是保证不管什么符号都能包裹的下的高度，也就是字母A和J的全包度（Top和Bottom）被TextView包裹了。
 *
 */
public class NoPaddingTextView extends NoDoubleClickTextView {
    /**
     * 0 means not yet measured. Both heights are kept across measure passes and are cleared only
     * when the text string or the text size changes.
     */
    private int retHeight = 0;
    private int originHeight = 0;
    /**
     * Text and size seen at the previous measure, compared on the next pass to detect stale
     * heights.
     */
    private String lastText = null;
    private float lastTextSize = 0;


    public NoPaddingTextView(Context context) {
        super(context);
        setGravity(getGravity() | Gravity.CENTER_VERTICAL);
        setIncludeFontPadding(false);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(getGravity() | Gravity.CENTER_VERTICAL);
        setIncludeFontPadding(false);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(getGravity() | Gravity.CENTER_VERTICAL);
        setIncludeFontPadding(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getPaint().getFontMetrics() != null) {
            // Example: originHeight 60 and retHeight 44 give a scroll of 8, moving the drawn text
            // up by half of the 16 pixels removed.
            if (getScrollY() != ((originHeight - retHeight) / 2)) {
                setScrollY((originHeight - retHeight) / 2);
            }
        }
        super.onDraw(canvas);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        // A change of text or of text size clears the cache.
        if ((null != lastText && !lastText.equals(getText().toString())) || lastTextSize != getTextSize()) {
            originHeight = 0;
            retHeight = 0;
        }
        lastText = getText().toString();
        lastTextSize = getTextSize();
        if (null != metrics) {
            // Extra font space outside ascent and descent: the gap from top to ascent plus the gap
            // from descent to bottom.
            int padding = (int) Math.abs(metrics.top - metrics.ascent) + (int) Math.abs(metrics.bottom - metrics.descent);
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();

            if (originHeight == 0) {
                originHeight = height;
            }
            if (retHeight == 0) {
                // The character class also accepts '|' alongside digits and dots, and empty text
                // fails the + and falls to the last branch. Descender letters keep their descent,
                // and other text loses a tenth of the text size, 4 px at size 40.
                if (getText().toString().matches("^[0-9|.]+$")) {
                    retHeight = height - padding - (int) descToBaselineDistance(getPaint());
                } else if (getText().toString().contains("g")
                        || getText().toString().contains("y")
                        || getText().toString().contains("p")
                        || getText().toString().contains("j")) {
                    retHeight = height - padding;
                } else {
                    retHeight = height - padding - (int) (getTextSize() * 0.1);
                }
            }
            setMeasuredDimension(width, retHeight);
        }
    }

    /**
     * 计算Baseline到中线的距离
     */
    private float getBaseline(Paint p) {
        Paint.FontMetrics fontMetrics = p.getFontMetrics();
        return Math.abs((fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent);
    }

    /**
     * 计算descent到中线的距离
     */
    private float destToMidDistance(Paint p) {
        Paint.FontMetrics fontMetrics = p.getFontMetrics();
        return Math.abs((fontMetrics.descent - fontMetrics.ascent) / 2);
    }

    /**
     * 计算Baseline到descent位置的距离
     */
    private float descToBaselineDistance(Paint p) {
        // When descent is below half of descent minus ascent this equals descent: ascent -37 and
        // descent 9 give half 23, baseline distance 14 and a result of 9.
        return Math.abs(destToMidDistance(p) - getBaseline(p));
    }
}
