package com.android.tc.rydt5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.torvidor.tsdk.TSdk;
import com.torvidor.tsdk.config.TSdkConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests and the launcher: waits for the SDK's worker threads while running the main
 * looper, restarts the SDK and varies its settings.
 */
class AppRun {

	static final AtomicInteger inits = new AtomicInteger();

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static File plugin() {
		// The plugin file sits in the app's data directory, the parent of filesDir.
		return new File(app().getFilesDir().getParent(), "sdkplugin.apk");
	}

	static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
		// Gives up after 10 seconds.
		long end = System.currentTimeMillis() + 10000;
		// SDK threads post their results to the main looper; without idling it they never run and
		// the condition never turns true.
		shadowOf(Looper.getMainLooper()).idle();
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			// Gives the worker threads time between checks.
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Counts init events from now on, and waits for the first one. */
	static void awaitInit() throws InterruptedException {
		// Reset before the notifier is set, so an earlier count can't end the wait.
		inits.set(0);
		TSdk.getInstance().setInitNotifier(inits::incrementAndGet);
		waitFor("the plugin's init event", () -> inits.get() > 0);
	}

	/** The game screen, once the plugin has loaded. */
	static Activity startGame() throws InterruptedException {
		awaitInit();
		// Built without the splash's intent.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void await(List<String> heard, int count) throws InterruptedException {
		waitFor(count + " notifier calls", () -> heard.size() >= count);
	}

	/** Starts the SDK again as the Application does, without waiting for the plugin. */
	static void restart() {
		inits.set(0);
		// Does not wait: a caller can act while the plugin still loads.
		TSdk.getInstance().initApplication(app());
	}

	static void setting(String key, String value) throws Exception {
		// Changes a setting in place without the assets file; a later TSdkConfig.init clears it.
		Field config = TSdkConfig.class.getDeclaredField("config");
		config.setAccessible(true);
		((Properties) config.get(TSdkConfig.getInstance())).setProperty(key, value);
	}
}
