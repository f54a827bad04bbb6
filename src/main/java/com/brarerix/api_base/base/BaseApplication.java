package com.brarerix.api_base.base;

import android.app.Application;

/**
 * Application of the base library. The app's own Application extends it, so library code can
 * reach the application context through getInstance() once onCreate has run.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * @return the running application; null before its onCreate
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
