/*
 * Publishes the application Context through a static getter and ties StateManager's lifecycle to
 * the process. onCreate captures the context once, then registers StateManager and sets up install
 * permission state.
 */
package com.hihonor.hisuite.utils;

import android.app.Application;
import android.content.Context;

public class HiSuiteApplication extends Application {
    /**
     * Volatile so that other threads see the value set in onCreate; it is null until onCreate
     * runs.
     */
    private static volatile Context appContext = null;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (appContext == null) {
            appContext = getApplicationContext();
        }
        StateManager.getInstance().register();
        DeviceUtils.initInstallPermission();
    }

    @Override
    public void onTerminate() {
        // The platform does not call onTerminate on production devices, so this cleanup is not
        // guaranteed.
        StateManager.getInstance().destroy();
        super.onTerminate();
    }

    @Override
    public void setTheme(int resid) {
        // The requested resid is ignored and a fixed theme resource is always applied.
        super.setTheme(33947656);
    }
}
