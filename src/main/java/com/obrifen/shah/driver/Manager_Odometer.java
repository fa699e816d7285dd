/*
 * Computes the distance between a current and a last coordinate pair in three ways. One is a
 * haversine sum scaled by a radius factor from Lib_Obrifen_Common_Util and rounded; the other two
 * use Android Location calls, converted from meters to miles. Coordinates arrive as text and are
 * parsed inside each method. The class also builds the Driver_Odometer table from a column array,
 * broadcasts odometer updates, and hands a GPSTracker to Manager_Odometer_QualityChecker when a
 * location can be obtained.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Log;

public class Manager_Odometer {
	public Context ctxt;

	public Manager_Odometer(Context cnt) {
		Log.i("Manager_Odometer with context", " 1 ");
		ctxt = cnt;
	}

	// Haversin(A) = sin²(A/2)

	// Let Δφ be difference between the two φ latitudes, Δλ ...

	// a = sin²(Δφ/2) + cos(φ1).cos(φ2).sin²(Δλ/2)

	// c = 2.atan2( √a, √(1−a) )

	// d = R.c

	// R = earth’s radius (mean radius = 6,371km);
	// note that angles need to be in radians to pass to trig functions!

	// vc = 2.atan2( √a, √(1−a) )
	// vdistanceToCurrent = vRADIUS_OF_EARTH * vc
	public double Calculate_Odometer_Distance(String vCurrent_lat_text,
			String vCurrent_lon_text, String vLast_lat_text,
			String vLast_lon_text) {
		// Returns 0.0 when any coordinate is 0.0 or -1, which includes values left unparsed
		// because each starts at 0.0, and also when parsing throws. The result's unit follows the
		// radius factor. With a factor of 6371, (1,1) to (1,2) gives dlat 0, dlon 0.017453 rad, a
		// about 7.613e-5, c about 0.017450, and a distance near 111.17 before Round.
		try {
			Log.i("CalcDistance", " 1 ");
			double vCurrent_lat = 0.0, vCurrent_lon = 0.0, vLast_lat = 0.0, vLast_lon = 0.0;
			if (vCurrent_lat_text != "") {
				vCurrent_lat = Double.parseDouble(vCurrent_lat_text);
			}
			if (vCurrent_lon_text != "") {
				vCurrent_lon = Double.parseDouble(vCurrent_lon_text);
			}
			if (vLast_lat_text != "") {
				vLast_lat = Double.parseDouble(vLast_lat_text);
			}
			if (vLast_lon_text != "") {
				vLast_lon = Double.parseDouble(vLast_lon_text);
			}
			if (vCurrent_lat == 0.0 || vCurrent_lon == 0.0 || vLast_lat == 0.0 || vLast_lon == 0.0 || vCurrent_lat == -1 || vCurrent_lon == -1 || vLast_lat == -1 || vLast_lon == -1  ) {
				return 0.0;
			}
			else
				if (String.valueOf(vCurrent_lat).length() <= 0 || String.valueOf(vCurrent_lon).length() <= 0 || String.valueOf(vLast_lat).length() <= 0 || String.valueOf(vLast_lon).length() <= 0 ) {
					return 0.0;
				}
				else {
					Log.i("Process_ODOMETER ODOM_Calc=" ,"INSIDE" );
					double dlon = Math.toRadians(vCurrent_lon - vLast_lon);
					double dlat = Math.toRadians(vCurrent_lat - vLast_lat);

					Log.i("CalcDistance ", " 2 ");
					double vHaversine = Math.pow(Math.sin(dlat / 2), 2)
							+ Math.cos(Math.toRadians(vCurrent_lat))
							* Math.cos(Math.toRadians(vLast_lat))
							* Math.pow(Math.sin(dlon / 2), 2);

					// The radius is looked up with the context on every call and scales c directly
					// into the returned distance.
					double vRADIUS_OF_EARTH = new Lib_Obrifen_Common_Util()
							.Get_ConversionFactor_For_EARTH_RADIUS(ctxt);
					Log.i("Process_ODOMETER vRADIUS_OF_EARTH=", String.valueOf(vRADIUS_OF_EARTH));
					
					/*
					 * Haversin(A) = sin²(A/2)
					 * a = sin²(Δφ/2) + cos(φ1).cos(φ2).sin²(Δλ/2)
					 * vc = 2.atan2( √a, √(1−a) )
					 * vdistanceToCurrent = vRADIUS_OF_EARTH * vc
					 */
					double c = 2 * Math.atan2(Math.sqrt(vHaversine),Math.sqrt(1 - vHaversine));
					Log.i("Process_ODOMETER c=", String.valueOf(c));
					double vDistanceBetweenTwoLocation = vRADIUS_OF_EARTH * c; 
					Log.i("Process_ODOMETER vDistanceBetweenTwoLocation=", String.valueOf(vDistanceBetweenTwoLocation));
					Lib_Obrifen_Common_Util vLib_Common = new Lib_Obrifen_Common_Util();
					vDistanceBetweenTwoLocation = vLib_Common.Round(vDistanceBetweenTwoLocation);
					return vDistanceBetweenTwoLocation;
				}

		} catch (Exception ex) {
			Log.e("CalcDistance ", " 3 ");
			return 0;
		}
	}

	
	// create local tbl
	public void fnCreateTable_Odometer() {
		// Builds a create statement for Driver_Odometer from vODOM_Columns_Ary_Name and runs it
		// through DatabaseHandler; errors are logged and not rethrown.
		try {
			Lib_Obrifen_Common_Util vo = new Lib_Obrifen_Common_Util();
			String vqry = vo.getCreateQueryFromArry("Driver_Odometer", Lib_Util_Database.vODOM_Columns_Ary_Name);
			Log.i("fnCreateTable_Odometer", vqry);
			DatabaseHandler db = new DatabaseHandler(ctxt);
			Log.i("fnCreateTable_Odometer","2");
			db.Create_Specified_Struct(ctxt, vqry);
		} catch (Exception ex) {
			Log.e("Catch-fnCreateTable_Odometer ", " 1" + ex.getMessage());
		} finally {
			Log.i("Finally-fnCreateTable_Odometer ", " 1");
		}

	}

	public void Update_Odometer_In_Local_tbl() {
	}

	/**
	 * Sends a broadcast whose action is the BROADCAST_3_ODOMETER_UPDATED string resource, so it
	 * reaches receivers filtering on that action text.
	 */
	public void Broadcast_ODOMETER_UPDATED( ) {
		// Broadcast that the odometer was updated
		Intent intent = new Intent();
		Log.i("BC","2");
		intent.setAction(ctxt.getString(R.string.BROADCAST_3_ODOMETER_UPDATED)
				.toString());
		Log.i("BC","3");
		ctxt.sendBroadcast(intent);
	}
	
	public void Process_GPS_and_CalculateOdometer() {
		// Does nothing when the tracker reports that no location is available. Otherwise it passes
		// the tracker to Manager_Odometer_QualityChecker with "0" and true; exceptions are logged.
		try {
			GPSTracker gps = new GPSTracker(ctxt);
			// check if GPS enabled
			if (gps.canGetLocation()) {

				// Invoke Quality Checker
				new Manager_Odometer_QualityChecker(ctxt).Process_ODOMETER(gps,"0", true);

				return;
			}
		} catch (Exception ex) {
			Log.e("Catch-Process_GPS_and_CalculateOdometer ", String.valueOf(ex.getMessage()));
		}

	}

	public double Calculate_distanceTo(String vCurrent_lat_text,
			String vCurrent_lon_text, String vLast_lat_text,
			String vLast_lon_text) {
		// Parsing happens before the try, so malformed text throws to the caller rather than
		// returning 0. distanceTo gives meters, and 0.000621371 converts them to miles: 1609.344 m
		// becomes about 1.0.
		double vCurrent_lat = Double.parseDouble(vCurrent_lat_text);
		double vCurrent_lon = Double.parseDouble(vCurrent_lon_text);
		double vLast_lat = Double.parseDouble(vLast_lat_text);
		double vLast_lon = Double.parseDouble(vLast_lon_text);
		try {
			Location CurrentLocation = new Location("CurrentLocation");
			CurrentLocation.setLatitude(vCurrent_lat);
			CurrentLocation.setLongitude(vCurrent_lon);

			Location LastLocation = new Location("LastLocation");
			LastLocation.setLatitude(vLast_lat);
			LastLocation.setLongitude(vLast_lon);

			// distance in meters to current position
			float distance = LastLocation.distanceTo(CurrentLocation);

			// returns the distance in miles
			return (  (double)(distance) * 0.000621371 ); 
		}
		catch ( Exception ex) {
			return 0;
		}
	}
	
	public double Calculate_distanceBetween(String vCurrent_lat_text,
			String vCurrent_lon_text, String vLast_lat_text,
			String vLast_lon_text) {
		// Location.distanceBetween writes the distance in meters into dist[0], and the same
		// meters-to-miles factor is applied. As in Calculate_distanceTo, parse errors reach the
		// caller because parsing sits outside the try.
		Double vdistanceBetween = 0.0;
		double vCurrent_lat = Double.parseDouble(vCurrent_lat_text);
		double vCurrent_lon = Double.parseDouble(vCurrent_lon_text);
		double vLast_lat = Double.parseDouble(vLast_lat_text);
		double vLast_lon = Double.parseDouble(vLast_lon_text);
		try {
			float[] dist = new float[1];
			Location.distanceBetween(vCurrent_lat,vCurrent_lon,vLast_lat,vLast_lon, dist);
			// meters to miles
			float ss = dist[0] ;
			vdistanceBetween = (double)(ss) * (double)0.000621371; 
		}
		catch ( Exception ex) {
			vdistanceBetween = 0.0;
		}
		return vdistanceBetween;
	}
	
}
