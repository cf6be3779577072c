/*
 * Callback that a Java game hands to startApp to receive a message and an exchange id.
 */
package com.meltavex.wipay;

public interface JavaGameCallback {

	public void getMessageCallBack(String msg,int idDoExchange);
}
