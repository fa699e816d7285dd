/*
 * Requests a fixed list of recurring background jobs from Lib_Obrifen_Common_Util, starts the
 * screen on/off service and records its state in the local registration table. StartAllBGServices
 * creates the shared library object vObj and then calls one protected wrapper per job in a fixed
 * order. Each wrapper passes ctxt to the matching library method inside its own try/catch and logs
 * in a finally block. After the requests it passes itself to the inherited ProceedNextIfAny.
 */
package com.obrifen.shah.driver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONObject;

/**
 * Starts every background sending and checking job through Lib_Obrifen_Common_Util. The callback
 * overrides are empty, so server replies routed to this object are ignored.
 */
public class Manager_BGServiceUtility extends JarTask4CallBack {

	/**
	 * The context given to each library call, also used to start the service and open the
	 * database.
	 */
	public Context ctxt;
	/**
	 * Null until StartAllBGServices assigns it, so the Schedule wrappers only reach the library
	 * after that call.
	 */
	Lib_Obrifen_Common_Util vObj = null;

	/**
	 * Used where no broker object is needed, such as from the boot receiver. vCalling_BrokerObj is
	 * not set here.
	 */
	public Manager_BGServiceUtility(Context cnt) {
		Log.i("Manager_BGServiceUtility", " 1 ");
		ctxt = cnt;
	}

	/**
	 * Stores the caller's Lib_Obrifen_Manager_AsyncRegister in the inherited vCalling_BrokerObj
	 * field.
	 */
	public Manager_BGServiceUtility(Context cnt,
			Lib_Obrifen_Manager_AsyncRegister vLoopObj) {
		Log.i("Manager_BGServiceUtility with context", " 1 ");
		ctxt = cnt;
		vCalling_BrokerObj = vLoopObj;
	}

	public void StartAllBGServices() {
		// A new library object per call, shared by all the wrappers below.
		vObj = new Lib_Obrifen_Common_Util();

		// ***********************************************
		ScheduleBG_Sending_Service_PICK_TXN();
		ScheduleBG_Sending_Service_DROP_TXN();

		ScheduleBG_Sending_Service_AVL_RECORD_INSERT();
		ScheduleBG_Sending_Service_AVL_RECORD_SEND();

		ScheduleBG_Sending_Service_AVL_CURRENT_INSERT();
		ScheduleBG_Sending_Service_AVL_CURRENT_SEND();

		ScheduleBG_CHECK_LOCALLY_WHETHER_TO_REFRESH();
		ScheduleBG_Sending_Service_FOR_Driver_CheckForRefresh_SEND();

		// The odometer job comes next, then driver message send and check, then signature and
		// arrival time.
		ScheduleBG_TO_UPDATE_ODOMETER_IN_LOCAL();
		
		ScheduleBG_SEND_DRIVER_MSG_FROM_ANDROID();
		ScheduleBG_TO_CHECK_IS_THERE_ANY_DRIVER_MESSAGE();

		ScheduleBG_Sending_Digital_SIGN_TXN();
		ScheduleBG_Sending_Arrival_Time_TXN();

		
		
		// The screen service is started after all the library jobs have been requested.
		ScreenONOFFService();
		
		// Called last, passing this object.
		ProceedNextIfAny(this);
		// *****************************************************

	}

	// ***********************************************************************************
	// TO CALL BG SERVICE FOR PICK TXN
	// ***********************************************************************************
	protected void ScheduleBG_Sending_Service_PICK_TXN() {
		Log.i(" BG TRC ", " 3 ");

		// The finally log runs whether the library call returned or threw. The success log above
		// is written with Log.e, so it appears at error level.
		try {

			vObj.ScheduleBG_Sending_Service_PICK_TXN(ctxt);

			Log.e("eeeeeeeeeeeeeee StartAllBGServices ScheduleBG_Sending_Service_PICK_TXN",
					"01");
		} catch (Exception e) {

			Log.e(" Catch - StartAllBGServices  ScheduleBG_Sending_Service_PICK_TXN",
					e.getMessage());
		} finally {

			Log.i(" finally - StartAllBGServices ScheduleBG_Sending_Service_PICK_TXN",
					"01");
		}

	}

	// ***********************************************************************************
	// TO CALL BG SERVICE FOR DROP TXN
	// ***********************************************************************************
	protected void ScheduleBG_Sending_Service_DROP_TXN() {
		try {

			// Same pattern as the pick wrapper: one library call with ctxt, with its exception
			// caught inside this method.
			vObj.ScheduleBG_Sending_Service_DROP_TXN(ctxt);

			Log.e("eeeeeeeeeeeeeee StartAllBGServices ScheduleBG_Sending_Service_DROP_TXN",
					"01");
		} catch (Exception e) {

			Log.e(" Catch - StartAllBGServices  ScheduleBG_Sending_Service_DROP_TXN",
					e.getMessage());
		} finally {

			Log.i(" finally - StartAllBGServices ScheduleBG_Sending_Service_DROP_TXN",
					"01");
		}

	}

	// ***********************************************************************************
	// TO CALL BG SERVICE FOR TRACKING
	// ***********************************************************************************
	protected void ScheduleBG_Sending_Service_AVL_RECORD_INSERT() {
		try {

			// Requested before AVL_RECORD_SEND in StartAllBGServices.
			vObj.ScheduleBG_Sending_Service_AVL_RECORD_INSERT(ctxt);

			Log.e("eeeeeeeeeeeeeee StartAllBGServices ScheduleBG_Sending_Service_AVL_RECORD_INSERT",
					"01");
		} catch (Exception e) {

			Log.e(" Catch - StartAllBGServices  ScheduleBG_Sending_Service_AVL_RECORD_INSERT",
					e.getMessage());
		} finally {

			Log.i(" finally - StartAllBGServices ScheduleBG_Sending_Service_AVL_RECORD_INSERT",
					"01");
		}

	}

	// ***********************************************************************************
	// TO CALL BG SERVICE FOR TRACKING
	// ***********************************************************************************
	protected void ScheduleBG_Sending_Service_AVL_RECORD_SEND() {
		try {

			// Requested right after AVL_RECORD_INSERT.
			vObj.ScheduleBG_Sending_Service_AVL_RECORD_SEND(ctxt);

			Log.e("eeeeeeeeeeeeeee StartAllBGServices ScheduleBG_Sending_Service_AVL_RECORD_SEND",
					"01");
		} catch (Exception e) {

			Log.e(" Catch - StartAllBGServices  ScheduleBG_Sending_Service_AVL_RECORD_SEND",
					e.getMessage());
		} finally {

			Log.i(" finally - StartAllBGServices ScheduleBG_Sending_Service_AVL_RECORD_SEND",
					"01");
		}

	}

	// ***********************************************************************************
	// TO CALL BG SERVICE FOR TRACKING
	// ***********************************************************************************
	protected void ScheduleBG_Sending_Service_AVL_CURRENT_INSERT() {
		try {

			// Requested before AVL_CURRENT_SEND in StartAllBGServices.
			vObj.ScheduleBG_Sending_Service_AVL_CURRENT_INSERT(ctxt);

			Log.e("eeeeeeeeeeeeeee StartAllBGServices ScheduleBG_Sending_Service_AVL_CURRENT_INSERT",
					"01");
		} catch (Exception e) {

			Log.e(" Catch - StartAllBGServices  ScheduleBG_Sending_Service_AVL_CURRENT_INSERT",
					e.getMessage());
		} finally {

			Log.i(" finally - StartAllBGServices ScheduleBG_Sending_Service_AVL_CURRENT_INSERT",
					"01");
		}

	}

	// ***********************************************************************************
	// TO CALL BG SERVICE FOR TRACKING
	// ***********************************************************************************
	protected void ScheduleBG_Sending_Service_AVL_CURRENT_SEND() {
		try {

			// Requested right after AVL_CURRENT_INSERT.
			vObj.ScheduleBG_Sending_Service_AVL_CURRENT_SEND(ctxt);

			Log.e("eeeeeeeeeeeeeee StartAllBGServices ScheduleBG_Sending_Service_AVL_CURRENT_SEND",
					"01");
		} catch (Exception e) {

			Log.e(" Catch - StartAllBGServices  ScheduleBG_Sending_Service_AVL_CURRENT_SEND",
					e.getMessage());
		} finally {

			Log.i(" finally - StartAllBGServices ScheduleBG_Sending_Service_AVL_CURRENT_SEND",
					"01");
		}

	}

	// ***********************************************************************************
	// TO CALL BG SERVICE TO CHECK LOCALLY WHETHER TO REFRESH
	// ***********************************************************************************
	protected void ScheduleBG_CHECK_LOCALLY_WHETHER_TO_REFRESH() {
		try {

			// Requested before the driver refresh send job.
			vObj.ScheduleBG_CHECK_LOCALLY_WHETHER_TO_REFRESH(ctxt);

			Log.e("eeeeeeeeeeeeeee StartAllBGServices ScheduleBG_CHECK_LOCALLY_WHETHER_TO_REFRESH",
					"01");
		} catch (Exception e) {

			Log.e(" Catch - StartAllBGServices  ScheduleBG_CHECK_LOCALLY_WHETHER_TO_REFRESH",
					e.getMessage());
		} finally {

			Log.i(" finally - StartAllBGServices ScheduleBG_CHECK_LOCALLY_WHETHER_TO_REFRESH",
					"01");
		}

	}

	// ***********************************************************************************
	// TO CALL BG SERVICE TO SEND DRIVER CHECK FOR REFRESH
	// ***********************************************************************************
	protected void ScheduleBG_Sending_Service_FOR_Driver_CheckForRefresh_SEND() {
		try {

			// Requested right after the local refresh check.
			vObj.ScheduleBG_Sending_Service_FOR_Driver_CheckForRefresh_SEND(ctxt);

			Log.e("eeeeeeeeeeeeeee StartAllBGServices ScheduleBG_Sending_Service_FOR_Driver_CheckForRefresh_SEND",
					"01");
		} catch (Exception e) {

			Log.e(" Catch - StartAllBGServices  ScheduleBG_Sending_Service_FOR_Driver_CheckForRefresh_SEND",
					e.getMessage());
		} finally {

			Log.i(" finally - StartAllBGServices ScheduleBG_Sending_Service_FOR_Driver_CheckForRefresh_SEND",
					"01");
		}

	}

	// ***********************************************************************************
	// TO CALL BG SERVICE FOR UPDATE IN ODOMETER
	// ***********************************************************************************
	protected void ScheduleBG_TO_UPDATE_ODOMETER_IN_LOCAL() {
		try {

			// Follows the refresh pair and comes before the driver message jobs.
			vObj.ScheduleBG_TO_UPDATE_ODOMETER_IN_LOCAL(ctxt);

			Log.e("eeeeeeeeeeeeeee StartAllBGServices ScheduleBG_TO_UPDATE_ODOMETER_IN_LOCAL",
					"01");
		} catch (Exception e) {

			Log.e(" Catch - StartAllBGServices  ScheduleBG_TO_UPDATE_ODOMETER_IN_LOCAL",
					e.getMessage());
		} finally {

			Log.i(" finally - StartAllBGServices ScheduleBG_TO_UPDATE_ODOMETER_IN_LOCAL",
					"01");
		}

	}

	// ***********************************************************************************
	// TO CALL SERVICE IF SCREEN IS ON OR OFF
	// ***********************************************************************************
	protected void ScreenONOFFService() {
		try {

			// The DatabaseHandler is opened before the service starts, so if constructing it
			// fails, the service is not started either.
			DatabaseHandler db = new DatabaseHandler(ctxt);
			// Started before the status row is written, so a database error after this point
			// leaves the service running.
			ctxt.startService(new Intent(ctxt, ScreenONOFFService.class));
			// Replaces the DEVICE_ON_OFF_STATUS value with SN. If an entry exists, reported as
			// "1", it is deleted before SN is inserted.
			if (db.DoesNameExistIntbl_AndroidRegistration(
					"DEVICE_ON_OFF_STATUS").equals("1")) {
				db.DeleteSingleRecord_tbl_AndroidRegistration("DEVICE_ON_OFF_STATUS");
			}
			db.InsertSingleRecord_tbl_AndroidRegistration(
					"DEVICE_ON_OFF_STATUS", "SN");
		} catch (Exception e) {

			Log.e(" Catch - StartAllBGServices  ScheduleBG_TO_UPDATE_DEVICE_SCREEN_ON_OFF",
					e.getMessage());
		} finally {

			Log.i(" finally - StartAllBGServices ScheduleBG_TO_UPDATE_DEVICE_SCREEN_ON_OFF",
					"01");
		}

	}

	// ***********************************************************************************
	// TO CALL BG SERVICE TO CHECK IS THERE ANY MESSAGE FROM SERVER TO DRIVER
	// TABLET
	// ***********************************************************************************
	protected void ScheduleBG_GET_DRIVER_MSG_FROM_SERVER() {
		Log.i(" BG TRC ", " 3 ");
		try {

			vObj.ScheduleBG_GET_DRIVER_MSG_FROM_SERVER(ctxt);

			Log.e("eeeeeeeeeeeeeee StartAllBGServices ScheduleBG_GET_DRIVER_MSG_FROM_SERVER",
					"01");
		} catch (Exception e) {

			Log.e(" Catch - StartAllBGServices  ScheduleBG_GET_DRIVER_MSG_FROM_SERVER",
					e.getMessage());
		} finally {

			Log.i(" finally - StartAllBGServices ScheduleBG_GET_DRIVER_MSG_FROM_SERVER",
					"01");
		}

	}

	// ***********************************************************************************
	// TO CALL BG SERVICE TO SEND THE DRIVER MESSAGE TO SERVER
	// ***********************************************************************************
	protected void ScheduleBG_SEND_DRIVER_MSG_FROM_ANDROID() {
		Log.i(" BG TRC ", " 3 ");
		try {

			// Requested before the driver message check job.
			vObj.ScheduleBG_SEND_DRIVER_MSG_FROM_ANDROID(ctxt);

			Log.e("eeeeeeeeeeeeeee StartAllBGServices ScheduleBG_SEND_DRIVER_MSG_FROM_ANDROID",
					"01");
		} catch (Exception e) {

			Log.e(" Catch - StartAllBGServices  ScheduleBG_SEND_DRIVER_MSG_FROM_ANDROID",
					e.getMessage());
		} finally {

			Log.i(" finally - StartAllBGServices ScheduleBG_SEND_DRIVER_MSG_FROM_ANDROID",
					"01");
		}

	}

	// ***********************************************************************************
	// TO CALL BG SERVICE TO CHECK IS THERE ANY DRIVER MESSAGE
	// ***********************************************************************************
	protected void ScheduleBG_TO_CHECK_IS_THERE_ANY_DRIVER_MESSAGE() {
		Log.i(" BG TRC ", " 3 ");
		try {

			// Requested right after the driver message send job.
			vObj.ScheduleBG_TO_CHECK_IS_THERE_ANY_DRIVER_MESSAGE(ctxt);

			Log.e("eeeeeeeeeeeeeee StartAllBGServices ScheduleBG_TO_CHECK_IS_THERE_ANY_DRIVER_MESSAGE",
					"01");
		} catch (Exception e) {

			Log.e(" Catch - StartAllBGServices  ScheduleBG_TO_CHECK_IS_THERE_ANY_DRIVER_MESSAGE",
					e.getMessage());
		} finally {

			Log.i(" finally - StartAllBGServices ScheduleBG_TO_CHECK_IS_THERE_ANY_DRIVER_MESSAGE",
					"01");
		}

	}

	// ***********************************************************************************
	// TO CALL BG SERVICE for sending digital signature to server
	// ***********************************************************************************
	protected void ScheduleBG_Sending_Digital_SIGN_TXN() {
		Log.i(" BG TRC ", " 3 ");
		try {

			// Unlike most wrappers above, this logs success at info level.
			vObj.ScheduleBG_Sending_Digital_SIGN_TXN(ctxt);
			Log.i("StartAllBGServices ScheduleBG_SEND_DIG_SIGN_TXN", "01");
		} catch (Exception e) {

			Log.e(" Catch - StartAllBGServices ScheduleBG_Sending_Digital_SIGN_TXN",
					e.getMessage());
		} finally {

			Log.i(" finally - StartAllBGServices ScheduleBG_Sending_Digital_SIGN_TXN",
					"01");
		}

	}

	// ***********************************************************************************
	// TO CALL BG SERVICE for sending driver arrival time to server
	// ***********************************************************************************
	protected void ScheduleBG_Sending_Arrival_Time_TXN() {
		Log.i(" BG TRC ", " 3 ");
		try {

			// The last library job requested before the screen service starts.
			vObj.ScheduleBG_Sending_Arrival_Time_TXN(ctxt);

			Log.i("StartAllBGServices DriverArrivalTime ScheduleBG_Sending_Arrival_Time_TXN",
					"01");
		} catch (Exception e) {

			Log.e(" Catch - StartAllBGServices  DriverArrivalTime ScheduleBG_Sending_Arrival_Time_TXN",
					e.getMessage());
		} finally {

			Log.i(" finally - StartAllBGServices DriverArrivalTime ScheduleBG_Sending_Arrival_Time_TXN",
					"01");
		}

	}

	@Override
	public void ProcessServerResponse(Context vcnt, String vServerReturnValue) {
	}

	@Override
	public void ProcessServerJsonResponse(JarTask4CallBack vSelfCaller,
			Context vcnt, JSONObject vServerReturnJSonObject) {
	}

}
