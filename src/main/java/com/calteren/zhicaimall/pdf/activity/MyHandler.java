/*
 * Binds the handler to the main looper and runs every incoming message through a check on the
 * owning Activity before normal dispatch.
 */
package com.calteren.zhicaimall.pdf.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程 Handler，只弱引用所属页面：页面已回收或正在关闭时，后台线程（如下载回调）发来的消息直接丢弃，
 * 不再交给 handleMessage 去更新界面。调用方以匿名子类覆写 handleMessage。
 */
public class MyHandler extends Handler {

    private final WeakReference<Activity> mActivity;

    public MyHandler(Activity activity) {
        // Using the main looper lets the handler be created on any thread while its messages still
        // run on the UI thread.
        super(Looper.getMainLooper());
        mActivity = new WeakReference<>(activity);
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The check sits in dispatchMessage, so it also covers Runnables posted with post() and
        // not only messages that reach handleMessage.
        Activity activity = mActivity.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        super.dispatchMessage(msg);
    }
}
