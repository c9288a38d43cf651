/*
 * One object plays all three adapter roles: the factory methods return the object itself, start-up
 * only logs the package name, and pay serializes its three entities with the shared Gson before
 * calling TorvidorSdk.pay.
 */
package com.torvidor.tsdk.apiadapter;

import android.app.Activity;
import android.content.Context;

import com.torvidor.tcsdk.TorvidorSdk;
import com.torvidor.tsdk.entity.GameRoleInfo;
import com.torvidor.tsdk.entity.OrderInfo;
import com.torvidor.tsdk.entity.UserInfo;
import com.torvidor.utils.SampleRequest;
import com.torvidor.utils.TSdkLogUtils;

/**
 * The adapters of platform "torvidor": payment goes to the plugin through TorvidorSdk.
 */
public class TorvidorAdapter implements IAdapterFactory, IActivityAdapter, IPayAdapter {

    @Override
    public IActivityAdapter adtActivity() {
        return this;
    }

    @Override
    public IPayAdapter adtPay() {
        return this;
    }

    @Override
    public void onApplicationInit(Context context) {
        TSdkLogUtils.d("torvidor adapter init: " + context.getPackageName());
    }

    @Override
    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo, UserInfo userInfo) {
        // Arguments keep their order: order JSON, role JSON, user JSON. A null entity becomes the
        // JSON text null rather than being skipped.
        TorvidorSdk.pay(activity, SampleRequest.gson.toJson(orderInfo), SampleRequest.gson.toJson(gameRoleInfo),
                SampleRequest.gson.toJson(userInfo));
    }
}
