/*
 * Tests the report path end to end against ReportServer, which is reached through the JVM proxy
 * settings that startServer sets. It covers what startApp and exitApp post, the payment kit values
 * startApp passes to WiGame.init, and the paid report. It also covers how RReportManager and
 * RStoreManager keep an unsent report, in memory and as a file named by its id, then resend it and
 * delete the file. setUp drops the store singleton so that each test loads the store from its
 * files, as a new process would.
 */
package com.meltavex.wipey.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;

import com.meltavex.wipay.RenRenJavaGame;
import com.meltavex.wipay.bussiness.CheckOrderListener;
import com.meltavex.wipay.utils.AdPlatformsConstants;
import com.wiyun.game.WiGame;

import java.io.File;
import java.io.FileWriter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
	private ReportServer server;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		server = TestReports.startServer();
		TestReports.freshStore();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() throws InterruptedException {
		TestReports.awaitReportThreads();
		server.stop();
	}

	@Test
	public void startAppPostsStartReportAndInitsPaymentKit() throws Exception {
		RenRenJavaGame.startApp(activity, null);

		JSONObject report = TestReports.awaitReport(server, "/tlog/gamestart");
		assertEquals("5", report.getString("insert_id"));
		assertEquals("weiyun", report.getString("u_id"));
		assertEquals(PayPlatforms.START_TIME + "", report.getString("channel"));
		assertEquals(Build.MODEL, report.getString("model"));
		assertEquals("1.0", report.getString("app_version"));
		// The uuid is an MD5 hex string, hence 32 characters.
		assertEquals(32, report.getString("uuid").length());
		assertEquals(activity, WiGame.initActivity);
		assertEquals("300008801234", WiGame.appId);
		assertEquals("6ab8bd3d21fcd1ec", WiGame.appKey);
		assertEquals("1.0", WiGame.version);
	}

	@Test
	public void exitAppReportsPlayTimeAndChargeSuccessReportsPaid() throws Exception {
		// Backdating the start by 5000 ms makes the reported play time at least that long.
		PayPlatforms.START_TIME = System.currentTimeMillis() - 5000;
		RenRenJavaGame.exitApp(activity);
		JSONObject exit = TestReports.awaitReport(server, "/tlog/gameexit");
		assertEquals(PayPlatforms.START_TIME + "", exit.getString("time_stmp"));
		// The exit report carries the start time in time_stmp and the elapsed milliseconds in
		// channel.
		assertTrue(Long.parseLong(exit.getString("channel")) >= 5000);

		PayPlatforms.CODE_ID = "code9";
		// Calls the purchase listener directly, so no WiGame purchase is needed; CODE_ID becomes
		// sig and the price becomes time_stmp.
		new CheckOrderListener(activity, AdPlatformsConstants.JAVA_GAME, "goods9").chargeSuccess(AdPlatformsConstants.JAVA_GAME);
		JSONObject paid = TestReports.awaitReport(server, "/tlog/paid");
		assertEquals("code9", paid.getString("sig"));
		assertEquals(PayPlatforms.money, paid.getString("time_stmp"));
	}

	@Test
	public void unsentReportStaysQueuedUntilResent() throws Exception {
		// With the server stopped the post gets no reply, so the report must stay both in the map
		// and on disk.
		server.stop();
		ReportJsonHelper report = new ReportJsonHelper().getReportJsonHelper(PayPlatforms.PAID_URL, "{\"n\":1}");
		RReportManager.onReport(activity, report);
		File saved = storeFile(report.mReportId + "");
		assertTrue(RStoreManager.getInstance(activity).mReportHashMap.containsKey(report.mReportId + ""));
		assertTrue(saved.exists());

		server = TestReports.startServer();
		// The server's list is read at once, with no wait for report threads, so onReportAll must
		// have sent before it returns.
		RReportManager.onReportAll(activity);
		assertEquals("{\"n\":1}", server.reports.get(0)[1]);
		assertEquals(0, TestReports.queued(activity));
		assertFalse(saved.exists());

		server.stop();
		ReportJsonHelper second = new ReportJsonHelper().getReportJsonHelper(PayPlatforms.EXIT_APP_URL, "{\"n\":2}");
		RReportManager.onReport(activity, second);
		assertEquals(1, TestReports.queued(activity));
		server = TestReports.startServer();
		// Here the result is read through awaitReport, which first waits for the report threads.
		RReportManager.reportAll(activity);
		assertEquals("{\"n\":2}", TestReports.awaitReport(server, "/tlog/gameexit").toString());
		assertEquals(0, TestReports.queued(activity));
		assertFalse(storeFile(second.mReportId + "").exists());
	}

	@Test
	public void savedReportsAreLoadedAndResentAfterRestart() throws Exception {
		server.stop();
		ReportJsonHelper report = new ReportJsonHelper().getReportJsonHelper(PayPlatforms.START_APP_URL, "{\"n\":3}");
		RReportManager.onReport(activity, report);
		File old = storeFile("1");
		write(old, new ReportJsonHelper().getReportJsonHelper(PayPlatforms.PAID_URL, "{}").buildReportJson());
		// Four days back: 4 × 24 × 3600 × 1000 = 345,600,000 ms.
		old.setLastModified(System.currentTimeMillis() - 4L * 24 * 3600 * 1000);
		File junk = storeFile("2");
		write(junk, "not a report");

		TestReports.freshStore();
		server = TestReports.startServer();
		// Loading keeps only the saved report that is both recent and parsable; the four-day-old
		// file and the junk file are deleted.
		assertEquals(1, TestReports.queued(activity));
		assertFalse(old.exists());
		assertFalse(junk.exists());
		// Only the kept start report is sent; the old paid report never reaches the server.
		RenRenJavaGame.onReportAll(activity);
		assertEquals("/tlog/gamestart", server.reports.get(0)[0]);
		assertEquals(1, server.reports.size());
		assertFalse(storeFile(report.mReportId + "").exists());
	}

	private File storeFile(String name) {
		// Follows the store's layout under the app's files directory: one file per report, named
		// by its id.
		return new File(activity.getFilesDir(), ".renrengame/store/" + activity.getPackageName() + "/" + name);
	}

	private static void write(File file, String content) throws Exception {
		try (FileWriter writer = new FileWriter(file)) {
			writer.write(content);
		}
	}
}
