/*
 * Html.fromHtml calls getDrawable once per image and places the returned drawable in the text at
 * once, so each call returns an empty UrlDrawable and starts a Glide load in the background. When
 * the image arrives, the callback sizes it to fit mTextView, copies those bounds onto the
 * placeholder, stores the image in it and sets the text again so the layout is redone. The width
 * of mTextView is read when the load finishes, not when getDrawable is called.
 */
package com.brarerix.api_base.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Html.fromHtml 的图片加载器: 先返回空占位, Glide 加载完成后按 TextView 宽度等比缩放并刷新文字
 */
public class HtmlImageGetter implements Html.ImageGetter {

    private final Context mContext;
    private final TextView mTextView;

    public HtmlImageGetter(Context context, TextView textView) {
        this.mContext = context;
        this.mTextView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        // An empty source gets a placeholder that is never filled and so takes no space.
        if (TextUtils.isEmpty(source)) {
            return urlDrawable;
        }
        // A source such as "//host/a.png" has no scheme, so "https:" is put in front before it
        // reaches BaseUtils.getHttps.
        Glide.with(mContext)
                .load(BaseUtils.getHttps(source.startsWith("//") ? "https:" + source : source))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        int width = resource.getIntrinsicWidth();
                        int height = resource.getIntrinsicHeight();
                        // This is the content width. Before the view is laid out it is 0 or less,
                        // and then no scaling happens.
                        int maxWidth = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
                        // Images wider than the text area are scaled down to its width, keeping
                        // the aspect ratio; smaller ones keep their own size.
                        if (maxWidth > 0 && width > maxWidth && width > 0) {
                            // Height is multiplied before the divide so integer maths keeps the
                            // ratio. For example, a 1200x800 image with maxWidth 600 gives height
                            // 800*600/1200 = 400 and width 600.
                            height = height * maxWidth / width;
                            width = maxWidth;
                        }
                        resource.setBounds(0, 0, width, height);
                        // The text layout uses the placeholder's bounds, because that is the
                        // drawable fromHtml received. The real drawable paints inside its own
                        // bounds. Both must match, or the image would be clipped or leave a gap.
                        urlDrawable.setBounds(0, 0, width, height);
                        urlDrawable.drawable = resource;
                        // Re-setting the text makes the TextView measure the new image size.
                        mTextView.setText(mTextView.getText());
                        mTextView.invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
        // Returned before the load ends. Its bounds start empty, so the image takes no room until
        // onResourceReady sets them.
        return urlDrawable;
    }

    /**
     * 占位 drawable, 图片到达后画出真正的图片
     */
    private static class UrlDrawable extends BitmapDrawable {
        /**
         * Null until the load finishes. Until then draw paints nothing.
         */
        private Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
