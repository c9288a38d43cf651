/*
 * Splash screen whose startGameActivity hook opens MainActivity and then finishes itself, so Back
 * never returns here.
 */
package com.android.tc.rydt5;

import android.content.Intent;

import com.torvidor.tsdk.TSdkSplashActivity;

public class MySplashActivity extends TSdkSplashActivity {

	@Override
	public void startGameActivity() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		//这里结束了activity，所以下面不需要再掉用finish了
		finish();
	}

}
