/*
 * Base for the popups: inflates the given layout as contentView, which subclasses read after this
 * constructor returns. It shows the layout full width and content height, focusable and dismissed
 * by outside touches.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BasePopWindow extends PopupWindow {
    protected Context context;
    protected View contentView;

    public BasePopWindow(Context context, int viewId) {
        super(context);
        this.context = context;
        // Inflated with no parent, so the root's layout_ attributes from the XML are not applied.
        contentView = LayoutInflater.from(context).inflate(viewId, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(null);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
