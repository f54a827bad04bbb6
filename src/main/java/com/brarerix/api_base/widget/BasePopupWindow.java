/*
 * Wraps an Android PopupWindow around a layout inflated from a resource id, and shows it as soon
 * as a constructor runs. Each constructor builds the window, stores the context, calls the
 * subclass hooks initView, initListener and initData in that order, then shows the popup.
 * Dismissal of the window is forwarded to an optional OnWindowDismiss callback.
 */
package com.brarerix.api_base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public abstract  class BasePopupWindow {

    public   PopupWindow window;
    public  View contentView;
    public  Context context ;
    private OnWindowDismiss onWindowDismiss;

    /**
     * Builds a popup sized to the full display and centers it in the anchor's window.
     */
    public BasePopupWindow(Context context, int resource, View anchor){
        createView(context,resource);
        this.context = context;
        // The hooks run inside the superclass constructor, so window, contentView and context are
        // ready, but subclass fields with declared initializers are not yet assigned.
        initView();
        initListener();
        initData();
        showAtLocation(anchor, Gravity.CENTER,0,0);
    }

    /**
     * Builds a popup of the given size and drops it below the anchor, shifted by x and y.
     */
    public BasePopupWindow(Context context, int resource, int weight, int height, View anchor, int x, int y){
        createView(context,resource,weight,height);
        this.context = context;
        initView();
        initListener();
        initData();
        showAsDropDown(anchor,x,y);
    }

    public BasePopupWindow(Context context, int resource, int weight, int height, View anchor, int x, int y,int theme,int animationStyle){
        createView(context,resource,weight,height);
        // The animation style is set before showing, so it applies to this first appearance.
        window.setAnimationStyle(animationStyle);
        this.context = context;
        initView();
        initListener();
        initData();
        showAsDropDown(anchor,x,y);
    }

    /**
     * Builds a sized popup and shows it with bottom gravity and zero offsets.
     */
    public BasePopupWindow(Context context, int resource, int weight, int height, View anchor, int x, int y,int theme){
        createView(context,resource,weight,height);
        this.context = context;
        initView();
        initListener();
        initData();
        showAtLocation(anchor, Gravity.BOTTOM,0,0);
    }

    public static int getScreenHeight(Context ctx) {
        return ctx.getResources().getDisplayMetrics().heightPixels;
    }
    public static int getScreenWidth(Context ctx) {
        return ctx.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Focusable popup with a transparent background, so touches outside it dismiss it.
     */
    private void createView(Context context ,int resource ,int weight ,int height ){
        this.contentView = LayoutInflater.from(context).inflate(resource, null, false);
        window = new PopupWindow(contentView,weight,height,true);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(this::onDismissListener);
    }

    /**
     * Width and height come from the current display metrics in pixels; no background drawable is
     * set here.
     */
    private void createView(Context context ,int resource){
        this.contentView = LayoutInflater.from(context).inflate(resource, null, false);
        window = new PopupWindow(contentView,getScreenWidth(context), getScreenHeight(context),true);
        window.setOutsideTouchable(true);
        window.setOutsideTouchable(true);
        window.setOnDismissListener(this::onDismissListener);
    }

    protected abstract void initView();
    protected abstract void initListener();
    protected abstract void initData();

    public void setBackGround(Drawable drawable){
        window.setBackgroundDrawable(drawable);
    }

    public void showAsDropDown(View anchor,int xoff, int yoff){
        if (Build.VERSION.SDK_INT>=24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            window.showAsDropDown(anchor, xoff, yoff);
        } else {
            window.showAsDropDown(anchor, xoff, yoff);
        }
    }

    public void showAtLocation(View parent, int gravity, int x, int y){
        window.showAtLocation(parent, gravity,x,y);
    }

    public void dismiss(){
        window.dismiss();
    }

    /**
     * Does nothing when no callback has been registered.
     */
    public void onDismissListener(){
        if (onWindowDismiss!=null) {
            onWindowDismiss.OnWindowDismiss();
        }

    }

    /**
     * Holds one callback; a later call replaces the earlier one.
     */
    public void setOnWindowDissmissListener(OnWindowDismiss onWindowDissmissListener){
        this.onWindowDismiss = onWindowDissmissListener;
    }

    public interface OnWindowDismiss {
        void OnWindowDismiss();
    }
}
