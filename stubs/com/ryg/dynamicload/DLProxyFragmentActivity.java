package com.ryg.dynamicload;

import android.app.Activity;

/**
 * Stand-in for dynamic-load-apk's proxy activity that hosts the plugin's screens (not served by any
 * registry): while isInterceptBackPass is set, Back does not leave the plugin's screen.
 */
public class DLProxyFragmentActivity extends Activity {

	public static boolean isInterceptBackPass = false;

	@Override
	public void onBackPressed() {
		if (!isInterceptBackPass) {
			super.onBackPressed();
		}
	}
}
