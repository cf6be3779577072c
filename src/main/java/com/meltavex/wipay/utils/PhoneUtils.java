/*
 * Static helpers that read device, network and app facts for the SDK, mostly from Android system
 * services. Most getters catch exceptions and return a default instead, so callers must expect
 * empty, null or placeholder values rather than errors. The id getters read small asset files
 * through getIdFromAssets and cache the result in AdPlatformsConstants statics, and getUUID2Mds
 * combines the Android id, device id and MAC into an MD5 hex fingerprint.
 */
package com.meltavex.wipay.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 手机设备基本信息
 *
 */
public class PhoneUtils {

	/**
	 * Uppercase nibble table for getUUID2Mds, so the fingerprint is uppercase hex.
	 */
	private static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/** 判断是否root **/
	public static boolean isRoot() {
		boolean root = false;
		try {
			// Counts the device as rooted when an su binary exists at either fixed path; an
			// exception during the check leaves the result false.
			if ((!new File("/system/bin/su").exists()) && (!new File("/system/xbin/su").exists())) {
				root = false;
			} else {
				root = true;
			}
		} catch (Exception e) {
		}
		return root;
	}

	/** 判断是否联网 **/
	public static boolean checkNetwork(Context context) {
		try {
			ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (conn != null) {
				NetworkInfo info = conn.getActiveNetworkInfo();
				// True only for an active network that reports both isConnected and CONNECTED; no
				// active network gives false.
				if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
        //获取程序包的ID
        public static String getAppId(Context context) {
           try{
                // A missing or empty asset keeps APP_ID empty, so the file is read again on the
                // next call.
                if("".equals(AdPlatformsConstants.APP_ID)){
                AdPlatformsConstants.APP_ID = getIdFromAssets(context, AdPlatformsConstants.APPID_TXT);
                if("0".equals(AdPlatformsConstants.APP_ID)){
                   AdPlatformsConstants.APP_ID ="";
                }
            }
           }catch (Exception e) {
		e.printStackTrace();
	   }
          return AdPlatformsConstants.APP_ID;
        }
	/**
	 * 获取手机的APP_KEY
	 *
	 */
	public static String getAppKey(Context context) {
		try{
			// There is no "0" check here, but getIdFromAssets already turns a file holding exactly
			// "0" into empty.
			if("".equals(AdPlatformsConstants.APP_KEY)){
				AdPlatformsConstants.APP_KEY = getIdFromAssets(context, AdPlatformsConstants.APPKEY_TXT);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return AdPlatformsConstants.APP_KEY;
	}

	/** 获取本地手机mac地址 **/
	public static String getLocalMacAddress(Context context) {
		// Stays empty when context is null or the lookup throws.
		String mac = "";
		try {
			if (null != context) {
				WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				WifiInfo info = wifi.getConnectionInfo();
				mac = info.getMacAddress();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mac;
	}

	/** 获取手机电话号码 **/
	public static String getPhoneNum(Context context) {
		String phone = "";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// A SecurityException, for example without phone-state permission, is caught and
			// leaves the empty default.
			phone = tm.getLine1Number();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return phone;
	}

	/** 获取手机设备串号 **/
	public static String getTelephoneSerialNum(Context context) {
		String deviceId = "";
		try {
			if (null != context) {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				deviceId = tm.getDeviceId();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deviceId;
	}

	/** 获取手机当前屏幕宽 **/
	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/** 获取手机当前屏幕高 **/
	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	/** 获取手机平台版本号码 **/
	public static String getOSVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	/** 获取手机型号 **/
	public static String getModel() {
		return android.os.Build.MODEL;
	}

	/** 获取是否横屏 **/
	public static boolean checkLandscape(Context context) {
		boolean landscape = false;
		try {
			landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return landscape;
	}

	

	/** 获取当前引用版本号 **/
	public static String getVersionName(Context context) {
		String versionName = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packInfo = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = packInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return versionName;
	}

	/** 获取第一次安装程序标志 **/
	public static int checkFirstStart(Context context) {
		// The same name is used for the preference file and the key; the default 1 marks a first
		// run.
		SharedPreferences sp = context.getSharedPreferences("RenRenGameSdkfirstApp", Context.MODE_PRIVATE);
		int first = sp.getInt("RenRenGameSdkfirstApp", 1);
		// Returns 1 on the first call after install or data wipe and 0 afterwards, because 0 is
		// written synchronously with commit.
		if (1 == first) {
			sp.edit().putInt("RenRenGameSdkfirstApp", 0).commit();
		}
		return first;
	}

	/** 获取 UUID 且加上 md5 **/
	public static String getUUID2Mds(Context context) {
		String id = "";
		try {

			// A null from either lookup is appended as the text null, so the hashed string is
			// never empty.
			id += Settings.System.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID)
					+ "_";
			id += PhoneUtils.getTelephoneSerialNum(context) + "_";
			String mac = PhoneUtils.getLocalMacAddress(context);
			// Colons are removed and letters uppercased, so aa:bb becomes AABB.
			id += mac != null ? mac.replaceAll(":", "").toUpperCase() : "";
			// getBytes uses the platform default charset.
			byte[] md5 = id.getBytes();
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(md5);
			byte[] mdStr = md.digest();
			int length = mdStr.length;
			char[] str = new char[length * 2];
			int j = 0;
			for (int i = 0; i < length; i++) {
				byte d = mdStr[i];
				// d is sign-extended to int, but masking after the shift keeps only the high
				// nibble: byte 0xA7 gives A then 7, so the 16-byte digest becomes 32 hex
				// characters.
				str[j++] = hexDigits[d >>> 4 & 0x0f];
				str[j++] = hexDigits[d & 0x0f];
			}
			// If anything throws first, the raw joined string, or an empty one, is returned
			// instead of the hash.
			id = new String(str);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return id;
	}

	/** 获取手机 IMSI */
	public static String getImsi(Context context) {
		String imsi = "";
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			imsi = tm.getSubscriberId();
			if ("".equals(imsi))
				imsi = "" ;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imsi;
	}

	/**  CarrierPass  */
	public static String getCarrier(Context context) {
		String carrier = "unknow";
		try {
			if (null != context) {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				carrier = tm.getNetworkOperator();
				// The operator digits are split after the third, e.g. 12345 becomes 123-45; an
				// empty or null value or any exception gives unknow.
				if (!("".equals(carrier))) {
					carrier = carrier.substring(0, 3) + "-" + carrier.substring(3, carrier.length());
				}else {
					carrier ="unknow";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			carrier = "unknow";
		}
		return carrier;
	}

	/** 获取网络类型 3GWAP CMWAP WIFI* */
	public static String getAccMode(Context context) {
		String accMode = "";
		String netType = getNetWorkType(context)	;
		// Maps 3GWAP to 3G, the three WAP operator types to 2G and WIFI to WIFI; unknown and every
		// other value give an empty string.
		if ("3GWAP".equals(netType)) {
			accMode = "3G";
		}else if("CMWAP".equals(netType)||"CUWAP".equals(netType) ||"CTWAP".equals(netType)){
			accMode = "2G";
		}else if("WIFI".equals(netType)){
			accMode = "WIFI";
		}
		return accMode;
	}
	/** 获取网络类型 3GWAP CMWAP WIFI* */
	public static String getNetWorkType(Context context) {
		String networkType = "unknown";
		try {
			// Mobile networks are told apart only by their extra info: cmwap, uniwap and 3gwap
			// must match exactly, ignoring case, while ctwap need only be contained; any other
			// mobile network stays unknown.
			String wan = "cmwap";
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {
				int type = info.getType();
				if (type == ConnectivityManager.TYPE_MOBILE) {

					if (info.getExtraInfo() != null
							&& info.getExtraInfo().toLowerCase().equals(wan)) {
						networkType = "CMWAP";
					}else if (info.getExtraInfo() !=null && info.getExtraInfo().toLowerCase().equals("uniwap")) {
						networkType = "CUWAP";
					}else if (info.getExtraInfo() !=null && info.getExtraInfo().toLowerCase().equals("3gwap")) {
						networkType = "3GWAP";
					}
					else if(info.getExtraInfo() !=null && info.getExtraInfo().toLowerCase().contains("ctwap")){
						networkType = "CTWAP";
					}
				} else if (type == ConnectivityManager.TYPE_WIFI) {
					networkType = "WIFI";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return networkType;
	}

	/** 获取当前时间 **/
	public static String getNowTime() {
		// Date and time are joined by a comma and use the default time zone and locale.
		String str = "yyyy-MM-dd,HH:mm:ss";
		SimpleDateFormat sdfnow = new SimpleDateFormat(str);
		Calendar calendar = Calendar.getInstance();

		Date date = calendar.getTime();
		String now = sdfnow.format(date);
		return now;
	}

	/** 获取应用渠道id **/
	public static String getChannelId(Context context){
		try {
			// After one load a "0" from the asset becomes empty, so the asset is not read again,
			// even when it was missing.
			if("0".equals(AdPlatformsConstants.CHANNEL_ID)){
				AdPlatformsConstants.CHANNEL_ID = getIdFromAssets(context, AdPlatformsConstants.CHANNELID_TXT);
				if("0".equals(AdPlatformsConstants.CHANNEL_ID)){
					AdPlatformsConstants.CHANNEL_ID = "";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return AdPlatformsConstants.CHANNEL_ID;
	}

	/**
	 * @param context
	 * @param fileName 获取assets文件夹中数据
	 */
	private static String getIdFromAssets(Context context, String fileName){
		String id ="";
		try {
			InputStream  is = context.getAssets().open(fileName);
			// Sizes the buffer from available() and issues one read, decoding the bytes as UTF-8;
			// a trailing newline stays in the id, so a file holding "0" plus a newline does not
			// match the "0" check.
			int length = is.available();
			byte []  buffer = new byte[length];
			is.read(buffer);
			is.close();
			id = new String(buffer, "utf-8");
			if("0".equals(id)){
				id = "";
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return id;

	}

        /**
         * Reads the same asset as getAppId but caches it separately in RENREN_APP_ID, without
         * getAppId's second "0" check.
         */
        public static String getRenRenAppId(Context context){
            try{  
                if("".equals(AdPlatformsConstants.RENREN_APP_ID)){
                    AdPlatformsConstants.RENREN_APP_ID = getIdFromAssets(context, AdPlatformsConstants.APPID_TXT);
                }
            }catch (Exception e) {
		e.printStackTrace();
	   }
            return AdPlatformsConstants.RENREN_APP_ID;
        }

}
