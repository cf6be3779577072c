/*
 * Turns app start, payment and exit events into queued reports and delivers them. Each event
 * method builds a payload with PostHttpData, wraps it with its URL in a ReportJsonHelper, and
 * starts a thread that calls onReport. onReport stores the report in RStoreManager's shared map
 * and on disk, and drops it only after a non-empty response. reportAll retries everything left in
 * the map. Both paths lock that same map, so sends happen one at a time.
 */
package com.meltavex.wipey.request;

import android.app.Activity;
import android.content.Context;

import com.meltavex.wipey.request.thread.AllReportThread;
import com.meltavex.wipey.request.thread.ExitAppThread;
import com.meltavex.wipey.request.thread.PaySuccessThread;
import com.meltavex.wipey.request.thread.StartAppThread;
import com.meltavex.wipey.request.utils.HttpUtils;
import com.meltavex.wipey.request.utils.PostHttpData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class RReportManager {
	public static void exitApp(Activity activity,String insert_id, String u_id,String time_stmp,String sig,String channel) {
		String data=new PostHttpData().getExitAppData(activity,insert_id,u_id,time_stmp,sig,channel);
		Thread thread=new ExitAppThread(activity,new ReportJsonHelper().getReportJsonHelper(PayPlatforms.EXIT_APP_URL,data));
		thread.start();
	}

	/**
	 * Holds the map lock across the save and the blocking post, so a concurrent onReportAll cannot
	 * send this same report while it is in flight.
	 */
	public static void onReport(final Context context, ReportJsonHelper json) {
		synchronized (RStoreManager.getInstance(context).mReportHashMap) {
			// 与 initReportHashMap 一致：以文件名（上报ID字符串）为键，ReportJsonHelper 为值
			String reportId = json.mReportId + "";
			RStoreManager.getInstance(context).mReportHashMap.put(reportId, json);
			// The file is written before posting, so a crash or a failed post leaves the report on
			// disk for initReportHashMap to reload at the next start.
			RStoreManager.getInstance(context).saveReport(json);

			String responseString = HttpUtils.postHttpRequest(json.mReportContent, json.mReportUrl, 
					15000, 15000, HttpUtils.ifAgent(context));

			// Any response other than the empty string counts as delivered; on an empty one the
			// entry stays in both the map and the file for a later onReportAll.
			if (!"".equals(responseString)) {
				RStoreManager.getInstance(context).mReportHashMap.remove(reportId);
				RStoreManager.getInstance(context).removeReport(reportId);
			}
		}
	}
	
	public static void onReportAll(final Context context) {
		PayPlatforms.ACTIVE_NUM++;
		RStoreManager store = RStoreManager.getInstance(context);
		if (store.mReportHashMap != null) {
			List<String> list = new ArrayList<String>();
			synchronized (store.mReportHashMap) {
				Set<String> keys = store.mReportHashMap.keySet();
				for (String key : keys) {
					ReportJsonHelper json = store.mReportHashMap.get(key);
					String responseString = HttpUtils.postHttpRequest(json.mReportContent, json.mReportUrl, 15000, 15000, HttpUtils.ifAgent(context));
					if (!"".equals(responseString)) {
						list.add(key);
					}
				}

				// Keys are removed only after the loop, because removing from a HashMap while
				// iterating its keySet would throw ConcurrentModificationException.
				for (int i = 0; i < list.size(); i++) {
					String key = list.get(i);
					store.mReportHashMap.remove(key);
					RStoreManager.getInstance(context).removeReport(key);
				}
			}
		}
	}

	// 支付成功
	public static void payReport(Activity activity, String insert_id, String u_id,String time_stmp,
			String sig, String money,String currency,String channel) {
		
		String data=new PostHttpData().reportPayEvent(activity,insert_id,u_id,time_stmp,sig,money,currency,channel);
		
		Thread thread=new PaySuccessThread(activity,new ReportJsonHelper().getReportJsonHelper(PayPlatforms.PAID_URL,data));
		thread.start();
	}

	public static void reportAll(Context context){
		Thread thread=new AllReportThread(context);
		thread.start();
	}

	// 游戏启动上报
	public static void startApp(Activity activity, String insert_id, String u_id,String channel) {
		String data=new PostHttpData().getReportAppData(activity,insert_id,u_id,channel);
		
		Thread thread=new StartAppThread(activity,new ReportJsonHelper().getReportJsonHelper(PayPlatforms.START_APP_URL,data));
		thread.start();
	}
}
