/*
 * Declares the login, payment, role-report and form-post calls, then hooks named after the host
 * Activity's lifecycle callbacks, each taking that Activity first. Init info, orders and roles
 * travel as strings whose parameter names mark them as JSON, so callers serialize before calling.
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
 * The calls the host makes on the login and payment plugin; the plugin answers through SDK events.
 */
public interface ISdk {

	void initApplication(Application application, String initInfoJson);

	void login(Context context, String login);

	void logout(Context context, String logout);

	void pay(Context context, String cpOrderId, String orderInfoJson, String callBackKeyValue);

	void submitRoleInfo(Context context, String roleJson, String orderJson, int type);

	void thirdPay(String cpOrderId, String orderInfoJson, String callBackKeyValue, ThirdPayCallback thirdPayCallback);

	void thirdPlatformLogin(String path, Object bean);

	/**
	 * Unlike the two-argument overload, this one also takes a Class and a callback through which a
	 * result can come back.
	 */
	void thirdPlatformLogin(String path, Object bean, Class<?> cls, ThirdLoginCallback thirdLoginCallback);

	/**
	 * Of the two overloads, this one takes OkHttp's raw Callback; the next takes a Class plus the
	 * SDK's own RequestCallBack.
	 */
	void postFormData(String path, Object bean, Callback callback);

	void postFormData(String path, Object bean, Class<?> cls, RequestCallBack requestCallBack);

	void thirdPlatformPay(String channel, String cpOrderId, String orderInfoJson, String callBackKeyValue, Object thirdPayBean);

	void singleLogin(Context context, String login);

	/**
	 * The caller picks the success and failure event ids as plain ints, the same kind of value
	 * Subscribe.event() matches on.
	 */
	void singleLoginByCustomEvent(Context context, String login, int loginSuccessEventId, int loginFailedEventId);

	void singleUpdateOrder(String token, String model);

	void onCreate(Activity activity);

	void onStart(Activity activity);

	void onRestart(Activity activity);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onStop(Activity activity);

	void onDestroy(Activity activity);

	void onNewIntent(Activity activity, Intent intent);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onConfigurationChanged(Activity activity, Configuration configuration);

	void exit(Activity activity);
}
