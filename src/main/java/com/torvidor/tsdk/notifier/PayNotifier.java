/*
 * Reports a payment's success or failure with the order id and cpDate, plus onCompleted with no
 * arguments.
 */
package com.torvidor.tsdk.notifier;

public interface PayNotifier {

    void onSuccess(String orderId, String trace, String cpDate);

    void onFailed(String orderId, String message, String cpDate);

    void onCompleted();
}
