/*
 * Drives sign-in and sign-out through TorvidorSdk on a started game screen, records each
 * LoginNotifier and LogoutNotifier call as a string in heard, and waits for the expected count
 * before asserting.
 */
package com.android.tc.rydt5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ryg.dynamicload.DLProxyFragmentActivity;
import com.torvidor.tcsdk.SdkLoadingDialog;
import com.torvidor.tcsdk.TorvidorSdk;
import com.torvidor.tsdk.TSdk;
import com.torvidor.tsdk.User;
import com.torvidor.tsdk.entity.UserInfo;
import com.torvidor.tsdk.notifier.LoginNotifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private final List<String> heard = new ArrayList<String>();
	private Activity activity;

	@Before
	public void start() throws Exception {
		activity = AppRun.startGame();
		// User is a process-wide singleton, so this clears any account a previous test left signed
		// in.
		User.getInstance().setUserInfo(null);
		TSdk.getInstance().setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				heard.add("login " + userInfo.getUID());
			}

			@Override
			public void onFailed(String message, String trace) {
				heard.add("failed " + message + trace);
			}
		}).setLogoutNotifier(userInfo -> heard.add("logout " + userInfo.getUID()));
	}

	private String uid() {
		return User.getInstance().getUserInfo(activity).getUID();
	}

	@Test
	public void loginReachesUserAndNotifier() throws Exception {
		// Set before login; the assertion below expects the flag to reach DLProxyFragmentActivity
		// once login has run.
		TSdk.getInstance().setInterceptBackPass(true);
		TorvidorSdk.login(activity, "alice");
		AppRun.await(heard, 1);
		String alice = uid();
		assertEquals("login " + alice, heard.get(0));
		assertTrue(DLProxyFragmentActivity.isInterceptBackPass);

		TorvidorSdk.login(activity, "bob");
		AppRun.await(heard, 2);
		assertNotEquals(alice, uid());

		// An empty account fails; the message and trace joined together read exactly "no account
		// to sign in".
		TorvidorSdk.login(activity, "");
		AppRun.await(heard, 3);
		assertEquals("failed no account to sign in", heard.get(2));
	}

	@Test
	public void loginWhilePluginLoadsGoesOnOnceLoaded() throws Exception {
		// Deleting the copied plugin and restarting puts the SDK back into loading, so the login
		// below is issued before the plugin is ready.
		AppRun.plugin().delete();
		AppRun.restart();
		TorvidorSdk.login(activity, "carol");
		// The loading dialog must exist right after the login call, before any looper idling.
		assertNotNull(SdkLoadingDialog.getInstance().getLoadingDialog());
		AppRun.await(heard, 1);
		assertEquals("login " + uid(), heard.get(0));
		// Exactly one init event means the waiting login did not start a second load.
		assertEquals(1, AppRun.inits.get());
	}

	@Test
	public void logoutOnlyReachesThePluginWhenSignedIn() throws Exception {
		// Nobody is signed in yet, so the test expects no notifier call here; otherwise
		// heard.get(1) would not be the logout.
		TorvidorSdk.logout(activity, "");
		TorvidorSdk.login(activity, "dave");
		AppRun.await(heard, 1);
		TorvidorSdk.logout(activity, "");
		AppRun.await(heard, 2);
		assertEquals("logout null", heard.get(1));
		// uid() dereferences the stored UserInfo, so after logout User still holds one, with a
		// null UID.
		assertNull(uid());
	}
}
