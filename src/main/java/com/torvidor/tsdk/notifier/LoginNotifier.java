/*
 * Reports sign-in: the UserInfo on success, or a message and trace on failure.
 */
package com.torvidor.tsdk.notifier;

import com.torvidor.tsdk.entity.UserInfo;

public interface LoginNotifier {

    void onSuccess(UserInfo userInfo);

    void onFailed(String message, String trace);
}
