package com.ryg.sdk.callback;

/**
 * The plugin's answer to thirdPay: pay through torvidor, or through the third platform with the
 * order id it made.
 */
public interface ThirdPayCallback {

	void torvidorPay();

	/**
	 * tcOrderId is the order the plugin made, not the game's cpOrderId.
	 */
	void thirdPay(String tcOrderId);
}
