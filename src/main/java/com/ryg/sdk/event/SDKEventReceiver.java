package com.ryg.sdk.event;

import com.torvidor.utils.TSdkLogUtils;

import java.lang.reflect.Method;

/**
 * Receives SDK events: each one goes to this receiver's own @Subscribe methods with its id, until
 * detach().
 */
public class SDKEventReceiver {

	private volatile boolean detached = false;

	public void detach() {
		detached = true;
	}

	public void onEvent(int event, Object... args) {
		// getDeclaredMethods sees only the runtime class's own methods: inherited @Subscribe
		// methods get nothing, in no set order.
		for (Method method : getClass().getDeclaredMethods()) {
			Subscribe subscribe = method.getAnnotation(Subscribe.class);
			// detached is read for each method, so detach() during delivery stops the remaining
			// ones.
			if (detached || subscribe == null || subscribe.event() != event) {
				continue;
			}
			try {
				method.setAccessible(true);
				// Wrong argument count or types, or a throwing handler, is logged and skipped.
				method.invoke(this, args);
			} catch (Exception e) {
				TSdkLogUtils.e("event " + event + " not delivered to " + method.getName() + ": " + e);
			}
		}
	}
}
