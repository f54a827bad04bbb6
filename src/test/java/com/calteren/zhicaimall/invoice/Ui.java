package com.calteren.zhicaimall.invoice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.network.NetWorkManager;
import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.R;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import stub.backend.StubBackend;

/**
 * What the tests of this package do on screens: the home screen's Mine tab, dialogs, lists, and
 * the stand-in's records they look at.
 */
final class Ui {

    private Ui() {
    }

    /**
     * The stand-in with its seed data, and the app's statics as a new process has them.
     */
    static void fresh() {
        AppDriver.freshBackend();
    }

    /**
     * Runs the main looper until the app has had no call in flight for a quarter of a second (so
     * a call about to start is not missed) and their answers are handled.
     */
    static void quiet() {
        long[] calmSince = {System.currentTimeMillis()};
        AppDriver.waitUntil("the app's calls", () -> {
            if (running() > 0) {
                calmSince[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - calmSince[0] >= 250;
        });
    }

    private static int running() {
        try {
            Field retrofit = NetWorkManager.class.getDeclaredField("retrofit");
            retrofit.setAccessible(true);
            return ((OkHttpClient) ((Retrofit) retrofit.get(null)).callFactory()).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Taps the home screen's "我的" tab; returns the screen for lookups.
     */
    static Activity mineTab(Activity home) {
        AppDriver.tab(home, 2);
        return home;
    }

    /**
     * Taps the view, then starts what the app starts from the screen (at once, or when a call it
     * makes first is answered).
     */
    static <T extends Activity> T open(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        Intent[] started = {null};
        AppDriver.waitUntil("the next screen", () -> (started[0] = AppDriver.started(from)) != null);
        return AppDriver.start(started[0]);
    }

    /**
     * Taps the view of a fragment's page, then starts what the app started from its screen.
     */
    static <T extends Activity> T open(View page, int viewId, Activity screen) {
        page.findViewById(viewId).performClick();
        AppDriver.idle();
        return AppDriver.next(screen);
    }

    /**
     * Taps the latest dialog's sure button (the two-button warning dialog), a second after the
     * last tap as a user would (its buttons drop taps within a second of another).
     */
    static void sure() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
        Dialog dialog = AppDriver.dialog();
        dialog.findViewById(R.id.tv_sure).performClick();
        AppDriver.idle();
    }

    /**
     * What the H5 page does: calls its JS bridge (object isAndroid) method with text arguments.
     */
    static void js(Activity page, String method, String... args) {
        Object bridge = shadowOf((WebView) page.findViewById(com.brarerix.api_base.R.id.web_view)).getJavascriptInterface("isAndroid");
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        try {
            Method m = bridge.getClass().getMethod(method, types);
            m.setAccessible(true);
            m.invoke(bridge, (Object[]) args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppDriver.idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The texts of the laid-out rows of a list that show any, one string per row (its texts joined
     * by "|").
     */
    static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder texts = new StringBuilder();
            collect(list.getChildAt(i), texts);
            if (texts.length() > 0) {
                rows.add(texts.toString());
            }
        }
        return rows;
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * The first view of the dialog whose texts contain the text (a row of a bottom sheet).
     */
    static View row(Dialog dialog, String text) {
        View found = find(dialog.getWindow().getDecorView(), text);
        if (found == null) {
            throw new AssertionError("no " + text + " in the dialog");
        }
        return found;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The first laid-out row of the list whose texts contain the text.
     */
    static View row(RecyclerView list, String text) {
        List<String> rows = rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder texts = new StringBuilder();
            collect(list.getChildAt(i), texts);
            if (texts.toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + rows);
    }

    static JsonObject record(String table, String id) {
        return StubBackend.start().store().find(table, "id", id);
    }

    static String field(String table, String id, String field) {
        JsonObject record = record(table, id);
        return record == null || record.get(field).isJsonNull() ? null : record.get(field).getAsString();
    }
}
