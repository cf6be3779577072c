/*
 * Each method receives buy's product id.
 */
package com.wiyun.game;

/**
 * Stand-in for the payment kit's purchase callback (the kit itself is a billing service that is
 * not rebuilt here): WiGame.buy answers through one of these two methods.
 */
public interface WiGamePaymentCallback {

	public void onBuyProductOK(String productId);

	public void onBuyProductFailed(String productId);
}
