/*
 * Starts the plugin update server stub on the port of the SDK's configured host and restarts the
 * app three times. When the download matches, the plugin file on disk is replaced. When the server
 * is down, the local file stays as it is. When the download's md5 differs from the announced one,
 * the copy in the assets is loaded instead. Each pass waits for the loaded plugin's init event.
 */
package com.android.tc.rydt5;

import static org.junit.Assert.assertArrayEquals;

import com.sun.net.httpserver.HttpServer;
import com.torvidor.tsdk.config.TSdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import updateserver.PluginUpdateServer;

@RunWith(RobolectricTestRunner.class)
public class PluginUpdateTest {

	@Test
	public void presentPluginIsUpdatedFromTheServerThenLoaded() throws Exception {
		AppRun.awaitInit();
		// The server must listen where the SDK's config points, so the port comes from the host
		// URL.
		int port = new URL(TSdkConfig.getInstance().get("host")).getPort();
		File served = File.createTempFile("sdkplugin", ".apk");
		byte[] newPlugin = "plugin, second version".getBytes(StandardCharsets.UTF_8);
		Files.write(served.toPath(), newPlugin);
		HttpServer server = PluginUpdateServer.start(port, served);
		try {
			AppRun.restart();
			AppRun.waitFor("the updated plugin's init event", () -> AppRun.inits.get() > 0);
			assertArrayEquals(newPlugin, Files.readAllBytes(AppRun.plugin().toPath()));
		} finally {
			// Stopped in finally, so the port is free for the later start even when an assertion
			// fails.
			server.stop(0);
		}

		// server down: the present file loads as it is
		byte[] local = "plugin, local version".getBytes(StandardCharsets.UTF_8);
		Files.write(AppRun.plugin().toPath(), local);
		AppRun.restart();
		AppRun.waitFor("the plugin's init event", () -> AppRun.inits.get() > 0);
		assertArrayEquals(local, Files.readAllBytes(AppRun.plugin().toPath()));

		// the server's file was replaced after its md5 was announced: that download is not loaded,
		// the plugin in the assets is
		server = PluginUpdateServer.start(port, served);
		// HttpServer picks the context with the longest matching path, so this handler serves the
		// plugin file instead of the "/" handler. pluginUpdate.json still announces the md5 of
		// served's second version.
		server.createContext("/sdkUpdate/sdkplugin.apk", exchange -> {
			byte[] replaced = "plugin, third version".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, replaced.length);
			exchange.getResponseBody().write(replaced);
			exchange.close();
		});
		try {
			AppRun.restart();
			AppRun.waitFor("the plugin's init event", () -> AppRun.inits.get() > 0);
			try (InputStream asset = AppRun.app().getAssets().open("torvidor/sdkplugin.apk")) {
				assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(AppRun.plugin().toPath()));
			}
		} finally {
			server.stop(0);
		}
	}
}
