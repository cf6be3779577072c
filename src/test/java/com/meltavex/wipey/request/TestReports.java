/*
 * Helpers shared by the Robolectric tests. startServer binds a ReportServer to a free port and
 * points the JVM's HTTP proxy properties at it. freshStore clears RStoreManager's private static
 * mInstance by reflection, so the next getInstance rebuilds it. The waits give up after ten
 * seconds.
 */
package com.meltavex.wipey.request;

import android.content.Context;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Test helpers: the report server replacement with the JVM's proxy settings pointed at it, a fresh
 * report store (as a new process has), and a bounded wait for the report threads.
 */
public class TestReports {

	public static ReportServer startServer() throws IOException {
		ReportServer server = new ReportServer(0);
		// These properties are process-wide, so each later startServer redirects every post to the
		// newest server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", server.getPort() + "");
		return server;
	}

	public static void freshStore() throws Exception {
		Field instance = RStoreManager.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Checks every 20 ms and fails once ten seconds have passed.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/** Waits, with a bound, for the report threads to end. */
	public static void awaitReportThreads() throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Report threads are recognised by the package of their class; one still alive after
			// ten seconds is passed over.
			if (thread.getClass().getName().startsWith("com.meltavex.wipey.request.thread.")) {
				thread.join(10000);
			}
		}
	}

	/** The last report that the server took on path, once the report threads have ended. */
	public static JSONObject awaitReport(ReportServer server, String path) throws InterruptedException, JSONException {
		awaitReportThreads();
		String body = null;
		// Locked because handler threads add to the list, and iterating a synchronized list needs
		// its lock held.
		synchronized (server.reports) {
			for (String[] report : server.reports) {
				// There is no break, so the last matching report wins.
				if (report[0].equals(path)) {
					body = report[1];
				}
			}
		}
		if (body == null) {
			throw new AssertionError("no report on " + path);
		}
		return new JSONObject(body);
	}

	public static int queued(Context context) {
		RStoreManager store = RStoreManager.getInstance(context);
		synchronized (store.mReportHashMap) {
			return store.mReportHashMap.size();
		}
	}
}
