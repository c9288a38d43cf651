/*
 * Loads an SDK implementation from a plugin APK at runtime and forwards the game's calls to it.
 * initApplication first makes sure the APK is in the app's data directory. It copies it from
 * assets when absent; when present, it asks the server for a newer one and downloads it. Every
 * path ends in initPlugin on a background thread, which builds a dynamic ISdk proxy whose handler
 * comes from the plugin and stores it in sISdk. While that runs, isInit is true: login-style calls
 * show a loading dialog and run when it is dismissed, and other calls find sISdk null and do
 * nothing.
 */
package com.torvidor.tcsdk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.ryg.dynamicload.DLProxyFragmentActivity;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.ryg.sdk.ISdk;
import com.ryg.sdk.SdkIml;
import com.ryg.sdk.callback.RequestCallBack;
import com.ryg.sdk.callback.ThirdLoginCallback;
import com.ryg.sdk.callback.ThirdPayCallback;
import com.ryg.sdk.event.SDKEventReceiver;
import com.ryg.utils.DLUtils;
import com.torvidor.tsdk.TSdk;
import com.torvidor.tsdk.User;
import com.torvidor.tsdk.config.TSdkConfig;
import com.torvidor.tsdk.entity.UserInfo;
import com.torvidor.utils.FileUtils;
import com.torvidor.utils.SampleRequest;
import com.torvidor.utils.TSdkLogUtils;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class TorvidorSdk {

	/**
	 * Proxy built by initPlugin; null until the first successful load, and left unchanged when a
	 * later load throws, so every forwarder checks it before calling.
	 */
	private static ISdk sISdk;
	/**
	 * True from the start of initApplication until initPlugin's finally block, i.e. for the whole
	 * copy, update check, download and load.
	 */
	private static boolean isInit = false;
	private static String TAG = "torvidorSdk";
	private static final String pluginApkName = "sdkplugin.apk";
	private static final String pluginProxyClassName = "com.dandan.sdk.newapi.SdkDelegate";
	/**
	 * Created by initApplication, so registering, unregistering or sending events before that call
	 * meets a null list; a second initApplication replaces the list and drops the receivers added
	 * before it.
	 */
	private static List<SDKEventReceiver> eventReceivers;

	/**
	 * Outcome of the update check: success loads the new file, failed replaces the file from
	 * assets before loading, and cancel loads the local file as it is.
	 */
	interface UpdatePluginCallback {
		void updateSuccess();
		void updateFailed();
		void updateCancel();
	}

	/**
	 * Returns at once; loading finishes on a background thread. The plugin path is the parent of
	 * getFilesDir(), that is the app's data directory plus "/sdkplugin.apk".
	 */
	public static void initApplication(final Application application, final String initInfoJson) {
		isInit = true;
		final String pluginApkPath = application.getFilesDir().getParent() + File.separator + pluginApkName;
		File pluginApkFile = new File(pluginApkPath);
		eventReceivers = Collections.synchronizedList(new ArrayList<SDKEventReceiver>());
		// The built-in receiver is added right after the list is created, so it is always the
		// first one to get each event.
		registerSDKEventReceiver(new TCSdkEventReceiver());
		// A missing file means no server check: the bundled copy is written and loaded directly.
		if (!pluginApkFile.exists()) {
			TSdkLogUtils.d("plugin not exist\uff0cstart copy from asset\u3002\u3002\u3002");
			copyPluginFromAssets(application, pluginApkPath, initInfoJson);
		} else {
			TSdkLogUtils.d("plugin exist\uff0cstart check update\u3002\u3002\u3002");
			checkUpdatePlugin(pluginApkFile, new UpdatePluginCallback() {
				@Override
				public void updateSuccess() {
					TSdkLogUtils.d("update plugin success");
					initPlugin(application, pluginApkPath, initInfoJson);
				}

				@Override
				public void updateFailed() {
					TSdkLogUtils.d("update plugin failed");
					// A failed download may have left a partial or mismatching file, so it is
					// overwritten with the bundled copy.
					copyPluginFromAssets(application, pluginApkPath, initInfoJson);
				}

				@Override
				public void updateCancel() {
					TSdkLogUtils.d("update plugin cancel");
					// Cancel covers a failed or empty check and an equal md5, and in each of those
					// cases the local file was not touched.
					initPlugin(application, pluginApkPath, initInfoJson);
				}
			});
		}
	}

	/**
	 * Runs on a new thread because the copy and the plugin load do file I/O; the file is
	 * overwritten in 8 KiB chunks.
	 */
	private static void copyPluginFromAssets(final Application application, final String pluginApkPath, final String initInfoJson) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				InputStream is = null;
				OutputStream fileOutputStream = null;
				try {
					is = application.getAssets().open("torvidor"+File.separator+pluginApkName);
					fileOutputStream = new FileOutputStream(pluginApkPath);
					byte[] buffer = new byte[1024 * 8];
					int count;
					while ((count = is.read(buffer)) != -1) {
						fileOutputStream.write(buffer, 0, count);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, "\u8bf7\u68c0\u67e5assets/torvidor/sdkplugin.apk\u6587\u4ef6\u662f\u5426\u5b58\u5728");
					// A partial file is removed, so the next initApplication takes the copy path
					// again instead of checking an update for a broken APK.
					new File(pluginApkPath).delete();
				} finally {
					if (fileOutputStream != null) {
						try {
							fileOutputStream.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (is != null) {
						try {
							is.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				// Runs even after a failed copy; initPlugin then throws inside its own try, leaves
				// sISdk unset and still clears isInit and dismisses the dialog.
				initPlugin(application, pluginApkPath, initInfoJson);
			}
		}).start();
	}

	/**
	 * The local md5 is computed on the calling thread before the request, and the response is
	 * handled on an OkHttp callback thread. Every failure here ends in updateCancel, so a network
	 * problem never replaces the local plugin.
	 */
	private static void checkUpdatePlugin(final File plugin, final UpdatePluginCallback callback) {

		final String fileMD5 = FileUtils.getFileMD5(plugin);
		TSdkLogUtils.d("local plugin md5:" + fileMD5);

		String apiUrl = "/sdkUpdate/pluginUpdate.json";
		String requestUrl = TSdkConfig.getInstance().get("host") + apiUrl;

		Request request = new Request.Builder().url(requestUrl)
				.build();
		Call call = SampleRequest.sClient.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				callback.updateCancel();
				TSdkLogUtils.d("update plugin onFailure");
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (response.isSuccessful()) {
					try {
						String body = response.body().string();
						TSdkLogUtils.d(body);
						JSONObject jsonObject = new JSONObject(body);
						// getString throws when a key is absent, and the catch below turns that
						// into updateCancel.
						String pluginMd5 = jsonObject.getString("pluginMd5");
						String pluginPath = jsonObject.getString("pluginPath");

						if (TextUtils.isEmpty(pluginMd5) || TextUtils.isEmpty(pluginPath)) {
							callback.updateCancel();
						} else {
							TSdkLogUtils.d("update plugin md5:" + fileMD5);
							// Any difference triggers a download, not only a newer version: local
							// "a" against server "b" downloads, while local "b" against server "b"
							// cancels.
							if (!pluginMd5.equals(fileMD5)) {
								TSdkLogUtils.d("sdk plugin md5 not equals,start update");
								updatePlugin(plugin, pluginPath, pluginMd5, callback);
							} else {
								callback.updateCancel();
							}
						}
					} catch (Exception e) {
						callback.updateCancel();
					}
				} else {
					TSdkLogUtils.d("update plugin unsuccessful");
					response.close();
					callback.updateCancel();
				}
			}
		});
	}

	/**
	 * apiUrl is the pluginPath from the check, appended to the same host. The download writes
	 * straight over the existing plugin file, so from the first written byte the old APK is gone.
	 */
	private static void updatePlugin(final File pluginSdkFile ,String apiUrl, final String pluginMd5,
			final UpdatePluginCallback callback) {

		String requestUrl = TSdkConfig.getInstance().get("host") + apiUrl;

		Request request = new Request.Builder().url(requestUrl)
				.build();

		SampleRequest.sClient.newCall(request).enqueue(new Callback() {
			@Override public void onFailure(Call call, IOException e) {
				callback.updateFailed();
				TSdkLogUtils.d("update plugin onFailure");
			}

			@Override public void onResponse(Call call, Response response) throws IOException {
				if (response.isSuccessful()) {
					InputStream is = null;
					byte[] buf = new byte[8 * 1024];
					FileOutputStream fos = null;
					try {
						// contentLength is only logged; it is -1 when the server sends no length,
						// and the copy loop does not depend on it.
						long total = response.body().contentLength();
						TSdkLogUtils.d("plugin total------>" + total);
						is = response.body().byteStream();
						fos = new FileOutputStream(pluginSdkFile);
						int count;
						while ( -1 != (count = is.read(buf))) {
							fos.write(buf, 0, count);
						}
						fos.flush();
						// Only a download whose md5 is the one the update check announced is loaded
						if (pluginMd5.equals(FileUtils.getFileMD5(pluginSdkFile))) {
							callback.updateSuccess();
							TSdkLogUtils.d("update plugin success");
						} else {
							TSdkLogUtils.d("update plugin md5 mismatch");
							callback.updateFailed();
						}
					} catch (IOException e) {
						TSdkLogUtils.d("update plugin IOException");
						callback.updateFailed();
					} finally {
						try {
							if (is != null) is.close();
							if (fos != null) fos.close();
						} catch (IOException e) {
							TSdkLogUtils.d("update plugin IOException");
						}
					}
				} else {
					// A non-2xx status returns before the file is opened, so the local plugin is
					// intact and cancel loads it unchanged.
					response.close();
					callback.updateCancel();
					TSdkLogUtils.d("update plugin response unsuccessful");
				}
			}
		});
	}

	/**
	 * Called once per initApplication, from the copy thread or an OkHttp thread. The plugin
	 * manager loads the APK, and its class loader supplies the delegate class. That class needs a
	 * public (Object, Context) constructor that returns an InvocationHandler, which gets a fresh
	 * SdkIml and the application.
	 */
	private static void initPlugin(Application application, String pluginApkPath, String initInfoJson) {
		try {
			DLUtils.getPackageInfo(application, pluginApkPath);
			DLPluginManager.getInstance(application).loadApk(pluginApkPath);
			DexClassLoader dexClassLoader = DLPluginManager.getInstance(application).getLoader();
			// The plugin's delegate class receives every ISdk call through a dynamic proxy
			Class<?> proxyClass = dexClassLoader.loadClass(pluginProxyClassName);
			Constructor<?> constructor = proxyClass.getConstructor(Object.class, Context.class);
			SdkIml sdkIml = new SdkIml();
			InvocationHandler invocationHandler = (InvocationHandler) constructor.newInstance(sdkIml, application);
			// The proxy implements exactly the interfaces of SdkIml, and the cast to ISdk throws
			// ClassCastException, caught below, if ISdk is not among them.
			sISdk = (ISdk) Proxy.newProxyInstance(dexClassLoader, sdkIml.getClass().getInterfaces(), invocationHandler);
			if (sISdk != null) {
				TSdkLogUtils.d("sdk interface create success");
				// The plugin's own initialization runs on this background thread with the init
				// JSON the game passed in.
				sISdk.initApplication(application, initInfoJson);
			}
			TSdkLogUtils.d("sdk plugin init completed");
		} catch (Exception e) {
			e.printStackTrace();
			TSdkLogUtils.d("sdk plugin init exception");
		} finally {
			// isInit is cleared before the dismiss is posted, so a login that sees it still set
			// shows its dialog before that dismiss runs; a failed load closes the dialog too
			isInit = false;
			SdkLoadingDialog.getInstance().dismissLoadingDialog();
		}
	}

	/**
	 * The back-pass flag is copied to the proxy activity before the plugin is asked, whether or
	 * not loading is still in progress.
	 */
	public static void login(final Context context, final String login) {
		if(TSdk.getInstance().isInterceptBackPass()) {
			DLProxyFragmentActivity.isInterceptBackPass = true;
		}
		// While loading, the request waits: the dismiss listener runs it once initPlugin closes
		// the dialog. When the load failed, sISdk is still null and the login is dropped without a
		// message.
		if (isInit) {
			TSdkLogUtils.d("untimely invoke Login method\uff0cshow loading dialog");
			SdkLoadingDialog.getInstance().showLoadingDialog(context);
			Dialog dialog = SdkLoadingDialog.getInstance().getLoadingDialog();
			// The listener is set on the dialog the singleton holds now; the call in the listener
			// has no try/catch, unlike the direct path below.
			if (dialog != null) {
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialogInterface) {
						if (sISdk != null) {
							sISdk.login(context, login);
						}
					}
				});
			}

		} else {
			TSdkLogUtils.d("sdk plugin init completed\uff0cinvoke login method");
			try {
				if (sISdk != null) {
					// With loading done but failed, sISdk is null and the call has no effect;
					// exceptions thrown by the plugin are logged and swallowed.
					sISdk.login(context, login);
				}
			} catch (Exception e) {
				e.printStackTrace();
				TSdkLogUtils.d("invoke plugin login method failed");
			}
		}
	}

	/**
	 * The context must be an Activity, since it is cast for the user lookup. The plugin is asked
	 * to log out only when a stored user with a non-empty UID exists.
	 */
	public static void logout(Context context, String logout) {
		UserInfo userInfo = User.getInstance().getUserInfo((Activity) context);
		if(userInfo != null && !TextUtils.isEmpty(userInfo.getUID())) {
			try {
				if (sISdk != null) {
					sISdk.logout(context, logout);
				}
			} catch (Exception e) {
				e.printStackTrace();
				TSdkLogUtils.d("invoke plugin logout method failed");
			}
		}
	}

	/**
	 * Like the other plain forwarders, this one does nothing while sISdk is null, including during
	 * loading, so a pay request made too early is silently lost.
	 */
	public static void pay(final Context context, String cpOrderId, String orderInfoJson, String callBackKeyValue) {
		try {
			if (sISdk != null) {
				sISdk.pay(context, cpOrderId, orderInfoJson, callBackKeyValue);
			}
		} catch (Exception e) {
			e.printStackTrace();
			TSdkLogUtils.d("invoke plugin pay method failed");
		}
	}

	public static void submitRoleInfo(final Context context, String roleJson, String orderJson, int type) {
		try {
			if (sISdk != null) {
				sISdk.submitRoleInfo(context, roleJson, orderJson, type);
			}
		} catch (Exception e) {
			e.printStackTrace();
			TSdkLogUtils.d("invoke plugin submitRoleInfo method failed");
		}
	}

	public static void thirdPay(final Context context, String cpOrderId, String orderInfoJson, String callBackKeyValue, ThirdPayCallback thirdPayCallback) {
		try {
			if (sISdk != null) {
				// The context is not passed on; the plugin gets only the order data and the
				// callback.
				sISdk.thirdPay(cpOrderId, orderInfoJson, callBackKeyValue, thirdPayCallback);
			}
		} catch (Exception e) {
			e.printStackTrace();
			TSdkLogUtils.d("invoke plugin thirdPay method failed");
		}
	}

	/**
	 * Same waiting scheme as login: during loading the call runs from the loading dialog's dismiss
	 * listener.
	 */
	public static void thirdPlatformLogin(final Context context, final String path, final Object bean) {
		if (isInit) {
			TSdkLogUtils.d("untimely invoke thirdPlatformLogin method\uff0cshow loading dialog");
			SdkLoadingDialog.getInstance().showLoadingDialog(context);
			Dialog dialog = SdkLoadingDialog.getInstance().getLoadingDialog();
			if (dialog != null) {
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialogInterface) {
						if (sISdk != null) {
							sISdk.thirdPlatformLogin(path, bean);
						}
					}
				});
			}
		} else {
			try {
				if (sISdk != null) {
					sISdk.thirdPlatformLogin(path, bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
				TSdkLogUtils.d("invoke plugin thirdPlatformLogin method failed");
			}
		}
	}

	/**
	 * Variant with a result class and callback; it waits on the loading dialog the same way as the
	 * two-argument form.
	 */
	public static void thirdPlatformLogin(final Context context, final String path, final Object bean, final Class<?> cls, final ThirdLoginCallback thirdLoginCallback) {
		if (isInit) {
			TSdkLogUtils.d("untimely invoke thirdPlatformLogin method\uff0cshow loading dialog");
			SdkLoadingDialog.getInstance().showLoadingDialog(context);
			Dialog dialog = SdkLoadingDialog.getInstance().getLoadingDialog();
			if (dialog != null) {
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialogInterface) {
						if (sISdk != null) {
							sISdk.thirdPlatformLogin(path, bean, cls, thirdLoginCallback);
						}
					}
				});
			}
		} else {
			try {
				if (sISdk != null) {
					sISdk.thirdPlatformLogin(path, bean, cls, thirdLoginCallback);
				}
			} catch (Exception e) {
				e.printStackTrace();
				TSdkLogUtils.d("invoke plugin thirdPlatformLogin method failed");
			}
		}
	}

	/**
	 * Plain forwarder; during loading the request is dropped and the OkHttp callback is never
	 * called.
	 */
	public static void postFormData(String path, Object bean, Callback callback) {
		try {
			if (sISdk != null) {
				sISdk.postFormData(path, bean, callback);
			}
		} catch (Exception e) {
			e.printStackTrace();
			TSdkLogUtils.d("invoke plugin postFormData method failed");
		}
	}

	/**
	 * Same as the Callback form, but the plugin maps the result to cls and reports through
	 * requestCallBack; nothing is called back when sISdk is null.
	 */
	public static void postFormData(String path, Object bean, Class<?> cls, RequestCallBack requestCallBack) {
		try {
			if (sISdk != null) {
				sISdk.postFormData(path, bean, cls, requestCallBack);
			}
		} catch (Exception e) {
			e.printStackTrace();
			TSdkLogUtils.d("invoke plugin postFormData method failed");
		}
	}

	public static void thirdPlatformPay(String channel, final String cpOrderId, String orderInfoJson, String callBackKeyValue, Object thirdPayBean) {
		try {
			if (sISdk != null) {
				sISdk.thirdPlatformPay(channel, cpOrderId, orderInfoJson, callBackKeyValue, thirdPayBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
			TSdkLogUtils.d("invoke plugin thirdPlatformPay method failed");
		}
	}

	/**
	 * Waits on the loading dialog like login, but without the back-pass flag handling.
	 */
	public static void singleLogin(final Context context, final String login) {
		if (isInit) {
			TSdkLogUtils.d("untimely invoke singleLogin method\uff0cshow loading dialog");
			SdkLoadingDialog.getInstance().showLoadingDialog(context);
			Dialog dialog = SdkLoadingDialog.getInstance().getLoadingDialog();
			if (dialog != null) {
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialogInterface) {
						if (sISdk != null) {
							sISdk.singleLogin(context, login);
						}
					}
				});
			}

		} else {
			try {
				if (sISdk != null) {
					sISdk.singleLogin(context, login);
				}
			} catch (Exception e) {
				e.printStackTrace();
				TSdkLogUtils.d("invoke plugin singleLogin method failed");
			}
		}
	}

	/**
	 * The two event ids are passed to the plugin unchanged, whether the call runs now or after the
	 * dialog closes.
	 */
	public static void singleLoginByCustomEvent(final Context context, final String login,final int loginSuccessEventId , final int loginFailedEventId ) {
		if (isInit) {
			TSdkLogUtils.d("untimely invoke singleLoginByCustomEvent method\uff0cshow loading dialog");
			SdkLoadingDialog.getInstance().showLoadingDialog(context);
			Dialog dialog = SdkLoadingDialog.getInstance().getLoadingDialog();
			if (dialog != null) {
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialogInterface) {
						if (sISdk != null) {
							sISdk.singleLoginByCustomEvent(context, login, loginSuccessEventId, loginFailedEventId);
						}
					}
				});
			}

		} else {
			try {
				if (sISdk != null) {
					sISdk.singleLoginByCustomEvent(context, login,loginSuccessEventId, loginFailedEventId);
				}
			} catch (Exception e) {
				e.printStackTrace();
				TSdkLogUtils.d("invoke plugin singleLoginByCustomEvent method failed");
			}
		}
	}


	/**
	 * Forwarded without waiting, so an order update sent during loading is lost.
	 */
	public static void singleUpdateOrder(String token, String model) {
		try {
			if (sISdk != null) {
				sISdk.singleUpdateOrder(token, model);
			}
		} catch (Exception e) {
			e.printStackTrace();
			TSdkLogUtils.d("invoke plugin singleUpdateOrder method failed");
		}
	}

	/**
	 * The lifecycle forwarders from here to onConfigurationChanged pass each Activity event to the
	 * plugin only once it is loaded, so events that arrive during loading never reach it.
	 */
	public static void onCreate(Activity activity) {
		try {
			if (sISdk != null) {
				sISdk.onCreate(activity);
			}
		} catch (Exception e) {
			e.printStackTrace();
			TSdkLogUtils.d("invoke plugin onCreate method failed");
		}
	}

	public static void onStart(Activity activity) {
		try {
			if (sISdk != null) {
				sISdk.onStart(activity);
			}
		} catch (Exception e) {
			e.printStackTrace();
			TSdkLogUtils.d("invoke plugin onStart method failed");
		}
	}

	public static void onRestart(Activity activity) {
		try {
			if (sISdk != null) {
				sISdk.onRestart(activity);
			}
		} catch (Exception e) {
			e.printStackTrace();
			TSdkLogUtils.d("invoke plugin onRestart method failed");
		}
	}

	public static void onResume(Activity activity) {
		try {
			if (sISdk != null) {
				sISdk.onResume(activity);
			}
		} catch (Exception e) {
			e.printStackTrace();
			TSdkLogUtils.d("invoke plugin onResume method failed");
		}
	}

	public static void onPause(Activity activity) {
		try {
			if (sISdk != null) {
				sISdk.onPause(activity);
			}
		} catch (Exception e) {
			e.printStackTrace();
			TSdkLogUtils.d("invoke plugin onPause method failed");
		}
	}

	public static void onStop(Activity activity) {
		try {
			if (sISdk != null) {
				sISdk.onStop(activity);
			}
		} catch (Exception e) {
			e.printStackTrace();
			TSdkLogUtils.d("invoke plugin onStop method failed");
		}
	}

	public static void onDestroy(Activity activity) {
		try {
			if (sISdk != null) {
				sISdk.onDestroy(activity);
			}
		} catch (Exception e) {
			e.printStackTrace();
			TSdkLogUtils.d("invoke plugin onDestroy method failed");
		}
	}

	public static void onNewIntent(Activity activity, Intent intent) {
		try {
			if (sISdk != null) {
				sISdk.onNewIntent(activity, intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
			TSdkLogUtils.d("invoke plugin onNewIntent method failed");
		}
	}

	/**
	 * The request and result codes go to the plugin unchanged; it decides which results are its
	 * own.
	 */
	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		try {
			if (sISdk != null) {
				sISdk.onActivityResult(activity, requestCode, resultCode, data);
			}
		} catch (Exception e) {
			e.printStackTrace();
			TSdkLogUtils.d("invoke plugin onActivityResult method failed");
		}
	}

	public static void onConfigurationChanged(Activity activity, Configuration configuration) {
		try {
			if (sISdk != null) {
				sISdk.onConfigurationChanged(activity, configuration);
			}
		} catch (Exception e) {
			e.printStackTrace();
			TSdkLogUtils.d("invoke plugin onConfigurationChanged method failed");
		}
	}

	/**
	 * Exit is also forwarded only when loaded; otherwise this call does nothing and the game gets
	 * no exit handling from the plugin.
	 */
	public static void exit(Activity activity) {
		try {
			if (sISdk != null) {
				sISdk.exit(activity);
			}
		} catch (Exception e) {
			e.printStackTrace();
			TSdkLogUtils.d("invoke plugin exit method failed");
		}
	}

	/**
	 * Null receivers are ignored. Adding the same receiver twice makes it get each event twice,
	 * since the list allows duplicates.
	 */
	public static void registerSDKEventReceiver(SDKEventReceiver receiver) {
		if(receiver != null) {
			eventReceivers.add(receiver);
		}
	}

	public static void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
		if(receiver != null) {
			// remove drops one occurrence, yet detach runs even when the receiver was never
			// registered.
			eventReceivers.remove(receiver);
			receiver.detach();
		}
	}

	/**
	 * The plugin reports here: the event goes to every registered receiver, over a copy of the list
	 * because a receiver may unregister itself while it handles the event.
	 */
	public static void sendSDKEvent(int event, Object... args) {
		// A receiver added during the loop does not get this event, and one removed during it
		// still does.
		for (SDKEventReceiver receiver : new ArrayList<SDKEventReceiver>(eventReceivers)) {
			receiver.onEvent(event, args);
		}
	}

}
