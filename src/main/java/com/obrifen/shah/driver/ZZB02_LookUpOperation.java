/*
 * Runs a screen of manual actions. Every public method that takes a View has the signature Android
 * needs for a layout onClick handler. Most non-empty handlers either build a manager object around
 * this activity and call one method on it, or start another activity with an Intent. onCreate must
 * run first, because it inflates the layout, sets up the shared header through fnCreateMasterPage
 * and greets the driver. No handler writes a field, so each click starts fresh, and most failures
 * are only logged, which leaves this screen open with nothing shown to the user.
 */
package com.obrifen.shah.driver;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class ZZB02_LookUpOperation extends Lib_ObrifenActivity {

	EditText vVehicleNum, vUserName, vPassword, vEditText;
	static final String vAction_1_WhereIsMyBus = "WhereIsMyRide";
	static final String vAction_2_AnyTripsForToday = "AnyTripsForToday";
	static final String vAction_3_LocateMyBus = "LocateMyBus";
	static final String vAction_4_GetFareCardBalance = "GetFareCardBalance";
	/**
	 * Extra key under which ShowMeMap and getfarecardbalance put an action name; they pass literal
	 * strings equal to vAction_1_WhereIsMyBus and vAction_4_GetFareCardBalance, so editing those
	 * constants does not change what is sent.
	 */
	static final String vCUSTOMTITLE = "ActionTaken";
	TextView txtWelcomeMsg;
	Button vBtnLogout, vBtnLogin;
	String vRefreshBtnClickStatus = "", vServerResponse = "",
			vAuthentication_Result = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before fnCreateMasterPage and the findViewById calls, which
		// return null until then.
		setContentView(R.layout.zzb02_lookupoperation);
		fnCreateMasterPage(this,
				(ImageView) findViewById(R.id.btnDriverIcon),
				(TextView) findViewById(R.id.txtDriverName),
				(TextView) findViewById(R.id.CompanyName));
		Manager_Driver vMgrDiverObj = new Manager_Driver(this);
		txtWelcomeMsg = (TextView) findViewById(R.id.txtWelcomeMsg);
		// String concatenation turns a null username into the text "Welcome null" instead of
		// throwing.
		txtWelcomeMsg.setText("Welcome " + vMgrDiverObj.getDRIVER_USERNAME());
		// Built with the base context and not kept; only the constructor's own effects matter
		// here.
		new DatabaseHandler(getBaseContext());
	}

	/**
	 * Unlike most handlers here it has no try/catch, so an exception from the broker reaches the
	 * click dispatch.
	 */
	public void fnGetMyTrips(View v) {
		Lib_Obrifen_Manager_AsyncBroker vBroker = new Lib_Obrifen_Manager_AsyncBroker(
				this);
		vBroker.getMyTrips();
	}

	public void fnAnytripListView(View v) {
		try {
			// Called before the manager is built, so it runs even when the manager call that
			// follows throws.
			MakeSucessToggleBeep();
			Manager_AnyTrip vObjMgrAT = new Manager_AnyTrip(this);
			vObjMgrAT.fnAnyTrip();
		}

		catch (Exception ex) {
			// Only getMessage() is logged under the tag REF_LOG, so the stack trace is not
			// recorded and the click appears to do nothing.
			Log.i("REF_LOG", "msg" + ex.getMessage());
		}
	}

	public void fnGetRouteData(View v) {
		try {
			Manager_Route vObjMgrRoute = new Manager_Route(this);
			vObjMgrRoute.fngetRouteDetails();
		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		}
	}

	public void fnGetVehicleData(View v) {
		try {
			Manager_VehicleData vObjMgrVehicleData = new Manager_VehicleData(
					this);
			vObjMgrVehicleData.fnGetVehicleDetails();
		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		}
	}

	public void fnFarecardBalance(View v) {
		try {
			MakeSucessToggleBeep();
			// Uses the same Manager_AnyTrip class as fnAnytripListView, but calls its fare-card
			// method.
			Manager_AnyTrip vObjMgrFBC = new Manager_AnyTrip(this);
			vObjMgrFBC.fnFarecardBalance();

		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		}
	}

	public void fnWhereIsMyBus(View v) {
		try {
			MakeSucessToggleBeep();
			Manager_AnyTrip vObjMgrFBC = new Manager_AnyTrip(this);
			vObjMgrFBC.fnWhereIsMyBus();

		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		}
	}

	/**
	 * ShowMeMap and getfarecardbalance both open AndroidServerDelegate and differ only in the
	 * action string stored under vCUSTOMTITLE, so that activity must read the extra to know which
	 * action to take.
	 */
	public void ShowMeMap(View v) {
		try {
			Intent vEnvironmentSetup = new Intent(getBaseContext(),
					AndroidServerDelegate.class);
			vEnvironmentSetup.putExtra(vCUSTOMTITLE, "WhereIsMyRide");
			startActivity(vEnvironmentSetup);
		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		}
	}

	public void getfarecardbalance(View view) {
		try {
			Intent vEnvironmentSetup = new Intent(getBaseContext(),
					AndroidServerDelegate.class);
			vEnvironmentSetup.putExtra(vCUSTOMTITLE, "GetFareCardBalance");
			startActivity(vEnvironmentSetup);
		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		}
	}

	public void fnGetMaintenancedata(View v) {

	}

	public void fnGetPreInspectionData(View v) {

	}

	/**
	 * fnGetDriverLookup, fnGetDriverPreference, fnGetFareType and fnGetNoShowReason each build a
	 * new Manager_GetMyTrips per click and call one of its methods.
	 */
	public void fnGetDriverLookup(View v) {
		try {
			Manager_GetMyTrips vObjMgrGetMyTrips = new Manager_GetMyTrips(this);
			vObjMgrGetMyTrips.fnGetDriverLookup();
		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		}
	}

	public void fnGetDriverPreference(View v) {

		try {
			Manager_GetMyTrips vObjMgrGetMyTrips = new Manager_GetMyTrips(this);
			vObjMgrGetMyTrips.fnGetDriverPreference();
		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		}
	}

	public void fnGetFareType(View v) {

		try {
			Manager_GetMyTrips vObjMgrGetMyTrips = new Manager_GetMyTrips(this);
			vObjMgrGetMyTrips.fnGetFareType();

		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		}
	}

	public void fnGetBusStopsLookup(View v) {

	}

	public void fnGetNoShowReason(View v) {
		try {
			Manager_GetMyTrips vObjMgrGetMyTrips = new Manager_GetMyTrips(this);
			vObjMgrGetMyTrips.fnGetNoShowReason();
		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		}
	}

	public void fnGetCategory(View v) {

	}

	public void fnSendAVLRecord(View v) {

	}

	public void fnSendAVLCurrent(View v) {

	}

	public void fnSendPick_TXN(View v) {

	}

	public void fnSendDrop_TXN(View v) {

	}

	public void fnSendStop_TXN(View v) {

	}

	/**
	 * Opens R01_AnyTripDb with an explicit Intent; this screen stays on the back stack beneath it.
	 */
	public void fnStaticTrips(View v) {

		try {
			Intent intent = new Intent(ZZB02_LookUpOperation.this,
					R01_AnyTripDb.class);
			startActivity(intent);

		} catch (Exception ex) {
			Log.i("fnStaticTrips", "msg" + ex.getMessage());
		}
	}

	public void fnInitilization_Table(View v) {

		try {
			Manager_Initialization_Tables_TXN vObj_Initialization = new Manager_Initialization_Tables_TXN(
					this);
			vObj_Initialization.get_All_Table_Initiated();
		} catch (Exception ex) {
			Log.i("fnInitilization_Table", "msg" + ex.getMessage());
		}
	}

	/**
	 * Calls the same fnGetDriverPreference as the handler above; the two differ only in the tag
	 * used when logging a failure.
	 */
	public void fnGetAllPreferences(View v) {
		try {
			Manager_GetMyTrips vObjMgrGetMyTrips = new Manager_GetMyTrips(this);
			vObjMgrGetMyTrips.fnGetDriverPreference();

		} catch (Exception ex) {
			Log.i("fnGetAllPreferences", "msg" + ex.getMessage());
		}
	}

	/**
	 * Each fn_DM_ handler logs a marker line, then opens one DataManager_ activity with an
	 * explicit Intent.
	 */
	public void fn_DM_GetAllPreferences(View v) {
		try {
			Log.i("fn_DM_GetAllPreferences ", " 1 ");

			Intent intent = new Intent(ZZB02_LookUpOperation.this,
					DataManager_DriverAppPref.class);
			startActivity(intent);

		} catch (Exception ex) {
			Log.i("fn_DM_GetAllPreferences", "msg" + ex.getMessage());
		}
	}

	public void fn_DM_GetRoutes(View v) {
		try {
			Log.i(" fn_DM_GetRoutes ", " 1 ");

			Intent intent = new Intent(ZZB02_LookUpOperation.this,
					DataManager_Route.class);
			startActivity(intent);

		} catch (Exception ex) {
			Log.i("fn_DM_GetRoutes", "msg" + ex.getMessage());
		}
	}

	public void fn_DM_GetVehicleData(View v) {
		try {
			Log.i(" fn_DM_GetVehicleData ", " 1 ");

			Intent intent = new Intent(ZZB02_LookUpOperation.this,
					DataManager_Vehicle.class);
			startActivity(intent);

		} catch (Exception ex) {
			Log.i("fn_DM_GetVehicleData", "msg" + ex.getMessage());
		}
	}

	public void fn_DM_GetDriverLookup(View v) {
		try {
			Log.i(" fn_DM_GetDriverLookup ", " 1 ");

			Intent intent = new Intent(ZZB02_LookUpOperation.this,
					DataManager_DriverLkup.class);
			startActivity(intent);

		} catch (Exception ex) {
			Log.i("fn_DM_GetDriverLookup", "msg" + ex.getMessage());
		}
	}

	public void fn_DM_GetFaretype(View v) {
		try {
			Log.i(" fn_DM_GetFaretype ", " 1 ");

			Intent intent = new Intent(ZZB02_LookUpOperation.this,
					DataManager_FareType.class);
			startActivity(intent);

		} catch (Exception ex) {
			Log.i("fn_DM_GetFaretype", "msg" + ex.getMessage());
		}
	}

	public void fn_DM_GetNoShowReason(View v) {
		try {
			// The log tags here are those of fn_DM_GetFaretype, so log lines from the two handlers
			// cannot be told apart by tag.
			Log.i(" fn_DM_GetFaretype ", " 1 ");

			Intent intent = new Intent(ZZB02_LookUpOperation.this,
					DataManager_Reason.class);
			startActivity(intent);

		} catch (Exception ex) {
			Log.i("fn_DM_GetFaretype", "msg" + ex.getMessage());
		}
	}

	public void fnCreateFillAll_LookUps(View v) {
		try {
			// Passes 0 to CallBack_AsynOneAferAnother on a new
			// Manager_Initialization_Tables_LookUp; fnGetRouteVehicleData makes the same call on
			// Manager_Initialization_Tables_RouteAndVehicleData.
			new Manager_Initialization_Tables_LookUp(this)
					.CallBack_AsynOneAferAnother(0);
		} catch (Exception ex) {
			Log.i("fnCreateFillAll_LookUps", "msg" + ex.getMessage());
		}
	}

	public void fnScheduleAllBG(View v) {
		try {
			Log.i(" BG TRC ", " 1 ");
			Manager_Initialization_Scheduler vObj_Schedule = new Manager_Initialization_Scheduler(
					this);
			vObj_Schedule.fnStartAllBGServices();

		} catch (Exception ex) {
			// The failure is logged under the fnCreateFillAll_LookUps tag, so it shares a tag with
			// that handler.
			Log.i("fnCreateFillAll_LookUps", "msg" + ex.getMessage());
		}
	}

	public void fnObrifenForm(View v) {
		try {
			Log.i(" BG TRC ", " 1 ");
			Intent intent = new Intent(ZZB02_LookUpOperation.this,
					Obrifen_Activity_Form.class);
			startActivity(intent);

		} catch (Exception ex) {
			Log.i("fnObrifenForm", "msg" + ex.getMessage());
		}
	}

	public void fnGetRouteVehicleData(View v) {
		try {
			Log.i(" BG TRC ", " 1 ");
			new Manager_Initialization_Tables_RouteAndVehicleData(this)
					.CallBack_AsynOneAferAnother(0);
		} catch (Exception ex) {
			Log.i("fnGetRouteVehicleData", "msg" + ex.getMessage());
		}
	}

	public void fn_RD_Initilization_Table(View v) {

		try {
			Manager_Initialization_Tables_LookUp vObj_Init_LukUp = new Manager_Initialization_Tables_LookUp(
					this);
			// Uses the same lookup manager class as fnCreateFillAll_LookUps, but enters through
			// CallBack_AsynOneAferAnother_2_Method with no argument.
			vObj_Init_LukUp.CallBack_AsynOneAferAnother_2_Method();
		} catch (Exception ex) {
			Log.i("fn_RD_Initilization_Table", "msg" + ex.getMessage());
		}
	}

	public void fnTrips_CardView_WithHeader_Swipe(View v) {

		try {
			Log.i(" BG TRC ", " 1 ");
			Intent intent = new Intent(ZZB02_LookUpOperation.this,
					zRD_CardViewActivity_WithHeader_SwipeRefresh.class);
			startActivity(intent);

		} catch (Exception ex) {
			Log.i("fnTrips_CardView_WithHeader_Swipe", "msg" + ex.getMessage());
		}
	}

	public void fnGetLastOdom(View v) {
		// Opens its own DatabaseHandler on this activity, whereas onCreate used the base context.
		DatabaseHandler db = new DatabaseHandler(this);
		db.GetSpecificValueForSpecificColumnfromSpecificTable(
				"VEH_Vehicle_LastOdom", "VEH_Vehicle_ID", "1818",
				"VehicleData");
	}

}
