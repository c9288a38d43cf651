/*
 * Has one method only, so a lambda or method reference fits, as AppRun uses.
 */
package com.torvidor.tsdk.notifier;

public interface InitNotifier {

    void onSuccess();
}
