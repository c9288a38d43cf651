package com.torvidor.utils;

import android.util.Log;

/**
 * The SDK's log, silent until the settings switch it on.
 */
public class TSdkLogUtils {

	private static final String TAG = "TSdk";
	/**
	 * Off by default, so errors logged here, such as undelivered events, are dropped until it is
	 * switched on.
	 */
	private static boolean logSwitch = false;

	public static void setLogSwitch(boolean on) {
		logSwitch = on;
	}

	public static void d(String msg) {
		if (logSwitch) {
			Log.d(TAG, msg);
		}
	}

	public static void e(String msg) {
		if (logSwitch) {
			Log.e(TAG, msg);
		}
	}
}
