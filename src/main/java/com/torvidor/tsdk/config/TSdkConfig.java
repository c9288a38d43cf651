/*
 * Loads key=value settings from an asset into one Properties object and serves them by key; get
 * returns nothing useful until init has run.
 */
package com.torvidor.tsdk.config;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

/**
 * The SDK settings, key=value lines in the app's assets file tsdk_config.properties.
 */
public class TSdkConfig {

    private static final String CONFIG_FILE = "tsdk_config.properties";
    private static TSdkConfig instance = null;
    private final Properties config = new Properties();

    private TSdkConfig() {

    }

    public static TSdkConfig getInstance() {
        if (instance == null) {
            instance = new TSdkConfig();
        }
        return instance;
    }

    public void init(Context context) {
        // Clearing first means a second init drops keys removed from the asset, and a failed read
        // leaves no settings at all.
        config.clear();
        try (InputStream is = context.getAssets().open(CONFIG_FILE)) {
            config.load(is);
        } catch (Exception e) {
            Log.e("TSdkConfig", "can not read assets/" + CONFIG_FILE);
        }
    }

    public String get(String key) {
        // Null for any key that was not loaded.
        return config.getProperty(key);
    }
}
