/*
 * Shortcuts that build and show a dialog in one call. Each creates a WarnContentDialog,
 * WarnContentNoTitleDialog or CommonCommentDialog, fills it through chained setters and ends with
 * show(). Forms that call showSingle() set only rightText, while forms taking cancelText also set
 * leftText. Most give the content ScrollingMovementMethod so long text scrolls inside the dialog.
 * The Spannable form uses LinkMovementMethod so clickable spans react to taps.
 */
package com.brarerix.api_base.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;

import com.brarerix.api_base.dialog.CommonCommentDialog;
import com.brarerix.api_base.dialog.WarnContentDialog;
import com.brarerix.api_base.dialog.WarnContentNoTitleDialog;
import com.brarerix.api_base.listener.BaseOnCommonListener;

public class DialogUtils {

    /**
     * Single-button warning with a title; the button is given a null listener.
     */
    public static void showWarningDialog(Context context, String title, String content, String sureText) {
        new WarnContentDialog(context).setTitle(title)
                .setContent(content)
                .setContentMethod(ScrollingMovementMethod.getInstance())
                .rightText(sureText, null)
                .showSingle()
                .show();
    }

    /**
     * Unlike the other single-button forms, this sets no title and no movement method, so the
     * content keeps whatever handling WarnContentDialog gives it by default.
     */
    public static void showWarningDialog(Context context, String content, String sureText, WarnContentDialog.OnSureClickListener onSureClickListener) {
        new WarnContentDialog(context)
                .setContent(content)
                .rightText(sureText, onSureClickListener)
                .showSingle()
                .show();
    }

    public static void showWarningDialog(Context context, String title, String content, String sureText, WarnContentDialog.OnSureClickListener onSureClickListener) {
        new WarnContentDialog(context).setTitle(title)
                .setContent(content)
                .setContentMethod(ScrollingMovementMethod.getInstance())
                .rightText(sureText, onSureClickListener)
                .showSingle()
                .show();
    }

    public static void showWarningDialog(Context context, String title, String content, String sureText, int colorNum, WarnContentDialog.OnSureClickListener onSureClickListener) {
        new WarnContentDialog(context).setTitle(title)
                .setContent(content)
                .setContentMethod(ScrollingMovementMethod.getInstance())
                .rightText(sureText, onSureClickListener)
                .setRightColorNum()
                .showSingle()
                .show();
    }

    /**
     * gravity is a Gravity constant applied to the content text, such as Gravity.START for
     * left-aligned paragraphs.
     */
    public static void showWarningDialog(Context context, String title, String content, int gravity, String sureText) {
        new WarnContentDialog(context).setTitle(title)
                .setContent(content)
                .setContentGravity(gravity)
                .setContentMethod(ScrollingMovementMethod.getInstance())
                .rightText(sureText, null)
                .showSingle()
                .show();
    }

    /**
     * Content is start-aligned with setContentMargin(28, 10); WarnContentDialog decides the units
     * of those two values.
     */
    public static void showRegisterRemarkDialog(Context context, String title, String content, String sureText) {
        new WarnContentDialog(context).setTitle(title)
                .setContent(content)
                .setContentGravity(Gravity.START)
                .setContentMargin(28, 10)
                .setContentMethod(ScrollingMovementMethod.getInstance())
                .rightText(sureText, null)
                .showSingle()
                .show();
    }

    /**
     * In this two-button form, the left button gets cancelText with no listener, and the right
     * gets sureText, onSureClickListener and setRightColor(colorNum). showSingle() is not called.
     */
    public static void showWarningDialog(Context context, String title, String content, String cancelText, String sureText, int colorNum, WarnContentDialog.OnSureClickListener onSureClickListener) {
        new WarnContentDialog(context).setTitle(title)
                .setContent(content)
                .setContentMethod(ScrollingMovementMethod.getInstance())
                .leftText(cancelText, null)
                .rightText(sureText, onSureClickListener)
                .setRightColor(colorNum)
                .show();
    }

    /**
     * Uses the same two-button setup on WarnContentNoTitleDialog, whose listener type comes from
     * that class.
     */
    public static void showNoTitleWarningDialog(Context context, String title, String content, String cancelText, String sureText, int colorNum, WarnContentNoTitleDialog.OnSureClickListener onSureClickListener) {
        new WarnContentNoTitleDialog(context).setTitle(title)
                .setContent(content)
                .setContentMethod(ScrollingMovementMethod.getInstance())
                .leftText(cancelText, null)
                .rightText(sureText, onSureClickListener)
                .setRightColor(colorNum)
                .show();
    }

    /**
     * Both buttons take caller listeners, content is start-aligned, and this is the only form here
     * that calls setBack(true).
     */
    public static void showWarningDialog(Context context, String title, Spannable content, String cancelText, String sureText,
                                         WarnContentDialog.OnCancelClickListener onCancelClickListener, WarnContentDialog.OnSureClickListener onSureClickListener) {
        new WarnContentDialog(context).setTitle(title)
                .setContent(content)
                .setContentGravity(Gravity.START)
                .setContentMethod(LinkMovementMethod.getInstance())
                .setBack(true)
                .leftText(cancelText, onCancelClickListener)
                .rightText(sureText, onSureClickListener)
                .show();
    }

    /**
     * The listener goes into the CommonCommentDialog constructor rather than a setter and is typed
     * to String; isMust is handed to setMust.
     */
    public static void showCommonCommentDialog(Context context, String title,
                                               boolean isMust, String etHintText, String cancelText, String sureText, BaseOnCommonListener<String> onCommonListener) {
        new CommonCommentDialog(context, onCommonListener)
                .setTitle(title)
                .setMust(isMust)
                .setEtHintText(etHintText)
                .setTextConfirm(sureText)
                .setTextCancel(cancelText)
                .show();
    }
}
