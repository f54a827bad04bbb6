// Stand-in for the payment gateway SDK (WeChat / Alipay launch): it never takes money, so every
// payment ends unpaid.
package com.cpcn.cpcn_pay_sdk;

import android.app.Activity;
import android.util.Log;

/**
 * weixinPay only logs: a paid WeChat order would be announced later (the app's WX_PAY_SUCCESS
 * event), and with no payment that never comes. zhifubaoPay answers at once with a status other
 * than "9000" (the paid status the callers check for).
 */
public class CPCNPay {

    private static final String TAG = "CPCNPay";
    /** Status of an Alipay attempt that ended without payment. */
    private static final String NOT_PAID = "4000";

    public interface OnPayResultListener {
        void onPayResult(PayResult result);
    }

    public static class PayResult {
        private final String resultStatus;

        PayResult(String resultStatus) {
            this.resultStatus = resultStatus;
        }

        public String getResultStatus() {
            return resultStatus;
        }
    }

    public static void weixinPay(Activity activity, String appId, String url) {
        Log.i(TAG, "weixinPay(" + appId + ", " + url + "): not paid");
    }

    public static void zhifubaoPay(Activity activity, String orderInfo, OnPayResultListener listener) {
        Log.i(TAG, "zhifubaoPay(" + orderInfo + "): not paid");
        listener.onPayResult(new PayResult(NOT_PAID));
    }
}
