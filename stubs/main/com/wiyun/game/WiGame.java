/*
 * The paid switch is static and lasts across tests until setPaid(false) resets it.
 */
package com.wiyun.game;

import android.app.Activity;

/**
 * Stand-in for the WiGame payment kit, a billing service that is not rebuilt here. It charges
 * nothing: buy answers unpaid (onBuyProductFailed) unless a test's own call to setPaid(true) has
 * switched it to paid. It keeps what init and buy were last given, so a check can see them.
 */
public class WiGame {
	public static Activity initActivity;
	public static String appId;
	public static String appKey;
	public static String version;

	public static String productId;
	public static String productName;

	private static boolean paid = false;

	public static void init(Activity activity, String appId, String appKey, String version) {
		initActivity = activity;
		WiGame.appId = appId;
		WiGame.appKey = appKey;
		WiGame.version = version;
	}

	public static void buy(String productId, String name, WiGamePaymentCallback callback) {
		WiGame.productId = productId;
		productName = name;
		if (paid) {
			callback.onBuyProductOK(productId);
		} else {
			callback.onBuyProductFailed(productId);
		}
	}

	public static void setPaid(boolean paid) {
		WiGame.paid = paid;
	}
}
