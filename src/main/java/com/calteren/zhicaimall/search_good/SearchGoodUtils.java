/*
 * Two view helpers for the goods search screens: one hides the soft keyboard for a given view, and
 * the other inflates the empty-list placeholder and sets its background, logo and message.
 */
package com.calteren.zhicaimall.search_good;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brarerix.api_base.base.BaseApplication;
import com.calteren.zhicaimall.R;

public class SearchGoodUtils {
    public static void hideSoftKeyboard(View view) {
        // The input service comes from the application instance, so it is fetched even when view
        // is null; a null view then does nothing.
        InputMethodManager inputMethodManager = (InputMethodManager) BaseApplication.getInstance().getSystemService(
                Context.INPUT_METHOD_SERVICE
        );
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static View buildGoodListEmptyView(Context context, boolean whiteBackground, String msg, Drawable logoDrawable) {
        // Inflated with a null parent, so the layout root's layout params are not applied until a
        // container adopts the view.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.base_layout_search_good_list_empty, null);
        if (whiteBackground) {
            emptyView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            emptyView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_transparent));
        }
        // A null logo or an empty message keeps what the layout itself defines, so callers pass
        // null to get the default look.
        if (logoDrawable != null) {
            ImageView iv_empty_logo = emptyView.findViewById(R.id.base_iv_empty_logo);
            iv_empty_logo.setImageDrawable(logoDrawable);
        }
        if (!TextUtils.isEmpty(msg)) {
            TextView tv_empty_msg = emptyView.findViewById(R.id.base_tv_empty_msg);
            tv_empty_msg.setText(msg);
        }
        return emptyView;
    }
}
