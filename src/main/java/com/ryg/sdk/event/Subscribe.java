package com.ryg.sdk.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of an SDKEventReceiver that handles the SDK event with this id.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {

	/**
	 * Compared with onEvent's id; RUNTIME retention lets reflection see it.
	 */
	int event();
}
