/*
 * Tests LocationThread and LocationUtils against Robolectric's LocationManager. Every provider is
 * given the same simulated location, and the SharedGeocoder shadow makes every Geocoder return one
 * Address and note the thread that asked. The checks show that the two address lines are joined
 * with no separator, and that LocationThread keeps address, province and city both in statics and
 * in the package-named SharedPreferences. They also show that geocoding runs off the main thread,
 * and that without a last known location LocationUtils listens for updates and stops at the first
 * one.
 */
package com.meltavex.wipay.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.meltavex.wipey.request.TestReports;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationTest.SharedGeocoder.class)
public class LocationTest {

	/** The library makes its own Geocoder: this shadow gives every one of them the same results. */
	@Implements(Geocoder.class)
	public static class SharedGeocoder {
		/**
		 * Static, so that the separate shadow of each Geocoder the library makes reads the same
		 * list; setUp fills it.
		 */
		static List<Address> results;
		static Thread thread;

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			thread = Thread.currentThread();
			return results;
		}
	}

	private Activity activity;
	private LocationManager manager;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Address address = new Address(Locale.CHINA);
		address.setAddressLine(0, "1 Keyuan Road");
		address.setAddressLine(1, "Nanshan");
		address.setAdminArea("Guangdong");
		address.setLocality("Shenzhen");
		SharedGeocoder.results = Arrays.asList(address);
		manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		simulateFixes();
	}

	private void simulateFixes() {
		for (String provider : manager.getAllProviders()) {
			Location fix = new Location(provider);
			fix.setLatitude(22.54);
			fix.setLongitude(113.95);
			// simulateLocation records the location as the provider's last known one and passes it
			// to any listeners registered.
			shadowOf(manager).simulateLocation(fix);
		}
	}

	@Test
	public void locationThreadSetsAndSavesAddress() throws Exception {
		SharedPreferences saved = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
		LocationThread.getInstance(activity);
		// city is saved last
		TestReports.waitFor(() -> saved.contains("city"));
		assertEquals("1 Keyuan RoadNanshan", LocationThread.address);
		assertEquals("Guangdong", LocationThread.province);
		assertEquals("Shenzhen", LocationThread.city);
		assertEquals("1 Keyuan RoadNanshan", saved.getString("address", ""));
		assertEquals("Guangdong", saved.getString("province", ""));
		assertEquals("Shenzhen", saved.getString("city", ""));
	}

	@Test
	public void getAddressGivesFixAndSameAddressTwice() throws Exception {
		getAddressOffMainThread();
		assertEquals(22.54, LocationUtils.latitude, 0.0001);
		assertEquals(113.95, LocationUtils.longitude, 0.0001);
		assertEquals("1 Keyuan RoadNanshan", LocationUtils.address);
		// A second lookup gives the same address, rather than clearing the first or appending to
		// it.
		getAddressOffMainThread();
		assertEquals("1 Keyuan RoadNanshan", LocationUtils.address);
	}

	private void getAddressOffMainThread() throws InterruptedException {
		SharedGeocoder.thread = null;
		LocationUtils.getAddress(activity);
		TestReports.waitFor(() -> SharedGeocoder.thread != null);
		assertNotSame(Looper.getMainLooper().getThread(), SharedGeocoder.thread);
		// Joining the lookup thread lets it finish storing its results before the asserts run.
		SharedGeocoder.thread.join();
	}

	@Test
	public void getAddressWithoutFixStopsListeningAtFirstFix() throws Exception {
		for (String provider : manager.getAllProviders()) {
			// With no last known location on any provider, getAddress has to register for updates.
			shadowOf(manager).setLastKnownLocation(provider, null);
		}
		LocationUtils.getAddress(activity);
		TestReports.waitFor(() -> !shadowOf(manager).getLocationUpdateListeners().isEmpty());
		simulateFixes();
		// Running the main looper delivers the locations to the listener, which must then
		// unregister.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
	}
}
