/*
 * Carries one queued report (its id, payload, target URL and save time) and converts it to and
 * from the JSON stored in RStoreManager's files.
 */
package com.meltavex.wipey.request;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportJsonHelper  {
	//上报的任务ID， 用于去重，时间＋4位随机数
	public long mReportId;
	//上报的任务内容
	public String mReportContent;
	//上报的时间
	public long mReportTimeStamp;
	
	public String mReportUrl;
	
	public final String buildReportJson() {
		JSONObject json = new JSONObject();
		String result = null;
		try {
			json.put("report_id", mReportId);
			json.put("report_content", mReportContent);
			json.put("report_time_stamp", mReportTimeStamp);
			json.put("report_url", mReportUrl);
			result = json.toString();
		} catch (JSONException e) {
			result = null;
		}
		return result;
	}
	
	public final ReportJsonHelper fromJson(String content) {
		ReportJsonHelper helper = null;
		if (content != null && content.length() != 0) {
			try {
				// Fills this instance in place and returns it; keys absent from the JSON leave
				// fields at their current values, and null comes back for empty input or a parse
				// error.
				helper = this;
				JSONObject json = new JSONObject(content);
				if (json.has("report_time_stamp")) {
					helper.mReportTimeStamp = json.getLong("report_time_stamp");
				}
				if (json.has("report_content")) {
					helper.mReportContent = json.getString("report_content");
				}
				if (json.has("report_url")) {
					helper.mReportUrl = json.getString("report_url");
				}
				if (json.has("report_id")) {
					helper.mReportId = json.getLong("report_id");
				}
			} catch (JSONException e) {
				helper = null;
			}
		}
		
		return helper;
	}
	
	public ReportJsonHelper getReportJsonHelper(String url,String params){
		// Builds a fresh object and leaves the instance it is called on untouched.
		ReportJsonHelper json=new ReportJsonHelper();
		try {
			json.mReportContent = params;
			// The id is the 12-digit yyMMddHHmmss time plus a zero-padded 4-digit random number:
			// 16 digits, at most 9912312359599999, which fits a long. Two calls in the same second
			// share an id only if they draw the same number.
			json.mReportId = Long.valueOf(new SimpleDateFormat("yyMMddHHmmss").format(new Date())
					+ String.format("%04d", (int) (Math.random() * 10000)));
			json.mReportUrl = url;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}


}
