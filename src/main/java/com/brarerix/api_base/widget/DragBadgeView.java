/*
 * A text view styled as a badge. init centres single-line text without font padding and sets
 * mBgDrawable, a plain rectangle, as the background. onMeasure widens the view to at least its
 * height, and onSizeChanged rounds the corners by half the height. The result is a circle when the
 * view is square and a pill when it is wider. setBgColor changes the same drawable, so the shape
 * is kept.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 描 述：未读数角标。文字居中，背景为圆角（高度的一半）色块；一位数时为正圆，多位数时横向拉长。
 * 背景色默认红色，文字默认白色，可用setBgColor / setTextColor修改。
 */
public class DragBadgeView extends AppCompatTextView {

    /**
     * One drawable instance is kept, so colour and corner-radius changes apply to the current
     * background in place.
     */
    private final GradientDrawable mBgDrawable = new GradientDrawable();

    public DragBadgeView(@NonNull Context context) {
        super(context);
        init(null);
    }

    public DragBadgeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DragBadgeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * A text colour given in the layout is kept; without one the text is white.
     */
    private void init(@Nullable AttributeSet attrs) {
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        // Without font padding the badge height follows the glyphs more closely.
        setIncludeFontPadding(false);
        // Only android:textColor written directly on the view in the layout is detected. A colour
        // that comes only from a style or theme is not seen, so white is set over it.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor") == null) {
            setTextColor(Color.WHITE);
        }
        mBgDrawable.setShape(GradientDrawable.RECTANGLE);
        mBgDrawable.setColor(Color.RED);
        setBackground(mBgDrawable);
    }

    /**
     * 设置角标背景色
     */
    public void setBgColor(@ColorInt int color) {
        mBgDrawable.setColor(color);
        invalidate();
    }

    /**
     * Never narrower than tall, so a single digit sits in a circle.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // An EXACTLY width from the layout is kept as given. For example, "5" measured 30x40
        // becomes 40x40, while "99+" at 60x40 stays as it is.
        if (width < height && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(height, height);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For a height of 40 the radius is 20, which turns a square into a circle and rounds a
        // wider badge into a pill.
        mBgDrawable.setCornerRadius(h / 2f);
    }
}
