/*
 * Passes a charge message and an exchange id into native code.
 */
package com.meltavex.wipay;

/**
 * weiyun 计费回调
 *
 */
public class ChargeMoneyCallBack {

	public static native void getMessageCallBack(String msg,int idDoExchange);
	
	
	
}
