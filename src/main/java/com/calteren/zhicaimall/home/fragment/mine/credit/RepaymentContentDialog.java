/*
 * Confirmation dialog with an optional title and content and two buttons (left cancel, right
 * confirm), built on BaseDialog. Every configuration method returns this, so callers chain setters
 * before showing it. Setting content switches the title and separator margins between a compact
 * and a spacious layout depending on whether the content is empty. A click on either button goes
 * through one handler, which drops double taps, dismisses the dialog, then runs the stored
 * listener for that button.
 */
package com.calteren.zhicaimall.home.fragment.mine.credit;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.brarerix.api_base.utils.DensityUtils;
import com.brarerix.api_base.utils.DoubleClickUtil;
import com.brarerix.api_base.widget.BaseDialog;
import com.calteren.zhicaimall.R;

public class RepaymentContentDialog extends BaseDialog implements View.OnClickListener {
    /**
     * The view fields are looked up once in the constructor and never reassigned.
     */
    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvCancel;
    private final TextView tvSure;
    /**
     * Separator whose top margin setTitleMargin adjusts.
     */
    private final View view;
    /**
     * Divider between the two buttons. It is hidden by showSingle.
     */
    private final View viewBtn;
    /**
     * The two listener fields may stay null, and onClick checks for that before calling them.
     */
    private RepaymentContentDialog.OnSureClickListener sureListener;
    private RepaymentContentDialog.OnCancelClickListener cancelListener;

    /**
     * Views come from dialog_repayment_content. The dialog itself listens to both buttons, so
     * listeners set later by leftText or rightText are picked up at click time.
     */
    public RepaymentContentDialog(Context context) {
        super(context, R.layout.dialog_repayment_content);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        viewBtn = findViewById(R.id.view1);
        tvSure = findViewById(R.id.tv_sure);
        view = findViewById(R.id.view);

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    /**
     * Only true has an effect. false does not re-enable cancelling if it was disabled earlier.
     */
    public RepaymentContentDialog setBack(boolean isBack) {
        if (isBack) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        return this;
    }

    /**
     * Null or empty text hides the content and uses spacious margins (40 dp on each side, title
     * top 47, separator top 47). Otherwise it uses 24, 24, 32 and 20. Any earlier custom title
     * margins are overwritten, so call setTitleMargin after this.
     */
    public RepaymentContentDialog setContent(String msg) {
        if (TextUtils.isEmpty(msg)) {
            tvContent.setVisibility(View.GONE);
            setTitleMargin(40,40,47,47);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(msg);
            setTitleMargin(24,24,32,20);
        }
        return this;
    }
    /**
     * Spannable overload with the same hide or show logic and margin values as the String version.
     */
    public RepaymentContentDialog setContent(Spannable msg) {
        if (TextUtils.isEmpty(msg)) {
            tvContent.setVisibility(View.GONE);
            setTitleMargin(40,40,47,47);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(msg);
            setTitleMargin(24,24,32,20);
        }
        return this;
    }

    public RepaymentContentDialog setContentColor(int color) {
        tvContent.setTextColor(color);
        return this;
    }

    public RepaymentContentDialog setContentGravity(int ga) {
        tvContent.setGravity(ga);
        return this;
    }

    /**
     * Converts each dp value to pixels with DensityUtils and the dialog's context. The title and
     * separator must sit in a ConstraintLayout, because their layout params are cast to
     * ConstraintLayout.LayoutParams.
     */
    public RepaymentContentDialog setTitleMargin(float dpStart, float dpend,float dptopTitle,float dptopView) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
        layoutParams.leftMargin = DensityUtils.dpToPx(context, dpStart);
        layoutParams.rightMargin = DensityUtils.dpToPx(context, dpend);
        layoutParams.topMargin = DensityUtils.dpToPx(context, dptopTitle);
        tvTitle.setLayoutParams(layoutParams);
        ConstraintLayout.LayoutParams layoutParamsview = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParamsview.topMargin = DensityUtils.dpToPx(context, dptopView);
        view.setLayoutParams(layoutParamsview);
        return this;
    }

    /**
     * Changes only the content's horizontal margins. The top margin is left as the layout defines
     * it.
     */
    public RepaymentContentDialog setContentMargin(float dpStart, float dpend) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvContent.getLayoutParams();
        layoutParams.leftMargin = DensityUtils.dpToPx(context, dpStart);
        layoutParams.rightMargin = DensityUtils.dpToPx(context, dpend);
        tvContent.setLayoutParams(layoutParams);
        return this;
    }

    public RepaymentContentDialog setContentHeight(int dpHeight) {
        return this;
    }

    /**
     * Null or empty hides the title but, unlike setContent, leaves the margins unchanged.
     */
    public RepaymentContentDialog setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        return this;
    }

    public RepaymentContentDialog setTitleColor(int color) {
        tvTitle.setTextColor(color);
        return this;
    }

    /**
     * Makes the left button visible even after showSingle hid it. The divider stays hidden in that
     * case.
     */
    public RepaymentContentDialog leftText(String text, RepaymentContentDialog.OnCancelClickListener listener) {
        tvCancel.setVisibility(View.VISIBLE);
        tvCancel.setText(text);
        cancelListener = listener;
        return this;
    }

    /**
     * Needed for clickable spans in Spannable content to respond to taps.
     */
    public RepaymentContentDialog setContentMethod(MovementMethod m) {
        tvContent.setMovementMethod(m);
        return this;
    }

    /**
     * Hides the cancel button and divider and gives the confirm button the single-button
     * background.
     */
    public RepaymentContentDialog showSingle() {
        tvCancel.setVisibility(View.GONE);
        viewBtn.setVisibility(View.GONE);
        tvSure.setBackground(ContextCompat.getDrawable(context, R.drawable.base_shape_btn_bg_dialog_one_radius_6));
        return this;
    }

    /**
     * The listener may be null, in which case a click only dismisses the dialog.
     */
    public RepaymentContentDialog rightText(String text, RepaymentContentDialog.OnSureClickListener listener) {
        tvSure.setVisibility(View.VISIBLE);
        tvSure.setText(text);
        sureListener = listener;
        return this;
    }




    public RepaymentContentDialog setRightColor(int color){
        tvSure.setTextColor(color);
        return this;
    }

    /**
     * Applies the fixed purchaColor166BFF resource color to the confirm button.
     */
    public RepaymentContentDialog setRightColorNum(){
        tvSure.setTextColor(getContext().getColor(R.color.purchaColor166BFF));
        return this;
    }

    @Override
    public void onClick(View view) {
        // Returns before dismiss, so a rapid second tap neither closes the dialog nor fires a
        // listener.
        if (DoubleClickUtil.isDoubleClick()) {//防重复点击
            return;
        }
        // Dismissing first means the listener runs with the dialog already closed, so it can open
        // another dialog.
        dismiss();
        // Compares view ids to route the click to the cancel or confirm listener.
        if (view.getId() == tvCancel.getId()) {
            if (cancelListener != null) {
                cancelListener.onLeftClick();
            }
        } else if (view.getId() == tvSure.getId()) {
            if (sureListener != null) {
                sureListener.onRightClick();
            }
        }
    }

    /**
     * Callback for the right, confirm, button. It takes no arguments.
     */
    public interface OnSureClickListener {
        void onRightClick();
    }

    /**
     * Callback for the left, cancel, button. It takes no arguments.
     */
    public interface OnCancelClickListener {
        void onLeftClick();
    }
}
