/*
 * Holds the SDK's shared values: the payment result codes handed to games, the asset file names
 * PhoneUtils reads ids from, report endpoint URLs built on one base address, the game type codes
 * that route payment callbacks, and connection timeouts. Several fields are mutable statics that
 * serve as process-wide caches filled at runtime.
 */
package com.meltavex.wipay.utils;

/**
 * SDK 常用变量
 *
 */
public class AdPlatformsConstants {

	// 基础url
	private static final String BASE_URL = "http://pay-log.example/";

	public static int MOBILE_MM = 0x2;

	/**
	 * PAY_FAIL and PAY_SUCCESS are the result codes CheckOrderListener passes to every game
	 * callback.
	 */
	public static final int PAY_FAIL = 4000;

	public static final int PAY_SUCCESS = 9000;

	public static final String CHANNELID_TXT = "ChannelId.rrgames";

	public static final String APPKEY_TXT = "AppKey.rrgames";

	public static final String APPID_TXT = "AppId.rrgamesforwipay";

	public static final String SMS_RECEIVED_URL = BASE_URL + "log/succeedpaid";

	public static final String REQUEST_DOWNLOAD_URL = BASE_URL + "pay/download/sdk/check";

	public static final String CONFIRM_PAY_URL = BASE_URL + "log/confirmpay";

	public static final String CLICK_PAY_URL = BASE_URL + "log/clickpay";

	public static final String EXIT_APP_URL = "http://pay-log.example/log/gameexit";

	public static final String PAID_URL = BASE_URL + "log/paid";

	public static final String SDKVERSION = "1.0";

	public static final String START_APP_URL = BASE_URL + "log/gamestart";

	public static final String ONRESUME_URL = BASE_URL + "log/onresume";

	public static final String ONPAUSE_URL = BASE_URL + "log/onpause";

	/**
	 * Empty means not loaded yet, so PhoneUtils.getAppId rereads the asset on each call while it
	 * stays empty.
	 */
	public static String APP_ID = "";

	public static String APP_KEY = "";

	public static String RENREN_APP_ID = "";

	/**
	 * Starts as "0", which PhoneUtils.getChannelId treats as not loaded, unlike the empty marker
	 * used by APP_ID and APP_KEY.
	 */
	public static String CHANNEL_ID ="0";

	// 运行时间--开始计时时间
	public static long START_APP_TIME = 0;
	// 运行时间--从前台切换到后台所运行的时间
	public static long RUN_APP_TIME = 0;
	// 运行时间--记录每次前台运行有多长时间
	public static long COUNT_RUN_APP_TIME = 0;

	public static int RUN_FOREGROUND_COUNT = 1;

	/**
	 * Game type codes checked by the switches in CheckOrderListener.
	 */
	public static final int COCOS_GAME = 1;

	public static final int UNITY_GAME = 2;

	public static final int JAVA_GAME = 3;

	public static  int WIPAY = 1;

	public static final int CONNTIMEOUT = 20000;
	public static final int READTIMEOUT = 20000;
	public static String versionName;

}
