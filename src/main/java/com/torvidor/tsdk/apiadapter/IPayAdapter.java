/*
 * Lets a platform adapter start a payment from an Activity, given the order, the paying role and
 * the signed-in user.
 */
package com.torvidor.tsdk.apiadapter;

import android.app.Activity;

import com.torvidor.tsdk.entity.GameRoleInfo;
import com.torvidor.tsdk.entity.OrderInfo;
import com.torvidor.tsdk.entity.UserInfo;

public interface IPayAdapter {

    void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo, UserInfo userInfo);
}
