/*
 * Runs RReportManager.onReportAll on its own thread, so retrying every queued report never blocks
 * the caller.
 */
package com.meltavex.wipey.request.thread;

import android.content.Context;

import com.meltavex.wipey.request.RReportManager;

public class AllReportThread extends Thread {
	private Context context;

	public AllReportThread(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		super.run();
		RReportManager.onReportAll(context);
	}
}
