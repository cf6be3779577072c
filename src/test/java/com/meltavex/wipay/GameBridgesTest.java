/*
 * Checks the result code each bridge hands back for a purchase, with WiGame first unpaid and then
 * paid: 4000 for a failed purchase and 9000 for a paid one. The code reaches a Java listener, the
 * Cocos native callback or a Unity message. startApp posts reports, so each test gets a report
 * server and a fresh store. tearDown resets the static paid switch so the next test starts unpaid,
 * and waits for the report threads before stopping the server.
 */
package com.meltavex.wipay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.meltavex.wipey.request.ReportServer;
import com.meltavex.wipey.request.TestReports;
import com.unity3d.player.UnityPlayer;
import com.wiyun.game.WiGame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowChargeMoneyCallBack.class)
public class GameBridgesTest {
	private ReportServer server;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		server = TestReports.startServer();
		TestReports.freshStore();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() throws Exception {
		WiGame.setPaid(false);
		TestReports.awaitReportThreads();
		server.stop();
	}

	@Test
	public void javaGameCallbackHearsFailedAndPaid() {
		List<String> heard = new ArrayList<String>();
		// The listener's first argument is the third chargeMoney argument, the goods id.
		RenRenJavaGame.startApp(activity, (goodsbid, code) -> heard.add(goodsbid + ":" + code));
		RenRenJavaGame.chargeMoney("code1", "gold", "goods1");
		WiGame.setPaid(true);
		RenRenJavaGame.chargeMoney("code2", "gem", "goods2");
		assertEquals(Arrays.asList("goods1:4000", "goods2:9000"), heard);

		// Restarting with a null listener replaces the old one, and a purchase must then not
		// throw, so heard stays at two entries.
		RenRenJavaGame.startApp(activity, null);
		RenRenJavaGame.chargeMoney("code3", "gem", "goods3");
		assertEquals(2, heard.size());
	}

	@Test
	public void cocosGameNativeCallbackHearsResult() {
		RenRenCocosGame.startApp(activity);
		RenRenCocosGame.chargeMoney("code4", "gold", "goods4");
		// The first chargeMoney argument is the product id given to WiGame.buy.
		assertEquals("code4", WiGame.productId);
		assertEquals("goods4", ShadowChargeMoneyCallBack.lastMsg);
		assertEquals(4000, ShadowChargeMoneyCallBack.lastIdDoExchange);

		WiGame.setPaid(true);
		RenRenCocosGame.chargeMoney("code5", "gem", "goods5");
		assertEquals("goods5", ShadowChargeMoneyCallBack.lastMsg);
		assertEquals(9000, ShadowChargeMoneyCallBack.lastIdDoExchange);
	}

	@Test
	public void unityGameGetsCodeAndPropId() {
		RenRenUnityGame.startApp(activity);
		RenRenUnityGame.chargeMoney("gold", "code6", "Shop", "OnCharge", "prop6");
		assertEquals("Shop", UnityPlayer.lastObject);
		assertEquals("OnCharge", UnityPlayer.lastMethod);
		// The Unity message joins the result code and the prop id with a dash.
		assertEquals("4000-prop6", UnityPlayer.lastMessage);

		WiGame.setPaid(true);
		RenRenUnityGame.chargeMoney("gem", "code7", "Shop", "OnCharge", "prop7");
		assertEquals("9000-prop7", UnityPlayer.lastMessage);
	}
}
