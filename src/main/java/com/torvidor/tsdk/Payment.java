/*
 * Routes a game's payment request either straight to a pay adapter or through TorvidorSdk. `pay`
 * needs a logged-in user with a non-empty UID before it calls `doPay`. When there is none and the
 * "single" setting is "1", it first runs a login through TorvidorSdk; a temporary event receiver
 * stores the returned user and then calls `doPay`. `doPay` picks the route from the "platformName"
 * setting. Both routes share one adapter factory, which is built when the lazily created singleton
 * is first made.
 */
package com.torvidor.tsdk;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.ryg.sdk.callback.ThirdPayCallback;
import com.ryg.sdk.event.SDKEventReceiver;
import com.ryg.sdk.event.Subscribe;
import com.torvidor.tcsdk.TorvidorSdk;
import com.torvidor.tsdk.apiadapter.IAdapterFactory;
import com.torvidor.tsdk.config.TSdkConfig;
import com.torvidor.tsdk.entity.GameRoleInfo;
import com.torvidor.tsdk.entity.OrderInfo;
import com.torvidor.tsdk.entity.UserInfo;
import com.torvidor.tsdk.utility.AdapterFactoryUtility;
import com.torvidor.utils.NetworkUtils;
import com.torvidor.utils.SampleRequest;
import com.torvidor.utils.TSdkLogUtils;

public class Payment {
  private static final String TAG = Payment.class.getSimpleName();

  private static Payment instance = null;
  /**
   * Built once in the constructor and reused for every payment; when it is null, the adapter
   * routes in `doPay` do nothing.
   */
  private IAdapterFactory iadapterFactory = null;

  private Payment() {
    iadapterFactory = AdapterFactoryUtility.create();
  }

  public static Payment getInstance() {
    if (instance == null) {
      instance = new Payment();
    }
    return instance;
  }

  /**
   * 支付
   *
   * @param activity    activity
   * @param orderInfo   订单信息
   * @param gameRoleInfo 角色信息
   */
  public void pay(final Activity activity, final OrderInfo orderInfo, final GameRoleInfo gameRoleInfo) {

    UserInfo userInfo = User.getInstance().getUserInfo(activity);
    // Both a non-null user and a non-empty UID are needed; any other case falls to the login or
    // prompt branch.
    if (userInfo != null && !TextUtils.isEmpty(userInfo.getUID())) {
        doPay(activity, orderInfo, gameRoleInfo, userInfo);
    } else {
      // Only the exact value "1" starts the login-then-pay flow; a missing or different value just
      // shows the login prompt.
      String single = TSdkConfig.getInstance().get("single");
      //单机支付
      if ("1".equals(single)) {
          TSdkLogUtils.d("单机支付");
        // The login needs the network, so without it the payment stops here with a toast.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
          Toast.makeText(activity, "请连接网络", Toast.LENGTH_SHORT).show();
          return;
        }
          // The event ids in the `@Subscribe` annotations must match the success and failure ids
          // passed to `singleLoginByCustomEvent` below; change both together.
          SDKEventReceiver eventReceiver = new SDKEventReceiver() {
              @Subscribe(event = 7)
              private void onLoginSuccess(String result) {
                  // The login result arrives as JSON and is stored on `User` before paying, so
                  // later `pay` calls find the logged-in user.
                  UserInfo userInfo = SampleRequest.gson.fromJson(result, UserInfo.class);
                  User.getInstance().setUserInfo(userInfo);
                  doPay(activity, orderInfo, gameRoleInfo, userInfo);
                  // Unregistering after one result stops this receiver from reacting to any later
                  // login event.
                  TorvidorSdk.unregisterSDKEventReceiver(this);
              }

              @Subscribe(event = 8)
              private void onLoginFailed(String msg) {
                  TorvidorSdk.unregisterSDKEventReceiver(this);
                  Toast.makeText(activity, "请重试", Toast.LENGTH_SHORT).show();
              }
          };
          // Registered before the login starts, so a result that comes back quickly is not missed.
          TorvidorSdk.registerSDKEventReceiver(eventReceiver);
          TorvidorSdk.singleLoginByCustomEvent(activity, "", 7, 8);
      } else {
        Toast.makeText(activity, "请先登录账号", Toast.LENGTH_SHORT).show();
          TSdkLogUtils.d("请先登录账号");
      }

    }
  }

  /**
   * 实际支付api
   *
   * @param activity    activity
   * @param orderInfo   订单
   * @param gameRoleInfo 角色信息
   * @param userInfo    用户信息
   */
  public void doPay(final Activity activity, final OrderInfo orderInfo, final GameRoleInfo gameRoleInfo, final UserInfo userInfo) {

    String platformName = TSdkConfig.getInstance().get("platformName");
    // The platform name is matched without regard to case; "torvidor" pays through the adapter
    // directly, with no call to thirdPay.
    if ("torvidor".equalsIgnoreCase(platformName)) {
      if (iadapterFactory != null) {
        iadapterFactory.adtPay().pay(activity, orderInfo, gameRoleInfo, userInfo);
      }
    } else {

      // Each object is serialized once here, and both callback routes use these same strings.
      final String orderJson = SampleRequest.gson.toJson(orderInfo);
      final String roleJson = SampleRequest.gson.toJson(gameRoleInfo);
      final String userJson = SampleRequest.gson.toJson(userInfo);

        // The callback decides the route: torvidorPay pays through TorvidorSdk with the same JSON,
        // while thirdPay records the returned order id on the order before the adapter pays.
        TorvidorSdk.thirdPay(activity, orderJson, roleJson, userJson, new ThirdPayCallback() {
            @Override
            public void torvidorPay() {
                TorvidorSdk.pay(activity, orderJson, roleJson, userJson);
            }

            @Override
            public void thirdPay(String tcOrderId) {
                orderInfo.setTcPayOrderId(tcOrderId);
                if (iadapterFactory != null) {
                    iadapterFactory.adtPay().pay(activity, orderInfo, gameRoleInfo, userInfo);
                }
            }
        });
    }
  }
}
