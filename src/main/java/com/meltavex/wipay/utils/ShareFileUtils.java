/*
 * Thin static wrappers around SharedPreferences in which pkgName names the preference file. Every
 * getter and setter first calls setContext, which reopens that file into the shared static pref,
 * so pref always holds the file of the most recent call. Setters write with commit, which blocks
 * until the value is stored.
 */
package com.meltavex.wipay.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录手机基本参数
 */
public class ShareFileUtils {

	public static boolean getBoolean(String key, boolean defValue,
			Context context, String pkgName) {
		setContext(context, pkgName);
		return pref.getBoolean(key, defValue);
	}

	public static int getInt(String key, int defValue, Context context,
			String pkgName) {
		setContext(context, pkgName);
		return pref.getInt(key, defValue);
	}

	/**
	 * Takes no default; a missing key reads as 0.
	 */
	public static long getLong(String key, Context context, String pkgName) {
		setContext(context, pkgName);
		return pref.getLong(key, 0L);
	}

	public static String getString(String key, String defValue,
			Context context, String pkgName) {
		setContext(context, pkgName);
		return pref.getString(key, defValue);
	}

	public static void setBoolean(String key, boolean value, Context context,
			String pkgName) {
		setContext(context, pkgName);
		pref.edit().putBoolean(key, value).commit();
	}

	private static void setContext(Context context, String pkgName) {
		pref = context.getSharedPreferences(pkgName, Context.MODE_PRIVATE);
	}

	public static void setInt(String key, int value, Context context,
			String pkgName) {
		setContext(context, pkgName);
		pref.edit().putInt(key, value).commit();
	}

	public static void setLong(String key, long value, Context context,
			String pkgName) {
		setContext(context, pkgName);
		pref.edit().putLong(key, value).commit();
	}

	public static void setString(String key, String value, Context context,
			String pkgName) {
		setContext(context, pkgName);
		pref.edit().putString(key, value).commit();
	}

	/**
	 * Assigned by setContext before each use in this class, so it is never read unset.
	 */
	private static SharedPreferences pref;
}
