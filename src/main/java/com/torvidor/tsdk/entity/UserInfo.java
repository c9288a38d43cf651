package com.torvidor.tsdk.entity;

/**
 * The signed-in user, filled from the plugin's login JSON.
 */
public class UserInfo {

    /**
     * The field name is the JSON key, so it stays "UID".
     */
    private String UID;

    public String getUID() {
        return UID;
    }
}
