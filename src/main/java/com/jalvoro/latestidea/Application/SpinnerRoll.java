/*
 * Keeps the application context in a static field when the process starts, so code without its own
 * context can reach it.
 */
package com.jalvoro.latestidea.Application;

import android.app.Application;
import android.content.Context;

public class SpinnerRoll extends Application {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
