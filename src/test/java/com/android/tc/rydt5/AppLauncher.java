/*
 * Runs the whole start path once and prints what happens: the Application class, the plugin's init
 * event, the splash handing over to MainActivity, and the SDK's log lines.
 */
package com.android.tc.rydt5;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.torvidor.tsdk.TSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app under Robolectric, its host: README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		System.out.println("application: " + AppRun.app().getClass().getName());
		// Set before the splash is built; the wait below returns once this lambda has counted an
		// init event.
		TSdk.getInstance().setInitNotifier(() -> {
			System.out.println("InitNotifier.onSuccess: plugin loaded from " + AppRun.plugin());
			AppRun.inits.incrementAndGet();
		});
		ActivityController<MySplashActivity> splash = Robolectric.buildActivity(MySplashActivity.class).setup();
		AppRun.waitFor("the plugin's init event", () -> AppRun.inits.get() > 0);
		// Three simulated seconds pass the splash's 2000 ms delay, so the splash starts the game.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash.get()).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// Only entries under tag TSdk, which TSdkLogUtils writes only while its switch is on.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TSdk")) {
			System.out.println("TSdk: " + item.msg);
		}
		System.out.println("splash finished: " + splash.get().isFinishing());
		System.out.println("on screen: " + main.getClass().getName());
	}
}
