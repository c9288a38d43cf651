package com.dandan.sdk.newapi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.ryg.sdk.callback.ThirdPayCallback;
import com.torvidor.tcsdk.TorvidorSdk;
import com.torvidor.utils.SampleRequest;
import com.torvidor.utils.TSdkLogUtils;

import org.json.JSONObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

/**
 * Stand-in for the maker's login and payment plugin (a sign-in and billing service that can't be
 * had here). It answers each ISdk call from the call's own input by sending SDK events through
 * TorvidorSdk: 0 init, 1/2 login success/failure, 3 logout, 4/5 paid/unpaid, 6 pay completed.
 * Billing always answers unpaid unless a test sets answerPaid.
 */
public class SdkDelegate implements InvocationHandler {

	/** Set only by a test's own call: makes billing answer paid. */
	public static boolean answerPaid = false;

	private final Context context;

	public SdkDelegate(Object sdkIml, Context context) {
		this.context = context;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		if (method.getDeclaringClass() == Object.class) {
			return method.invoke(this, args);
		}
		switch (method.getName()) {
		case "initApplication":
			TorvidorSdk.sendSDKEvent(0);
			break;
		case "login":
			signIn((String) args[1], 1, 2);
			break;
		case "singleLogin":
			TorvidorSdk.sendSDKEvent(1, userJson(guestId()));
			break;
		case "singleLoginByCustomEvent":
			TorvidorSdk.sendSDKEvent((Integer) args[2], userJson(guestId()));
			break;
		case "thirdPlatformLogin":
			JsonElement account = SampleRequest.gson.toJsonTree(args[1]).getAsJsonObject().get("account");
			signIn(account == null ? null : account.getAsString(), 1, 2);
			break;
		case "logout":
			TorvidorSdk.sendSDKEvent(3, "logout success");
			break;
		case "pay":
		case "thirdPlatformPay":
			bill((String) args[1], (String) args[3]);
			break;
		case "thirdPay":
			((ThirdPayCallback) args[3]).thirdPay("tc" + orderId((String) args[0]));
			break;
		case "exit":
			((Activity) args[0]).finish();
			break;
		default:
			TSdkLogUtils.d("plugin " + method.getName() + " " + Arrays.toString(args));
		}
		return null;
	}

	private void signIn(String account, int successEvent, int failedEvent) throws Exception {
		if (TextUtils.isEmpty(account)) {
			TorvidorSdk.sendSDKEvent(failedEvent, "no account to sign in");
		} else {
			String uid = UUID.nameUUIDFromBytes(account.getBytes(StandardCharsets.UTF_8)).toString();
			TorvidorSdk.sendSDKEvent(successEvent, userJson(uid));
		}
	}

	private String userJson(String uid) throws Exception {
		return new JSONObject().put("UID", uid).toString();
	}

	/** The guest id of this device: made once, then kept. */
	private String guestId() {
		SharedPreferences preferences = context.getSharedPreferences("sdk_plugin", Context.MODE_PRIVATE);
		String guestId = preferences.getString("guestId", null);
		if (guestId == null) {
			guestId = UUID.randomUUID().toString();
			preferences.edit().putString("guestId", guestId).apply();
		}
		return guestId;
	}

	/** The order's id, read from the order JSON the host handed over. */
	private String orderId(String orderJson) throws Exception {
		return new JSONObject(orderJson).optString("cpOrderId");
	}

	private void bill(String orderJson, String callBackKeyValue) throws Exception {
		TorvidorSdk.sendSDKEvent(answerPaid ? 4 : 5, orderId(orderJson), callBackKeyValue);
		TorvidorSdk.sendSDKEvent(6);
	}
}
