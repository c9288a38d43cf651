/*
 * Declares no methods; it serves only as a type that can be passed around.
 */
package com.torvidor.tsdk.notifier;

public interface ExitNotifier {
}
