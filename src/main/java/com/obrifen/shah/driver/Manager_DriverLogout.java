/*
 * Manages the driver's data on the device. It reads and writes driver values in the local
 * registration table, builds and sends the login and logout requests, and handles the logout
 * reply. fnDriverLogout gathers stored credentials, route, vehicle and odometer values plus a GPS
 * fix into one delimited string, then hands it to JarTask4All_PreProcessing with this object as
 * the callback. ProcessServerJsonResponse then parses the reply, wipes the driver's stored fields
 * and tables, and either continues the call chain or shows an alert. isDriverLogin and
 * isVehicleDetailsStoredInLocal read the same table that RegisterDriver fills and
 * UnRegisterDriverFromAndroidDevice clears.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.util.Log;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONObject;

public class Manager_DriverLogout extends JarTask4CallBack {

	/**
	 * Set only by the constructor that takes a B31_SettingMenu; the other constructors leave it
	 * null.
	 */
	public B31_SettingMenu myCaller;
	/**
	 * Context for the DatabaseHandler, GPSTracker and alert objects this class creates, except
	 * where a method uses its own context argument.
	 */
	public Context ctxt;
	/**
	 * Alert text that DriverLogin shows when any of its three input fields is empty.
	 */
	String vBlankString = "Please fill required information";

	public Manager_DriverLogout(B31_SettingMenu vMycaller, Context cnt) {
		
		Log.i("Manager_Registration", " 1 ");
		
		this.ctxt = cnt;
		this.myCaller = vMycaller;
	}

	public Manager_DriverLogout(Context cnt) {

		Log.i("Manager_Registration with context", " 1 ");
		this.ctxt = cnt;
	}

	public Manager_DriverLogout(Context cnt,
			Lib_Obrifen_Manager_AsyncRegister vLoopObj) {
		Log.i("Manager_VehicleData with context", " 1 ");
		this.ctxt = cnt;
		// vCalling_BrokerObj is inherited from JarTask4CallBack, and only this constructor sets
		// it.
		this.vCalling_BrokerObj = vLoopObj;
	}

	/**
	 * Each getter opens a new DatabaseHandler and looks up one named value in the registration
	 * table, so repeated calls see values written since the previous call.
	 */
	public String getDRIVER_USERNAME() {
		DatabaseHandler db = new DatabaseHandler(ctxt);
		return db.GetValueOfNameFromtbl_AndroidRegistration("D_USERNAME");
	}

	public String getDRIVER_PASSWORD() {
		DatabaseHandler db = new DatabaseHandler(ctxt);
		return db.GetValueOfNameFromtbl_AndroidRegistration("D_PASSWORD");
	}

	public String getDRIVER_DRIVERID() {
		DatabaseHandler db = new DatabaseHandler(ctxt);
		return db.GetValueOfNameFromtbl_AndroidRegistration("D_DRIVERID");
	}

	public String getPASSENGER_FULLNAME() {
		String vRetVal = "";
		DatabaseHandler db = new DatabaseHandler(ctxt);
		// Both names pass through toCamelCase and are joined by one space; stored values "jOHN"
		// and "smith" give "John Smith".
		vRetVal = toCamelCase(db
				.GetValueOfNameFromtbl_AndroidRegistration("P_FIRSTNAME"))
				+ " "
				+ toCamelCase(db
						.GetValueOfNameFromtbl_AndroidRegistration("P_LASTNAME"));
		return vRetVal;
	}

	public void Process_JSONArry_SERVICE_17_wsGetRequestedLMBPrefValues(
			Context vcnt, String vServerReturnJsonArryObjectValue) {
		String vPref_Name = "";
		String vPref_Value = "";

		try {
			// Database access uses the field ctxt, not the vcnt argument.
			DatabaseHandler db = new DatabaseHandler(ctxt);
			
			Log.e("escape escape escape escape",
					vServerReturnJsonArryObjectValue);
			
			JSONArray vJsoArrObj = new JSONArray(
					vServerReturnJsonArryObjectValue);
			
			Log.e("escape escape escape escape  length  ",
					String.valueOf(vJsoArrObj.length()));

			// Each item must carry Pref_Name and Pref_Value. A missing key throws, which ends the
			// loop and leaves the earlier items already inserted.
			for (int i = 0; i < vJsoArrObj.length(); i++) {
				
				JSONObject c = vJsoArrObj.getJSONObject(i);
				
				Log.i("json-item-seq", String.valueOf(i));
				Log.i("jsonjsonjsonjson-name", c.getString("Pref_Name"));
				Log.i("jsonjsonjsonjson-value", c.getString("Pref_Value"));
				

				vPref_Name = c.getString("Pref_Name");
				vPref_Value = c.getString("Pref_Value");
				// The item's position is passed as a string in the first argument, so the first
				// item gets "0", the second "1", and so on.
				db.InsertSinglePrefInRegTable(String.valueOf(i), vPref_Name, vPref_Value);
			}

		} catch (Exception ex) {
			Log.e("Catch-Process_JSONArry_SERVICE_17_wsGetRequestedLMBPrefValues ", " 1" + ex.getMessage());

		} finally {
			Log.i("Finally-Process_JSONArry_SERVICE_17_wsGetRequestedLMBPrefValues ", " 1");
		}
	}

	/**
	 * Capitalises the first letter of each space-separated word, lowercases the rest, and keeps
	 * the original spacing between words; null input returns null.
	 */
	public static String toCamelCase(String init) {
		if (init == null)
			return null;

		final StringBuilder ret = new StringBuilder(init.length());

		for (final String word : init.split(" ")) {
			if (!word.isEmpty()) {
				ret.append(word.substring(0, 1).toUpperCase());
				ret.append(word.substring(1).toLowerCase());
			}
			// A space is appended after each word until the builder reaches the input length,
			// which restores the separators and runs of spaces. For "a  b" the words are "a", ""
			// and "b", and the builder grows from "A " to "A  " to "A  B", with no trailing space.
			if (!(ret.length() == init.length()))
				ret.append(" ");
		}

		return ret.toString();
	}

	@Override
	public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller,
			Context vcnt, JSONObject vServerReturnJSonObject) {

		try {

			Log.i("Vishal-ProcessServerResponse-response",
					vServerReturnJSonObject.toString());

			String ValAndVal_Title = "";
			String ValAndVal = "";

			// Layer_Name is split on "-@-" and its second part names the service, so
			// "X-@-wsDriverLogout" gives "wsDriverLogout". A name without the separator throws at
			// index 1 and ends in the catch alert.
			ValAndVal_Title = vServerReturnJSonObject.getString("Layer_Name");
			String[] vResp_Title = ValAndVal_Title.split("-@-");

			ValAndVal = vServerReturnJSonObject.getString("Layer_Response");
			// Layer_Response holds fields separated by five plus signs: index 0 is the status and
			// index 1 holds the details shown on failure.
			String[] vData = ValAndVal.split("\\+\\+\\+\\+\\+");

			if (vResp_Title[1].equalsIgnoreCase("wsDriverLogout")) {
				
				// An incomplete response fails here, before the driver is unregistered
				vData[2].split("#####");
				vData[3].split("#####");
				vData[4].split("#####");
				
				// Local driver data is cleared before the status is checked, so it is removed on
				// failure replies as well as on SUCCESS.
				UnRegisterDriverFromAndroidDevice();
				
				// SUCCESS hands the caller to the inherited ProceedNextIfAny. Otherwise an alert
				// appears only when Layer_SuccessFailure is FAILED, and any other value ends with
				// no further action.
				if (vData[0].equalsIgnoreCase("SUCCESS")) {
					
					ProceedNextIfAny(vSelfCaller);		

				} else if (vServerReturnJSonObject.getString(
						"Layer_SuccessFailure").equalsIgnoreCase("FAILED")) {

					Log.i("ProcessServerResponse", " 7 ");

					Lib_ObrifenAlert vLib_ObrifenAlert = new Lib_ObrifenAlert(vcnt);
					vLib_ObrifenAlert.Build_Show_OK_Alert(vcnt,
							"FAILED @ ProcessServerResponse ",
							"Details are: \n" + vData[1], "OK");
				}

			}

		} catch (Exception ex) {

			// Missing JSON keys or too few response fields are reported to the user here instead
			// of being rethrown.
			Lib_ObrifenAlert vLib_ObrifenAlert = new Lib_ObrifenAlert(vcnt);
			vLib_ObrifenAlert.Build_Show_OK_Alert(vcnt,
					"Catch Exception @ ProcessServerResponse ",
					"Details are: \n " + ex.getMessage(), "OK");
		}
	}

	/**
	 * Plain string responses are ignored; this class acts only on JSON replies.
	 */
	@Override
	public void ProcessServerResponse(Context vcnt, String vServerReturnValue) {

	}

	// UnRegister Driver (Exists on Android Device)
	public void UnRegisterDriverFromAndroidDevice() {

		try {
			DatabaseHandler db = new DatabaseHandler(ctxt);
			Log.i("UnRegisterDriverFromAndroidDevice", "01");
			
			// The field deletions catch their own exceptions, so the tables are still dropped if a
			// deletion fails.
			UnRegisterDriverSpecificFromAndroidDevice();
			
			// An exception while dropping one table leaves the loop, so the later tables in
			// Driver_Initialization_TablesList stay in place.
			for (int i = 0; i < Lib_Util_Common.Driver_Initialization_TablesList.length; i++) {
				db.DropSpecifiedTable(Lib_Util_Common.Driver_Initialization_TablesList[i]);
				Log.i("UnRegisterDriverFromAndroidDevice tableName=",
						Lib_Util_Common.Driver_Initialization_TablesList[i]
								.toString());

			}
			Log.i("UnRegisterDriverFromAndroidDevice", "03");

		} catch (Exception e) {
			Log.e(" Catch - UnRegisterDriverFromAndroidDevice =", e
					.getMessage());

			Log.i("UnRegisterDriverFromAndroidDevice", "03");
		} finally {
			Log.i(" finally - UnRegisterDriverFromAndroidDevice =", "04");
		}

	}

	public void UnRegisterDriverSpecificFromAndroidDevice() {
		try {
			DatabaseHandler db = new DatabaseHandler(ctxt);
			Log.i("UnRegisterDriverSpecificFromAndroidDevice", "01");
			// Deletes each name in Driver_Registration_Fields from the registration table; an
			// exception stops the loop at that field.
			for (int i = 0; i < Lib_Util_Common.Driver_Registration_Fields.length; i++) {
				db.DeleteSingleRecord_tbl_AndroidRegistration(Lib_Util_Common.Driver_Registration_Fields[i]);
				Log.i("UnRegisterDriverSpecificFromAndroidDevice FieldName=",
						Lib_Util_Common.Driver_Registration_Fields[i]
								.toString());
			}
			Log.i("UnRegisterDriverSpecificFromAndroidDevice", "02");

		} catch (Exception e) {
			Log.e(" Catch - UnRegisterDriverSpecificFromAndroidDevice =", e
					.getMessage());

			Log.i("UnRegisterDriverSpecificFromAndroidDevice", "03");
		} finally {
			Log.i(" finally - UnRegisterDriverSpecificFromAndroidDevice =", "04");
		}

	}

	// Sends the logout request with the current GPS location (latitude, longitude)
	public void fnDriverLogout(String vEnteredLogoutOdometer) {
		try {

			Log.i("fnDriverLogout ", " 1");
			DatabaseHandler db = new DatabaseHandler(ctxt);
			Lib_Obrifen_Common_Util vLib_Obrifen_Common_Util = new Lib_Obrifen_Common_Util();

			// Credentials, route, driver, vehicle and start odometer come from the registration
			// table; only the end odometer comes from the caller.
			String vDriverUserName = db
					.GetValueOfNameFromtbl_AndroidRegistration("D_USERNAME");
			String vDriverPassword = db
					.GetValueOfNameFromtbl_AndroidRegistration("D_PASSWORD");

			String vROUTE_ID = db
					.GetValueOfNameFromtbl_AndroidRegistration("ROUTE_ID");
			String vDRIVER_ID = db
					.GetValueOfNameFromtbl_AndroidRegistration("D_DRIVERID");
			String vVEHICLE_ID = db
					.GetValueOfNameFromtbl_AndroidRegistration("VEHICLE_ID");
			String vSTART_ODOMETER = db
					.GetValueOfNameFromtbl_AndroidRegistration("LOGIN_ODOMETER");
			String vEND_ODOMETER = vEnteredLogoutOdometer;
			Log.i("fnDriverLogout ", " 2");

			// These stay empty strings when GPS is unavailable, and the request still goes out
			// with blank END_LATITUDE and END_LONGITUDE.
			String vEND_LATITUDE = "";
			String vEND_LONGITUDE = "";

			long locationAge = 0;
			long time = 0;

			// create class object
			GPSTracker gps = new GPSTracker(ctxt);

			// check if GPS enabled
			if (gps.canGetLocation()) {
				Log.i("fnDriverLogout", " 3");

				double latitude = gps.getLatitude();
				double longitude = gps.getLongitude();

				// Calculate Location Age - start
				try {

					// Because time stays 0, locationAge equals the current epoch time in
					// milliseconds.
					long currentTime = System.currentTimeMillis();
					locationAge = currentTime - time;
					String.valueOf(locationAge);

				} catch (Exception ex) {

					Log.e("fnDriverLogout-exc", ex.getMessage());
				}
				// Calculate Location Age - end

				Log.i("fnDriverLogout ", " 4");

				// the location is sent whether or not it is more than 2 mins old
				if (latitude != 0
						&& locationAge <= 120000L) {

					vEND_LATITUDE = Double.toString(latitude);
					vEND_LONGITUDE = Double.toString(longitude);

				} else {
					vEND_LATITUDE = Double.toString(latitude);
					vEND_LONGITUDE = Double.toString(longitude);
				}
				Log.i("fnDriverLogout", " 5");
			}

			String vObrifen_DateNow_In_HHMMSS = vLib_Obrifen_Common_Util
					.getObrifen_DateNow();

			// Fields are sent as NAME:::::value pairs joined by #####, for example
			// "DRIVER_USER_NAME:::::abc#####DRIVER_PASSWORD:::::...".
			String vPostedData = "DRIVER_USER_NAME:::::" + vDriverUserName;
			vPostedData += "#####DRIVER_PASSWORD:::::" + vDriverPassword;
			vPostedData += "#####START_ODOMETER:::::" + vSTART_ODOMETER;
			vPostedData += "#####END_ODOMETER:::::" + vEND_ODOMETER;
			vPostedData += "#####ROUTE_ID:::::" + vROUTE_ID;
			vPostedData += "#####DRIVER_ID:::::" + vDRIVER_ID;
			vPostedData += "#####VEHICLE_ID:::::" + vVEHICLE_ID;
			vPostedData += "#####END_LATITUDE:::::" + vEND_LATITUDE;
			vPostedData += "#####END_LONGITUDE:::::" + vEND_LONGITUDE;
			vPostedData += "#####DRIVER_LOGOUT_TIME:::::"
					+ vObrifen_DateNow_In_HHMMSS;

			// The log masks the password by replacing the exact text of its pair.
			Log.i("fnDriverLogout vPostedData= ", vPostedData.replace(
					"#####DRIVER_PASSWORD:::::" + vDriverPassword,
					"#####DRIVER_PASSWORD:::::****"));
			
			JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
						
			// Passing this makes this object the callback, and "wsDriverLogout" is the service
			// name that ProcessServerJsonResponse checks in the reply.
			vObj.PreProcessing(this, "Authentication is in process....",
					vPostedData, "wsDriverLogout");
			vObj.processRequest();

			Log.i("fnDriverLogout ", " 6");

		} catch (Exception ex) {
			Log.e("Catch-fnDriverLogout ", " 1" + ex.getMessage());

		} finally {
			Log.i("Finally-fnDriverLogout ", " 7");
		}
	}

	public void RegisterDriver(String vDRIVERUSERNAME, String vDRIVERPASSWORD,
			String vDRIVERID) {
		try {
			DatabaseHandler db = new DatabaseHandler(ctxt);

			Log.i("RegisterDriver", "01");

			// Stores the three values that isDriverLogin checks. The getter calls below read them
			// back into the log, with the password shown as asterisks.
			db.InsertSingleRecord_tbl_AndroidRegistration("D_USERNAME",
					vDRIVERUSERNAME);
			db.InsertSingleRecord_tbl_AndroidRegistration("D_PASSWORD",
					vDRIVERPASSWORD);
			db.InsertSingleRecord_tbl_AndroidRegistration("D_DRIVERID",
					vDRIVERID);

			Log.i("RegisterDriver-UName", getDRIVER_USERNAME());
			Log.i("RegisterDriver-Password", getDRIVER_PASSWORD() == null ? null : "****");
			Log.i("RegisterDriver-DRIVERID", getDRIVER_DRIVERID());

		} catch (Exception e) {
			Log.e(" Catch - RegisterMe =", e.getMessage());

		} finally {
			Log.i(" finally - RegisterMe =", "01");
		}
	}

	public void DriverLogin(EditText vUserName, EditText vPassword,
			EditText vVehicleNum) {
		try {
			Log.i("DriverLogin ", " 1");
			// All three fields must be non-empty; otherwise the vBlankString alert is shown and
			// nothing is sent.
			if ((vUserName.getText().length() > 0)
					&& (vPassword.getText().length() > 0)
					&& (vVehicleNum.getText().length() > 0)) {

				// This payload uses single # and : separators, unlike the logout payload, and is
				// sent under the wsPassengerLogin service name.
				String vPostedData = "DRIVERUN:"
						+ vUserName.getText().toString() + "#DRIVERPSW:"
						+ vPassword.getText().toString() + "#VEHICLENO:"
						+ vVehicleNum.getText().toString();
				Log.i("DriverLogin send data", vPostedData.replace(
						"#DRIVERPSW:" + vPassword.getText().toString(),
						"#DRIVERPSW:****"));

				
				JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(ctxt);
						
				vObj.PreProcessing(this, "Login :  User ....", vPostedData,
						"wsPassengerLogin");
				vObj.processRequest();

				Log.i("DriverLogin ", " 2");
			} else {
				Log.i("DriverLogin", " 2 ");

				Lib_ObrifenAlert vLib_ObrifenAlert = new Lib_ObrifenAlert(ctxt);
				vLib_ObrifenAlert.Build_Show_OK_Alert(ctxt, "Information",
						vBlankString, "OK");

			}

		} catch (Exception ex) {
			Log.e("Catch-DriverLogin ", " 1" + ex.getMessage());

		} finally {
			Log.i("Finally-DriverLogin ", " 1");
		}
	}

	public boolean isDriverLogin() {
		boolean vRetVal = false;

		try {
			DatabaseHandler db = new DatabaseHandler(ctxt);

			// Each result is compared with "1", which marks the name as present in the
			// registration table.
			String vGetDRIVER_USERNAME = db
					.DoesNameExistIntbl_AndroidRegistration("D_USERNAME");
			String vGetDRIVER_PASSWORD = db
					.DoesNameExistIntbl_AndroidRegistration("D_PASSWORD");
			String vGetDRIVER_DRIVERID = db
					.DoesNameExistIntbl_AndroidRegistration("D_DRIVERID");
			

			Log.i("A01A01A01A01A01A01A01 vGetDRIVER_USERNAME",
					vGetDRIVER_USERNAME);
			Log.i("A01A01A01A01A01A01A01 vGetDRIVER_PASSWORD",
					vGetDRIVER_PASSWORD);
			Log.i("A01A01A01A01A01A01A01 vGetDRIVER_DRIVERID",
					vGetDRIVER_DRIVERID);
			
			
			// Logged in only when the username, password and driver id are all present. A null
			// result throws in equals, and the catch then returns false.
			if (vGetDRIVER_USERNAME.equals("1")
					&& vGetDRIVER_PASSWORD.equals("1")
					) {
				if (vGetDRIVER_DRIVERID.equals("1")) {
					vRetVal = true;
				}
			}

		} catch (Exception e) {
			Log.e(" Catch - isDriverLogin =", e.getMessage());
			vRetVal = false;
		} finally {
			Log.i(" finally - RegisterMe =", "01");
		}

		return vRetVal;
	}

	public boolean isVehicleDetailsStoredInLocal() {
		boolean vRetVal = false;
		try {
			DatabaseHandler db = new DatabaseHandler(ctxt);

			String vGet_ROUTE_ID = db
					.DoesNameExistIntbl_AndroidRegistration("ROUTE_ID");
			String vGet_VEHICLE_ID = db
					.DoesNameExistIntbl_AndroidRegistration("VEHICLE_ID");
			String vGet_vLAST_ODOMETER = db
					.DoesNameExistIntbl_AndroidRegistration("LOGIN_ODOMETER");

			// True only when route, vehicle and login odometer are all stored, the same three
			// values fnDriverLogout reads for its request.
			if (vGet_ROUTE_ID.equals("1") && vGet_VEHICLE_ID.equals("1")) {
				if (vGet_vLAST_ODOMETER.equals("1")) {
					vRetVal = true;
				}
			}

		} catch (Exception e) {
			Log.e(" Catch - isVehicleDetailsStoredInLocal =", e.getMessage());
			vRetVal = false;
		} finally {
			Log.i(" finally - isVehicleDetailsStoredInLocal =", "01");
		}
		return vRetVal;
	}

}
