/*
 * A ReplacementSpan that reports its own width and draws both the background and the text, so the
 * spanned text is drawn as one unbroken run. getSize and draw use the same width formula, text
 * width plus twice the radius, so the reserved space matches the drawn block.
 */
package com.calteren.zhicaimall.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 给一段文字加圆角背景色块（如倒计时的数字）。色块左右各留 radius 宽的边距，文字的颜色、字号等仍由
 * 同一段上的其他 span 决定。
 */
public class RadiusBackgroundSpan extends ReplacementSpan {

    private final int mColor;
    private final int mRadius;

    /**
     * @param color  背景色
     * @param radius 圆角半径（px），也是文字两侧的边距
     */
    public RadiusBackgroundSpan(int color, int radius) {
        this.mColor = color;
        this.mRadius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            // Fills fm with the paint's own metrics so the line height stays as for plain text.
            paint.getFontMetricsInt(fm);
        }
        // Example: text measuring 20.4 px with radius 4 reserves 20 + 8 = 28 px; draw uses the
        // unrounded 28.4.
        return Math.round(paint.measureText(text, start, end)) + 2 * mRadius;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint is shared with the text, so its color is saved and restored after drawing the
        // background.
        int textColor = paint.getColor();
        float width = paint.measureText(text, start, end) + 2 * mRadius;
        paint.setColor(mColor);
        paint.setAntiAlias(true);
        // The block spans ascent to descent around the baseline y, not the full line from top to
        // bottom.
        RectF rect = new RectF(x, y + paint.ascent(), x + width, y + paint.descent());
        canvas.drawRoundRect(rect, mRadius, mRadius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + mRadius, y, paint);
    }
}
