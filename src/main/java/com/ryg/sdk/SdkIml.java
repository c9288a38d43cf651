/*
 * Implements the ISdk methods with empty bodies, so no argument is read, no callback is invoked
 * and no call throws on its own, even when given null. An instance can fill any place that needs
 * an ISdk with no side effects. Adding behaviour to one method affects every holder of the same
 * instance.
 */
package com.ryg.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.ryg.sdk.callback.RequestCallBack;
import com.ryg.sdk.callback.ThirdLoginCallback;
import com.ryg.sdk.callback.ThirdPayCallback;

import okhttp3.Callback;

/**
 * Host side of ISdk, handed to the plugin's delegate; the plugin does the work, so nothing here
 * acts on its own.
 */
public class SdkIml implements ISdk {

	@Override
	public void initApplication(Application application, String initInfoJson) {
	}

	@Override
	public void login(Context context, String login) {
	}

	@Override
	public void logout(Context context, String logout) {
	}

	@Override
	public void pay(Context context, String cpOrderId, String orderInfoJson, String callBackKeyValue) {
	}

	@Override
	public void submitRoleInfo(Context context, String roleJson, String orderJson, int type) {
	}

	/**
	 * thirdPayCallback is never called here, so neither torvidorPay() nor thirdPay(String) fires
	 * from this class.
	 */
	@Override
	public void thirdPay(String cpOrderId, String orderInfoJson, String callBackKeyValue, ThirdPayCallback thirdPayCallback) {
	}

	@Override
	public void thirdPlatformLogin(String path, Object bean) {
	}

	@Override
	public void thirdPlatformLogin(String path, Object bean, Class<?> cls, ThirdLoginCallback thirdLoginCallback) {
	}

	/**
	 * No request is built or sent, so callback receives neither onResponse nor onFailure from this
	 * body.
	 */
	@Override
	public void postFormData(String path, Object bean, Callback callback) {
	}

	@Override
	public void postFormData(String path, Object bean, Class<?> cls, RequestCallBack requestCallBack) {
	}

	@Override
	public void thirdPlatformPay(String channel, String cpOrderId, String orderInfoJson, String callBackKeyValue, Object thirdPayBean) {
	}

	@Override
	public void singleLogin(Context context, String login) {
	}

	@Override
	public void singleLoginByCustomEvent(Context context, String login, int loginSuccessEventId, int loginFailedEventId) {
	}

	@Override
	public void singleUpdateOrder(String token, String model) {
	}

	/**
	 * The hooks from here down have the same names as the calls MainActivity makes on TorvidorSdk;
	 * in this class each returns at once.
	 */
	@Override
	public void onCreate(Activity activity) {
	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onRestart(Activity activity) {
	}

	@Override
	public void onResume(Activity activity) {
	}

	@Override
	public void onPause(Activity activity) {
	}

	@Override
	public void onStop(Activity activity) {
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onConfigurationChanged(Activity activity, Configuration configuration) {
	}

	/**
	 * Does nothing here, so the Activity passed in is left running.
	 */
	@Override
	public void exit(Activity activity) {
	}
}
