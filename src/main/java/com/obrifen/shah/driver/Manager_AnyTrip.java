/*
 * Sends passenger trip requests to the server and turns the replies into screen changes, local
 * table rebuilds and alerts. Each fn* method builds a posted-data string that holds the
 * passenger's client ID. It hands that string, a progress message, a service name and this object
 * to JarTask4All_PreProcessing, then starts the request. The two overridden callbacks branch on
 * the service name found in a reply. Cancellation replies read Mgr_vCurrentTripObject, so
 * fnCheckCanWeCanelTrip or fnProceedCancel must store the selected trip before that reply is
 * handled. Several branches cast ctxt to Activity to finish it, so ctxt must be an Activity on
 * those paths.
 */
package com.obrifen.shah.driver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Manager_AnyTrip extends JarTask4CallBack {
	/**
	 * Used for every DatabaseHandler, for most activity launches and for the Activity casts that
	 * close the current screen.
	 */
	public Context ctxt;
	/**
	 * Trip chosen for cancellation, shared between the request methods that set it and the
	 * wsCanWeCancelGivenTrip and wsCancelTrip reply branches that read it; it stays null until one
	 * of those request methods runs.
	 */
	Object_SingleTrip Mgr_vCurrentTripObject;
	public B02_LMB_Home myCaller;

	String vBlankString = "Please fill required information";

	public Manager_AnyTrip(Context cnt) {
		Log.i("Manager_Registration with context", " 1 ");
		ctxt = cnt;
	}

	public Manager_AnyTrip(B02_LMB_Home vMycaller, Context cnt) {
		Log.i("Manager_Registration", " 1 ");
		ctxt = cnt;
		myCaller = vMycaller;
	}

	@Override
	public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller,
			Context vcnt, JSONObject vServerReturnJSonObject) {
		try {

			Log.i("Vishal-ProcessServerResponse-response",
					vServerReturnJSonObject.toString());
			Log.i("ProcessServerResponse", " 1 ");
			Log.i("ProcessServerResponse", " 2 ");
			Log.i("ProcessServerResponse", " 3 ");
			// Split before the status check, because the failure branch also reads vData[1].
			String[] vData = vServerReturnJSonObject.getString("Layer_Response")
					.split("\\+\\+\\+\\+\\+");
			if (vServerReturnJSonObject.getString("Layer_SuccessFailure")
					.equalsIgnoreCase("SUCCESS")) {
				Log.i("ProcessServerResponse", " 4 ");
				// The service name is the part after the first "-@-". For example,
				// "X-@-wsCancelTrip" yields "wsCancelTrip" at index 1.
				String[] vResp_Title = vServerReturnJSonObject.getString(
						"Layer_Name").split("-@-");
				if (vResp_Title[1].equalsIgnoreCase("wsAnyTripForToday")) {
					// The table is dropped and rebuilt from its column list before the payload is
					// read, so the trip screen sees only this reply's structure.
					DropDBStructure_4_AnyTrip();
					CreateDBStructure_4_AnyTrip();
					Log.i(
							"ProcessServerResponse-SERVICE-RESPONSE",
							"wsAnyTripForToday");
					// Segment 2 holds the JSON array of trips. Parsing errors are caught inside
					// the called method, so the trip screen below still opens.
					Process_JSONArry_SERVICE_4_wsAnyTripForToday(vcnt,
							vData[2]);

					Log.i("A01", "2.2");
					Intent intent = new Intent(vcnt, R01_AnyTripDb.class);
					vcnt.startActivity(intent);
				} else if (vResp_Title[1]
						.equalsIgnoreCase("wsDuplicateTrip")) {
					// Segment 4 carries the duplicate result text after "#####", which is passed
					// on to the next screen.
					String[] vDuplicate_Msg = vData[4].split("#####");

					Log.i("fnProceedCancel-Trc", " 1 ");
					// Uses the stored ctxt, not the callback's vcnt, for both the launch and the
					// finish.
					Intent intent = new Intent(ctxt,
							B11_Duplicate_Step_2.class);
					intent.putExtra("WSDuplicateServiceResponse",
							vDuplicate_Msg[1]);
					ctxt.startActivity(intent);
					((Activity) ctxt).finish();
					Log.i("fnProceedCancel-Trc", " 3 ");
					Log.i("fnProceedCancel-Trc", " 3 ");
				} else if (vResp_Title[1]
						.equalsIgnoreCase("wsFareCardBalance")) {
					DropDBStructure_4_FarecardBalance();
					CreateDBStructure_4_FarecardBalance();

					// Segment 4 carries the server time for this branch, read before the balance
					// rows are inserted.
					String[] vFCBal_ServerTimeStr = vData[4].split("#####");
					Log.e("SERVERTIMESERVERTIMESERVERTIMESERVERTIME-SERVICE-RESPONSE",
							vFCBal_ServerTimeStr[1]);
					Log.i(
							"ProcessServerResponse-SERVICE-RESPONSE",
							"wsFareCardBalance");
					// Inserts one row per array item into the table rebuilt just above. Parse
					// errors stop the inserts but are swallowed, so the balance screen still
					// starts.
					Process_JSONArry_SERVICE_6_wsFareCardBalance(vcnt,
							vData[2]);

					Log.i("A01", "2.2");
					Intent intent = new Intent(vcnt,
							B08_FareCardBalance.class);
					intent.putExtra("FC_Bal_ServerTime",
							vFCBal_ServerTimeStr[1]);
					vcnt.startActivity(intent);
				} else if (vResp_Title[1]
						.equalsIgnoreCase("wsCanWeCancelGivenTrip")) {

					String[] vCancle_Flag = vData[4].split("#####");
					// Only the two listed flags act. Any other value leaves the user on the
					// current screen with no message.
					if (vCancle_Flag[1]
							.equalsIgnoreCase("CANCELLATION_ALLOWED")) {
						Intent intent = new Intent(ctxt,
								B06_SingleTrip_Cancel_Step_1.class);
						// Forwards the trip stored by fnCheckCanWeCanelTrip. If this object was
						// built fresh without that call, a null is put into the intent.
						intent.putExtra("OBJ_vSingleSelectedTripListObject",
								Mgr_vCurrentTripObject);
						ctxt.startActivity(intent);
						((Activity) ctxt).finish();
					} else if (vCancle_Flag[1]
							.equalsIgnoreCase("CANCELLATION_NOT_ALLOWED")) {
						// Segment 5 holds the refusal text shown in the alert.
						String[] vCancle_Msg = vData[5].split("#####");
						new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt,
								"FAILED ", vCancle_Msg[1], "OK");
					}
				} else if (vResp_Title[1].equalsIgnoreCase("wsCancelTrip")) {
					// This service returns its result in segment 3, not segment 4 as the other
					// branches do.
					String[] vCancle_Flag = vData[3].split("#####");
					Log.i("fnProceedCancel-Trc", " 1 ");
					Intent intent = new Intent(ctxt,
							B09_SingleTrip_Cancel_Step_2.class);
					// Reading vTrip_ID needs Mgr_vCurrentTripObject set by fnProceedCancel first.
					// Otherwise the null access is caught and shown as an exception alert.
					intent.putExtra("CancelledTripid",
							Mgr_vCurrentTripObject.vTrip_ID);
					intent.putExtra("WSServiceResponse", vCancle_Flag[1]);
					ctxt.startActivity(intent);
					((Activity) ctxt).finish();
					Log.i("fnProceedCancel-Trc", " 3 ");
					Log.i("fnProceedCancel-Trc", " 3 ");
				} else if (vResp_Title[1]
						.equalsIgnoreCase("wsWhereIsMyBus")) {

					// Segments 5 to 8 hold the bus number, location time, disclaimer and map URL,
					// each as the value after "#####".
					String[] vWMB_MapURL_String = vData[8].split("#####");
					String[] vWMB_BusNO_String = vData[5].split("#####");
					String[] vWMB_BusAVLTime_String = vData[6].split("#####");
					String[] vWMB_DISCLAIMER_String = vData[7].split("#####");
					Log.i("ProcessServerResponse", " 4.1 ");
					Intent intent = new Intent(ctxt,
							B07_WhereIsBus.class);
					intent.putExtra("MAP_URL", vWMB_MapURL_String[1]);
					intent.putExtra("BUS_NO", vWMB_BusNO_String[1]);
					intent.putExtra("BUS_AVL_TIME", vWMB_BusAVLTime_String[1]);
					intent.putExtra("DISCLAIMER_TEXT",
							vWMB_DISCLAIMER_String[1]);
					// Unlike the other branches, the current screen is not finished, so returning
					// from the bus view comes back here.
					ctxt.startActivity(intent);
				}
			} else {
				Log.i("ProcessServerResponse", " 5 ");

				// On a non-SUCCESS status, the second "+++++" segment is shown as the server's
				// message.
				new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt,
						"Response From Server", "Details are: \n" + vData[1],
						"OK");
			}
		} catch (Exception ex) {
			Log.e("escape escape escape escape  length  ", ex.getMessage());
			new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt,
					"Exception in Response From Server", "Details are: \n "
							+ ex.getMessage(), "OK");
		}
	}

	@Override
	public void ProcessServerResponse(Context vcnt, String vServerReturnValue) {
		try {

			// Every '[' and ']' anywhere in the reply is removed, including those inside the data
			// part.
			String vReturnValue = vServerReturnValue.replace("[", "").replace(
					"]", "");
			Log.i("ProcessServerResponse", " 1 ");
			String[] vDblHash = vReturnValue.split("#@#");
			Log.i("ProcessServerResponse", " 2 ");
			Log.i("ProcessServerResponse", " 3 ");
			// Needs at least three "#@#" parts even on failure. A shorter reply throws and is
			// reported by the catch alert.
			String[] vData = vDblHash[2].split("\\+\\+\\+\\+\\+");
			if (vDblHash[0].equalsIgnoreCase("SUCCESS")) {
				// The title is split on a single hyphen, and index 1 is taken as the service name.
				String[] vResp_Title = vDblHash[1].split("-");
				if (vResp_Title[1].equalsIgnoreCase("wsAnyTripForToday")) {
					// Only rebuilds the trip table; this path reads no payload into it before
					// opening the trip screen.
					DropDBStructure_4_AnyTrip();
					CreateDBStructure_4_AnyTrip();

					Log.i(
							"ProcessServerResponse-SERVICE-RESPONSE",
							"wsAnyTripForToday");

					Log.i("A01", "2.2");
					Intent intent = new Intent(vcnt, R01_AnyTripDb.class);
					// Finishing vcnt requires the callback context to be an Activity; otherwise
					// the cast fails into the catch.
					vcnt.startActivity(intent);
					((Activity) vcnt).finish();
				} else if (vResp_Title[1]
						.equalsIgnoreCase("wsDuplicateTrip")) {
					new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt,
							"SUCCESS ", vData[1], "OK");
				} else if (vResp_Title[1]
						.equalsIgnoreCase("wsCanWeCancelGivenTrip")) {
					new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt,
							"SUCCESS ", vData[1], "OK");
				} else if (vResp_Title[1]
						.equalsIgnoreCase("wsWhereIsMyBus")) {
					new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt,
							"SUCCESS ", vData[1], "OK");
				}
			} else {
				// vData[1] must exist here too, so a failure reply with a single data segment ends
				// in the catch alert instead.
				new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt,
						"FAILED @ ProcessServerResponse ", "Details are: \n"
								+ vServerReturnValue + "\n" + vData[1], "OK");
			}
		} catch (Exception ex) {
			new Lib_ObrifenAlert(vcnt).Build_Show_OK_Alert(vcnt,
					"Catch Exception @ ProcessServerResponse ",
					"Details are: \n " + ex.getMessage(), "OK");
		}
	}

	/**
	 * Failures are logged and swallowed, so callers always go on to the matching create step.
	 */
	public void DropDBStructure_4_FarecardBalance() {
		try {
			Log.i("DropDBStructure_4_FarecardBalance", "1");

			DatabaseHandler Obj_DB = new DatabaseHandler(ctxt);
			Obj_DB.DropSpecifiedTable("tbl_FarecardBalance");
		} catch (Exception ex) {
			Log.e("Catch-DropDBStructure_4_AnyTrip ", " 1" + ex.getMessage());
		} finally {

			Log.i("Finally-DropDBStructure_4_AnyTrip ", " 1");
		}
	}

	public void DropDBStructure_4_AnyTrip() {
		try {
			Log.i("DropDBStructure_4_AnyTrip", "1");

			DatabaseHandler Obj_DB = new DatabaseHandler(ctxt);
			Obj_DB.DropSpecifiedTable("tbl_AnyTrip_Android");
		} catch (Exception ex) {
			Log.e("Catch-DropDBStructure_4_AnyTrip ", " 1" + ex.getMessage());
		} finally {

			Log.i("Finally-DropDBStructure_4_AnyTrip ", " 1");
		}
	}

	/**
	 * Builds the CREATE statement from the fare-card column array and runs it. Response handlers
	 * call the matching drop method first.
	 */
	public void CreateDBStructure_4_FarecardBalance() {
		try {

			Lib_Obrifen_Common_Util vo = new Lib_Obrifen_Common_Util();
			String vqry = vo.getCreateQueryFromArry("tbl_FarecardBalance",
					Lib_Util_Database.vFB_Columns_Ary_Name);
			Log.i("CreateDBStructure_4_FarecardBalance", vqry);
			DatabaseHandler db = new DatabaseHandler(ctxt);
			Log.i("CreateDBStructure_4_FarecardBalance", "2");
			db.Create_Specified_Struct(ctxt, vqry);

		} catch (Exception ex) {
			Log.e("Catch-CreateDBStructure_4_AnyTrip ", " 1" + ex.getMessage());
		} finally {

			Log.i("Finally-CreateDBStructure_4_AnyTrip ", " 1");
		}
	}

	/**
	 * Same build-and-run steps as the fare-card version, using the trip column array and
	 * tbl_AnyTrip_Android.
	 */
	public void CreateDBStructure_4_AnyTrip() {
		try {

			Lib_Obrifen_Common_Util vo = new Lib_Obrifen_Common_Util();
			String vqry = vo.getCreateQueryFromArry("tbl_AnyTrip_Android",
					Lib_Util_Database.vAT_Columns_Ary_Name);
			Log.i("CallBack_General", vqry);
			DatabaseHandler db = new DatabaseHandler(ctxt);
			Log.i("CallBack_General", "2");
			db.Create_Specified_Struct(ctxt, vqry);

		} catch (Exception ex) {
			Log.e("Catch-CreateDBStructure_4_AnyTrip ", " 1" + ex.getMessage());
		} finally {

			Log.i("Finally-CreateDBStructure_4_AnyTrip ", " 1");
		}
	}

	/**
	 * Reads the stored fare-card rows back through a new DatabaseHandler; this manager keeps no
	 * cache of them.
	 */
	public ArrayList<Object_SingleFarecardBalanceRecord> getTripsArrayOfSingleFCBalObjects() {
		DatabaseHandler db = new DatabaseHandler(ctxt);
		return db.getTripsArrayOfSingleFCBalObjects();
	}

	/**
	 * Parses the array text and inserts each item in order. A bad item stops the loop, but rows
	 * already inserted stay.
	 */
	public void Process_JSONArry_SERVICE_6_wsFareCardBalance(Context vcnt,
			String vServerReturnJsonArryObjectValue) {
		try {
			DatabaseHandler db = new DatabaseHandler(ctxt);

			Log.e("escape escape escape escape", vServerReturnJsonArryObjectValue);
			JSONArray vJsoArrObj = new JSONArray(
					vServerReturnJsonArryObjectValue);
			Log.e("escape escape escape escape  length  ",
					String.valueOf(vJsoArrObj.length()));
			for (int i = 0; i < vJsoArrObj.length(); i++) {
				JSONObject c = vJsoArrObj.getJSONObject(i);
				Log.e("json-item-seq", String.valueOf(i));

				Log.e("json-1", c.getString("Fc_id"));
				String vFB_Fc_id = c.getString("Fc_id");

				Log.e("json-2",
						String.format("%.2f", c.getDouble("Fc_bal")));
				// Formats with two decimals in the default locale. For example, a balance of 12.5
				// becomes "12.50".
				String vFB_Fc_bal = String.format("%.2f",
						c.getDouble("Fc_bal"));

				// The loop index, as text, is stored as each row's sequence value, starting at
				// "0".
				db.InsertSingleFareBalanceRecord(String.valueOf(i),
						vFB_Fc_id, vFB_Fc_bal);
			}

		} catch (Exception ex) {
			Log.e("Catch-CreateDBStructure_4_AnyTrip ", " 1" + ex.getMessage());
		} finally {

			Log.i("Finally-CreateDBStructure_4_AnyTrip ", " 1");
		}
	}

	/**
	 * Reads all fourteen trip fields from each array item, logging each value as it goes.
	 */
	public void Process_JSONArry_SERVICE_4_wsAnyTripForToday(Context vcnt,
			String vServerReturnJsonArryObjectValue) {
		try {
			String FlagPickUpPerformed = "Flag_PickUpPerformed";
			DatabaseHandler db = new DatabaseHandler(ctxt);

			Log.e("escape escape escape escape", vServerReturnJsonArryObjectValue);
			JSONArray vJsoArrObj = new JSONArray(
					vServerReturnJsonArryObjectValue);
			Log.e("escape escape escape escape  length  ",
					String.valueOf(vJsoArrObj.length()));
			// Each trip's fields are read and logged only; no record is stored here.
			for (int i = 0; i < vJsoArrObj.length(); i++) {
				JSONObject c = vJsoArrObj.getJSONObject(i);
				Log.i("json-item-seq", String.valueOf(i));

				// getString throws if a key is absent, which ends the loop for all later items and
				// is logged by the catch.
				Log.i("json-1", c.getString("Clnt_No"));
				String vAT_Clnt_No = c.getString("Clnt_No");

				Log.i("json-2", c.getString("Trip_ID"));
				String vAT_Trip_ID = c.getString("Trip_ID");

				Log.i("json-3", c.getString("CID"));
				String vAT_CID = c.getString("CID");

				Log.i("json-4", c.getString("dt_Start"));
				String vAT_dt_start = c.getString("dt_Start");

				Log.i("json-5", c.getString("Pickup_Time"));
				String vAT_Pickup_Time = c.getString("Pickup_Time");

				Log.i("json-6", c.getString("Dropoff_Time"));
				String vAT_Dropoff_Time = c.getString("Dropoff_Time");

				Log.i("json-7", c.getString("Start_Desc"));
				String vAT_Start_Desc = c.getString("Start_Desc");

				Log.i("json-8", c.getString("Start_Addr1"));
				String vAT_Start_Addr1 = c.getString("Start_Addr1");

				Log.i("json-9", c.getString("Dest_Desc"));
				String vAT_Dest_Desc = c.getString("Dest_Desc");

				Log.i("json-10", c.getString("Dest_Addr1"));
				String vAT_Dest_Addr1 = c.getString("Dest_Addr1");

				Log.i("json-11", c.getString("Actual_Pickup_Time"));
				String vAT_Flag_Actual_Pickup_Time = c.getString("Actual_Pickup_Time");

				Log.i("json-22", c.getString("Actual_Dropoff_Time"));
				String vAT_Flag_Actual_Dropoff_Time = c.getString("Actual_Dropoff_Time");

				Log.i("json-13", c.getString(FlagPickUpPerformed));
				String vAT_Flag_flag_PickUpPerformed = c.getString(FlagPickUpPerformed);

				Log.i("json-14", c.getString("Flag_DropOffPerformed"));
				String vAT_Flag_DropOffPerformed = c.getString("Flag_DropOffPerformed");
			}

		} catch (Exception ex) {
			Log.e("Catch-CreateDBStructure_4_AnyTrip ", " 1" + ex.getMessage());
		} finally {

			Log.i("Finally-CreateDBStructure_4_AnyTrip ", " 1");
		}
	}

	/**
	 * Creates the trip structure, runs fixed insert statements through Create_Specified_Struct and
	 * opens the trip screen. This needs no server call.
	 */
	public void fnAnyTripWithStaticData() {
		try {

			String query1 = null;
			String query2 = null;
			String query3 = null;
			String query4 = null;
			// The statements below target tbl_AnyTrip, while this step creates
			// tbl_AnyTrip_Android. Inserts run against whatever tbl_AnyTrip exists in the
			// database.
			CreateDBStructure_4_AnyTrip();
			/*
			 * Create Static Data
			 */
			DatabaseHandler db = new DatabaseHandler(ctxt);
			Log.i("CallBack_General", "2");
			query1 = "insert into tbl_AnyTrip values ('0', 'false','false','88946','123240','DEMOPTSWDEV','01-16-2017','06:30','08:00','Pts Park And Ride','(S) 909 S Oak St','Cantex-Ft. Worth','301 Commerce St')";
			query2 = "insert into tbl_AnyTrip values ('1', 'false','false','88946','123322','DEMOPTSWDEV','01-16-2017','17:00','19:00','Cantex-Ft. Worth','(S) 301 Commerce St','Pts Park And Ride','909 S Oak St')";
			// query3 and query4 repeat query1 and query2, and the two literal calls repeat them
			// again. Each of the two statements is executed three times.
			query3 = query1;
			query4 = query2;
			db.Create_Specified_Struct(ctxt, query1);
			db.Create_Specified_Struct(ctxt, query2);
			db.Create_Specified_Struct(ctxt, query3);
			db.Create_Specified_Struct(ctxt, query4);
			db.Create_Specified_Struct(ctxt,
					"insert into tbl_AnyTrip values ('0', 'false','false','88946','123240','DEMOPTSWDEV','01-16-2017','06:30','08:00','Pts Park And Ride','(S) 909 S Oak St','Cantex-Ft. Worth','301 Commerce St')");
			db.Create_Specified_Struct(ctxt,
					"insert into tbl_AnyTrip values ('1', 'false','false','88946','123322','DEMOPTSWDEV','01-16-2017','17:00','19:00','Cantex-Ft. Worth','(S) 301 Commerce St','Pts Park And Ride','909 S Oak St')");

			Log.i("A01", "2.2");
			// Finishing ctxt needs it to be an Activity; a failed cast is only logged here.
			Intent intent = new Intent(ctxt, R01_AnyTripDb.class);
			ctxt.startActivity(intent);
			((Activity) ctxt).finish();
		} catch (Exception ex) {
			Log.e("Catch-fnGetAndCreateREGDataSturcture ",
					" 1" + ex.getMessage());
		} finally {

			Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
		}
	}

	/**
	 * Requests the bus location. The reply is handled by the wsWhereIsMyBus branch of the
	 * callbacks.
	 */
	public void fnWhereIsMyBus() {
		try {
			Manager_Passenger vObj_Psg = new Manager_Passenger(ctxt);
			// Request data uses "KEY:value" form, for example "PASSENGER_ID:P9".
			String vPostedData = "PASSENGER_ID:"
					+ vObj_Psg.getPASSENGER_CLIENTID();

			JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(
					ctxt);
			// Passes this manager as the callback object, with a progress message and the service
			// name that the reply branches compare against.
			vObj
					.PreProcessing(this,
							"Fetching bus location details ....",
							vPostedData, "wsWhereIsMyBus");
			vObj.processRequest();

		} catch (Exception ex) {
			Log.e("Catch-fnGetAndCreateREGDataSturcture ",
					" 1" + ex.getMessage());
		} finally {

			Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
		}
	}

	/**
	 * Requests the fare-card balance. The reply handler rebuilds tbl_FarecardBalance and fills it
	 * from the returned array.
	 */
	public void fnFarecardBalance() {
		try {
			Manager_Passenger vObj_Psg = new Manager_Passenger(ctxt);
			String vPostedData = "PASSENGER_ID:"
					+ vObj_Psg.getPASSENGER_CLIENTID();

			JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(
					ctxt);
			vObj
					.PreProcessing(this,
							"Fetching your Farecard balance details ....",
							vPostedData, "wsFareCardBalance");
			vObj.processRequest();

		} catch (Exception ex) {
			Log.e("Catch-fnGetAndCreateREGDataSturcture ",
					" 1" + ex.getMessage());
		} finally {

			Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
		}
	}

	/**
	 * Requests the passenger's trips for today under the wsAnyTripForToday service name.
	 */
	public void fnAnyTrip() {
		try {

			Manager_Passenger vObj_Psg = new Manager_Passenger(ctxt);
			String vPostedData = "PASSENGER_ID:"
					+ vObj_Psg.getPASSENGER_CLIENTID();

			JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(
					ctxt);
			vObj.PreProcessing(this, "Checking : \n  for your trips ....",
					vPostedData, "wsAnyTripForToday");
			vObj.processRequest();

		} catch (Exception ex) {
			Log.e("Catch-fnGetAndCreateREGDataSturcture ",
					" 1" + ex.getMessage());
		} finally {

			Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
		}
	}

	/**
	 * Requests a copy of a trip for a new date and times. All four arguments go into the request
	 * unchecked.
	 */
	public void fnDuplicateTrip(String vTripID, String vDupcateTripDate,
			String vTripTime_PickTime, String vTripTime_DropOff) {
		try {
			Manager_Passenger vObj_Psg = new Manager_Passenger(ctxt);
			// This request uses "$" between key and value and "#" between pairs. For example, trip
			// T1 gives "TRIP_ID$T1#DUPLICATETRIP_DATE$...#PASSENGER_ID$P9".
			String vPostedData = "TRIP_ID$"
					+ vTripID
					+ "#DUPLICATETRIP_DATE$"
					+ vDupcateTripDate
					+ "#DUPLICATETRIP_PICKUPTIME$"
					+ vTripTime_PickTime
					+ "#DUPLICATETRIP_DROPOFFPTIME$"
					+ vTripTime_DropOff
					+ "#PASSENGER_ID$"
					+ vObj_Psg.getPASSENGER_CLIENTID();

			JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(
					ctxt);
			vObj.PreProcessing(this, "Duplicating your trip ....",
					vPostedData, "wsDuplicateTrip");
			vObj.processRequest();

		} catch (Exception ex) {
			Log.e("Catch-fnGetAndCreateREGDataSturcture ",
					" 1" + ex.getMessage());
		} finally {

			Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
		}
	}

	/**
	 * First cancellation step: asks the server whether the trip may be cancelled.
	 */
	public void fnCheckCanWeCanelTrip(Object_SingleTrip vCurrentTripObject) {
		try {

			// Stored before the request, because the reply branch forwards this object to the
			// cancel screen.
			Mgr_vCurrentTripObject = vCurrentTripObject;
			String vTripID = Mgr_vCurrentTripObject.vTrip_ID;

			Manager_Passenger vObj_Psg = new Manager_Passenger(ctxt);
			// Passenger first, then trip. For example, passenger P9 and trip T1 give
			// "PASSENGER_ID:P9#TRIP_ID:T1".
			String vPostedData = "PASSENGER_ID:"
					+ vObj_Psg.getPASSENGER_CLIENTID() + "#" + "TRIP_ID:"
					+ vTripID;

			JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(
					ctxt);
			vObj.PreProcessing(this, "Processing for cancellation ....",
					vPostedData, "wsCanWeCancelGivenTrip");
			vObj.processRequest();

		} catch (Exception ex) {
			Log.e("Catch-fnGetAndCreateREGDataSturcture ",
					" 1" + ex.getMessage());
		} finally {

			Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
		}
	}

	/**
	 * Second cancellation step: sends the cancel request. It stores the trip again so the
	 * wsCancelTrip reply can read its ID, even on a fresh manager.
	 */
	public void fnProceedCancel(Object_SingleTrip vCurrentTripObject) {
		try {
			Log.i("fnProceedCancel-Trc", " 3 ");
			Mgr_vCurrentTripObject = vCurrentTripObject;
			String vTripID = Mgr_vCurrentTripObject.vTrip_ID;

			Manager_Passenger vObj_Psg = new Manager_Passenger(ctxt);
			Log.i("fnProceedCancel-Trc", " 2 ");
			// Trip first, then passenger, the reverse of the check request. For example,
			// "TRIP_ID:T1#PASSENGER_ID:P9".
			String vPostedData = "TRIP_ID:" + vTripID + "#" + "PASSENGER_ID:"
					+ vObj_Psg.getPASSENGER_CLIENTID();

			JarTask4All_PreProcessing vObj = new JarTask4All_PreProcessing(
					ctxt);
			vObj
					.PreProcessing(this, "Cancellation is in process....",
							vPostedData, "wsCancelTrip");
			vObj.processRequest();

		} catch (Exception ex) {
			Log.e("Catch-fnGetAndCreateREGDataSturcture ",
					" 1" + ex.getMessage());
		} finally {
			Log.i("Finally-fnGetAndCreateREGDataSturcture ", " 1");
		}
	}
}
