/*
 * Builds the JSON bodies of the start, exit and payment reports in layers: reportData puts the
 * caller's ids and the device facts, timedData adds time_stmp and sig on top, and reportPayEvent
 * adds money and currency on top of that. Each call starts a new object, and the public methods
 * return its text. A JSONException is printed, and the keys put before it are still sent.
 */
package com.meltavex.wipey.request.utils;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the body of each report: the values given under their own names, plus the device facts.
 */
public class PostHttpData {

	public String getReportAppData(Activity activity, String insert_id, String u_id, String channel) {
		return reportData(activity, insert_id, u_id, channel).toString();
	}

	public String getExitAppData(Activity activity, String insert_id, String u_id, String time_stmp, String sig, String channel) {
		return timedData(activity, insert_id, u_id, time_stmp, sig, channel).toString();
	}

	public String reportPayEvent(Activity activity, String insert_id, String u_id, String time_stmp, String sig,
			String money, String currency, String channel) {
		JSONObject json = timedData(activity, insert_id, u_id, time_stmp, sig, channel);
		try {
			json.put("money", money);
			json.put("currency", currency);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/**
	 * Values go in as given, whatever they hold; ReportsTest shows the paid report with the
	 * product code in sig and the price in time_stmp.
	 */
	private JSONObject timedData(Activity activity, String insert_id, String u_id, String time_stmp, String sig, String channel) {
		JSONObject json = reportData(activity, insert_id, u_id, channel);
		try {
			json.put("time_stmp", time_stmp);
			json.put("sig", sig);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	private JSONObject reportData(Activity activity, String insert_id, String u_id, String channel) {
		DeviceManager device = DeviceManager.getInstance();
		JSONObject json = new JSONObject();
		try {
			// org.json removes a key put with a null value, so a missing id or device fact is left
			// out of the body rather than sent as null.
			json.put("insert_id", insert_id);
			json.put("u_id", u_id);
			json.put("channel", channel);
			json.put("device_id", device.getImei(activity));
			json.put("imsi", device.getImsi(activity));
			json.put("mac", device.getLocalMacAddress(activity));
			json.put("model", device.getModel());
			json.put("os_version", device.getOSVersion());
			json.put("network_type", device.getNetWorkType(activity));
			json.put("carrier_type", device.getCarrierType(activity));
			// This is a 32-character uppercase MD5 hex string; DeviceFactsTest shows what it is
			// computed from.
			json.put("uuid", PhoneUtils.getUUID2Mds(activity));
			json.put("app_version", PhoneUtils.getVersionName(activity));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
