/*
 * Gathers the app, registration, device and location values that go with each server request, then
 * hands them and the caller's posted data to a request task. A caller first calls PreProcessing to
 * store the callback object, loading message, posted data and service name. It then calls
 * processRequest or processRequestWithOutDialogue; both run processUnsuppliedParameters, which
 * fills the fields and calls setLocationParams. Both then build a task from those fields, with
 * this object as its callback. All values pass through instance fields, so one instance holds the
 * state of its latest request, and its own two response callbacks do nothing.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import org.json.JSONObject;

public class JarTask4All_PreProcessing extends JarTask4CallBack {
	Object v_android_CallerBackClass;
	String v_android_LoadingMsg;

	/**
	 * Request values handed to the task; each starts empty and stays empty if the step that fills
	 * it is skipped or fails.
	 */
	String vAppVersion = "";
	String vAppSubVersion = "";
	String vCODE = "";
	String vSTICKER = "";
	String vDeviceDetails = "";
	String vDeviceUID = "";
	String vLatitude = "";
	String vLogitude = "";
	String vRequestedService = "";
	String vPostedData = "";
	String vExtraParam1 = "";
	String vExtraParam2 = "";

	/**
	 * Location details kept as text; they remain empty while no location has been obtained.
	 */
	String v_GPS_Provider = "";
	String v_GPS_Accuracy = "";
	String v_GPS_Speed = "";
	String v_GPS_Direction = "";
	String v_GPS_Altitude = "";
	String v_GPS_LocationAge = "";
	String v_GPS_GPSTimeStamp = "";

	/**
	 * Raw readings from the tracker, turned into the text fields above by setLocationParams.
	 */
	double latitude;
	double longitude;
	float speed;
	String provider;
	float accuracy;
	float bearing;
	double altitude;
	long currentTime;
	long time;
	long locationAge;

	String v_DriverID = "";
	String v_DeviceRepetativeValue = "";

	Context v_android_ctxt;

	GPSTracker gps;

	public JarTask4All_PreProcessing(Context cntx) {
		v_android_ctxt = cntx;
	}

	/**
	 * Fills the request fields from the package info, the registration table, the device details,
	 * the driver record and the location tracker. Only a missing-package error is caught at this
	 * level, and the version lookup runs first, so that error leaves every field as it was.
	 */
	public void processUnsuppliedParameters() {

		try {

			Log.i("processUnsuppliedParameters", " 1 ");

			DatabaseHandler db = new DatabaseHandler(v_android_ctxt);

			// ////// Get App Version and Sub Version ////////
			vAppVersion = String.valueOf(v_android_ctxt.getPackageManager()
					.getPackageInfo(v_android_ctxt.getPackageName(), 0).versionCode);
			vAppSubVersion = String.valueOf(v_android_ctxt
					.getPackageManager()
					.getPackageInfo(v_android_ctxt.getPackageName(), 0).versionName);

			// ////// End Get App Version and Sub Version ////////

			vCODE = db.GetValueOfNameFromtbl_AndroidRegistration("CODE");
			vSTICKER = db.GetValueOfNameFromtbl_AndroidRegistration("STICKER");

			Manager_DeviceDetails vObjM = new Manager_DeviceDetails(
					v_android_ctxt);
			vDeviceDetails = vObjM.getDevice_NR_Paramters();

			vExtraParam1 = "";
			vExtraParam2 = "";

			try {
				Log.i("processUnsuppliedParameters", " 2 ");
				Log.i("processUnsuppliedParameters-PostedData", vPostedData);
				///// if vReg data is not in the database
				if (vCODE.equalsIgnoreCase("-1")
						|| vSTICKER.equalsIgnoreCase("-1")) {
					// When either stored value is the marker "-1", both are taken from the posted
					// data instead. The data is split on "|||||" into two parts, and each part is
					// split on "#####" into a name and a value. For example,
					// "CODE#####A1|||||STICKER#####S9" gives vCODE "A1" and vSTICKER "S9". The
					// names must come as CODE and then STICKER, or the stored values are kept.
					Log.i("processUnsuppliedParameters", " 3 ");
					//// split into two package : vReg and vLocal Data
					String[] vRec_splstr = vPostedData.split("\\|\\|\\|\\|\\|");
					Log.i("processUnsuppliedParameters", vRec_splstr[0] + "--"
							+ vRec_splstr[1]);

					Log.i("processUnsuppliedParameters", " 4 ");
					String[] vFld_splstr_1 = vRec_splstr[0].split("#####");
					Log.i("processUnsuppliedParameters", " 5 ");
					String[] vFld_splstr_2 = vRec_splstr[1].split("#####");
					Log.i("processUnsuppliedParameters", " 6 ");

					Log.i("processUnsuppliedParameters", vFld_splstr_1[0]
							+ "--" + vFld_splstr_1[1] + "--" + vFld_splstr_2[0]
							+ "--" + vFld_splstr_2[1]);

					if (vFld_splstr_1[0].equalsIgnoreCase("CODE")
							&& vFld_splstr_2[0].equalsIgnoreCase("STICKER")) {
						vCODE = vFld_splstr_1[1];
						vSTICKER = vFld_splstr_2[1];
					}

					Log.i("HOHO", vCODE + vSTICKER);

				}
			} catch (Exception e) {
				// Posted data with too few parts throws before the assignment; the error is only
				// logged and the stored CODE and STICKER stay.
				Log.i("processUnsuppliedParameters-try", e.getMessage());
			}

			Manager_Passenger_Registration vReg = new Manager_Passenger_Registration(
					v_android_ctxt);

			Log.i("processUnsuppliedParameters ", "99");
			vDeviceUID = vReg
					.GetValueOfNameFromtbl_AndroidRegistration("SHAH_DEV_PK");

			Log.i("processUnsuppliedParameters ", "100");
			Log.i("processUnsuppliedParameters vDeviceUID", vDeviceUID);

			// Failures while reading the location are caught inside setLocationParams, so the
			// driver and device values below are still read.
			setLocationParams();

			vExtraParam1 = "nvExtraParam1";
			vExtraParam2 = "nvExtraParam2";

			Manager_Driver vObjDriver = new Manager_Driver(v_android_ctxt);

			v_DriverID = vObjDriver.getDRIVER_DRIVERID();

			v_DeviceRepetativeValue = vObjM.getDevice_RP_Paramters();

			Log.i("PAAAAARAAM_DeviceDetails", vDeviceDetails);

		} catch (PackageManager.NameNotFoundException e) {
			Log.i("processUnsuppliedParameters-1", e.getMessage());
		}

	}

	/**
	 * Creates a new tracker on each call and copies its readings only when it reports a usable
	 * location; otherwise the fields keep their previous values. Each reading has its own try
	 * block, so one failing getter leaves the others filled.
	 */
	public void setLocationParams() {
		try {

			gps = new GPSTracker(v_android_ctxt);

			// /// Now Check For Provider ////////
			if (gps.canGetLocation()) {
				Log.i("iiiiiiiiiiiiiiiiii", "2");
				latitude = gps.getLatitude(); // returns latitude
				longitude = gps.getLongitude(); // returns longitude

				try {
					v_GPS_Provider = gps.getProvider();
					Log.i("v_GPS_Provider-value-1", v_GPS_Provider);
				} catch (Exception e) {
					Log.i("v_GPS_Provider-exc-1", e.getMessage());
				}

				try {
					v_GPS_Accuracy = Float.toString(gps.getAccuracy());
					Log.i("v_GPS_Accuracy-value-1", v_GPS_Accuracy);
				} catch (Exception e) {
					Log.i("v_GPS_Accuracy-exc-1", e.getMessage());
				}

				try {
					v_GPS_Speed = Float.toString(gps.getSpeed());
					Log.i("v_GPS_Speed-value-1", v_GPS_Speed);
				} catch (Exception e) {
					Log.i("v_GPS_Speed-exc-1", e.getMessage());
				}

				try {
					v_GPS_Direction = Float.toString(gps.getBearing());
					Log.i("v_GPS_Direction-value-1", v_GPS_Direction);
				} catch (Exception e) {
					Log.i("v_GPS_Direction-exc-1", e.getMessage());
				}

				try {
					v_GPS_Altitude = Double.toString(gps.getAltitude());
					Log.i("v_GPS_Altitude-value-1", v_GPS_Altitude);
				} catch (Exception e) {
					Log.i("v_GPS_Altitude-exc-1", e.getMessage());
				}

				try {
					currentTime = System.currentTimeMillis();
					time = gps.getTime();
					// Age of the fix in milliseconds: with the clock at 1,000,000 and a fix time
					// of 880,000, the age is 120000.
					locationAge = currentTime - (time);
					v_GPS_LocationAge = Long.toString(locationAge);
					Log.i("v_GPS_LocationAge-value-1", v_GPS_LocationAge);
				} catch (Exception e) {
					Log.i("v_GPS_LocationAge-exc-1", e.getMessage());
				}

				try {
					v_GPS_GPSTimeStamp = Long.toString(gps.getTime());
					Log.i("v_GPS_GPSTimeStamp-value-1", v_GPS_GPSTimeStamp);
				} catch (Exception e) {
					Log.i("v_GPS_GPSTimeStamp-exc-1", e.getMessage());
				}

				Log.i("wwwwwwwW", String.valueOf(locationAge < 20000));

				// Both branches store the raw coordinates as text, so an old fix or one with
				// latitude 0 is still sent; a latitude of 0 becomes "0.0".
				if ((latitude != 0) && (locationAge <= 120000)) {

					vLatitude = Double.toString(latitude);
					vLogitude = Double.toString(longitude);

				} else {

					vLatitude = Double.toString(latitude);
					vLogitude = Double.toString(longitude);

				}

			} else {
				Log.i("iiiiiiiiiiiiiiiiii", "3");
			}
			// ////// End Of Check

		} catch (Exception e) {
			Log.i("setLocationParams-try", e.getMessage());
		}

	}

	/**
	 * Must run before either processRequest method, since processUnsuppliedParameters reads
	 * vPostedData and the task receives the other values stored here.
	 */
	public void PreProcessing(Object vCallerBackClass, String vLoadingMsg,
			String vContractedPostedData, String vRequestedService) {

		v_android_CallerBackClass = vCallerBackClass;

		v_android_LoadingMsg = vLoadingMsg;

		vPostedData = vContractedPostedData;
		this.vRequestedService = vRequestedService;
	}

	/**
	 * Fills the fields, builds the task with this object as its callback and calls execute on it.
	 * Every argument after the first two is a String, so two swapped arguments still compile; the
	 * order must match the task's constructor.
	 */
	public void processRequest() {

		Log.i("ScheduleBG_Sending_Digital_SIGN_TXN - Excp", " trace 51 ");

		processUnsuppliedParameters();

		JarTask4All objxyz = new JarTask4All(this, v_android_ctxt,
				v_android_LoadingMsg, vAppVersion, vAppSubVersion, vCODE,
				vSTICKER, vDeviceDetails, vDeviceUID, vLatitude, vLogitude,
				vRequestedService, vPostedData, vExtraParam1, vExtraParam2,
				v_GPS_Provider, v_GPS_Accuracy, v_GPS_Speed, v_GPS_Direction,
				v_GPS_Altitude, v_GPS_LocationAge, v_GPS_GPSTimeStamp,
				v_DriverID, v_DeviceRepetativeValue);

		objxyz.execute();
	}

	/**
	 * Same sequence as processRequest, but it builds JarTask4AllWithoutDialogue from the same
	 * fields in the same order.
	 */
	public void processRequestWithOutDialogue() {

		processUnsuppliedParameters();

		Log.i("ScheduleBG_Sending_Digital_SIGN_TXN - Excp", " trace 62 ");

		JarTask4AllWithoutDialogue objxyz = new JarTask4AllWithoutDialogue(
				this, v_android_ctxt, v_android_LoadingMsg, vAppVersion,
				vAppSubVersion, vCODE, vSTICKER, vDeviceDetails, vDeviceUID,
				vLatitude, vLogitude, vRequestedService, vPostedData,
				vExtraParam1, vExtraParam2, v_GPS_Provider, v_GPS_Accuracy,
				v_GPS_Speed, v_GPS_Direction, v_GPS_Altitude,
				v_GPS_LocationAge, v_GPS_GPSTimeStamp, v_DriverID,
				v_DeviceRepetativeValue);

		objxyz.execute();

		Log.i("ScheduleBG_Sending_Digital_SIGN_TXN - Excp", " trace 63 ");

	}

	/**
	 * Empty: a JSON response delivered to this object is ignored.
	 */
	@Override
	public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller,
			Context vcnt, JSONObject vServerReturnJSonObject) {

	}



	/**
	 * Empty as well, so a plain string response is ignored.
	 */
	@Override
	public void ProcessServerResponse(Context vcnt, String vServerReturnValue) {

	}



}
