/*
 * Builds two child TextViews in code inside a vertical LinearLayout: the content, and a toggle
 * below it. setText lays the text out without a line limit, then in a posted runnable checks the
 * line count. When the text runs past the limit, the runnable shows the toggle and calls
 * applyState. A toggle click flips mExpanded and calls applyState, which switches max lines,
 * ellipsis and the toggle label together.
 */
package com.calteren.zhicaimall.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开的长文本（如商品评价）：超过 3 行时先显示 3 行并在下方给出“展开”，点击后显示全文并变为“收起”。
 * 不超过 3 行时不显示该按钮。每次 setText 都回到收起状态（列表复用时不会沿用上一条的展开状态）。
 */
public class ExpandableTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 3;

    private final TextView mContentView;
    private final TextView mToggleView;
    /**
     * false means collapsed; setText always resets it.
     */
    private boolean mExpanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        mContentView = new TextView(context);
        mContentView.setTextColor(Color.parseColor("#4E5969"));
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mContentView.setLineSpacing(0, 1.2f);
        addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mToggleView = new TextView(context);
        mToggleView.setTextColor(Color.parseColor("#165DFF"));
        mToggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mToggleView.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mToggleView.setPadding(0, padding, 0, padding);
        mToggleView.setVisibility(GONE);
        mToggleView.setOnClickListener(v -> {
            mExpanded = !mExpanded;
            applyState();
        });
        addView(mToggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        mExpanded = false;
        mToggleView.setVisibility(GONE);
        // 先按全文排版，排好后才知道总行数
        mContentView.setMaxLines(Integer.MAX_VALUE);
        mContentView.setEllipsize(null);
        mContentView.setText(text);
        // Posted so the count is read after the layout pass for the new text; before that,
        // getLineCount does not reflect it.
        mContentView.post(() -> {
            // Example: 5 lines show the toggle and collapse to 3 lines ending in an ellipsis;
            // exactly 3 lines stay in full with no toggle.
            if (mContentView.getLineCount() > COLLAPSED_LINES) {
                mToggleView.setVisibility(VISIBLE);
                applyState();
            }
        });
    }

    private void applyState() {
        if (mExpanded) {
            mContentView.setMaxLines(Integer.MAX_VALUE);
            mContentView.setEllipsize(null);
            mToggleView.setText("收起");
        } else {
            mContentView.setMaxLines(COLLAPSED_LINES);
            mContentView.setEllipsize(TextUtils.TruncateAt.END);
            mToggleView.setText("展开");
        }
    }
}
