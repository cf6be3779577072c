/*
 * Reads device, SIM and network facts from Android for report payloads. Each method that queries a
 * system service catches its own exceptions and falls back to a default value: 0, "", null,
 * "unknown" or "unknow", depending on the method. Callers must therefore handle those values
 * rather than exceptions. getInstance lazily creates one shared instance for the non-static
 * readers; the static ones need no instance.
 */
package com.meltavex.wipey.request.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.meltavex.wipey.request.PayPlatforms;

import java.io.File;

public final class DeviceManager {
	private static DeviceManager mInstance = null;
	
	private DeviceManager() {
	}
	
	public static DeviceManager getInstance() {
		if (mInstance == null) {
			mInstance = new DeviceManager();
		}
		return mInstance;
	}
	
	//判断sdcard是否存在
	public static boolean hasSdcard(){
		boolean flag = false;
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}
	
	//判断是否为双卡
	private boolean isMSim(Context context) {
		boolean flag = false;
		try {
			Object phoneMsim = context.getSystemService("phone_msim");
			Object htcTelephony = context.getSystemService("htctelephony");
			Object phone2 = context.getSystemService("phone2");
			if (phoneMsim != null) return flag;
			if (htcTelephony != null) return flag;
			if(phone2 != null) return flag;
			
			flag = true;
		} catch (Exception e) {
			
		}
		
		return flag;
	}
	
	public static boolean isNetworkConnect(Context context) {
		try {
			ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if(cManager != null) {
				NetworkInfo info = cManager.getActiveNetworkInfo();
				// All three checks must pass; a missing service, no active network, or a thrown
				// exception such as a permission error gives false.
				if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Checks this single path only; a su binary elsewhere is not seen.
	 */
	public static boolean isRooted() {
		boolean flag = true;
		if (!new File("/system/bin/su").exists()) {
			flag = false;
		}
		return flag;
	}
	
	//1表示移动, 2表示联通, 3表示电信
	public int getCarrierType(Context context) {
		int mobile = 0;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

			final String subscriberId = tm.getSubscriberId();
            if (subscriberId != null && subscriberId.length() > 0) {
                // China Telecom
                if (subscriberId.startsWith("46003") || subscriberId.startsWith("46005")) {
                    mobile = PayPlatforms.TELECOM_CARRIER;
                }
                // China Unicom
                else if (subscriberId.startsWith("46001") || subscriberId.startsWith("46006")) {
                    mobile = PayPlatforms.UNICOM_CARRIER;
                }
                // China Mobile
                else if (subscriberId.startsWith("46000")|| subscriberId.startsWith("46002") || subscriberId.startsWith("46007") || subscriberId.startsWith("46020")) {
                    mobile = PayPlatforms.MOBILE_CARRIER;
                }
            }

            // The value is still 0 here both when the subscriber id was null or empty and when its
            // prefix matched none of the lists.
            if (mobile == 0) {
                final String simOperator = tm.getSimOperator();
                if (simOperator != null) {
                    // China Mobile
                    if (simOperator.equals("46000") || simOperator.equals("46002") || simOperator.equals("46007") || simOperator.equals("46020")) {
                        mobile = PayPlatforms.MOBILE_CARRIER;
                    }
                    // China Unicom
                    else if (simOperator.equals("46001") || simOperator.equals("46006")) {
                        mobile = PayPlatforms.UNICOM_CARRIER;
                    }
                    // China Telecom
                    else if (simOperator.equals("46003") || simOperator.equals("46005")) {
                        mobile = PayPlatforms.TELECOM_CARRIER;
                    }
                }
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return mobile;
	}
	
	/**
	 * 获取设备号
	 * @param context
	 * @return
	 */
	public String getImei(Context context) {
		String imei = "";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			imei = tm.getDeviceId();
		} catch (Exception e) {
			
		}
		return imei;
	}
	
	/**
	 * Unlike getImei, this falls back to null rather than "" when the lookup throws.
	 */
	public String getImsi(Context context) {
		String imsi = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			imsi = tm.getSubscriberId();
		} catch (Exception e) {
			
		}
		return imsi;
	}
	
	/**
	 * 取本地mac地址
	 * @param context
	 * @return
	 */
	public String getLocalMacAddress(Context context) {
		String address = "";
		try {
			if (context != null) {
				WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				WifiInfo info = wifiManager.getConnectionInfo();
				address = info.getMacAddress();
			}
		} catch (Exception e) {
			address = "";
			e.printStackTrace();
		}
		return address;
	}
	
	//手机型号
	public String getModel() {
		return android.os.Build.MODEL;
	}
	
	/**
	 * Only Wi-Fi and four mobile extra-info strings are recognised: three by exact lowercase match
	 * and ctwap by substring. Any other mobile extra info, other network types, no active network
	 * and exceptions all return "unknown".
	 */
	public String getNetWorkType(Context context) {
		try {
			ConnectivityManager connectvityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectvityManager.getActiveNetworkInfo();
            if ((info != null) && (info.isAvailable())) {
                int type = info.getType();
                if (type == ConnectivityManager.TYPE_MOBILE) {
                	if (info.getExtraInfo() != null && info.getExtraInfo().toLowerCase().equals("cmwap")) {
                    	return "CMWAP";
                    } else if (info.getExtraInfo() != null && info.getExtraInfo().toLowerCase().equals("uniwap")) {
                    	return "CUWAP";
                    } else if (info.getExtraInfo() != null && info.getExtraInfo().toLowerCase().equals("3gwap")) {
                    	return "3GWAP";
                    } else if (info.getExtraInfo() != null && info.getExtraInfo().toLowerCase().contains("ctwap")) {
                    	return "CTWAP";
                    }
                } else if (type == ConnectivityManager.TYPE_WIFI) {
                    return "WIFI";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "unknown";
	}
	
	/**
	 * Falls back to "unknow" only for a null context or an exception; any value returned by
	 * getNetworkOperator, including an empty one, passes through.
	 */
	public String getNetworkOperator(Context context) {
		String operator = "unknow";
		try {
			if (context != null) {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				operator = tm.getNetworkOperator();
			}
		} catch (Exception e) {
			operator = "unknow";
			e.printStackTrace();
		}
		return operator;
	}
	
	public String getOSVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

}
