/*
 * Keeps at most one loading dialog in a static field: showLoading builds a non-cancelable,
 * transparent spinner unless the activity is finishing or one already shows, and stopLoading
 * dismisses and clears it.
 */
package com.brarerix.api_base.network.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * One loading dialog at a time, shown while a request with showProgress runs.
 */
public class LoadingDialogLoader {

    private static Dialog sDialog;

    public static void showLoading(Context context) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // A second caller reuses the showing dialog, so the first stopLoading closes it for every
        // request.
        if (sDialog != null && sDialog.isShowing()) {
            return;
        }
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        sDialog = dialog;
    }

    public static void stopLoading() {
        if (sDialog != null) {
            try {
                sDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the dialog's window is already gone with its activity
            }
            // Cleared even after a failed dismiss, so a dead dialog never blocks the next
            // showLoading.
            sDialog = null;
        }
    }
}
