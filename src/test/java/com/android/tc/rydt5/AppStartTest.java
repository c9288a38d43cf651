/*
 * Checks start-up: the plugin asset is copied to disk, the splash hands over to MainActivity and
 * finishes, the SDK logs a plugin resume, and back press finishes the game. Also checks that
 * start-up survives a device that returns no process list.
 */
package com.android.tc.rydt5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void firstStartLoadsThePluginAndOpensTheGame() throws Exception {
		AppRun.awaitInit();
		try (InputStream asset = AppRun.app().getAssets().open("torvidor/sdkplugin.apk")) {
			// Byte-for-byte equality shows that the file next to the files directory is a full
			// copy of the bundled asset.
			assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(AppRun.plugin().toPath()));
		}

		ActivityController<MySplashActivity> splash = Robolectric.buildActivity(MySplashActivity.class).setup();
		// Three simulated seconds exceed the splash's 2000 ms delay, so startGameActivity fires.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash.get()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.get().isFinishing());

		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
		assertTrue(ShadowLog.getLogsForTag("TSdk").stream().anyMatch(item -> item.msg.startsWith("plugin onResume")));
		// MainActivity routes back press to TorvidorSdk.exit without calling super, so finishing
		// here comes from the SDK.
		main.get().onBackPressed();
		assertTrue(main.get().isFinishing());
	}

	@Test
	public void startsWhenTheDeviceGivesNoProcessList() throws Exception {
		AppRun.awaitInit();
		// an empty list makes getRunningAppProcesses answer null, as some devices do
		shadowOf((ActivityManager) AppRun.app().getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(Collections.emptyList());
		// Re-runs initApplication against the empty process list; the wait below fails after 10
		// seconds if no init event arrives.
		AppRun.restart();
		AppRun.waitFor("the plugin's init event", () -> AppRun.inits.get() > 0);
	}
}
