package com.torvidor.tsdk;

import android.app.Application;

/**
 * The game's Application extends this, so the SDK starts with the app.
 */
public class TSdkApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any activity, so the SDK starts before the splash.
        TSdk.getInstance().initApplication(this);
    }
}
