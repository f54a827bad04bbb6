/*
 * Draws a drawable and a string as one centred pair over the normal TextView output, the icon on
 * the left and the text starting at its right edge; setImageText stores both, and onDraw adds
 * nothing until both are non-null.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 在控件中居中绘制图标和文字，图标在左，文字紧跟在图标右侧
 */
class ImageTextTextView extends AppCompatTextView {

    private Drawable mDrawable;

    private String mText;

    public void setImageText(Drawable drawable, String text) {
        mDrawable = drawable;
        mText = text;
    }

    public ImageTextTextView(Context context) {
        super(context);
    }

    public ImageTextTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageTextTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDrawable != null && mText != null) {
            int wImg = mDrawable.getIntrinsicWidth();
            int hImg = mDrawable.getIntrinsicHeight();
            int wTxt = (int) getPaint().measureText(mText);
            int hTxt = (int) getPaint().getTextSize();
            int height = Math.max(hImg, hTxt);
            // Example: width 300, icon 40 and text 100 wide give left 80 and right 120; height 100
            // with a 40 high icon and text size 30 gives top 30 and a text baseline at y 65.
            int left = (getWidth() - (wImg + wTxt)) / 2;
            int top = (getHeight() - height) / 2;
            int right = left + wImg;
            mDrawable.setBounds(left, top, right, hImg + top);
            mDrawable.draw(canvas);
            int y = (getHeight() + hTxt) / 2;
            canvas.drawText(mText, right, y, getPaint());
        }
    }
}
