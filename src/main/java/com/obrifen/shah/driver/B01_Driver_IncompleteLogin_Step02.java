/*
 * Shows the second incomplete-login screen, where the driver can unregister. The click handler
 * hands this activity and the details TextView to Manager_Unregister_For_IncompleteReg, which
 * checks the registration and unregisters it. TakeToReRegistrationScreen opens A01_CIDRegistration
 * and closes this screen. onCreate branches on the login state like the other steps, hiding the
 * keyboard only for a logged-in driver.
 */
package com.obrifen.shah.driver;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class B01_Driver_IncompleteLogin_Step02 extends Lib_ObrifenActivity {
	// Related to UI
	Button btnUnregister;
	TextView vtxtUnregisterDetails;
	String vRefreshBtnClickStatus = "", vServerResponse = "",
			vAuthentication_Result = "";

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Log.i("B01_Driver_IncompleteLogin_Step02", "1");
		setContentView(R.layout.b01_driver_incompletelogin_step02);
		
		// Bound in onCreate, before any click can happen, because fnUnregister passes this view to
		// the manager.
		vtxtUnregisterDetails = (TextView) findViewById(R.id.txtUnregisterDetails);
		/* Setting Master Page view */
		Log.i("B01_Driver_IncompleteLogin_Step02", "2");
		fnCreateMasterPage(B01_Driver_IncompleteLogin_Step02.this,
				(ImageView) findViewById(R.id.btnDriverIcon),
				(TextView) findViewById(R.id.txtDriverName),
				(TextView) findViewById(R.id.CompanyName));
		Log.i("B01_Driver_IncompleteLogin_Step02", "3");

		Log.i("A01", "1");
		Manager_Driver vObj_Driver = new Manager_Driver(B01_Driver_IncompleteLogin_Step02.this);
		Log.i("A01", "2");

		Log.i("B01_Driver_IncompleteLogin_Step02", "4");
		// Only a logged-in driver changes anything here, by hiding the keyboard; the other
		// branch's method body is empty.
		if (vObj_Driver.isDriverLogin()) {
			Log.i("B01_Driver_IncompleteLogin_Step02", "5");
			Log.i("A01", "3");
			handleLogin_Situation();
			Log.i("A01", "4");
		}

		else {
			Log.i("B01_Driver_IncompleteLogin_Step02", "6");
			Log.i("A01", "5");
			handleLogout_Situation();
			Log.i("A01", "6");
		}
		Log.i("B01_Driver_IncompleteLogin_Step02", "7");

	}
	
	public void handleLogout_Situation() {

	}

	public void handleLogin_Situation() {

		Log.i("A01", "7");
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	/**
	 * Public, so code holding this activity, such as the manager given it in fnUnregister, can
	 * send the user to re-registration.
	 */
	public void TakeToReRegistrationScreen() {

		Intent LoginSuccess = new Intent(B01_Driver_IncompleteLogin_Step02.this,
				A01_CIDRegistration.class);
		startActivity(LoginSuccess);
		// finish() drops this screen so Back from the registration screen does not return here.
		finish();
	}
	
	
	public void fnUnregister(View v) {
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		try {
			// This activity is passed for both constructor parameters, and the details view goes
			// to fnCheckAndUnRegisterCID; any exception from either step is only logged.
			Manager_Unregister_For_IncompleteReg vUnReg = new Manager_Unregister_For_IncompleteReg(B01_Driver_IncompleteLogin_Step02.this, B01_Driver_IncompleteLogin_Step02.this);
			vUnReg.fnCheckAndUnRegisterCID(vtxtUnregisterDetails);
		} catch (Exception e) {
			Log.e("Catch ", " fnUnregister msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnUnregister");
		}
	}

	

}
