package com.ryg.sdk.callback;

/**
 * Handed through to the plugin with thirdPlatformLogin; the plugin calls it back.
 */
public interface ThirdLoginCallback {
}
