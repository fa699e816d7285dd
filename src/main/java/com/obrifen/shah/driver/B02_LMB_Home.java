/*
 * The driver's home screen. On creation it builds the shared header, greets the driver by the user
 * name read through Manager_Driver, and shows or hides three feature buttons based on switch
 * values stored in tbl_AndroidRegistration. The other public methods are click handlers. Each
 * either builds a fresh manager or broker and makes one call on it, or starts another activity
 * with an Intent. Most of them wrap that work in try/catch and log the message. A small group
 * stores, reads, compares and deletes a login date under the DRIVER_LOGIN_DATE key in
 * tbl_AndroidRegistration.
 */
package com.obrifen.shah.driver;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Extends Lib_ObrifenActivity, which supplies fnCreateMasterPage and MakeSucessToggleBeep used
 * below. Each public void method that takes a single View has the signature Android requires for a
 * layout onClick handler.
 */
public class B02_LMB_Home extends Lib_ObrifenActivity {

	Button vBtnLogin, vBtnLogout;

	EditText vUserName, vPassword;
	EditText vEditText, vVehicleNum;

	/**
	 * These action values are sent to AndroidServerDelegate under the vCUSTOMTITLE extra. The
	 * first one's value is WhereIsMyRide, not the wording of its constant name.
	 */
	static final String vAction_1_WhereIsMyBus = "WhereIsMyRide";
	static final String vAction_2_AnyTripsForToday = "AnyTripsForToday";
	static final String vAction_3_LocateMyBus = "LocateMyBus";
	static final String vAction_4_GetFareCardBalance = "GetFareCardBalance";


	// Extra key for the action passed to AndroidServerDelegate
	static final String vCUSTOMTITLE = "ActionTaken";

	String vRefreshBtnClickStatus = "";
	String vServerResponse ="";
	String vAuthentication_Result="";
	/**
	 * vtv_Address is set in onCreate and read later by fnGmap to build the map destination, so
	 * fnGmap depends on onCreate having run.
	 */
	TextView txtWelcomeMsg, vtv_Address;
	Button vbtnFarecareBalance, vbtnWhereIsMyBus, vbtnAnyTrip4Today;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b02_lmb_home);

		// The header views must be looked up after setContentView above. Before the layout is set,
		// findViewById returns null for all of them.
		fnCreateMasterPage(
				this,
				(ImageView) findViewById(R.id.btnDriverIcon),
				(TextView)findViewById(R.id.txtDriverName),
				(TextView)findViewById(R.id.CompanyName));

		// A new Manager_Driver is built here only to read the stored user name for the greeting;
		// nothing keeps it once onCreate ends.
		Manager_Driver vMgrDiverObj = new Manager_Driver(this);

		vtv_Address = (TextView) findViewById(R.id.tv_Address);

		txtWelcomeMsg = (TextView) findViewById(R.id.txtWelcomeMsg);

		txtWelcomeMsg.setText("Welcome " + vMgrDiverObj.getDRIVER_USERNAME());


		vbtnAnyTrip4Today   = (Button)findViewById(R.id.btnAnyTrip4Today);
		vbtnFarecareBalance   = (Button)findViewById(R.id.btnFarecareBalance);
		vbtnWhereIsMyBus  = (Button)findViewById(R.id.btnWhereIsMyBus);


		// Feature switches stored in tbl_AndroidRegistration decide which buttons are shown
		DatabaseHandler dbCode = new DatabaseHandler(getBaseContext());
		// Each call fetches the text stored for one feature key, and each key governs exactly one
		// of the three buttons below.
		String vPref_AnyTrip4Today  	= dbCode.GetValueOfNameFromtbl_AndroidRegistration("FEATURE_1_ANY_TRIP");
		String vPref_FarecareBalance 	= dbCode.GetValueOfNameFromtbl_AndroidRegistration("FEATURE_2_FARE_BALANCE");
		String vPref_WhereIsMyBus 		= dbCode.GetValueOfNameFromtbl_AndroidRegistration("FEATURE_3_WHERE_IS_MY_BUS");




		// Only a case-insensitive match of ENABLE shows the button, so a stored "enable" works
		// too. DISABLE and any other value, including an empty string, hide it with GONE, which
		// also removes the space it would take in the layout.
		if(vPref_AnyTrip4Today.equalsIgnoreCase("ENABLE")) {
			vbtnAnyTrip4Today.setVisibility(View.VISIBLE);
		} else if (vPref_AnyTrip4Today.equalsIgnoreCase("DISABLE")) {
			vbtnAnyTrip4Today.setVisibility(View.GONE);
		} else {
			vbtnAnyTrip4Today.setVisibility(View.GONE);
		}


		// The fare balance button follows the same ENABLE-only rule as above.
		if(vPref_FarecareBalance.equalsIgnoreCase("ENABLE")) {
			vbtnFarecareBalance.setVisibility(View.VISIBLE);
		} else if (vPref_FarecareBalance.equalsIgnoreCase("DISABLE")) {
			vbtnFarecareBalance.setVisibility(View.GONE);
		} else {
			vbtnFarecareBalance.setVisibility(View.GONE);
		}


		// The where-is-my-bus button follows the same ENABLE-only rule.
		if(vPref_WhereIsMyBus.equalsIgnoreCase("ENABLE")) {
			vbtnWhereIsMyBus.setVisibility(View.VISIBLE);
		} else if (vPref_WhereIsMyBus.equalsIgnoreCase("DISABLE")) {
			vbtnWhereIsMyBus.setVisibility(View.GONE);
		} else {
			vbtnWhereIsMyBus.setVisibility(View.GONE);
		}

	}
	

	/**
	 * A fresh broker is built on every tap, so no broker state carries over from one click to the
	 * next.
	 */
	public void fnGetMyTrips(View v) {
		Lib_Obrifen_Manager_AsyncBroker vBroker = new Lib_Obrifen_Manager_AsyncBroker(this);
		vBroker.getMyTrips();
	}

	public void fn_LoginODOM(View v) {
			// Any failure while reading the login odometer is logged, and the click has no other
			// effect.
			try {
			Lib_Obrifen_Common_Util vLib_Obrifen_Common_Util = new Lib_Obrifen_Common_Util();
			String vlogin_ODOM = vLib_Obrifen_Common_Util.Get_LOGIN_ODOMETER(this);

			Log.i ("fn_LoginODOM vlogin_ODOM=", vlogin_ODOM);

		} catch (Exception e) {
			Log.e ("fn_LoginODOM Excp=", e.getMessage());

		}

	}

	public void fn_GetLastDropoff_ODOM(View v) {

		try {


			DatabaseHandler vDatabaseHandler = new DatabaseHandler(getApplicationContext());
			// The row count comes back as text, so the empty-table case is matched against the
			// string "0", not a number.
			String vLastDropTXN_Count = vDatabaseHandler.Rec_Count_From_SpecifiedTable("Drop_TXN");

			Log.i ("fn_GetLastDropoff_ODOM vLastDropTXN_Count=", vLastDropTXN_Count);

			if (vLastDropTXN_Count.equals("0")) {
				//NO DROP_TXN Found
			} else {
				Lib_Obrifen_Common_Util vLib_Obrifen_Common_Util = new Lib_Obrifen_Common_Util();

				// Sorting by Drop_TXN_LocalTime in descending order with limit 1 selects the
				// odometer of the most recent drop only.
				String vSQL = "select Drop_TXN_DropOdometer from DRop_Txn order by Drop_TXN_LocalTime desc limit 1";

				Cursor vCursor = vLib_Obrifen_Common_Util.fn_ReturnCursor_For_GivenQuery(vSQL, this.getApplicationContext());
				try {
					Log.i ("fn_GetLastDropoff_ODOM vCursorRecord(0)=",
							vCursor.getString(0));
				} finally {
					// Closing the cursor in finally releases it even when reading the column
					// throws.
					vCursor.close();
				}
			}

		} catch (Exception e) {
			Log.e ("fn_GetLastDropoff_ODOM Excp=", e.getMessage());




		}


	}



	public void fnAnytripListView(View v) {
		try {
			// The beep plays before the manager is built, so it sounds even if the trip lookup
			// then fails.
			MakeSucessToggleBeep();

			Manager_AnyTrip vObjMgrAT = new Manager_AnyTrip(this);
			vObjMgrAT.fnAnyTrip();

		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		} finally {

		}
	}

	public void fnGetRouteData(View v) {
		try {
			Manager_Route vObjMgrRoute = new Manager_Route(this);
			vObjMgrRoute.fngetRouteDetails();

		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		} finally {

		}
	}

	public void fnGetVehicleData(View v) {
		try {
			Manager_VehicleData vObjMgrVehicleData = new Manager_VehicleData(this);
			vObjMgrVehicleData.fnGetVehicleDetails();

		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		} finally {

		}
	}



	public void fnFarecardBalance(View v) {
		try {
			MakeSucessToggleBeep();
			// The fare card balance request also goes through Manager_AnyTrip, using its
			// fnFarecardBalance method.
			Manager_AnyTrip vObjMgrFBC = new Manager_AnyTrip(this);
			vObjMgrFBC.fnFarecardBalance();

		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		} finally {

		}
	}

	public void fnWhereIsMyBus(View v) {
		try {
			MakeSucessToggleBeep();
			Manager_AnyTrip vObjMgrFBC = new Manager_AnyTrip(this);
			// This handler shares the beep-then-Manager_AnyTrip pattern with the two above,
			// calling fnWhereIsMyBus.
			vObjMgrFBC.fnWhereIsMyBus();

		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		} finally {

		}
	}

	public void ShowMeMap (View v) {

		try {

			// The action string travels as an Intent extra under vCUSTOMTITLE, so the started
			// activity receives it through its own Intent.
			Intent vEnvironmentSetup = new Intent(getBaseContext(), AndroidServerDelegate.class);
			vEnvironmentSetup.putExtra(vCUSTOMTITLE, vAction_1_WhereIsMyBus);

			startActivity(vEnvironmentSetup);

		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		} finally {

		}

	}

	public void getfarecardbalance (View view) {

		try {

			Intent vEnvironmentSetup = new Intent(getBaseContext(), AndroidServerDelegate.class);
			// This is the same launch as ShowMeMap, but it carries the fare card balance action.
			vEnvironmentSetup.putExtra(vCUSTOMTITLE, vAction_4_GetFareCardBalance);

			startActivity(vEnvironmentSetup);

		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		} finally {

		}

	}


	public void fnGetMaintenancedata(View v) {
	}




	public void fnGetPreInspectionData(View v) {
		try {
			// This handler and the six that follow each build their own Manager_GetMyTrips and
			// call exactly one of its download methods.
			Manager_GetMyTrips vObjMgrGetMyTrips = new Manager_GetMyTrips(this);
			vObjMgrGetMyTrips.fnGetPreInspectionData();

		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		} finally {

		}
	}



	public void fnGetDriverLookup(View v) {
		try {
			Manager_GetMyTrips vObjMgrGetMyTrips = new Manager_GetMyTrips(this);
			vObjMgrGetMyTrips.fnGetDriverLookup();

		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		} finally {

		}
	}


	public void fnGetDriverPreference(View v) {
		try {
			Manager_GetMyTrips vObjMgrGetMyTrips = new Manager_GetMyTrips(this);
			vObjMgrGetMyTrips.fnGetDriverPreference();

		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		} finally {

		}
	}

	public void fnGetFareType(View v) {
		try {
			Manager_GetMyTrips vObjMgrGetMyTrips = new Manager_GetMyTrips(this);
			vObjMgrGetMyTrips.fnGetFareType();

		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		} finally {

		}
	}

	public void fnGetBusStopsLookup(View v) {
		try {
			Manager_GetMyTrips vObjMgrGetMyTrips = new Manager_GetMyTrips(this);
			vObjMgrGetMyTrips.fnGetBusStopsLookup();

		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		} finally {

		}
	}


	public void fnGetNoShowReason(View v) {
		try {
			Manager_GetMyTrips vObjMgrGetMyTrips = new Manager_GetMyTrips(this);
			vObjMgrGetMyTrips.fnGetNoShowReason();

		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		} finally {

		}
	}

	public void fnGetCategory(View v) {
		try {
			Manager_GetMyTrips vObjMgrGetMyTrips = new Manager_GetMyTrips(this);
			vObjMgrGetMyTrips.fnGetCategory();

		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		} finally {

		}
	}

	public void fnSendAVLRecord(View v) {
		try {
			// AVL record and AVL current data are sent through two separate managers,
			// Manager_AVLRecord and Manager_AVLCurrent.
			Manager_AVLRecord vObjMgrGetMyTrips = new Manager_AVLRecord(this);
			vObjMgrGetMyTrips.fnSendAVLRecordData();

		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		} finally {

		}
	}

	public void fnSendAVLCurrent(View v) {
		try {
			Manager_AVLCurrent vObjMgrGetMyTrips = new Manager_AVLCurrent(this);
			vObjMgrGetMyTrips.fnSendAVLCurrentData();

		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		} finally {

		}
	}


	public void fnSendPick_TXN(View v) {
		try {
			Lib_Obrifen_Manager_AsyncBroker vBroker = new Lib_Obrifen_Manager_AsyncBroker(this);
			// Pick and drop transactions go through the broker's WithDialogue methods, while stop
			// transactions below use Manager_Stop_TXN directly.
			vBroker.Send_PICK_TXN_WithDialogue();


		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		} finally {

		}
	}


	public void fnSendDrop_TXN(View v) {
		try {

			Lib_Obrifen_Manager_AsyncBroker vBroker = new Lib_Obrifen_Manager_AsyncBroker(this);
			vBroker.Send_DROP_TXN_WithDialogue();


		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		} finally {

		}
	}


	public void fnSendStop_TXN(View v) {
		try {
			Manager_Stop_TXN vObjMgrDrop_TXN = new Manager_Stop_TXN(this);
			vObjMgrDrop_TXN.fnSendStop_TXNData();

		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		} finally {

		}
	}


	public void fnStaticTrips(View v) {
		try {
			// Start new Activity
			Intent intent = new Intent(B02_LMB_Home.this, R01_AnyTripDb.class);
			// This only opens R01_AnyTripDb; no extras are passed.
			startActivity(intent);

		} catch (Exception ex) {
			Log.i("fnStaticTrips", "msg" + ex.getMessage());
		} finally {

		}
	}


	public void fnInitilization_Table(View v) {
		try {

				Manager_Initialization_Tables_TXN vObj_Initialization = new Manager_Initialization_Tables_TXN(this);
				vObj_Initialization.get_All_Table_Initiated();

		} catch (Exception ex) {
			Log.i("fnInitilization_Table", "msg" + ex.getMessage());
		} finally {

		}
	}




	public void fnGetAllPreferences(View v) {
		try {
			Manager_GetMyTrips vObjMgrGetMyTrips = new Manager_GetMyTrips(this);
			// This calls the same fnGetDriverPreference as the fnGetDriverPreference handler
			// above, so the two buttons start the same download.
			vObjMgrGetMyTrips.fnGetDriverPreference();


		} catch (Exception ex) {
			Log.i("fnGetAllPreferences", "msg" + ex.getMessage());
		} finally {

		}
	}
// Creating Tables

	public void fnCreateFillAll_LookUps(View v) {
		try {

				 Manager_Initialization_Tables_LookUp vCallBackManager = new Manager_Initialization_Tables_LookUp(this);
			// The call passes 0; what runs next is decided inside
			// Manager_Initialization_Tables_LookUp.
			vCallBackManager.CallBack_AsynOneAferAnother(0);

		} catch (Exception ex) {
			Log.i("fnCreateFillAll_LookUps", "msg" + ex.getMessage());
		} finally {

		}
	}// END METHOD...


	public void fnScheduleAllBG(View v) {
		try {


			Log.i(" BG TRC " , " 1 " );

			Manager_Initialization_Scheduler vObj_Schedule = new Manager_Initialization_Scheduler(this);
			// Only one call is made here, and any exception it raises is logged under the
			// fnCreateFillAll_LookUps tag.
			vObj_Schedule.fnStartAllBGServices();

		} catch (Exception ex) {
			Log.i("fnCreateFillAll_LookUps", "msg" + ex.getMessage());
		} finally {

		}
	}// END METHOD...



	public void fnObrifenForm(View v) {
		try {


			Log.i(" BG TRC " , " 1 " );

					Intent intent = new Intent(B02_LMB_Home.this, Obrifen_Activity_Form.class);
					startActivity(intent);

		} catch (Exception ex) {
			Log.i("fnObrifenForm", "msg" + ex.getMessage());
		} finally {

		}
	}// END METHOD...


	public void fnGetRouteVehicleData(View v) {
		try {


			Log.i(" BG TRC " , " 1 " );

			 Manager_Initialization_Tables_RouteAndVehicleData vExpenseInit = new  Manager_Initialization_Tables_RouteAndVehicleData(this);
			// The route and vehicle manager is started the same way as the lookup manager, with
			// the argument 0.
			vExpenseInit.CallBack_AsynOneAferAnother(0);

		} catch (Exception ex) {
			Log.i("fnGetRouteVehicleData", "msg" + ex.getMessage());
		} finally {

		}
	}// END METHOD...



	public void fn_RD_Initilization_Table(View v) {
		try {

				 Manager_Initialization_Tables_LookUp vObj_Init_LukUp = new Manager_Initialization_Tables_LookUp(this);

			     // This uses the lookup manager's no-argument second entry point, not the method
			     // taking 0 that fnCreateFillAll_LookUps calls.
			     vObj_Init_LukUp.CallBack_AsynOneAferAnother_2_Method();

		} catch (Exception ex) {
			Log.i("fn_RD_Initilization_Table", "msg" + ex.getMessage());
		} finally {

		}
	}



	// CARD VIEW with HEADER and SWIPE_REFRESH



	public void fnTrips_CardView_WithHeader_Swipe(View v) {
		try {


			Log.i(" BG TRC " , " 1 " );

			Intent intent = new Intent(B02_LMB_Home.this, zRD_CardViewActivity_WithHeader_SwipeRefresh.class);
			startActivity(intent);



		} catch (Exception ex) {
			Log.i("fnTrips_CardView_WithHeader_Swipe", "msg" + ex.getMessage());
		} finally {

		}
	}// END METHOD...



	public void fnGetLastOdom(View v) {

		String vFIELD_NAME = "VEH_Vehicle_LastOdom";

		String vWCClause="VEH_Vehicle_ID" ;

		DatabaseHandler vDatabaseHandler = new DatabaseHandler(B02_LMB_Home.this);


		// Reads VEH_Vehicle_LastOdom from VehicleData for the row whose VEH_Vehicle_ID equals
		// "1818". There is no try here, so a failure propagates to the click dispatch.
		String vValue
				= vDatabaseHandler.GetSpecificValueForSpecificColumnfromSpecificTable(

				vFIELD_NAME,
				vWCClause, "1818", "VehicleData" );




	}


	public void fnGetNoOfPersonCount(View v) {

		try {

			Log.i("fnGetNoOfPersonCount"," 1 ");

			Lib_Obrifen_Common_Util vUtil = new  Lib_Obrifen_Common_Util();



			// Only the helpers are constructed and progress markers are logged; an exception from
			// any constructor is logged through Log.e.
			Manager_IsAppReadyForLogout vMgrIsAppReadyForLogout = new Manager_IsAppReadyForLogout(this);

			Manager_Odometer vMgrOdometer = new Manager_Odometer (this);

			Log.i("fnGetNoOfPersonCount"," 3 ");

		} catch (Exception ex) {
			Log.e("fnGetNoOfPersonCount", ex.getMessage());
		} finally {

		}



	}


	public void fnSend_MULTI_INSP_TXN(View v) {

		try {


			Log.i("fnSend_MULTI_INSP_TXN","1");
			Manager_Inspection vINSP = new Manager_Inspection(this);


			Log.i("fnSend_MULTI_INSP_TXN","2");
			// The input is seven "NN~~~~~text" pairs joined by "#####", the separators that
			// fn_MULTI_InserTable_Inspection_TXN splits on. The first pair is "01~~~~~TestSMS1".
			String vPrePostInspectionString="01~~~~~TestSMS1#####02~~~~~TestSMS2#####03~~~~~TestSMS3#####04~~~~~TestSMS4#####05~~~~~TestSMS5#####06~~~~~TestSMS6#####07~~~~~TestSMS7";


			// All seven pairs are passed in a single call, so one bad pair affects the whole
			// batch.
			vINSP.fn_MULTI_InserTable_Inspection_TXN(vPrePostInspectionString);

			Log.i("fnSend_MULTI_INSP_TXN","3");



		} catch (Exception ex) {
			Log.e("fnSend_MULTI_INSP_TXN", ex.getMessage());
		} finally {

		}

	}



	public void fnSend_SINGLE_INSP_TXN(View v) {

	try {


		Log.i("fnSend_SINGLE_INSP_TXN","1");
		Manager_Inspection vINSP = new Manager_Inspection(this);




		Manager_VehicleData vVehicle = new Manager_VehicleData(this);




		Log.i("fnSend_SINGLE_INSP_TXN","2");



		// fn_SINGLE_InserTable_Inspection_TXN takes no input here, unlike the multi variant, which
		// is fed a prebuilt string.
		vINSP.fn_SINGLE_InserTable_Inspection_TXN();

		Log.i("fnSend_SINGLE_INSP_TXN","3");



	} catch (Exception ex) {
		Log.e("fnSend_SINGLE_INSP_TXN", ex.getMessage());
	} finally {

	}

	}


	public void fnGetFareReconciliation(View v) {

		try {

			Lib_Obrifen_Manager_AsyncBroker vBroker = new Lib_Obrifen_Manager_AsyncBroker(this);
			vBroker.Call_FareAmount_Reconciliation_Data();


		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		} finally {

		}

	}



	public void fnGetFareReconciliationTable(View v) {

		try {

			// fnGetFareReconciliation fetches data through the broker; this handler only opens the
			// B16_Fare_Reconcialiation screen.
			Intent intent = new Intent(B02_LMB_Home.this, B16_Fare_Reconcialiation.class);
			startActivity(intent);

		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		} finally {

		}

	}



	/** To Open Google Map
	 *
	 */
	public void fnGmap(View v)
	{
		try
		{
			// The destination is the text starting 4 characters after the first '&'
			String vStr = vtv_Address.getText().toString();
			// For "A & - 12 Elm St", the '&' is at index 2, so the text from index 6, "12 Elm St",
			// is used. With no '&', indexOf gives -1 and the first three characters are dropped. A
			// string shorter than that makes substring throw, and the catch below logs it.
			int vChar = vStr.indexOf('&') + 4;
			// Uri.encode escapes spaces and symbols so the address can be placed in the daddr
			// query parameter.
			String uri = "http://maps.google.com/maps?daddr=" + Uri.encode(vStr.substring(vChar));

			Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
					Uri.parse(uri));
			// setPackage restricts the view intent to the Google Maps app. If that app is not
			// installed, startActivity throws ActivityNotFoundException, which is caught below.
			intent.setPackage("com.google.android.apps.maps");
			startActivity(intent);

		}

		catch(Exception e)
		{
			Log.e("fnGmap-exce"," 8 "+ e.getMessage());
		}

	}



	public void fnSend_INSP_TXN(View v) {

		Manager_Inspection vINSP = new Manager_Inspection(this);
		// There is no try here, so anything the send throws reaches the click dispatch.
		vINSP.fnSend_All_INSP_TXN();

	}



	public void fnTestStringFunction(View v) {

		try {

			String vServerReturnJSonObject="CODE#####DOE|||||STICKER#####TESTMM33";

			Log.i("GOGO" , "1" );
			// The pipes are escaped because split takes a regex, where | means alternation; this
			// pattern matches exactly five literal pipe characters.
			String vSEPARATOR_vSep3Plus = "\\|\\|\\|\\|\\|";

			Log.i("GOGO" , "2" );


			// For the sample this gives "CODE#####DOE" and "STICKER#####TESTMM33". The ##### runs
			// stay, because only the pipe run is split on.
			String[] data = vServerReturnJSonObject.split(vSEPARATOR_vSep3Plus);
			Log.i("GOGO" , "3" );


			Log.i("vDriverUserName", "-" + data[0] + "-" );
			Log.i("GOGO" , "4" );
			Log.i("vDriverPassword", data[1] );
			Log.i("GOGO" , "5" );
			Log.i("vDriverID", data[1] );
			Log.i("GOGO" , "6" );



		} catch (Exception ex) {
			Log.i("GOGO" , "7" );
			// An input with no pipe run yields a single element, so data[1] throws
			// ArrayIndexOutOfBoundsException. That exception ends up here and is shown in an OK
			// alert rather than logged.
			new Lib_ObrifenAlert(this).Build_Show_OK_Alert(
					this, "Custom Exception " ,
					"Details are: \n " + ex.getMessage(), "OK");

		} finally {

		}



	}


	public void fnGetDriverMsg(View v) {

		try {

			Lib_Obrifen_Manager_AsyncBroker vBroker = new Lib_Obrifen_Manager_AsyncBroker(this);
			// Exceptions here are dropped by an empty catch, as in the message, date insert,
			// compare and delete handlers below.
			vBroker.Get_Tbl_Message_With_Dialogue();

		} catch (Exception ex)  {
		}

	}

	public void fnInsertDriverMsg(View v) {
		try {
			Manager_DriverMessage vManager_DriverMessage  = new Manager_DriverMessage(this);
			vManager_DriverMessage.fn_InserTable_DriverMsg_TXN("TEST SMS");

		} catch (Exception ex)  {

		}
	}


	public void fnSendDriverMsg(View v) {
		try {

			Lib_Obrifen_Manager_AsyncBroker vBroker = new Lib_Obrifen_Manager_AsyncBroker(this);
			vBroker.Send_Driver_Msg_From_Local_To_Server_With_Dialogue();


		} catch (Exception ex)  {

		}

	}


	 public void fnGetDeviceDate(View v) {
		try {
			Lib_Obrifen_Common_Util vLib_Obrifen_Common_Util = new Lib_Obrifen_Common_Util();

			String vDateIn_YYYYMMDD = vLib_Obrifen_Common_Util.getObrifen_DateNow_IN_YYYYMMDD();
			// The toast shows the util's current date string, prefixed with "Date=".
			Toast.makeText(this, "Date=" + vDateIn_YYYYMMDD,Toast.LENGTH_LONG).show();

		} catch (Exception ex)  {

		}

	}



	public void fnInsertDevicedate(View v) {
		try {
			Lib_Obrifen_Common_Util vLib_Obrifen_Common_Util = new Lib_Obrifen_Common_Util();
	        DatabaseHandler db = new DatabaseHandler(this);
			String vDateIn_YYYYMMDD = vLib_Obrifen_Common_Util.getObrifen_DateNow_IN_YYYYMMDD();
			// Stores the util's current date string under DRIVER_LOGIN_DATE, the same key
			// fnCompareDeviceTodaysdate reads back.
			db.InsertSingleRecord_tbl_AndroidRegistration("DRIVER_LOGIN_DATE", vDateIn_YYYYMMDD);

		} catch (Exception ex)  {

		}

	}


	public void fnCompareDeviceTodaysdate(View v) {
		try {
			Lib_Obrifen_Common_Util vLib_Obrifen_Common_Util = new Lib_Obrifen_Common_Util();

            DatabaseHandler db = new DatabaseHandler(this);

			//Current date from the device
			String vDevice_DateIn_YYYYMMDD = vLib_Obrifen_Common_Util.getObrifen_DateNow_IN_YYYYMMDD();

			//Extract Register Date from table tbl_AndroidRegistration
			String vDevice_Reg_Date= db.GetValueOfNameFromtbl_AndroidRegistration("DRIVER_LOGIN_DATE");
			// The device's current date and the stored date are compared as integers by
			// fnCompareTwoDates.
			boolean vReturn=fnCompareTwoDates(vDevice_DateIn_YYYYMMDD,vDevice_Reg_Date );
		String vMSG="NA";
			// vReturn is a boolean, so one of the two branches always runs and the toast never
			// shows NA.
			if(vReturn==true)
			{
				vMSG="Date Matched";
			}
			else if(vReturn==false)
			{
		vMSG="Dates Not Matched";
			}

			Toast.makeText(this, "Date=" + vMSG,Toast.LENGTH_LONG).show();

		} catch (Exception ex)  {

		}

	}


	public void fnDeleteDeviceDate(View v) {
		try {
			DatabaseHandler db = new DatabaseHandler(this);
			// Removes the DRIVER_LOGIN_DATE value that fnInsertDevicedate stored.
			db.DeleteSingleRecord_tbl_AndroidRegistration("DRIVER_LOGIN_DATE");

		} catch (Exception ex)  {

		}

	}


	/**
	 * Parses both strings with Integer.parseInt and returns whether the two ints are equal. Text
	 * that is not a valid int, including null, makes parseInt throw NumberFormatException, and the
	 * catch then leaves vreturn false. So ("123", "123") gives true, while ("123", "abc") and
	 * ("123", "124") both give false.
	 */
	public boolean fnCompareTwoDates(String vDate1, String vDate2) {
    	 boolean vreturn=false;
    //DATE1 means DEVICE DATE and DATE2 means REGISTERED DATE
    int vFirstDate=0, VSecondDate=0;

		try {
			if (vDate1 != "")
			{
				vFirstDate = Integer.parseInt(vDate1);
			}
			if (vDate2 != "")
			{
				VSecondDate = Integer.parseInt(vDate2);
			}

			if(vFirstDate==VSecondDate)
			{
				vreturn=true;
	     }


		} catch (Exception ex) {

		}

    return vreturn;
     }


}// END CLASS
