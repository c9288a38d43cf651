/*
 * Application class that only hands startup to the TSdkApplication base class.
 */
package com.android.tc.rydt5;

import com.torvidor.tsdk.TSdkApplication;

public class MyApplication extends TSdkApplication {

	@Override
	public void onCreate() {
		super.onCreate();
	}



}
