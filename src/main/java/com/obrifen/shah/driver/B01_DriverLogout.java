/*
 * Runs the driver logout screen: it shows the driver's username, vehicle number and route name,
 * optionally shows an odometer box, and sends the logout request through
 * Lib_Obrifen_Manager_AsyncBroker. The database handler, driver manager and utility object are
 * built when the activity object is constructed and then read by onCreate. onCreate reads a
 * DriverPreference row once into vOdometer_Display_in_Pref, and both click handlers later check
 * that field to decide whether to save the typed odometer before logging out. fnDriverLogoutStep1
 * posts the text in the odometer box, while fnDriverLogoutStep1_Temp posts "0".
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class B01_DriverLogout extends Lib_ObrifenActivity {
	// Related to UI
	Button vBtnLogout;
	TextView vTV_DriverUserName, vTV_VehicleNumber, vTV_RouteName;
	String vRefreshBtnClickStatus = "", vServerResponse = "",
			vAuthentication_Result = "";
	String vLoginValidationMsg = "Please fill required information";
	EditText vET_EnterOdometer;
	/**
	 * Created during field initialization, before onCreate runs; this instance serves every table
	 * lookup made in onCreate.
	 */
	DatabaseHandler vobj_DBHandler = new DatabaseHandler(B01_DriverLogout.this);

	Manager_Driver vObjDriver = new Manager_Driver(B01_DriverLogout.this);
	
	Lib_Obrifen_Common_Util vObj_LibComUtil = new Lib_Obrifen_Common_Util();
	/**
	 * Holds the preference value read in onCreate; if onCreate throws before that read, it stays
	 * "" and neither "YES" branch in the click handlers runs.
	 */
	String vOdometer_Display_in_Pref = "";
	
	protected void onCreate(Bundle savedInstanceState) {
		Log.i("B01_DriverLogout", "1");

		// All setup, including super.onCreate, is inside one try, so an exception at any step is
		// logged and the views after that step stay unfilled.
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.b01_driverlogout);

			/* Setting Master Page view */
			fnCreateMasterPage(B01_DriverLogout.this,
					(ImageView) findViewById(R.id.btnDriverIcon),
					(TextView) findViewById(R.id.txtDriverName),
					(TextView) findViewById(R.id.CompanyName));

			vTV_DriverUserName = (TextView) findViewById(R.id.tv_DriverUserName);
			vTV_VehicleNumber = (TextView) findViewById(R.id.tv_VehicleNumber);
			vTV_RouteName = (TextView) findViewById(R.id.tv_RouteName);
			vET_EnterOdometer=(EditText) findViewById(R.id.txtEnterOdometer);
			// Hidden by default; only a preference value of exactly "YES" shows it below.
			vET_EnterOdometer.setVisibility(View.GONE);
			vBtnLogout=(Button) findViewById(R.id.btnLogout);

			vTV_DriverUserName.setText(vObjDriver.getDRIVER_USERNAME());
			// Each lookup passes, in order, the column to return, the column to match, the value
			// to match and the table; the vehicle and route ID stored for the driver are matched
			// here.
			vTV_VehicleNumber
					.setText(vobj_DBHandler
							.GetSpecificValueForSpecificColumnfromSpecificTable(
									"VEH_Vehicle_Number", "VEH_Vehicle_ID",vObjDriver.getDRIVER_VehicleID(),"VehicleData"));
			vTV_RouteName.setText(vobj_DBHandler
					.GetSpecificValueForSpecificColumnfromSpecificTable(
							"RT_Route_Name", "RT_Route_ID", vObjDriver.getDRIVER_ROUTEID(), "Route"));
			vOdometer_Display_in_Pref=vobj_DBHandler
					.GetSpecificValueForSpecificColumnfromSpecificTable(
							"DPRF_PrefValue", "DPRF_PrefName","WHETHER_TO_DISPLAY_ODOMETER_IN_APP", "DriverPreference");
			
			// equals is case-sensitive, so a value such as "yes" or any other text matches neither
			// branch and leaves the box hidden, as set above.
			if(vOdometer_Display_in_Pref.equals("YES")){
				vET_EnterOdometer.setVisibility(View.VISIBLE);
				// Pre-fills the box with the odometer value from the utility class so the driver
				// edits that value instead of typing one from scratch.
				vET_EnterOdometer.setText(vObj_LibComUtil.Get_ODOMETER_BASED_ON_PREFERENCE(getBaseContext()));
			} else if(vOdometer_Display_in_Pref.equals("NO")){
				vET_EnterOdometer.setVisibility(View.GONE);
			}
			
		} catch (Exception e) {
			Log.e("B01_DriverLogout", e.getMessage());
		}

		Log.i("B01_DriverLogout", "2");

	}

	/**
	 * Saves the typed odometer first when the preference is "YES", then sends the logout with the
	 * box's text; any exception is logged and the request is not sent.
	 */
	public void fnDriverLogoutStep1(View v) {
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		Log.i("fnDriverLogoutStep1 "," 1");
		try {
			Log.i("fnDriverLogoutStep1 "," 2");
			/*
			 * If odometer display in app is Enabled  capture the Odometer entered by Driver and update it to its preferences
			 */
			
			if(vOdometer_Display_in_Pref.equals("YES")){
				Log.i("fnDriverLogoutStep1 "," 3");
				// Runs before the logout request, so the stored odometer already holds the
				// driver's value when the broker is called.
				vObj_LibComUtil.Adjust_Odometer_By_Driver(getApplicationContext(),vET_EnterOdometer.getText().toString());
				Log.i("fnDriverLogoutStep1 "," 4");
			}
			
			Log.i("fnDriverLogoutStep1 "," 5");
			
			/*
			 * Send the driver logout request with the entered odometer value
			 */
			String vPostedData=vET_EnterOdometer.getText().toString();
			Lib_Obrifen_Manager_AsyncBroker vBroker= new Lib_Obrifen_Manager_AsyncBroker(B01_DriverLogout.this);
			vBroker.DriverLogout(vPostedData);
			
			Log.i("fnDriverLogoutStep1 "," 6");
			
		} catch (Exception e) {
			Log.e("Catch fnDriverLogoutStep1",e.getMessage());
		}finally{
			Log.i("fnDriverLogoutStep1 "," 7");
		}
		
	}
	/**
	 * Does the same odometer save as fnDriverLogoutStep1 but sends the logout with the fixed value
	 * "0" instead of the box text.
	 */
	public void fnDriverLogoutStep1_Temp(View v) {
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		Log.i("fnDriverLogoutStep1 "," 1");
		try {
			Log.i("fnDriverLogoutStep1 "," 2");
			/*
			 * If odometer display in app is Enabled  capture the Odometer entered by Driver and update it to its preferences
			 */
			
			if(vOdometer_Display_in_Pref.equals("YES")){
				Log.i("fnDriverLogoutStep1 "," 3");
				vObj_LibComUtil.Adjust_Odometer_By_Driver(getApplicationContext(),vET_EnterOdometer.getText().toString());
				Log.i("fnDriverLogoutStep1 "," 4");
			}
			
			Log.i("fnDriverLogoutStep1 "," 5");
			
			Manager_IsAppReadyForLogout vobjOBJManagerIsAppReadyForLogout;
			vobjOBJManagerIsAppReadyForLogout=new Manager_IsAppReadyForLogout(B01_DriverLogout.this);
			// vReturnValue is the literal "YES", so the check below always passes and
			// DriverLogout("0") runs on every click that gets this far.
			String vReturnValue = "YES";
			
			if(vReturnValue.equals("YES")){
				Lib_Obrifen_Manager_AsyncBroker vAsyncBroker= new Lib_Obrifen_Manager_AsyncBroker(B01_DriverLogout.this);
				vAsyncBroker.DriverLogout("0");						
			}
				
			Log.i("fnDriverLogoutStep1 "," 6");
			
		} catch (Exception e) {
			Log.e("Catch fnDriverLogoutStep1",e.getMessage());
		}finally{
			Log.i("fnDriverLogoutStep1 "," 7");
		}
		
	}
}
