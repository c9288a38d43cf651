package com.ryg.sdk.callback;

/**
 * Handed through to the plugin with postFormData; the plugin calls it back.
 */
public interface RequestCallBack {
}
