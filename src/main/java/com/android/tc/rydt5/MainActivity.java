/*
 * Shows the game screen, a single coloured View, and passes each lifecycle callback, new intent,
 * activity result and configuration change on to TorvidorSdk, with this activity as the first
 * argument. Every override except onBackPressed calls super first and then the SDK, so the SDK
 * always sees the activity after the framework has updated it.
 */
package com.android.tc.rydt5;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.torvidor.tcsdk.TorvidorSdk;

/**
 * The game screen: a plain screen that hands its lifecycle to the SDK.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View game = new View(this);
		game.setBackgroundColor(Color.rgb(0x16, 0x65, 0x34));
		setContentView(game);
		// The SDK hook runs after setContentView, so the game view is already in place when it is
		// called.
		TorvidorSdk.onCreate(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		TorvidorSdk.onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		TorvidorSdk.onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TorvidorSdk.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TorvidorSdk.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		TorvidorSdk.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TorvidorSdk.onDestroy(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		TorvidorSdk.onNewIntent(this, intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		TorvidorSdk.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		TorvidorSdk.onConfigurationChanged(this, newConfig);
	}

	/**
	 * super.onBackPressed() is not called, so the activity does not finish by itself; closing is
	 * left to TorvidorSdk.exit, which AppStartTest expects to leave the activity finishing.
	 */
	@Override
	public void onBackPressed() {
		TorvidorSdk.exit(this);
	}
}
