// Stand-in for the alert/bottom-sheet library: a Dialog at the bottom of the screen listing the
// added items above a cancel row; only the builder calls this project makes.
package com.release.alert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * new Alert(context).builder(Alert.Type.BOTTOM).addItem(..)...setOnItemClickListener(..).show().
 * Tapping an item closes the sheet, then tells the listener the item's text and index; the cancel
 * row only closes it.
 */
public class Alert {

    /** Only the bottom sheet exists here. */
    public enum Type {
        BOTTOM
    }

    public interface OnItemClickListener {
        void onItemClick(String item, int position);
    }

    private final Context context;
    private final List<String> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public Alert(Context context) {
        this.context = context;
    }

    public Alert builder(Type type) {
        return this;
    }

    public Alert addItem(String item) {
        items.add(item);
        return this;
    }

    public Alert setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));
        for (int i = 0; i < items.size(); i++) {
            final String item = items.get(i);
            final int position = i;
            TextView row = row(item, Color.parseColor("#333333"));
            row.setOnClickListener(v -> {
                dialog.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item, position);
                }
            });
            root.addView(row, rowParams(i == 0 ? 0 : 1));
        }
        TextView cancel = row("取消", Color.parseColor("#999999"));
        cancel.setOnClickListener(v -> dialog.dismiss());
        root.addView(cancel, rowParams(8));
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView row(String text, int color) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(Color.WHITE);
        row.setClickable(true);
        return row;
    }

    private LinearLayout.LayoutParams rowParams(int topMarginDp) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        params.topMargin = dp(topMarginDp);
        return params;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
