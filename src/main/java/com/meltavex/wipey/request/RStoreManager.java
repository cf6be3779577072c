/*
 * Keeps pending reports both in memory and as files, one file per report named by its id, under a
 * directory in the app's files dir. getInstance must run first: it fixes the directory path that
 * the static saveReport and removeReport build on, and it loads the surviving files into
 * mReportHashMap. RReportManager uses that map as its queue and its lock.
 */
package com.meltavex.wipey.request;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

public class RStoreManager {
	public HashMap<String, ReportJsonHelper> mReportHashMap = null;
	private static RStoreManager mInstance = null;
	private static JSONObject mJson = null;


	/**
	 * Reads the whole file as one string with line breaks dropped; any exception yields the empty
	 * string, for which fromJson returns null.
	 */
	private static String getFileContent(File target) {
		boolean stop = false;
		String str = "";
		BufferedReader reader = null;

		try {
			reader = new BufferedReader(new FileReader(target));
			StringBuilder build = new StringBuilder();
			String strline = null;
			while (!stop) {
				strline = reader.readLine();
				if (strline != null) {
					build.append(strline);
				}else {
					stop = true;
				}
			}
			str = build.toString();
			reader.close();
		} catch (Exception e) {
			str = "";
		}
		return str;
	}

	private static String mReportPath = "";

	/**
	 * Synchronized so only one instance is built and loaded; the path is computed once, from the
	 * first context passed in.
	 */
	public static synchronized RStoreManager getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new RStoreManager();
			mReportPath = context.getFilesDir().getAbsolutePath() + "/.renrengame/store/" + context.getPackageName() + "/";
			if(mInstance.mReportHashMap == null) {
				mInstance.mReportHashMap = new HashMap<String, ReportJsonHelper>();
			}
			mInstance.initReportHashMap();
		}
		return mInstance;
	}

	private static void initPath() {
		File baseFile = new File(mReportPath);
		if (!baseFile.exists()) {
			baseFile.mkdirs();
		}
	}

	public void initReportHashMap() {
		File baseFile = new File(mReportPath);
		if (!baseFile.exists()) {
			baseFile.mkdirs();
		}else {
			File[] fileList = baseFile.listFiles();
			synchronized (mReportHashMap) {
				for (int i = 0; i < fileList.length; i++) {
					File file = fileList[i];
					// 三天内的缓存记录才保留
					if (System.currentTimeMillis() - file.lastModified() <= 259200000L) {
						String content = getFileContent(file);
						ReportJsonHelper json = new ReportJsonHelper().fromJson(content);
						if (json == null) {
							file.delete();
						}else {
							// Keys by file name, which saveReport makes equal to the report id
							// string, matching the keys that onReport uses.
							mReportHashMap.put(file.getName(), json);
						}
					}else {
						file.delete();
					}
				}
			}
		}
	}
	
	public static void removeReport(String id) {
		File conFile = new File(mReportPath + id);
		if (conFile.exists()) {
			conFile.delete();
		}
	}

	public static void saveReport(ReportJsonHelper json) {
		String path = mReportPath + json.mReportId;
		// Stamps the save time into the report before serialising, so the stored JSON records when
		// it was queued.
		json.mReportTimeStamp = System.currentTimeMillis();
		
		writeFile(path, json.buildReportJson());
	}

	private static void writeFile(String path, String content) {
		try {
			File file = new File(path);
			File parent = file.getParentFile();
			// Recreates the directory if it has vanished since startup; a failed write is only
			// logged, so the report then lives in memory alone.
			if (!parent.exists()) {
				initPath();
			}
			
			FileWriter writer = new FileWriter(path);
			writer.write(content);
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
