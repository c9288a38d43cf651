package com.ryg.dynamicload.internal;

import android.content.Context;

import dalvik.system.DexClassLoader;

/**
 * Stand-in for the dynamic-load-apk plugin manager (not served by any registry): loads a plugin
 * APK into a DexClassLoader whose parent is the app's class loader.
 */
public class DLPluginManager {

	private static DLPluginManager instance;
	private final Context context;
	private DexClassLoader loader;

	private DLPluginManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized DLPluginManager getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new DLPluginManager(context);
		}
		return instance;
	}

	public void loadApk(String apkPath) {
		String optimizedDir = context.getDir("dex", Context.MODE_PRIVATE).getAbsolutePath();
		loader = new DexClassLoader(apkPath, optimizedDir, null, context.getClassLoader());
	}

	public DexClassLoader getLoader() {
		return loader;
	}
}
