/*
 * Keeps one process-wide UserInfo for the signed-in account; setUserInfo replaces it.
 */
package com.torvidor.tsdk;

import android.app.Activity;

import com.torvidor.tsdk.entity.UserInfo;

/**
 * Holds the signed-in user.
 */
public class User {

    private static User instance = null;
    private volatile UserInfo userInfo;

    private User() {

    }

    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Returns null before any setUserInfo call and after setUserInfo(null).
     */
    public UserInfo getUserInfo(Activity activity) {
        return userInfo;
    }
}
