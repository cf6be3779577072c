/*
 * Runs RReportManager.onReport for one prebuilt start-up report on a separate thread, so saving
 * and posting it never block the calling Activity.
 */
package com.meltavex.wipey.request.thread;

import android.content.Context;

import com.meltavex.wipey.request.RReportManager;
import com.meltavex.wipey.request.ReportJsonHelper;

public class StartAppThread extends Thread {
	private Context context;
	private ReportJsonHelper reportJsonHelper;

	public StartAppThread(Context context,ReportJsonHelper reportJsonHelper) {
		this.context = context;
		this.reportJsonHelper=reportJsonHelper;
	}

	@Override
	public void run() {
		super.run();
		RReportManager.onReport(context, reportJsonHelper);
	}
}
