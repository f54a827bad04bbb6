/*
 * A confirmation dialog built on BaseDialog from a fixed layout, with an optional title, optional
 * content text and up to two buttons. Every setter returns the dialog, so calls can be chained
 * before the dialog is shown. The content setters also rewrite the title and spacing margins, so
 * call setTitleMargin after them if you want your own values to stick. Both buttons go through one
 * click handler that dismisses the dialog and then calls the matching listener.
 */
package com.brarerix.api_base.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.brarerix.api_base.R;
import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.DoubleClickUtil;
import com.brarerix.api_base.widget.BaseDialog;

public class WarnContentNoTitleDialog extends BaseDialog implements View.OnClickListener {

    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvCancel;
    private final TextView tvSure;
    /**
     * view and viewBtn are looked up by id in the constructor; setTitleMargin sets the top margin
     * of view, and showSingle hides viewBtn together with the cancel button.
     */
    private final View view;
    private final View viewBtn;

    /**
     * Both listeners stay null until leftText or rightText is called; onClick checks for null, so
     * a button with no listener only dismisses the dialog.
     */
    private OnCancelClickListener cancelListener;
    private OnSureClickListener sureListener;


    /**
     * Every id looked up here must exist in base_dialog_warnning_content_no_title, and the dialog
     * registers itself as the click handler of both buttons.
     */
    public WarnContentNoTitleDialog(Context context) {
        super(context, R.layout.base_dialog_warnning_content_no_title);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_sure);
        view = findViewById(R.id.view);
        viewBtn = findViewById(R.id.view1);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    public WarnContentNoTitleDialog setBack(boolean isBack) {
        // Only true changes anything: it blocks dismissal by outside touch and by the back key;
        // false leaves the current cancel behaviour as it is.
        if (isBack) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        return this;
    }

    public WarnContentNoTitleDialog setContent(String content) {
        // Null or empty content hides the text and widens the title spacing to 40/40 dp at the
        // sides and 47/47 dp above and below; non-empty content uses 24/24 and 32/20 dp instead.
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
            setTitleMargin(40,40,47,47);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
            setTitleMargin(24,24,32,20);
        }
        return this;
    }

    /**
     * Follows the same rules as the String overload; taking a Spannable keeps any styled spans on
     * the text.
     */
    public WarnContentNoTitleDialog setContent(Spannable content) {
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
            setTitleMargin(40,40,47,47);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
            setTitleMargin(24,24,32,20);
        }
        return this;
    }

    public WarnContentNoTitleDialog setContentColor(int color) {
        tvContent.setTextColor(color);
        return this;
    }

    public WarnContentNoTitleDialog setContentGravity(int gravity){
        tvContent.setGravity(gravity);
        return this;
    }

    /**
     * Values are in dp and are converted with DensityUtils.dpToPx; the casts require both views to
     * sit directly in a ConstraintLayout. topStart is the title's top margin and topEnd is the top
     * margin of view.
     */
    public WarnContentNoTitleDialog setTitleMargin(float start, float end, float topStart, float topEnd){
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
        params.leftMargin = DensityUtils.dpToPx(context, start);
        params.rightMargin = DensityUtils.dpToPx(context, end);
        params.topMargin = DensityUtils.dpToPx(context, topStart);
        tvTitle.setLayoutParams(params);

        ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        params1.topMargin = DensityUtils.dpToPx(context, topEnd);
        view.setLayoutParams(params1);
        return this;
    }

    /**
     * Only the horizontal margins of the content change; its vertical margins keep their layout
     * values.
     */
    public WarnContentNoTitleDialog setContentMargin(float start, float end){
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvContent.getLayoutParams();
        params.leftMargin = DensityUtils.dpToPx(context, start);
        params.rightMargin = DensityUtils.dpToPx(context, end);
        tvContent.setLayoutParams(params);
        return this;
    }

    public WarnContentNoTitleDialog setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        return this;
    }

    public WarnContentNoTitleDialog setTitleColor(int color) {
        tvTitle.setTextColor(color);
        return this;
    }

    /**
     * This always makes the cancel button visible again, so calling it after showSingle brings the
     * button back while viewBtn stays hidden.
     */
    public WarnContentNoTitleDialog leftText(String text, OnCancelClickListener listener) {
        tvCancel.setVisibility(View.VISIBLE);
        tvCancel.setText(text);
        this.cancelListener = listener;
        return this;
    }

    /**
     * A movement method such as LinkMovementMethod lets clickable spans in Spannable content
     * respond to taps.
     */
    public WarnContentNoTitleDialog setContentMethod(MovementMethod movementMethod) {
        tvContent.setMovementMethod(movementMethod);
        return this;
    }

    public WarnContentNoTitleDialog showSingle() {
        tvCancel.setVisibility(View.GONE);
        viewBtn.setVisibility(View.GONE);
        // With one button left, the sure button gets a background of its own in place of the one
        // shared with the cancel button.
        tvSure.setBackground(ContextCompat.getDrawable(context, R.drawable.base_shape_btn_bg_dialog_one_radius_6));
        return this;
    }

    public WarnContentNoTitleDialog rightText(String text, OnSureClickListener listener) {
        tvSure.setVisibility(View.VISIBLE);
        tvSure.setText(text);
        this.sureListener = listener;
        return this;
    }

    public WarnContentNoTitleDialog setRightColor(int color) {
        tvSure.setTextColor(color);
        return this;
    }

    @Override
    public void onClick(View v) {
        // A quick second tap, as judged by DoubleClickUtil, is dropped before anything else runs.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // The dialog is dismissed on either button, before the listener is called and whether or
        // not a listener is set.
        dismiss();
        if (v.getId() == tvCancel.getId()) {
            if (cancelListener != null) cancelListener.onLeftClick();
        } else if (v.getId() == tvSure.getId()) {
            if (sureListener != null) sureListener.onRightClick();
        }
    }

    public WarnContentNoTitleDialog setContentHeight(int height) {
        return this;
    }


    public interface OnSureClickListener {
        void onRightClick();
    }

    public interface OnCancelClickListener {
        void onLeftClick();
    }
}
