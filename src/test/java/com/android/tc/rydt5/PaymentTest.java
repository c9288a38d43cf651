/*
 * Drives Payment.pay through the SdkDelegate stub and checks what reaches a PayNotifier that
 * appends each callback to heard. The stub answers each bill with a paid or unpaid event and then
 * a completed event. The tests cover a signed-in user, a guest sign-in in single-player mode, the
 * other-platform route through thirdPay, and the toasts for a missing user or network. answerPaid
 * is a static flag on the stub, so it must be reset after every test that sets it.
 */
package com.android.tc.rydt5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.dandan.sdk.newapi.SdkDelegate;
import com.torvidor.tcsdk.SdkLoadingDialog;
import com.torvidor.tcsdk.TorvidorSdk;
import com.torvidor.tsdk.Payment;
import com.torvidor.tsdk.TSdk;
import com.torvidor.tsdk.User;
import com.torvidor.tsdk.entity.GameRoleInfo;
import com.torvidor.tsdk.entity.OrderInfo;
import com.torvidor.tsdk.entity.UserInfo;
import com.torvidor.tsdk.notifier.PayNotifier;
import com.torvidor.utils.SampleRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

	/**
	 * Holds callbacks in arrival order; the tests compare the whole list, so a stray or missing
	 * callback fails them.
	 */
	private final List<String> heard = new ArrayList<String>();
	private Activity activity;

	@Before
	public void start() throws Exception {
		activity = AppRun.startGame();
		// An empty UserInfo makes every test start signed out; signIn or a guest sign-in fills in
		// the UID.
		User.getInstance().setUserInfo(new UserInfo());
		TSdk.getInstance().setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String orderId, String trace, String cpDate) {
				heard.add("paid " + orderId + trace);
			}

			@Override
			public void onFailed(String orderId, String message, String cpDate) {
				heard.add("unpaid " + orderId + message);
			}

			@Override
			public void onCompleted() {
				heard.add("completed");
			}
		});
	}

	@After
	public void unpaid() {
		// Reset here rather than inside the test, so a failing assertion after it is set cannot
		// leave later tests answered paid.
		SdkDelegate.answerPaid = false;
	}

	private OrderInfo pay(String orderId) {
		OrderInfo order = new OrderInfo();
		order.setCpOrderId(orderId);
		GameRoleInfo role = new GameRoleInfo();
		role.setRoleId("r1");
		role.setRoleName("Knight");
		Payment.getInstance().pay(activity, order, role);
		return order;
	}

	private void signIn() throws Exception {
		TorvidorSdk.login(activity, "alice");
		// Waits until the login event's UID is in the user info, because the pay calls that follow
		// depend on it.
		AppRun.waitFor("sign-in", () -> User.getInstance().getUserInfo(activity).getUID() != null);
	}

	@Test
	public void signedInPayAnswersUnpaidUnlessTheTestSaysPaid() throws Exception {
		signIn();
		pay("o-1");
		// Each order gives two callbacks, unpaid or paid and then completed, because the stub's
		// bill sends both events.
		AppRun.await(heard, 2);
		SdkDelegate.answerPaid = true;
		pay("o-2");
		AppRun.await(heard, 4);
		assertEquals(List.of("unpaid o-1", "completed", "paid o-2", "completed"), heard);

		// With no notifier the result only shows in the TSdk log, so the test waits on the log.
		TSdk.getInstance().setPayNotifier(null);
		pay("o-3");
		AppRun.waitFor("the log", () -> ShadowLog.getLogsForTag("TSdk").stream().anyMatch(i -> i.msg.equals("payNotifier null")));
	}

	@Test
	public void otherPlatformPaysWithThePluginsOrderId() throws Exception {
		signIn();
		AppRun.setting("platformName", "other");
		OrderInfo order = pay("o-4");
		AppRun.await(heard, 2);
		assertEquals(List.of("unpaid o-4", "completed"), heard);
		// The stub's thirdPay hands back "tc" plus the cpOrderId, and the order object must now
		// carry that value as tcPayOrderId.
		assertTrue(SampleRequest.gson.toJson(order).contains("\"tcPayOrderId\":\"tco-4\""));
	}

	@Test
	public void singlePlayerPaySignsInAGuestFirst() throws Exception {
		AppRun.setting("single", "1");
		pay("o-5");
		AppRun.await(heard, 2);
		assertEquals(List.of("unpaid o-5", "completed"), heard);
		// The guest sign-in made before paying leaves its UID in the user info.
		String guest = User.getInstance().getUserInfo(activity).getUID();
		assertNotNull(guest);

		// the receiver is gone: a later guest sign-in does not pay again
		User.getInstance().setUserInfo(new UserInfo());
		// The stub sends the event numbered by the third argument, 7, with a guest's user JSON; no
		// pay callbacks may follow it.
		TorvidorSdk.singleLoginByCustomEvent(activity, "", 7, 8);
		AppRun.waitFor("idle", () -> true);
		assertEquals(2, heard.size());
	}

	@Test
	public void failedGuestSignInAsksToRetry() throws Exception {
		AppRun.plugin().delete();
		AppRun.restart();
		AppRun.setting("single", "1");
		pay("o-6");
		// Event 8 is sent by hand as the guest sign-in's failure, and the SDK must answer it with
		// the retry toast.
		TorvidorSdk.sendSDKEvent(8, "sign-in failed");
		assertEquals("请重试", ShadowToast.getTextOfLatestToast());
		// the guest sign-in made once the plugin has loaded finds no receiver
		AppRun.waitFor("the plugin", () -> SdkLoadingDialog.getInstance().getLoadingDialog() == null);
		AppRun.waitFor("idle", () -> true);
		assertEquals(List.of(), heard);
	}

	@Test
	public void payWithoutUserOrNetworkOnlyToasts() throws Exception {
		pay("o-7");
		assertEquals("请先登录账号", ShadowToast.getTextOfLatestToast());
		AppRun.setting("single", "1");
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the single-player pay stops at the network toast, before any
		// guest sign-in or bill.
		shadowOf(manager).setActiveNetworkInfo(null);
		pay("o-8");
		assertEquals("请连接网络", ShadowToast.getTextOfLatestToast());
		AppRun.waitFor("idle", () -> true);
		assertEquals(List.of(), heard);
	}
}
