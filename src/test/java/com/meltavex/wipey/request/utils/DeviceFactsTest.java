/*
 * Tests the device facts that reports carry, using Robolectric shadows for telephony and
 * connectivity. It covers the carrier type, the network type and access mode taken from the APN,
 * and whether posts need the WAP proxy. It also covers the carrier code, the MD5 device id, the
 * first-start flag and the channel id. Where DeviceManager and com.meltavex.wipay.utils.PhoneUtils
 * both answer, they are checked to agree.
 */
package com.meltavex.wipey.request.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceFactsTest {
	private Application context;
	private ShadowTelephonyManager telephony;
	private final DeviceManager device = DeviceManager.getInstance();

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		telephony = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
	}

	@Test
	public void carrierTypeFromImsiPrefixThenExactSimOperator() {
		// IMSIs starting 46003, 46006 and 46020 give 3, 2 and 1 even with SIM operator 46000, so
		// the IMSI prefix decides first.
		telephony.setSubscriberId("460030123456789");
		telephony.setSimOperator("46000");
		assertEquals(3, device.getCarrierType(context));
		telephony.setSubscriberId("460060123456789");
		assertEquals(2, device.getCarrierType(context));
		telephony.setSubscriberId("460200123456789");
		assertEquals(1, device.getCarrierType(context));

		// An IMSI with no known prefix falls back to the SIM operator: 46001 gives 2.
		telephony.setSubscriberId("310260123456789");
		telephony.setSimOperator("46001");
		assertEquals(2, device.getCarrierType(context));
		// The operator must match whole: 460011 is not taken as 46001, so the answer is 0.
		telephony.setSimOperator("460011");
		assertEquals(0, device.getCarrierType(context));
	}

	@Test
	public void networkTypeAndAccessModeFromApn() {
		// The APN is matched in any case and reported in upper case, and '#777.ctwap' still counts
		// as CTWAP. An unknown APN gives 'unknown' with an empty access mode and no proxy, and
		// Wi-Fi ignores the APN.
		assertNetwork(ConnectivityManager.TYPE_MOBILE, "CMWAP", "CMWAP", "2G", true);
		assertNetwork(ConnectivityManager.TYPE_MOBILE, "3gwap", "3GWAP", "3G", true);
		assertNetwork(ConnectivityManager.TYPE_MOBILE, "#777.ctwap", "CTWAP", "2G", true);
		assertNetwork(ConnectivityManager.TYPE_MOBILE, "cmnet", "unknown", "", false);
		assertNetwork(ConnectivityManager.TYPE_WIFI, null, "WIFI", "WIFI", false);
	}

	private void assertNetwork(int type, String apn, String networkType, String accMode, boolean agent) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
				NetworkInfo.State.CONNECTED);
		// The APN name travels as the network info's extra info.
		shadowOf(info).setExtraInfo(apn);
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
		assertEquals(networkType, device.getNetWorkType(context));
		assertEquals(networkType, com.meltavex.wipay.utils.PhoneUtils.getNetWorkType(context));
		assertEquals(accMode, com.meltavex.wipay.utils.PhoneUtils.getAccMode(context));
		assertEquals(agent, HttpUtils.ifAgent(context));
	}

	@Test
	public void carrierCodeDeviceIdFirstStartAndChannel() throws Exception {
		telephony.setNetworkOperator("46000");
		// 46000 is split into mobile country code 460 and network code 00; an empty operator gives
		// the fallback 'unknow'.
		assertEquals("460-00", com.meltavex.wipay.utils.PhoneUtils.getCarrier(context));
		telephony.setNetworkOperator("");
		assertEquals("unknow", com.meltavex.wipay.utils.PhoneUtils.getCarrier(context));

		telephony.setDeviceId("867530900000001");
		// The seed is the android id, the device id and the MAC (colons removed, upper case),
		// joined by underscores.
		String seed = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + "_867530900000001_"
				+ device.getLocalMacAddress(context).replaceAll(":", "").toUpperCase();
		// %032X gives 32 uppercase hex digits and keeps the leading zeros that BigInteger would
		// drop.
		String md5 = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(seed.getBytes())));
		assertEquals(md5, PhoneUtils.getUUID2Mds(context));
		assertEquals(md5, com.meltavex.wipay.utils.PhoneUtils.getUUID2Mds(context));

		// The first call answers 1 and records the start, so the second call answers 0.
		assertEquals(1, com.meltavex.wipay.utils.PhoneUtils.checkFirstStart(context));
		assertEquals(0, com.meltavex.wipay.utils.PhoneUtils.checkFirstStart(context));
		assertEquals("2001", com.meltavex.wipay.utils.PhoneUtils.getChannelId(context));
	}
}
