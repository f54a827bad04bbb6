package com.calteren.zhicaimall;

import com.brarerix.api_base.network.RetrofitManager;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Drops the calls an earlier test left running before Robolectric sets up the next test (found
 * through META-INF/services), as a new app process would: their answers (a 401 once the sessions
 * are gone) must not reach the new test's screens, nor lay out the earlier test's screens while
 * the new test's application is still being set up.
 */
public class EarlierCalls implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        RetrofitManager.getInstance().cancelAll();
        // what the earlier test's other threads (image loaders, a call already answered) still
        // hand to the main looper lands now, before Robolectric's reset clears that looper
        try {
            Thread.sleep(150);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
