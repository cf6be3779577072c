/*
 * Shared constants and static state for the reporting code: the three endpoint URLs that
 * RReportManager posts to, carrier codes returned by DeviceManager.getCarrierType, a payment-route
 * code, and ACTIVE_NUM, which each onReportAll call increments.
 */
package com.meltavex.wipey.request;

public class PayPlatforms {
	public static final String PAID_URL="http://poly.iyouxi.mobi/tlog/paid";
	public static final String START_APP_URL="http://poly.iyouxi.mobi/tlog/gamestart";
	public static final String EXIT_APP_URL="http://poly.iyouxi.mobi/tlog/gameexit";
	
	private static final String BASE_URL = "http://poly.iyouxi.mobi/";

	
	
	// 运营商类型
	public final static int MOBILE_CARRIER = 1; // 移动
	public final static int UNICOM_CARRIER = 2; // 联通
	public final static int TELECOM_CARRIER = 3;// 电信
	
	// 支付途径码定义
	public final static int ALIPAY_TYPE = 4; // 支付宝支付

	public static String money = "0";
	public static long START_TIME = 0;
	
	public static int ACTIVE_NUM  = 0;
	
	public static String CODE_ID = "";
	
}
