/*
 * Shows a screen where the driver loads lookup data before moving on to the home screen. onCreate
 * builds the shared header, hides Continue, and asks Manager_Driver whether a driver is logged in;
 * only the logged-in branch changes anything, by hiding the soft keyboard. The fill handler first
 * initializes all tables through Manager_Initialization_Tables_TXN, then asks
 * Lib_Obrifen_Manager_AsyncBroker for a set of lookups, and shows Continue only when both calls
 * return without throwing. fnContinue then opens B02_LMB_Home and closes this screen.
 */
package com.obrifen.shah.driver;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class B01_DriverLogin_Step3 extends Lib_ObrifenActivity {
	// Related to UI
	Button vbtnFillLookupTables, vBtnLogout,vbtnContinue;
	TextView vtxtLoginLogoutdetails;
	String vRefreshBtnClickStatus = "", vServerResponse = "",
			vAuthentication_Result = "";

	EditText vDriver_UserName, vDriver_Password;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Log.i("B01_DriverLogin_Step3", "1");
		setContentView(R.layout.b01_driverlogin_step3);
		/* Setting Master Page view */
		Log.i("B01_DriverLogin_Step3", "2");
		fnCreateMasterPage(B01_DriverLogin_Step3.this,
				(ImageView) findViewById(R.id.btnDriverIcon),
				(TextView) findViewById(R.id.txtDriverName),
				(TextView) findViewById(R.id.CompanyName));
		Log.i("B01_DriverLogin_Step3", "3");
		
		vbtnFillLookupTables =(Button) findViewById(R.id.btnFillLookupTables);
		vbtnContinue =(Button) findViewById(R.id.btnContinue);
		// Continue starts hidden and is made visible only at the end of a fill run in which
		// neither loading call threw, so it cannot be tapped before that point.
		vbtnContinue.setVisibility(View.GONE);
		
		Log.i("A01", "1");
		Manager_Driver vObj_Driver = new Manager_Driver(B01_DriverLogin_Step3.this);
		Log.i("A01", "2");

		Log.i("B01_DriverLogin_Step3", "4");
		// handleLogout_Situation has an empty body, so when no driver is logged in the screen
		// keeps its default layout.
		if (vObj_Driver.isDriverLogin()) {
			Log.i("B01_DriverLogin_Step3", "5");
			Log.i("A01", "3");
			handleLogin_Situation();
			Log.i("A01", "4");
		}

		else {
			Log.i("B01_DriverLogin_Step3", "6");
			Log.i("A01", "5");
			handleLogout_Situation();
			Log.i("A01", "6");
		}
		Log.i("B01_DriverLogin_Step3", "7");

	}

	public void handleLogout_Situation() {

	}

	public void handleLogin_Situation() {

		Log.i("A01", "7");
		// Keeps the soft keyboard closed when this window first appears, instead of letting it
		// open by itself.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		Manager_Driver oObj_Driver_Reg = new Manager_Driver(
				B01_DriverLogin_Step3.this);
		Log.i("A01", "8");
		Log.i("A01", "9");
		Log.i("A01", "10");

		
	}
	
	/**
	 * Click handler. The fill button is hidden before any work starts, so it cannot be tapped a
	 * second time. If a later step throws, the fill button is shown again and Continue stays hidden.
	 */
	public void fnFill_ALL_Lookup_Tables(View v){
		// Fades the tapped view from full to 80% opacity as touch feedback; the same two-value
		// animation is used by every click handler here.
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		try {
			vbtnFillLookupTables.setVisibility(View.GONE);
			Manager_Initialization_Tables_TXN vObj_Initialization = new Manager_Initialization_Tables_TXN(B01_DriverLogin_Step3.this);
			// Table initialization runs before the broker request, and if it throws, the broker
			// call and the Continue reveal are both skipped and the catch block runs.
			vObj_Initialization.get_All_Table_Initiated();
			
			Lib_Obrifen_Manager_AsyncBroker vBroker = new Lib_Obrifen_Manager_AsyncBroker(B01_DriverLogin_Step3.this);
			vBroker.get_SetOfLookup_AfterRouteVehicleScreen_RD_HOME();
			// Reached only when both calls above returned normally; any exception jumps to the
			// catch, which shows the fill button again.
			vbtnContinue.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			Log.e("Catch ", " fnDriverLogin msg" + e.getMessage());
			vbtnFillLookupTables.setVisibility(View.VISIBLE);
			Toast.makeText(B01_DriverLogin_Step3.this, "Could not load lookup tables, please try again", Toast.LENGTH_LONG).show();
		} finally {
			Log.i("Finally ", " fnDriverLogin");
		}
		
		
	}

	
	
	
	public void fnContinue(View v) {
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		try {
			Intent LoginSuccess = new Intent(this, B02_LMB_Home.class);
			startActivity(LoginSuccess);
			// finish() removes this screen from the back stack, so Back from the home screen does
			// not return to the fill step.
			finish();
		} catch (Exception e) {
			Log.e("Catch ", " fnDriverLogin msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnDriverLogin");
		}
	}

	public void fnPassengerLogout(View v) {
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		try {
			Manager_Driver objPsg = new Manager_Driver(B01_DriverLogin_Step3.this);
		} catch (Exception e) {
			Log.e("Catch ", " fnDriverLogout msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnDriverLogout");
		}
	}

	

}
