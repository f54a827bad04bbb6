package com.calteren.zhicaimall;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host would (README: the start command), against the stand-in backend:
 * the manifest's launcher activity, then each activity the app itself starts, printing every
 * screen it reaches with its texts. With -Daccount=... -Dpassword=... it does the H5 login page's
 * part at the login page and goes on to the home screen. Not a test (surefire runs it only when
 * asked by name).
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    private static final int MAX_SCREENS = 10;

    @Test
    public void start() {
        AppDriver.freshBackend();
        String account = System.getProperty("account");
        Activity screen = AppDriver.launch();
        for (int i = 0; i < MAX_SCREENS && screen != null; i++) {
            if (screen.getClass().getName().endsWith("BaseWebViewActivity") && account != null && !account.isEmpty()) {
                print(screen);
                AppDriver.loginOnH5Page(screen, account, System.getProperty("password", ""));
                account = null;
            } else if (!screen.isFinishing()) {
                AppDriver.settle(3000);
            }
            print(screen);
            screen = AppDriver.next(screen);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== screen: " + screen.getClass().getName() + (screen.isFinishing() ? " (finished)" : ""));
        printTexts(screen.getWindow().getDecorView(), "   ");
    }

    private static void printTexts(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println(indent + "[web] " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
