/*
 * Chooses, once in the constructor, the newest last-known fix among the enabled providers and
 * serves its fields through the getters. Nothing refreshes the fix later, so a newer position
 * needs a new instance.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

/**
 * The device's newest known position, taken from LocationManager's last fix of each provider.
 * Without a permission, a provider or a fix, canGetLocation() is false and every value is zero.
 */
public class GPSTracker {

	private Location location;

	public GPSTracker(Context ctxt) {
		try {
			LocationManager locationManager = (LocationManager) ctxt.getSystemService(Context.LOCATION_SERVICE);
			for (String vProvider : locationManager.getProviders(true)) {
				Location vFix = locationManager.getLastKnownLocation(vProvider);
				// The newer fix wins and a tie keeps the first; e.g. GPS at time 1000 and network
				// at 2000 leave the network fix.
				if (vFix != null && (location == null || vFix.getTime() > location.getTime())) {
					location = vFix;
				}
			}
		} catch (Exception e) {
			// Any exception, such as a missing location permission, leaves location null.
			Log.e("GPSTracker", "no location " + e.getMessage());
		}
	}

	public boolean canGetLocation() {
		return location != null;
	}

	public double getLatitude() {
		return location == null ? 0 : location.getLatitude();
	}

	public double getLongitude() {
		return location == null ? 0 : location.getLongitude();
	}

	public String getProvider() {
		return location == null ? "" : location.getProvider();
	}

	public float getAccuracy() {
		return location == null ? 0 : location.getAccuracy();
	}

	public float getSpeed() {
		return location == null ? 0 : location.getSpeed();
	}

	public float getBearing() {
		return location == null ? 0 : location.getBearing();
	}

	public double getAltitude() {
		return location == null ? 0 : location.getAltitude();
	}

	public long getTime() {
		return location == null ? 0 : location.getTime();
	}
}
