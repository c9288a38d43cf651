/*
 * Single method, so lambdas fit; LoginTest expects its UserInfo to carry a null UID.
 */
package com.torvidor.tsdk.notifier;

import com.torvidor.tsdk.entity.UserInfo;

public interface LogoutNotifier {

    void onSuccess(UserInfo userInfo);
}
