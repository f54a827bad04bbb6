/*
 * Provides a top bar made of a status-bar spacer and a title row with a back button, a title, a
 * right text and two right icons, inflated from base_layout_top_bar_view when the view is built
 * from XML. The spacer is sized to the system status bar height at construction. Chainable setters
 * fill and show the parts, and fullScreen, cancelFullScreen and showStatusAndTopBar toggle the
 * spacer and title row together, which isFullScreen reads back.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarerix.api_base.R;
import com.brarerix.api_base.utils.StatusUtils;

/**
 * @description 标题
 */
public class TopBarView extends FrameLayout {
    private NoDoubleClickTextView mTvRight;
    private ImageView mIvRight;
    private ImageView mIvRightFirst;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private RelativeLayout mRlBack;
    private View mStatusBar;
    private ConstraintLayout mClTopBar;
    private View mTopBarView;


    /**
     * Only the XML inflation constructor is declared; initView runs here, so every field is set
     * before any setter is called.
     */
    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true the inflater returns this FrameLayout itself, so mTopBarView and
        // setTopBarViewBgColor refer to the whole bar, not only the inflated child.
        mTopBarView = LayoutInflater.from(context).inflate(R.layout.base_layout_top_bar_view, this, true);
        mClTopBar = mTopBarView.findViewById(R.id.cl_top_bar);
        mRlBack = mTopBarView.findViewById(R.id.rl_back);
        mIvBack = mTopBarView.findViewById(R.id.base_iv_back);
        mTvTitle = mTopBarView.findViewById(R.id.tv_title);
        mTvRight = mTopBarView.findViewById(R.id.tv_right);
        mIvRight = mTopBarView.findViewById(R.id.iv_right);
        mIvRightFirst = mTopBarView.findViewById(R.id.iv_right_firsh);

        mStatusBar = mTopBarView.findViewById(R.id.statusBar);
        // Assumes the layout gives statusBar LayoutParams; its height is replaced with the system
        // status bar height so the title row sits below it.
        ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
        layoutParams.height = StatusUtils.getStatusBarHeight(context);
        mStatusBar.setLayoutParams(layoutParams);
    }

    /**
     * 设置标题
     *
     * @param title 标题
     * @return TopBarView
     */
    public TopBarView title(String title) {
        mTvTitle.setText(title);
        return this;
    }

    /**
     * 标题文字颜色
     *
     * @param color 16进制颜色
     * @return TopBarView
     */
    public TopBarView titleColor(int color) {
        // Expects a colour int such as 0xFF333333, not a resource id, since it goes straight to
        // setTextColor.
        mTvTitle.setTextColor(color);
        return this;
    }

    /**
     * 设置左侧按钮图标
     *
     * @param drawable 图标
     * @return TopBarView
     */
    public TopBarView leftIcon(@DrawableRes int drawable) {
        // Changes only the back image; visibility of the back container is set by
        // leftIcon(OnClickListener).
        mIvBack.setImageResource(drawable);
        return this;
    }

    /**
     * 设置左侧按钮事件
     *
     * @param listener 左侧按钮事件
     * @return TopBarView
     */
    public TopBarView leftIcon(OnClickListener listener) {
        // The listener goes on the mRlBack container, not the icon; hideLeftIcon hides only
        // mIvBack, so the container keeps its listener.
        if (mRlBack.getVisibility() != View.VISIBLE) {
            mRlBack.setVisibility(VISIBLE);
        }
        mRlBack.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置右侧文字
     *
     * @param rightText 右侧按钮文字
     * @return TopBarView
     */
    public TopBarView rightText(String rightText) {
        // Every rightText variant and rightTextColor make the text visible, so call hideRightText
        // after them to keep it hidden.
        mTvRight.setText(rightText);
        mTvRight.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 设置右侧文字事件
     *
     * @param rightText 右侧按钮文字
     * @param listener  右侧按钮事件
     * @return TopBarView
     */
    public TopBarView rightText(String rightText, OnClickListener listener) {
        mTvRight.setText(rightText);
        mTvRight.setVisibility(VISIBLE);
        mTvRight.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置右侧文字事件
     *
     * @param rightText 右侧按钮文字
     * @param listener  右侧按钮事件
     * @return TopBarView
     */
    public TopBarView rightText(String rightText, int textColor, OnClickListener listener) {
        mTvRight.setText(rightText);
        mTvRight.setTextColor(textColor);
        mTvRight.setVisibility(VISIBLE);
        mTvRight.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置右侧文字颜色
     *
     * @param color 颜色
     * @return TopBarView
     */
    public TopBarView rightTextColor(int color) {
        mTvRight.setTextColor(color);
        mTvRight.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 隐藏右侧文字
     *
     * @return TopBarView
     */
    public TopBarView hideRightText() {
        // GONE removes the text from layout, so the space it took in the title row is freed.
        mTvRight.setVisibility(GONE);
        return this;
    }

    /**
     * 显示右侧文字
     *
     * @return TopBarView
     */
    public TopBarView showRightText() {
        mTvRight.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 设置右侧图标
     *
     * @param onClickListener 点击事件
     * @return TopBarView
     */
    public TopBarView rightIcon(OnClickListener onClickListener) {
        if (mIvRight.getVisibility() != View.VISIBLE) {
            mIvRight.setVisibility(VISIBLE);
        }
        // Changes only the listener; the image comes from the layout or rightIcon(int).
        mIvRight.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * 设置右侧第一个图标
     *
     * @param onClickListener 第一个图标的事件
     * @return TopBarView
     */
    public TopBarView rightFirstIcon(OnClickListener onClickListener) {
        if (mIvRightFirst.getVisibility() != View.VISIBLE) {
            mIvRightFirst.setVisibility(VISIBLE);
        }
        mIvRightFirst.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * 显示上面标题栏
     */
    public void showTopBar() {
        mClTopBar.setVisibility(VISIBLE);
    }

    /**
     * 隐藏上面标题栏
     */
    public void hideTopBar() {
        // The status spacer is left as is, so the bar can show the spacer alone.
        mClTopBar.setVisibility(GONE);
    }

    /**
     * 隐藏下面状态栏
     */
    public void hideStatusBar() {
        mStatusBar.setVisibility(GONE);
    }

    /**
     * 全屏显示
     *
     * @return TopBarView
     */
    public TopBarView fullScreen() {
        // Both parts go GONE, which is the only state isFullScreen reports as true.
        hideStatusBar();
        hideTopBar();
        return this;
    }

    /**
     * 取消全屏
     *
     * @return TopBarView
     */
    public TopBarView cancelFullScreen() {
        mClTopBar.setVisibility(VISIBLE);
        mStatusBar.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 是否全屏
     *
     * @return boolean
     */
    public boolean isFullScreen() {
        // Hiding just one part, as hideTopBar or hideStatusBar alone does, leaves this false.
        return mStatusBar.getVisibility() == GONE && mClTopBar.getVisibility() == GONE;
    }

    /**
     * 显示状态栏和TopBar
     *
     * @return TopBarView
     */
    public TopBarView showStatusAndTopBar() {
        showTopBar();
        // Same end state as cancelFullScreen.
        mStatusBar.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 改变状态背景色
     *
     * @return TopBarView
     */
    public TopBarView changeStatusBarBgColor(@ColorInt int statusBgColor) {
        // Takes a colour value, not a resource id.
        mStatusBar.setBackgroundColor(statusBgColor);
        return this;
    }

    public TopBarView rightIcon(@DrawableRes int resIcon) {
        // A resource id of 0 hides the right icon instead of loading an image.
        if (resIcon == 0) {
            mIvRight.setVisibility(GONE);
        } else {
            mIvRight.setImageResource(resIcon);
            if (mIvRight.getVisibility() != View.VISIBLE) {
                mIvRight.setVisibility(VISIBLE);
            }
        }
        return this;
    }

    public TopBarView rightFirstIcon(@DrawableRes int resIcon) {
        // Unlike rightIcon(int), this shows the icon for any id, 0 included.
        if (mIvRightFirst.getVisibility() != View.VISIBLE) {
            mIvRightFirst.setVisibility(VISIBLE);
        }
        mIvRightFirst.setImageResource(resIcon);
        return this;
    }

    public TopBarView hideLeftIcon() {
        mIvBack.setVisibility(GONE);
        return this;
    }

    /**
     * 设置 TopBarView 的背景色
     *
     * @return TopBarView
     */
    public TopBarView setTopBarViewBgColor(int bgColor) {
        // Colours the whole bar, since mTopBarView is this view.
        mTopBarView.setBackgroundColor(bgColor);
        return this;
    }
}
