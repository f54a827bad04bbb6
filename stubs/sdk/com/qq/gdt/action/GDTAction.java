// Stand-in for the ad-conversion reporting SDK: reported actions are only logged.
package com.qq.gdt.action;

import android.util.Log;

import org.json.JSONObject;

public class GDTAction {

    public static void logAction(String actionType, JSONObject actionParam) {
        Log.i("GDTAction", actionType + " " + actionParam);
    }
}
