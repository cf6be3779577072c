/*
 * With no @Retention it keeps the default, class retention.
 */
package com.wiyun.sdk;

/**
 * Stand-in for the payment kit's annotation that names a callback method; it has no effect here.
 */
public @interface f {
	String a();
}
