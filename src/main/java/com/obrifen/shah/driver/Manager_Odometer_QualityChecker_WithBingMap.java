/*
 * Filters GPS fixes and writes the accepted ones to the driver's local odometer tables.
 * Fn_Initialize_GPS_Required_Parameter fills the shared fields with the current fix and the last
 * stored position. Both Process_ methods call it first, then use the good/bad checks on those
 * fields to pick a path. Only after the accuracy filter passes do they write a row.
 * is_Speed_QA_Check is a separate check that does not depend on the fields, and
 * ProcessServerJsonResponse handles the server reply for this callback task.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Keeps the latest reading in instance fields between calls, so a reused instance carries an
 * earlier fresh position forward when a later fix is too old to be copied.
 */
public class Manager_Odometer_QualityChecker_WithBingMap extends
		JarTask4CallBack {

	/**
	 * Used to open a DatabaseHandler and the odometer managers on every call.
	 */
	public Context ctxt;
	/**
	 * Raw values from the last read, stored even when the fix is later rejected.
	 */
	double v_GPS_latitude = 0, v_GPS_longitude = 0;
	/**
	 * Milliseconds; the age is the current clock minus the fix time, and 0 until the first
	 * successful read.
	 */
	long v_GPS_locationAge = 0, v_GPS_time = 0, v_GPS_currentTime;

	String v_GPS_Current_Location_timestamp = "";
	String v_GPS_Speed = "";

	/**
	 * Text form of the current fix; the fields start empty, which the good/bad check reads as bad
	 * until a fresh fix is copied in.
	 */
	String vCurrent_Lattitude = "";
	String vCurrent_Longitude = "";
	/**
	 * Last position, reloaded from the database on every initialisation call.
	 */
	String vLast_Longitude = "";
	String vLast_Lattitude = "";

	String v_Prop_1_Get_QualityManagerData_With_Dialogue = "Get_QualityManagerData_With_Dialogue";
	String v_Prop_2_Get_QualityManagerData_WithOut_Dialogue = "Get_QualityManagerData_WithOut_Dialogue";

	/**
	 * Leaves the inherited broker object unset.
	 */
	public Manager_Odometer_QualityChecker_WithBingMap(Context cnt) {
		Log.i("Manager_Odometer_QualityChecker", " 1 ");
		ctxt = cnt;

	}

	public Manager_Odometer_QualityChecker_WithBingMap(Context cnt,
			Lib_Obrifen_Manager_AsyncRegister vLoopObj) {
		Log.i("Manager_Odometer_QualityChecker", " 1 ");
		ctxt = cnt;
		// vCalling_BrokerObj is not declared here, so this stores the register object in the
		// inherited field.
		vCalling_BrokerObj = vLoopObj;

	}

	/*
	 * Main Function
	 */
	public void Process_ODOMETER(GPSTracker vGPS_Object,
			String vCumulative_Odometer, boolean v_IS_to_Process_ODOMETER) {

		// Writes to Driver_Odometer only when the current fix is usable; a fix with bad
		// coordinates writes nothing at all. Any exception ends the call quietly after logging.
		try {

			Log.i("Process_ODOMETER", " 1 ");

			Manager_Odometer_With_BingMap vObj_Mgr_ODOM = new Manager_Odometer_With_BingMap(
					ctxt);

			Lib_Obrifen_Common_Util vObjDT = new Lib_Obrifen_Common_Util();
			DatabaseHandler db;

			db = new DatabaseHandler(ctxt);

			// Call the below Function to Initialize Gloabal Variable
			Fn_Initialize_GPS_Required_Parameter(vGPS_Object);

			Log.i("Process_ODOMETER", " 2 ");

			// A full write is made only when a stored last position and a current fix both exist,
			// because the distance step needs both points.
			if (Is_Lat_OR_Lon_GOOD_OR_BAD_IN_DB() == true && Is_Lat_OR_Lon_GOOD_OR_BAD_FROM_GPS() == true) {

				Log.i("Process_ODOMETER", " 3 ");

				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");

				// If the stored device time does not parse as yyyy-MM-dd HH:mm:ss, parse throws
				// and the whole update is skipped.
				String vODOM_Device_Date = db
						.GetSpecificValueForSpecificColumnfromSpecificTable(
								"ODOM_Device_DateTime",
								"ODOM_Current_SeqNo", "1",
								"Driver_Odometer");
				String vDTNow = vObjDT.getObrifen_DateNow();
				Date vLastODOM_Device_DateTime = simpleDateFormat
						.parse(vODOM_Device_Date);
				Date vCurrentDateTime = simpleDateFormat.parse(vDTNow);

				int vSecDiff = vLastODOM_Device_DateTime.getSeconds();
				int vCurrentDateTimeSec = vCurrentDateTime.getSeconds();

				// Step-1 (QC 01) : accuracy value QC against the preference
				// acceptance range
				String vPREF_26_FILTER_01_ACCEPTANCE_RANGE_FOR_GPS_ACCURACY_IN_METERS = db
						.GetSpecificValueForSpecificColumnfromSpecificTable(
								"DPRF_PrefValue", "DPRF_PrefName",
								"FILTER_01_ACCEPTANCE_RANGE_FOR_GPS_ACCURACY_IN_METERS",
								"DriverPreference");
				// A preference value that is missing or not numeric throws here, which also skips
				// the update.
				float vACCEPTANCE_RANGE_FOR_GPS_ACCURACY_IN_METERS = Float
						.parseFloat(vPREF_26_FILTER_01_ACCEPTANCE_RANGE_FOR_GPS_ACCURACY_IN_METERS);

				// Example: with a range of 20 m, an accuracy of 12 m is accepted, but one of 25 m
				// leaves the flag false and nothing is written.
				boolean vIs_FILTER_01_OF_ACCURACY_ACCEPTED = false;// Default
																	// Value
				if (vGPS_Object.getAccuracy() <= vACCEPTANCE_RANGE_FOR_GPS_ACCURACY_IN_METERS)
					vIs_FILTER_01_OF_ACCURACY_ACCEPTED = true;

				if (vIs_FILTER_01_OF_ACCURACY_ACCEPTED == true) {

					Log.i("Process_ODOMETER", " 4 ");
					// Calculate the distance only when v_IS_to_Process_ODOMETER
					// is true.

					if (v_IS_to_Process_ODOMETER == true) {

						Log.i("Process_ODOMETER", " 5 ");

						// The computed distance replaces the caller's cumulative value, with the
						// current point passed before the last point.
						vCumulative_Odometer = String.valueOf(vObj_Mgr_ODOM
								.Calculate_Odometer_Distance(vCurrent_Lattitude,
										vCurrent_Longitude, vLast_Lattitude,
										vLast_Longitude));

						Log.i("Process_ODOMETER vCumulative_Odometer=",
								vCumulative_Odometer);

						Log.i("Process_ODOMETER", " 6 ");
					}
					// Update values to Sqlite.
					db.Update_ODOMETER_Locally(
							vCurrent_Longitude,
							vCurrent_Lattitude,
							vCumulative_Odometer,
							v_GPS_Current_Location_timestamp,
							vDTNow,
							v_GPS_Speed,
							v_IS_to_Process_ODOMETER);

					Log.i("Process_ODOMETER", " 7 ");

					// The broadcast runs only after the row has been written.
					vObj_Mgr_ODOM.Broadcast_ODOMETER_UPDATED();

					Log.i("Process_ODOMETER", " 8");
				}

			} else if (Is_Lat_OR_Lon_GOOD_OR_BAD_IN_DB() == false
					&& Is_Lat_OR_Lon_GOOD_OR_BAD_FROM_GPS() == true) {

				// No valid last position is stored yet, so the fix is written without the accuracy
				// filter, together with the caller's cumulative value unchanged. This seeds the
				// position for the next call.
				Log.i("Process_ODOMETER", " 9 ");
				// Update values to Sqlite.
				String vDTNow = vObjDT.getObrifen_DateNow();

				db.Update_ODOMETER_Locally(
						vCurrent_Longitude,
						vCurrent_Lattitude,
						vCumulative_Odometer,
						v_GPS_Current_Location_timestamp, vDTNow,
						v_GPS_Speed,
						v_IS_to_Process_ODOMETER);

				Log.i("Process_ODOMETER", " 10 ");

				vObj_Mgr_ODOM.Broadcast_ODOMETER_UPDATED();

				Log.i("Process_ODOMETER", " 11 ");

			}
		} catch (Exception ex) {
			// Errors are logged and not rethrown, so the caller cannot tell whether a write
			// happened.
			Log.i("Process_ODOMETER", String.valueOf(ex.getMessage()));
		}
		Log.i("Process_ODOMETER", " 12 ");

	}

	public void Process_ODOMETER_With_BingMap(GPSTracker vGPS_Object,
			String vCumulative_Odometer, boolean v_IS_to_Process_ODOMETER) {

		// Follows the same decision flow as Process_ODOMETER but against
		// Driver_Odometer_With_BingMap. When processing is requested it records a cumulative value
		// of "0", and it does not broadcast.
		try {

			Log.i("Process_ODOMETER_With_BingMap", " 1 ");

			Manager_Odometer_With_BingMap vObj_Mgr_ODOM = new Manager_Odometer_With_BingMap(
					ctxt);

			Lib_Obrifen_Common_Util vObjDT = new Lib_Obrifen_Common_Util();
			DatabaseHandler db;

			db = new DatabaseHandler(ctxt);

			// Call the below Function to Initialize Gloabal Variable
			Fn_Initialize_GPS_Required_Parameter(vGPS_Object);
			// This path keeps its last position in its own table, not in Driver_Odometer.
			vLast_Longitude = db.GetSpecificValueForSpecificColumnfromSpecificTable(
					"ODOM_BING_Last_Longitude", "ODOM_BING_Current_SeqNo", "1", "Driver_Odometer_With_BingMap");
			// This read must come after the initialisation call, because that call overwrites the
			// last position with the Driver_Odometer values.
			vLast_Lattitude = db.GetSpecificValueForSpecificColumnfromSpecificTable(
					"ODOM_BING_Last_Lattitude", "ODOM_BING_Current_SeqNo", "1", "Driver_Odometer_With_BingMap");

			Log.i("Process_ODOMETER_With_BingMap", " 2 ");

			if (Is_Lat_OR_Lon_GOOD_OR_BAD_IN_DB() == true && Is_Lat_OR_Lon_GOOD_OR_BAD_FROM_GPS() == true) {

				Log.i("Process_ODOMETER_With_BingMap", " 3 ");

				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");

				// The time stamp is read from this path's own table. A value that cannot be parsed
				// skips the write, as in the other method.
				String vODOM_Device_Date = db
						.GetSpecificValueForSpecificColumnfromSpecificTable(
								"ODOM_BING_Device_DateTime",
								"ODOM_BING_Current_SeqNo", "1",
								"Driver_Odometer_With_BingMap");
				String vDTNow = vObjDT.getObrifen_DateNow();
				Date vLastODOM_Device_DateTime = simpleDateFormat
						.parse(vODOM_Device_Date);
				Date vCurrentDateTime = simpleDateFormat.parse(vDTNow);

				int vSecDiff = vLastODOM_Device_DateTime.getSeconds();
				int vCurrentDateTimeSec = vCurrentDateTime.getSeconds();

				// Step-1 (QC 01) : accuracy value QC against the preference
				// acceptance range
				String vPREF_26_FILTER_01_ACCEPTANCE_RANGE_FOR_GPS_ACCURACY_IN_METERS = db
						.GetSpecificValueForSpecificColumnfromSpecificTable(
								"DPRF_PrefValue", "DPRF_PrefName",
								"FILTER_01_ACCEPTANCE_RANGE_FOR_GPS_ACCURACY_IN_METERS",
								"DriverPreference");
				float vACCEPTANCE_RANGE_FOR_GPS_ACCURACY_IN_METERS = Float
						.parseFloat(vPREF_26_FILTER_01_ACCEPTANCE_RANGE_FOR_GPS_ACCURACY_IN_METERS);

				boolean vIs_FILTER_01_OF_ACCURACY_ACCEPTED = false;// Default
																	// Value
				if (vGPS_Object.getAccuracy() <= vACCEPTANCE_RANGE_FOR_GPS_ACCURACY_IN_METERS)
					vIs_FILTER_01_OF_ACCURACY_ACCEPTED = true;

				if (vIs_FILTER_01_OF_ACCURACY_ACCEPTED == true) {

					Log.i("Process_ODOMETER_With_BingMap", " 4 ");

					if (v_IS_to_Process_ODOMETER == true) {

						Log.i("Process_ODOMETER_With_BingMap", " 5 ");

						// No distance is computed here; the stored cumulative value is "0"
						// whenever processing is requested.
						vCumulative_Odometer = "0";
						
						Log.i("Process_ODOMETER_With_BingMap vCumulative_Odometer=",
								vCumulative_Odometer);

						Log.i("Process_ODOMETER_With_BingMap", " 6 ");
					}
					// Update values to Sqlite.
					db.Update_ODOMETER_Locally_WithBingMap(
							vCurrent_Longitude,
							vCurrent_Lattitude,
							vCumulative_Odometer,
							v_GPS_Current_Location_timestamp,
							vDTNow,
							v_GPS_Speed,
							v_IS_to_Process_ODOMETER);

					Log.i("Process_ODOMETER_With_BingMap", " 7 ");

					Log.i("Process_ODOMETER_With_BingMap", " 8");
				}

			} else if (Is_Lat_OR_Lon_GOOD_OR_BAD_IN_DB() == false
					&& Is_Lat_OR_Lon_GOOD_OR_BAD_FROM_GPS() == true) {

				// With no stored position in this table, the fix is written directly, carrying the
				// caller's cumulative value.
				Log.i("Process_ODOMETER_With_BingMap", " 9 ");
				// Update values to Sqlite.
				String vDTNow = vObjDT.getObrifen_DateNow();

				db.Update_ODOMETER_Locally_WithBingMap(
						vCurrent_Longitude,
						vCurrent_Lattitude,
						vCumulative_Odometer,
						v_GPS_Current_Location_timestamp, vDTNow,
						v_GPS_Speed,
						v_IS_to_Process_ODOMETER);

				Log.i("Process_ODOMETER_With_BingMap", " 10 ");

				Log.i("Process_ODOMETER_With_BingMap", " 11 ");

			}
		} catch (Exception ex) {
			Log.i("Process_ODOMETER_With_BingMap", String.valueOf(ex.getMessage()));
		}
		Log.i("Process_ODOMETER_With_BingMap", " 12 ");

	}

	// Good Lat or Long returns true, else false.
	public boolean Is_Lat_OR_Lon_GOOD_OR_BAD(String vLatORLon) {

		// Starts false, so text that fails to parse leaves the result false.
		boolean vReturn = false; // Return Values.
		try {

			Log.i("Is_Lat_OR_Lon_GOOD_OR_BAD", " 1 ");

			double vLatORLon_int = 0.0f;

			// Text that is empty or fails to parse gives no usable value; a numeric string is
			// parsed to a double.
			if (vLatORLon != "") {
				vLatORLon_int = Double.parseDouble(vLatORLon);
			}

			// Example: "51.5" returns true, while "0", "0.0" and "-1" return false, so 0 and -1
			// are treated as missing coordinates.
			if (!(vLatORLon_int == 0.0) && !(vLatORLon_int == -1)
					&& (String.valueOf(vLatORLon_int).length() > 0)) {
				vReturn = true;
			}

			Log.i("Is_Lat_OR_Lon_GOOD_OR_BAD", " 2 ");

		} catch (Exception ex) {
			Log.i("Is_Lat_OR_Lon_GOOD_OR_BAD", ex.getMessage());
		}
		return vReturn;
	}

	/**
	 * Both stored coordinates must pass; one bad value makes the whole position bad.
	 */
	public boolean Is_Lat_OR_Lon_GOOD_OR_BAD_IN_DB() {

		boolean vReturn = false; // Return Values.

		try {

			Log.i("Is_Lat_OR_Lon_GOOD_OR_BAD_IN_DB", " 1 ");

			if (Is_Lat_OR_Lon_GOOD_OR_BAD(vLast_Longitude) == true
					&& Is_Lat_OR_Lon_GOOD_OR_BAD(vLast_Lattitude) == true) {
				vReturn = true;
			}

			Log.i("Is_Lat_OR_Lon_GOOD_OR_BAD_IN_DB", " 2 ");

		} catch (Exception ex) {
			Log.i("Is_Lat_OR_Lon_GOOD_OR_BAD_IN_DB", ex.getMessage());
		}
		return vReturn;
	}

	/**
	 * Checks the current fix's coordinates, which change only when the initialisation call accepts
	 * a fresh fix.
	 */
	public boolean Is_Lat_OR_Lon_GOOD_OR_BAD_FROM_GPS() {

		boolean vReturn = false; // Return Values.

		try {

			Log.i("Is_Lat_OR_Lon_GOOD_OR_BAD_FROM_GPS", " 1 ");

			if (Is_Lat_OR_Lon_GOOD_OR_BAD(vCurrent_Lattitude) == true
					&& Is_Lat_OR_Lon_GOOD_OR_BAD(vCurrent_Longitude) == true) {
				vReturn = true;
			}


			Log.i("Is_Lat_OR_Lon_GOOD_OR_BAD_FROM_GPS", " 2 ");

		} catch (Exception ex) {
			Log.i("Is_Lat_OR_Lon_GOOD_OR_BAD_FROM_GPS", ex.getMessage());
		}
		return vReturn;
	}

	/**
	 * Speed quality check: the speed computed from the travelled distance and
	 * the time difference must not exceed the speed limit set in the driver
	 * preferences.
	 **/

	public boolean is_Speed_QA_Check(String vCurrent_lat_text,
			String vCurrent_lon_text, String vLast_lat_text,
			String vLast_lon_text, String fromSec, String toSec) {

		// Stays false when the unit preference is neither "MPH" nor "KPH" or when any step throws.
		boolean vIs_Speed_QA_Check = false;

		try {

			Log.i("is_Speed_QA_Check", " 1 ");

			// Distance comes from Manager_Odometer, not the BingMap manager used by the process
			// methods.
			Manager_Odometer vObj_Mgr_ODOM = new Manager_Odometer(ctxt);

			String vDistanceTravelled = String.valueOf(vObj_Mgr_ODOM
					.Calculate_Odometer_Distance(vCurrent_lat_text,
							vCurrent_lon_text, vLast_lat_text, vLast_lon_text));

			Log.i("is_Speed_QA_Check", " 2 ");
			// Empty text counts as 0 seconds; non-numeric text throws and returns false.
			double vDbl_fromSec = 0.0;
			if (!"".equals(fromSec)) {
				vDbl_fromSec = Double.parseDouble(fromSec);
			}

			double vDbl_toSec = 0.0;

			if (!"".equals(toSec)) {
				vDbl_toSec = Double.parseDouble(toSec);
			}

			Log.i("is_Speed_QA_Check", " 3 ");

			// The absolute value makes the order of the two times irrelevant. Example: 100 and 120
			// give 20.
			double vTimeDiff_In_Sec = Math.abs(vDbl_fromSec - vDbl_toSec);

			Log.i("is_Speed_QA_Check", " 4 ");

			// Converting it to units based on the preference setting:

			double speed_ms = Double.parseDouble(vDistanceTravelled)
					/ vTimeDiff_In_Sec; // Speed in Meters/Sec
			// Example: 500 over 20 s is 25 m/s, which is about 55.9 mph and 90 km/h. Equal times
			// divide by zero: a positive distance gives infinity and fails the check, while zero
			// distance gives NaN, which compares false against the limit and passes.
			double speed_mph = speed_ms * 2.23694; // Speed in Miles/Hour
			double speed_kph = speed_ms * 3.6; // Speed in km/h

			Log.i("is_Speed_QA_Check", " 5 ");

			DatabaseHandler vobj_DBHandler = new DatabaseHandler(ctxt);

			String vPref_Unit_Of_Measurement = vobj_DBHandler
					.GetSpecificValueForSpecificColumnfromSpecificTable(
							"DPRF_PrefValue", "DPRF_PrefName",
							"ALL_UNIT_OF_MEASUREMENT_IN_DRIVER_APP",
							"DriverPreference");

			String vPref_QM_SPEED_LIMIT_IN_MPH = vobj_DBHandler
					.GetSpecificValueForSpecificColumnfromSpecificTable(
							"DPRF_PrefValue", "DPRF_PrefName",
							"QM_SPEED_LIMIT_IN_MPH", "DriverPreference");

			Log.i("is_Speed_QA_Check", " 6 ");

			// The limit is always stored in miles per hour, and the km/h limit is derived from it.
			// Example: 60 mph becomes about 96.56 km/h.
			Double vPref_Dbl_QM_SPEED_LIMIT_IN_MPH = Double
					.parseDouble(vPref_QM_SPEED_LIMIT_IN_MPH);
			Double vPref_Dbl_QM_SPEED_LIMIT_IN_KPH = vPref_Dbl_QM_SPEED_LIMIT_IN_MPH * 1.60934;

			Log.i("is_Speed_QA_Check", " 7 ");

			// The comparison is case-sensitive, so "mph" matches neither branch and the result
			// stays false.
			if (vPref_Unit_Of_Measurement.equals("MPH")) {

				Log.i("is_Speed_QA_Check", " 8 ");

				if (speed_mph > vPref_Dbl_QM_SPEED_LIMIT_IN_MPH) {

					Log.i("is_Speed_QA_Check", " 9 ");

					vIs_Speed_QA_Check = false;
					
				} else {

					Log.i("is_Speed_QA_Check", " 10 ");

					vIs_Speed_QA_Check = true;
					
				}
			} else if (vPref_Unit_Of_Measurement.equals("KPH")) {

				Log.i("is_Speed_QA_Check", " 11 ");

				if (speed_kph > vPref_Dbl_QM_SPEED_LIMIT_IN_KPH) {
					
					Log.i("is_Speed_QA_Check", " 12 ");
					
					vIs_Speed_QA_Check = false;

				} else {

					Log.i("is_Speed_QA_Check", " 13 ");

					vIs_Speed_QA_Check = true;
					
				}
			}

			Log.i("is_Speed_QA_Check", " 14 ");

		} catch (Exception ex) {
			// On any failure the default false is returned.
			Log.e("is_Speed_QA_Check", ex.getMessage());
		}
		return vIs_Speed_QA_Check;

	}

	/**
	 * Reads the current latitude, longitude, time stamp and speed from the GPS
	 * object and the last latitude and longitude from the local database.
	 */
	public void Fn_Initialize_GPS_Required_Parameter(GPSTracker vGPS_Object) {

		// Each GPS getter has its own try, so one failing read does not stop the others. A failed
		// read keeps the field's previous value.
		try {

			Log.i("Fn_Initialize_GPS_Required_Parameter", "1");

			try {
				v_GPS_latitude = vGPS_Object.getLatitude();
				v_GPS_longitude = vGPS_Object.getLongitude();

			} catch (Exception e) {
				Log.e("Fn_Initialize_GPS_Required_Parameter exc-1",
						e.getMessage());
			}

			try {
				v_GPS_time = vGPS_Object.getTime();
				v_GPS_currentTime = System.currentTimeMillis();

				// Example: a fix taken at 1,000,000 ms, read at 1,150,000 ms, is 150,000 ms old.
				v_GPS_locationAge = v_GPS_currentTime - v_GPS_time;
			} catch (Exception e) {
				Log.e("Fn_Initialize_GPS_Required_Parameter exc-2",
						e.getMessage());
			}

			try {

				// Get Time Stamp in long value
				v_GPS_Current_Location_timestamp = Long.toString(vGPS_Object
						.getTime());
			} catch (Exception e) {
				Log.e("Fn_Initialize_GPS_Required_Parameter exc-3",
						e.getMessage());
			}

			try {
				// Get speed
				v_GPS_Speed = Float.toString(vGPS_Object.getSpeed());

			} catch (Exception e) {
				Log.e("Fn_Initialize_GPS_Required_Parameter exc-4",
						e.getMessage());
			}

			// Update the current location unless latitude is 0 or the
			// location age is over 2 minutes
			if (!((v_GPS_latitude == 0) || (v_GPS_locationAge > 120000))) {
				// Fixes with latitude 0 or older than 120,000 ms (2 minutes) are not copied, so
				// the previous current values stay in place. A zero longitude is only caught later
				// by the good/bad check.
				vCurrent_Lattitude = Double.toString(v_GPS_latitude);
				vCurrent_Longitude = Double.toString(v_GPS_longitude);
			}
			Log.i("Fn_Initialize_GPS_Required_Parameter v_GPS_latitude=",
					Double.toString(v_GPS_latitude));
			Log.i("Fn_Initialize_GPS_Required_Parameter v_GPS_longitude=",
					Double.toString(v_GPS_longitude));

			DatabaseHandler db = new DatabaseHandler(ctxt);

			// This always reloads from Driver_Odometer, so the BingMap path must override these
			// values after this call.
			vLast_Longitude = db
					.GetSpecificValueForSpecificColumnfromSpecificTable(
							"ODOM_Last_Longitude", "ODOM_Current_SeqNo", "1",
							"Driver_Odometer");
			vLast_Lattitude = db
					.GetSpecificValueForSpecificColumnfromSpecificTable(
							"ODOM_Last_Lattitude", "ODOM_Current_SeqNo", "1",
							"Driver_Odometer");

			Log.i("Fn_Initialize_GPS_Required_Parameter", "2");

		} catch (Exception e) {
			Log.e("Fn_Initialize_GPS_Required_Parameter General exc",
					e.getMessage());
		}
	}

	// Not used; required by JarTask4CallBack.
	@Override
	public void ProcessServerResponse(Context vcnt, String vServerReturnValue)
 {

	}

	@Override
	public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller,
			Context vcnt, JSONObject vServerReturnJSonObject) {

		// Any failure, such as a missing key that makes getString throw, is shown to the user in
		// an OK alert.
		try {

			Log.i("ProcessServerJsonResponse-response", "1");

			Log.i("vService_DA_126_wsGetQualityManagerData-START", "1");

			Log.i("ProcessServerJsonResponse-Layer_Response=",
					vServerReturnJSonObject.getString("Layer_Response"));

			// The plus signs are escaped because split takes a regular expression, so the text is
			// cut on each run of five literal '+' characters.
			String[] vResp_Seperator = vServerReturnJSonObject.getString(
					"Layer_Response").split("\\+\\+\\+\\+\\+");

			Log.i("vService_DA_126_wsGetQualityManagerData-START", "2");

			// The match ignores case, so "success" is also accepted.
			if (vServerReturnJSonObject.getString("Layer_SuccessFailure")
					.equalsIgnoreCase("SUCCESS")) {

				Log.i("vService_DA_126_wsGetQualityManagerData-START", "3");

				Log.i("ProcessServerJsonResponse", " 3 ");

				// Example: "A-@-B" logs "B". A name without "-@-" has no second element, so the
				// index throws and the alert is shown.
				String[] vResp_Title = vServerReturnJSonObject.getString(
						"Layer_Name").split("-@-");

				Log.i("ProcessServerJsonResponse", " 4 ");

				Log.i("RRRRRRRRRRRRRRRRRR_1.1", vResp_Title[1]);

				Log.i("vService_DA_126_wsGetQualityManagerData-START", "4");

				Log.i("vService_DA_126_wsGetQualityManagerData-START", "7");

			} else {
				// A non-success reply is passed to the inherited ProceedNextIfAny with the calling
				// task.
				ProceedNextIfAny(vSelfCaller);
			}

		} catch (Exception ex) {
			Log.e("escape escape escape escape  length  ", ex.getMessage());
			// The exception text is shown to the user in the alert dialog.
			new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt,
					"Exception in Response From Server",
					"Details are: \n" + " " + ex.getMessage(), "OK");
		}

	}

}
