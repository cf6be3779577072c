/*
 * Static helpers that read screen orientation, phone number and app version, and derive a device
 * fingerprint. getUUID2Mds joins identifiers from Settings and DeviceManager and hashes them with
 * MD5 into uppercase hex through the hexDigits table.
 */
package com.meltavex.wipey.request.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.Proxy;
import java.security.MessageDigest;

public class PhoneUtils {
	public static int clickSgin = 0;
	/**
	 * Any orientation other than landscape, or an exception, gives false.
	 */
	public static boolean checkLandscape(Context context) {
		boolean flag = false;

		try {
			Configuration configuration = context.getResources().getConfiguration();
			if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				flag = true;
			} else {
				flag = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	
	public static String getPhoneNum(Context context) {
		String str = "";
		
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			str = tm.getLine1Number();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return str;
	}
	
	public static String getUUID2Mds(Context context){
		String str = "";
        try {
        	// The parts are joined as androidId_imei_MAC, with colons stripped and letters
        	// uppercased in the MAC. A null id or IMEI becomes the text "null" through string
        	// concatenation.
        	str = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + "_";
        	str = str + DeviceManager.getInstance().getImei(context)+ "_";
            String mac = DeviceManager.getInstance().getLocalMacAddress(context);
            mac = mac==null?"":mac.replaceAll(":", "").toUpperCase();
            str = str + mac;
            
            // getBytes uses the platform default charset, so for non-ASCII input the hash depends
            // on it.
            byte[] bytes = str.getBytes();
            
        	MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            messagedigest.update(bytes);
            byte[] digest = messagedigest.digest();
            int i = digest.length;
            char[] hexChars = new char[i * 2];
            int j = 0;
            int k = 0;
            while (true){
              if (j >= i) {
                str = new String(hexChars);
                break;
              }
              int m = digest[j];
              // Shift binds tighter than &, so this is (m >>> 4) & 0xF. For the byte 0xAB, m is
              // -85, giving indexes 10 then 11 and the characters A and B; the 16 digest bytes
              // give 32 characters.
              hexChars[k++] = hexDigits[(0xF & m >>> 4)];
              hexChars[k++] = hexDigits[(m & 0xF)];
              j++;
            }
          }
        catch (Exception e)
          {
        	  // If anything throws, str keeps whatever was built so far, so the caller can receive
        	  // the unhashed joined string.
        	  e.printStackTrace();
          }
        return str;
      }
    
    public static String getVersionName(Context context) {
        String str = "";
        try {
            PackageInfo packageinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            str = packageinfo.versionName;
        }
        catch (Exception e1) {
            e1.printStackTrace();
        }
        return str;
    }
    
    public static Proxy mProxy = null;

    private static char[] hexDigits = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8',
        '9', 'A', 'B', 'C', 'D', 'E', 'F' };
}
