/*
 * Makes full-screen layouts shrink for the soft keyboard: after each global layout it reads the
 * visible frame's bottom edge and, when the gap to the root view's height exceeds a quarter of it,
 * ends the content child at that edge, otherwise restores full height. Call assistActivity after
 * setContentView, since the constructor reads the content's first child.
 */
package com.brarerix.api_base.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 解决全屏/沉浸式状态栏下 adjustResize 不生效(Android issue 5497)的问题:
 * 监听可见区域变化, 软键盘弹出时把内容区高度缩到键盘上沿, 收起时恢复。
 * 在 setContentView 之后调用 assistActivity。
 */
public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private final View mChildOfContent;
    private final FrameLayout.LayoutParams mFrameLayoutParams;
    private int mUsableHeightPrevious;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mFrameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Skips layouts where the visible bottom hasn't moved, including the one its own
        // requestLayout causes.
        if (usableHeightNow == mUsableHeightPrevious) {
            return;
        }
        int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
        int heightDifference = usableHeightSansKeyboard - usableHeightNow;
        // E.g. root 2000 and visible bottom 1200 give 800 > 500, so the keyboard counts as open; a
        // bottom of 1900 does not.
        if (heightDifference > usableHeightSansKeyboard / 4) {
            // 键盘弹出: 内容区从自身顶部算到可见区域底部
            int[] location = new int[2];
            ((View) mChildOfContent.getParent()).getLocationOnScreen(location);
            mFrameLayoutParams.height = usableHeightNow - location[1];
        } else {
            // 键盘收起
            mFrameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        }
        mChildOfContent.requestLayout();
        mUsableHeightPrevious = usableHeightNow;
    }

    /**
     * 可见区域底边在屏幕上的位置
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }
}
