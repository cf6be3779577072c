/*
 * Runs one background thread per process that finds the device's address. On first use it loads
 * the cached address, province and city from SharedPreferences, then polls the last known network
 * location every ten minutes and reverse-geocodes it. Polling stops once a non-empty address has
 * been found and saved, or when geocoding throws an IOException. Results are exposed through the
 * public static fields.
 */
package com.meltavex.wipay.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 获取位置
 */
public class LocationThread extends Thread {
    /**
     * Created once by getInstance; the context and package name of that first call are kept for
     * the life of the process.
     */
    private static LocationThread mInstance = null;
    private static Context context;
    /**
     * Keeps the run loop going; set true before the thread starts and cleared by getLocation.
     */
    private static boolean isRequestFlag = false;
    private static String packageName;

    public static String address = "";
    public static String province = "";
    public static String city = "";

    private LocationThread() {
        // EMPTY
    }

    /**
     * Only the first call creates and starts the thread; later calls return it and ignore their
     * context.
     */
    public static LocationThread getInstance(Context context) {
        if (null == mInstance) {
            mInstance = new LocationThread();
            LocationThread.context = context;
            packageName = LocationThread.context.getPackageName();
            isRequestFlag = true;
            address = ShareFileUtils.getString("address", "", context, packageName);
            province = ShareFileUtils.getString("province", "", context, packageName);
            city = ShareFileUtils.getString("city", "", context, packageName);
            mInstance.start();
        }
        return mInstance;
    }

    public void getLocation() {
        // This local shadows the static address; the static is updated only when the lines add up
        // to something non-empty.
        String address = "";
        LocationManager locManager = (LocationManager) LocationThread.context.getSystemService(Context.LOCATION_SERVICE);

        // A null location changes nothing, and the loop tries again after the next sleep.
        Location location = locManager.getLastKnownLocation(
                LocationManager.NETWORK_PROVIDER);
        if (null != location) {
            List<Address> addList = null;
            Geocoder ge = new Geocoder(LocationThread.context, Locale.getDefault());
            try {
                // Asks for at most two matches and uses only the first.
                addList = ge.getFromLocation(location.getLatitude(), location.getLongitude(), 2);
                if (addList.size() > 0) {

                    Address ad = addList.get(0);
                    // province and city are updated even when no address line follows, but they
                    // are saved only together with an address.
                    province = ad.getAdminArea();
                    city = ad.getLocality();
                    // getMaxAddressLineIndex is -1 when there are no lines, so the loop is
                    // skipped; lines are joined with no separator.
                    for (int i = 0; i <= ad.getMaxAddressLineIndex(); i++) {
                        address += ad.getAddressLine(i);
                    }
                }
                if (!"".equals(address) && address.length() > 0) {
                    LocationThread.address = address;
                    ShareFileUtils.setString("address", address, LocationThread.context, packageName);
                    ShareFileUtils.setString("province", province, LocationThread.context, packageName);
                    ShareFileUtils.setString("city", city, LocationThread.context, packageName);
                    // Success ends polling.
                    isRequestFlag = false;
                }

            } catch (IOException e) {
                e.printStackTrace();
                // An IOException also ends polling, keeping whatever values were loaded or set
                // before.
                isRequestFlag = false;

            }
        }
    }

    @Override
    public void run() {
        while (isRequestFlag) {
            try {
                getLocation();
                // 1000 * 60 * 10 = 600000 ms, ten minutes; an interrupt only cuts this sleep short
                // and the loop runs again.
                sleep(1000 * 60 * 10);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
