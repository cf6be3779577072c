package com.meltavex.wipay.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class LocationUtils {

	public static double latitude = 0.0;
	public static double longitude = 0.0;
	public static String address = "";
	//获取经纬度    地址
	public static void getAddress(final Activity act){

		// Runs off the UI thread because the geocoder blocks on the network. Location updates are
		// delivered on the main Looper.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					LocationManager lm = (LocationManager)act.getSystemService(Context.LOCATION_SERVICE);
					// This listener only removes itself. Registering it gets the provider to produce
					// a fix that a later call can read as the last known location.
					LocationListener locationListener = new LocationListener() {
						@Override
						public void onLocationChanged(Location location) {
							lm.removeUpdates(this);
						}
						@Override
						public void onProviderDisabled(String provider) {}
						@Override
						public void onProviderEnabled(String provider) {}
						@Override
						public void onStatusChanged(String provider, int status, Bundle extras) {}
					};
					// With false, disabled providers may be chosen as well.
					String provider = lm.getBestProvider(new Criteria(), false);
					Location location = lm.getLastKnownLocation(provider);
					if(location != null){
						Geocoder gc = new Geocoder(act, Locale.getDefault());
						latitude = location.getLatitude();
						longitude = location.getLongitude();
						List<Address> locationList = gc.getFromLocation(latitude, longitude, 2);
						if (locationList.size() > 0) {	
							Address ad = locationList.get(0);
							address = "";
							for (int i = 0; i <= ad.getMaxAddressLineIndex(); i++) { 
								address += ad.getAddressLine(i); 
							} 
						}
					}else{
						lm.requestLocationUpdates(provider, 400, 1, locationListener, Looper.getMainLooper());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

	}
}
