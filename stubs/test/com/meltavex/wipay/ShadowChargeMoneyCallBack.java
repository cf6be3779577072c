/*
 * Each call overwrites both fields, so only the latest call survives.
 */
package com.meltavex.wipay;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the cocos game's native side of ChargeMoneyCallBack, which the game's own C++ code
 * implements. Registered with @Config(shadows = ShadowChargeMoneyCallBack.class), it receives the
 * native call and keeps and prints what it is sent.
 */
@Implements(ChargeMoneyCallBack.class)
public class ShadowChargeMoneyCallBack {
	public static String lastMsg;
	public static int lastIdDoExchange;

	@Implementation
	public static void getMessageCallBack(String msg, int idDoExchange) {
		lastMsg = msg;
		lastIdDoExchange = idDoExchange;
		System.out.println("ChargeMoneyCallBack.getMessageCallBack(" + msg + ", " + idDoExchange + ")");
	}
}
