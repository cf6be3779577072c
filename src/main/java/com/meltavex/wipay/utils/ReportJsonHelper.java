/*
 * A report record of id, content, timestamp and URL that converts to and from a JSON object keyed
 * report_id, report_content, report_time_stamp and report_url. getReportJsonHelper makes a fresh
 * record with a generated id, buildReportJson turns a record into text, and fromJson fills an
 * existing instance back from that text.
 */
package com.meltavex.wipay.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 数据上报的数据类 
 *  */
public final class ReportJsonHelper {
	
	/* 数据上报数据ID */
	public long mReportId;
	/* 上报内容 */
	public String mReportContent;
	/* 上报数据时间戳 */
	public long mReportTimeStamp;
	/* 上报URL */
	public String mReportUrl;

	public final String buildReportJson() {
		String result = null;
		JSONObject reportJson = new JSONObject();
		try {
			reportJson.put("report_id", mReportId);
			reportJson.put("report_content", mReportContent);
			reportJson.put("report_time_stamp", mReportTimeStamp);
			reportJson.put("report_url", mReportUrl);
			result = reportJson.toString();
		} catch (JSONException e) {
			// 任一字段写入失败时返回 null
		}
		return result;
	}

	public final ReportJsonHelper fromJson(String json) {
		// Null or empty input returns null and leaves this instance unchanged.
		if (json == null || json.length() == 0) {
			return null;
		}

		// Writes into this instance and returns it; keys absent from the JSON keep the current
		// field values.
		ReportJsonHelper reportObj = this;
		try {
			JSONObject jsonObj = new JSONObject(json);

			// 获取时间戳
			if (jsonObj.has("report_time_stamp")) {
				reportObj.mReportTimeStamp = jsonObj
						.getLong("report_time_stamp");
			}

			// 获取上报内容
			if (jsonObj.has("report_content")) {
				reportObj.mReportContent = jsonObj
						.getString("report_content");
			}

			// 获取url
			if (jsonObj.has("report_url")) {
				reportObj.mReportUrl = jsonObj.getString("report_url");
			}

			// 获取ID
			if (jsonObj.has("report_id")) {
				reportObj.mReportId = jsonObj.getLong("report_id");
			}
		} catch (JSONException e) {
			// A malformed string or a value of the wrong type returns null, yet fields read before
			// the error stay changed on this instance.
			reportObj = null;
		}

		return reportObj;
	}
	/**
	 * @param reportUrl
	 * @param reportContent
	 * @return
	 * 上报的数据类获取
	 */
	public ReportJsonHelper getReportJsonHelper(String reportUrl,String reportContent){
		ReportJsonHelper reportObj = new ReportJsonHelper();
		try {
			reportObj.mReportContent = reportContent;
			// The id is a 12-digit yyMMddHHmmss time stamp followed by a zero-padded random 0000
			// to 9999 (42 becomes 0042), 16 digits in all, which fits in a long; mReportTimeStamp
			// is not set and stays 0.
			reportObj.mReportId = Long.valueOf(new SimpleDateFormat("yyMMddHHmmss").format(new Date())
					+ String.format("%04d", (int) (Math.random() * 10000)));
			reportObj.mReportUrl = reportUrl;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reportObj;
	}
}
