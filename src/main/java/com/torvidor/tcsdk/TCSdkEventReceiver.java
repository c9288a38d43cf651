/*
 * Turns SDK events, each subscribed by a numeric event id, into calls on the notifiers held by
 * TSdk. Every handler posts its work to the main looper, so notifier callbacks and changes to the
 * User singleton run on the UI thread whichever thread raises the event. Login success stores the
 * parsed UserInfo before notifying, and logout replaces it with a new empty UserInfo. Each
 * notifier is looked up when the runnable runs and is skipped if none is set.
 */
package com.torvidor.tcsdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ryg.sdk.event.SDKEventReceiver;
import com.ryg.sdk.event.Subscribe;
import com.torvidor.tsdk.TSdk;
import com.torvidor.tsdk.User;
import com.torvidor.tsdk.entity.UserInfo;
import com.torvidor.tsdk.notifier.InitNotifier;
import com.torvidor.tsdk.notifier.LoginNotifier;
import com.torvidor.tsdk.notifier.LogoutNotifier;
import com.torvidor.tsdk.notifier.PayNotifier;
import com.torvidor.utils.SampleRequest;
import com.torvidor.utils.TSdkLogUtils;

public class TCSdkEventReceiver extends SDKEventReceiver {

    /**
     * Bound to the main looper in the constructor and used only to post runnables.
     */
    private MainThreadHandler mainThreadHandler;

    public TCSdkEventReceiver() {
        // getMainLooper makes posts land on the UI thread even if this receiver is built on
        // another thread.
        mainThreadHandler = new MainThreadHandler(Looper.getMainLooper());
    }

    @Subscribe(event = 0)
    private void onInit() {
        mainThreadHandler.post(new Runnable() {

            @Override
            public void run() {
                // Looking the notifier up inside the runnable uses whichever notifier is set when
                // the post runs, not when the event arrived.
                InitNotifier initNotifier = TSdk.getInstance().getInitNotifier();
                if (initNotifier != null) {
                    initNotifier.onSuccess();
                }
            }
        });
    }

    @Subscribe(event = 1)
    private void onLoginSuccess(final String userInfoJson) {
        mainThreadHandler.post(new Runnable() {

            @Override
            public void run() {
                UserInfo userInfo = SampleRequest.gson.fromJson(userInfoJson, UserInfo.class);
                // The user is stored before the notifier runs, so the notifier can already read it
                // from User.
                User.getInstance().setUserInfo(userInfo);
                LoginNotifier loginNotifier = TSdk.getInstance().getLoginNotifier();
                if (loginNotifier != null) {
                    loginNotifier.onSuccess(userInfo);
                }
            }
        });
    }

    @Subscribe(event = 2)
    private void onLoginFailed(final String message) {
        mainThreadHandler.post(new Runnable() {

            @Override
            public void run() {
                LoginNotifier loginNotifier = TSdk.getInstance().getLoginNotifier();
                if (loginNotifier != null) {
                    // The second argument is always an empty string here; only the event message
                    // is forwarded.
                    loginNotifier.onFailed(message, "");
                }
            }
        });
    }

    @Subscribe(event = 3)
    private void onLogout(final String message) {
        mainThreadHandler.post(new Runnable() {

            @Override
            public void run() {
                LogoutNotifier logoutNotifier = TSdk.getInstance().getLogoutNotifier();
                // The same empty UserInfo is stored and passed to the notifier.
                UserInfo userInfo = new UserInfo();
                User.getInstance().setUserInfo(userInfo);
                if (logoutNotifier != null) {
                    logoutNotifier.onSuccess(userInfo);
                }
            }
        });
    }

    @Subscribe(event = 4)
    private void paySuccess(final String orderId, final String cpDate) {
        mainThreadHandler.post(new Runnable() {

            @Override
            public void run() {
                PayNotifier payNotifier = TSdk.getInstance().getPayNotifier();
                if (payNotifier != null) {
                    // The order id and cpDate come straight from the event; the middle argument is
                    // always an empty string.
                    payNotifier.onSuccess(orderId, "", cpDate);
                } else {
                    // Success and failure log a missing notifier as an error, while payCompleted
                    // skips it silently.
                    TSdkLogUtils.e("payNotifier null");
                }
            }
        });
    }

    @Subscribe(event = 5)
    private void payFailed(final String orderId, final String cpDate) {
        mainThreadHandler.post(new Runnable() {

            @Override
            public void run() {
                PayNotifier payNotifier = TSdk.getInstance().getPayNotifier();
                if (payNotifier != null) {
                    payNotifier.onFailed(orderId, "", cpDate);
                } else {
                    TSdkLogUtils.e("payNotifier null");
                }
            }
        });
    }

    @Subscribe(event = 6)
    private void payCompleted() {
        mainThreadHandler.post(new Runnable() {

            @Override
            public void run() {
                PayNotifier payNotifier = TSdk.getInstance().getPayNotifier();
                if (payNotifier != null) {
                    payNotifier.onCompleted();
                }
            }
        });
    }

    /**
     * Adds no message handling of its own; its only job in this class is posting runnables to the
     * main thread.
     */
    static class MainThreadHandler extends Handler {

        public MainThreadHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    }
}
