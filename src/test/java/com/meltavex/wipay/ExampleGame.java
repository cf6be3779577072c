/*
 * Drives the Java, Cocos and Unity bridges in turn, in the order a game calls them: startApp, then
 * purchases, then onReportAll, then exitApp. WiGame is never switched to paid here, so every
 * purchase comes back as failed. The Cocos and Unity bridges take no listener, so their last
 * results are read afterwards from the static fields of the shadow and of UnityPlayer.
 */
package com.meltavex.wipay;

import android.app.Activity;

import com.meltavex.wipey.request.TestReports;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Plays the game that embeds the library: an Activity with the game's assets (src/test/assets), a
 * JavaGameCallback that prints what it hears, and the calls a game makes on each bridge. Robolectric
 * plays the device; run it beside the report server replacement, as the README says. It is left out
 * of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowChargeMoneyCallBack.class)
public class ExampleGame {

	@Test
	public void play() throws InterruptedException {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		RenRenJavaGame.startApp(activity, new JavaGameCallback() {
			@Override
			public void getMessageCallBack(String msg, int idDoExchange) {
				System.out.println("Java game heard: " + msg + " " + idDoExchange);
			}
		});
		RenRenJavaGame.chargeMoney("30000880123401", "100 gold", "gold100");
		RenRenJavaGame.chargeMoney("30000880123402", "sword", "sword1");
		RenRenJavaGame.onReportAll(activity);
		RenRenJavaGame.exitApp(activity);

		RenRenCocosGame.startApp(activity);
		RenRenCocosGame.chargeMoney("30000880123401", "100 gold", "gold100");
		RenRenCocosGame.onReportAll(activity);
		RenRenCocosGame.exitApp(activity);

		RenRenUnityGame.startApp(activity);
		// The Unity bridge takes the name first and the code second, the reverse of the others,
		// followed by the receiving object, its method and the prop id.
		RenRenUnityGame.chargeMoney("sword", "30000880123402", "Shop", "OnCharge", "sword1");
		RenRenUnityGame.onReportAll(activity);
		RenRenUnityGame.exitApp(activity);

		// The shadow keeps only one call, so only the last Cocos purchase shows here.
		System.out.println("Cocos game heard: " + ShadowChargeMoneyCallBack.lastMsg + " " + ShadowChargeMoneyCallBack.lastIdDoExchange);
		System.out.println("Unity game heard: " + UnityPlayer.lastMessage);

		// The reports go out on their own threads.
		TestReports.awaitReportThreads();
		// Counts what the store still holds once the report threads have ended, that is, the
		// reports no server took.
		System.out.println("Reports still queued: " + TestReports.queued(activity));
	}
}
