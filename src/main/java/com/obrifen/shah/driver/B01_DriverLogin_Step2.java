/*
 * Second login screen: the driver picks a route and a vehicle from local tables and types the
 * vehicle's odometer reading. Choosing a vehicle fires DDL_Selected_Listener, which shows that
 * vehicle's last recorded odometer. fnDriverLoginStep2 checks the reading against the last value
 * and a tolerance: too high asks to continue or cancel, too low shows an alert, otherwise
 * proceedToNextScreen registers the choice. The continue-or-cancel answer comes back through
 * callback, which calls proceedToNextScreen on "OK". The string resource PrefSYSTEM chooses
 * between database lookups ("NO") and fixed values ("YES").
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class B01_DriverLogin_Step2 extends Lib_ObrifenActivity implements I_Lib_ObrifenAlert 
{
	EditText vLastOdomValue;
	Button vBtnGetmyRoutes,vBtnLogout;
	Obrifen_Control_Spinner vsp_Route,vsp_Vehicle;
	String vRefreshBtnClickStatus="";
	String vServerResponse="";
	String vAuthentication_Result="";
	String vValidationMsg="Please fill required information";
	String vValidationMsgForSpinner="Please select required information";
	String vCustomValidationMsg_OutOfRange="The entered odometer is out of tolerance range. Please click cancel to edit the entered value or click continue to proceed.";
	String vCustomValidationMsg2_BelowRequired="Entered odometer is lesser than last recorded odometer.";
	
	TextView vtxtLoginLogoutdetails;

	Lib_Obrifen_Control_Spinner vobjSpinner_route = null;
	Lib_Obrifen_Control_Spinner vobjSpinner_vehicle = null;
	TextView vtv_LastOdomValue;
	
	public Object_ForceReset Object_ForceReset=new Object_ForceReset();
	public String vCallingFrom="";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		Log.i("B01_DriverLogin_Step2", "1");
		setContentView(R.layout.b01_driverlogin_step2);
		
		Log.i("B01_DriverLogin_Step2", "2");
		fnCreateMasterPage(this,(ImageView)findViewById(R.id.btnDriverIcon),(TextView)findViewById(R.id.txtDriverName),(TextView)findViewById(R.id.CompanyName));
		/* Initialize all controls */
		vsp_Route = (Obrifen_Control_Spinner) findViewById(R.id.sp_Route);
		vsp_Vehicle = (Obrifen_Control_Spinner) findViewById(R.id.sp_Vehicle);
		vLastOdomValue=(EditText)findViewById(R.id.txtLastOdomValue);
		vtxtLoginLogoutdetails = (TextView) findViewById(R.id.txtLoginLogoutDetails);
		vtv_LastOdomValue=(TextView)findViewById(R.id.tv_LastOdomValue);
		
		/*
		 ********************************************************************************************************************************************************
		 * 	 Prepare DDL : Prepare DDL of routes
		 ******************************************************************************************************************************************************** 
		 */
		Lib_Obrifen_Control_Spinner_Adapter route_customAdapter = new Lib_Obrifen_Control_Spinner_Adapter(getApplicationContext(),"Route", "RT_Route_ID","RT_Route_Name","Select Route");
		vobjSpinner_route = new Lib_Obrifen_Control_Spinner(this,route_customAdapter,vsp_Route,route_customAdapter.vDDL_Array_Of_Invisible_ID,route_customAdapter.vDDL_Array_Of_Visible_Text);
		vobjSpinner_route._Need_Return_ID_Value_To_Me = true;
		vobjSpinner_route.prepareDDL();
		
		/*
		 ********************************************************************************************************************************************************
		 * 	 Prepare DDL : Prepare DDL of vehicles
		 ******************************************************************************************************************************************************** 
		 */
		Lib_Obrifen_Control_Spinner_Adapter vehicle_customAdapter = new Lib_Obrifen_Control_Spinner_Adapter(getApplicationContext(),"VehicleData", "VEH_Vehicle_ID","VEH_Vehicle_Number","Select Vehicle");
		vobjSpinner_vehicle = new Lib_Obrifen_Control_Spinner(this,vehicle_customAdapter,vsp_Vehicle,vehicle_customAdapter.vDDL_Array_Of_Invisible_ID,vehicle_customAdapter.vDDL_Array_Of_Visible_Text);
		vobjSpinner_vehicle._Need_Return_ID_Value_To_Me = true;
		vobjSpinner_vehicle.prepareDDL();
		
		
    	Log.i("B01_DriverLogin_Step2", "3");
    	Log.i("A01", "1");
		Manager_Driver vObj_Driver = new Manager_Driver(this);
		Log.i("A01", "2");
		
		Log.i("B01_DriverLogin_Step2", "4");
		// Only the soft keyboard handling differs between the branches; both spinners are filled
		// either way.
		if (vObj_Driver.isDriverLogin()) 
		{
			Log.i("B01_DriverLogin_Step2", "5");
			Log.i("A01", "3");
		

			handleLogin_Situation();
			Log.i("A01", "4");
		} else 
		{
			Log.i("B01_DriverLogin_Step2", "6");
			Log.i("A01", "5");
			
			handleLogout_Situation();
			
			Log.i("A01", "6");
		}
		Log.i("B01_DriverLogin_Step2", "7");
	}
	public void handleLogout_Situation()
	{
		try
		{
			vBtnGetmyRoutes.setVisibility(View.VISIBLE);
			vBtnLogout.setVisibility(View.GONE);
		}
		catch(Exception ex)
		{
			Log.e("Catch ", " handleLogout_Situation msg" + ex.getMessage());
		} finally 
		{
			Log.i("Finally ", " handleLogout_Situation");
		}
	}
	public void handleLogin_Situation()
	{
		Log.i("A01", "7");
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		new Manager_Driver(this);
		Log.i("A01", "8");
		
	}
	public void fnDriverLoginStep2(View v)
	{ 
		String vDriverPref_Value="";
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		try
		{
			// The spinner check comes first and shows vValidationMsgForSpinner; an empty odometer
			// field then shows vValidationMsg.
			if(vsp_Route.vSelectedID != "-1" && vsp_Vehicle.vSelectedID != "-1")
			{
				if(vLastOdomValue.getText().length()>0 )
				{
					DatabaseHandler vobj_DBHandler=new DatabaseHandler(this);
					 String vVehicle_LastOdom_DBValue="";
					
					// If PrefSYSTEM is neither "NO" nor "YES", both strings stay empty and parsing
					// below throws, which shows the information alert.
					if(getString(R.string.PrefSYSTEM).toString().equalsIgnoreCase("NO"))
					{
						// Last odometer of the selected vehicle, then the allowed range from the
						// preference row RANGE_FOR_LOGIN_ODOM_VALUE.
						vVehicle_LastOdom_DBValue = vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("VEH_Vehicle_LastOdom", "VEH_Vehicle_ID", vsp_Vehicle.vSelectedID, "VehicleData");
						Log.i("fnDriverLoginStep2 "," 13");
						Log.i("fnDriverLoginStep2 vVehicle_LastOdom_DBValue=",vVehicle_LastOdom_DBValue);
						Log.i("fnDriverLoginStep2 "," 11");
						vDriverPref_Value=vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("DPRF_PrefValue", "DPRF_PrefName", "RANGE_FOR_LOGIN_ODOM_VALUE", "DriverPreference");

						Log.i("fnDriverLoginStep2 "," 12");
						Log.i("fnDriverLoginStep2 vDriverPref_Value= ",vDriverPref_Value);
					}
					else if(getString(R.string.PrefSYSTEM).equalsIgnoreCase("YES"))
					{
								// Fixed values used when PrefSYSTEM is "YES": last odometer 114,
								// tolerance 5.
								vVehicle_LastOdom_DBValue="114";
								vDriverPref_Value="5";
					}
					
					// A non-numeric value from the database, the preference or the typed text
					// throws NumberFormatException, which shows an information alert.
					Integer vInt_DriverPrefValue=Integer.parseInt(vDriverPref_Value);
					Integer vInt_VehicleLastOdomDBValue=Integer.parseInt(vVehicle_LastOdom_DBValue);
					Integer vInt_EntetredOdomValue=Integer.parseInt(vLastOdomValue.getText().toString());
					
					// Example: last 114 plus tolerance 5 gives 119; an entry of 120 asks to
					// continue or cancel, 113 shows the below alert, and 114 to 119 proceed
					// directly.
					Integer vMaxAllowed_Odom_Value = vInt_VehicleLastOdomDBValue + vInt_DriverPrefValue;
					
					 
					 if(vInt_EntetredOdomValue.intValue() > vMaxAllowed_Odom_Value.intValue())
					 {
						 /*
						  * Call to the Lib_ObrifenAlert to show ok-cancel dialog for exceeding range
						  */
						Lib_ObrifenAlert vLib_ObrifenAlert_obj = new Lib_ObrifenAlert(this,this);
						vLib_ObrifenAlert_obj.Build_Show_OK_CANCEL_Alert(this, "Alert", vCustomValidationMsg_OutOfRange,"Continue" ,"Cancel");
						// this control goes to callback method
					}
					 else if(vInt_EntetredOdomValue.intValue() < vInt_VehicleLastOdomDBValue.intValue()) 
					 {
						 Lib_ObrifenAlert vLib_ObrifenAlert_obj = new Lib_ObrifenAlert(this);
						 vLib_ObrifenAlert_obj.Build_Show_OK_Alert(this, "Alert",vCustomValidationMsg2_BelowRequired, "OK");
					 }
					 else
					 {
						
						// directly goes to another page.
						proceedToNextScreen(); // it is duplicate functionality in callback 
					}
					
				}
				else 
				{
					new Lib_ObrifenAlert(this).Build_Show_OK_Alert(this, "Information", vValidationMsg,"OK");
				}
			}
			else
			{
				new Lib_ObrifenAlert(this).Build_Show_OK_Alert(this, "Information", vValidationMsgForSpinner,"OK");
			}
		}
		catch(NumberFormatException ex)
		{
			Log.e("Catch ", " fnDriverLoginStep2 msg" + ex.getMessage());
			new Lib_ObrifenAlert(this).Build_Show_OK_Alert(this, "Information", vValidationMsg,"OK");
		}
		catch(Exception ex)
		{
			Log.e("Catch ", " fnDriverLoginStep2 msg" + ex.getMessage());
		} finally 
		{
			Log.i("Finally ", " fnDriverLoginStep2");
		}

	}
	public void proceedToNextScreen()
	{
		Manager_VehicleData vobj_VehicleDet = new Manager_VehicleData(this,this);
		// Passes the selected route and vehicle ids and the odometer text exactly as typed.
		vobj_VehicleDet.RegisterVehicleDetails(vsp_Route.vSelectedID,vsp_Vehicle.vSelectedID,vLastOdomValue.getText().toString());
	}
	@Override
	public void callback(String vmsg) 
	{
		// "OK" proceeds and "CANCEL" only logs; any other string does nothing.
		if(vmsg.equalsIgnoreCase("OK"))
		{
			proceedToNextScreen();
		}
		else if(vmsg.equalsIgnoreCase("CANCEL"))
		{
			Log.i("callback ", " User clicked on cancel alert");
		}

	}

	public void fnPassengerLogout(View v) {
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		try {
			new Manager_Driver(this);
		} catch (Exception ex) {
			Log.e("Catch ", " fnDriverLogout msg" + ex.getMessage());
		} finally {
			Log.i("Finally ", " fnDriverLogout");
		}

	}

	@Override
	public void DDL_Selected_Listener(Obrifen_Control_Spinner vSpinner_Caller,String vID, String vValue) 
	{
		Log.i("Inside Activity DDL_Selected_Listener", "vID = "+ vID);
		Log.i("Inside Activity DDL_Selected_Listener", "vValue = "+ vValue);
		
		// Matched by the spinner instance, so each spinner needs its own branch; a route pick only
		// logs.
		if(vSpinner_Caller.equals(vsp_Vehicle))
		{
			Log.i("Inside Activity DDL_Selected_Listener"," VEHICLE");
			// Stays "0" when PrefSYSTEM is neither "NO" nor "YES".
			String vLastOdomValue="0";
			if(getString(R.string.PrefSYSTEM).toString().equalsIgnoreCase("NO"))
			{
				// Fetch the lastOdom of the selected vehicle
				 
				Log.i("Temp_Lastodom","1");
				DatabaseHandler vobj_DBHandler=new DatabaseHandler(this);
				 vLastOdomValue = vobj_DBHandler.GetSpecificValueForSpecificColumnfromSpecificTable("VEH_Vehicle_LastOdom", "VEH_Vehicle_ID", vID, "VehicleData");
				Log.i("Temp_Lastodom","2");
			}
			else if(getString(R.string.PrefSYSTEM).equalsIgnoreCase("YES"))
			{
				
						vLastOdomValue="114";
			}
			
			if(vLastOdomValue != "-1")
			{
				vtv_LastOdomValue.setText("Last Odometer : "+vLastOdomValue);
			} 
		}
		else if(vSpinner_Caller.equals(vsp_Route))
		{
			Log.i("Inside Activity DDL_Selected_Listener"," ROUTE");
		}
	}
	
}
