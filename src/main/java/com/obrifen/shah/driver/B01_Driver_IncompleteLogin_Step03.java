/*
 * Shows the last incomplete-login screen, which offers to start registration again or exit.
 * onCreate builds the shared header and hides the soft keyboard when Manager_Driver reports a
 * logged-in driver. btnContinue opens A01_CIDRegistration and closes this screen, and fnExit
 * passes this class's name to exitApp. Each click handler catches and logs its own exceptions, so
 * a failure leaves the user on this screen.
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

public class B01_Driver_IncompleteLogin_Step03 extends Lib_ObrifenActivity {
	// Related to UI
	Button btnContinue, btnExit;
	String vRefreshBtnClickStatus = "", vServerResponse = "",
			vAuthentication_Result = "";

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Log.i("B01_Driver_IncompleteLogin_Step03", "1");
		setContentView(R.layout.b01_driver_incompletelogin_step03);
		/* Setting Master Page view */
		Log.i("B01_Driver_IncompleteLogin_Step03", "2");
		fnCreateMasterPage(B01_Driver_IncompleteLogin_Step03.this,
				(ImageView) findViewById(R.id.btnDriverIcon),
				(TextView) findViewById(R.id.txtDriverName),
				(TextView) findViewById(R.id.CompanyName));
		Log.i("B01_Driver_IncompleteLogin_Step03", "3");

		Log.i("A01", "1");
		Manager_Driver vObj_Driver = new Manager_Driver(B01_Driver_IncompleteLogin_Step03.this);
		Log.i("A01", "2");

		Log.i("B01_Driver_IncompleteLogin_Step03", "4");
		// The logged-out branch calls a method with an empty body, so only the logged-in case has
		// an effect.
		if (vObj_Driver.isDriverLogin()) {
			Log.i("B01_Driver_IncompleteLogin_Step03", "5");
			Log.i("A01", "3");
			handleLogin_Situation();
			Log.i("A01", "4");
		}

		else {
			Log.i("B01_Driver_IncompleteLogin_Step03", "6");
			Log.i("A01", "5");
			handleLogout_Situation();
			Log.i("A01", "6");
		}
		Log.i("B01_Driver_IncompleteLogin_Step03", "7");

	}

	public void handleLogout_Situation() {

	}

	public void handleLogin_Situation() {

		Log.i("A01", "7");
		// Keeps the soft keyboard closed when this window first appears.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	
	/**
	 * Has the same name as the btnContinue field; Java keeps field and method names separate, so
	 * both compile and are used independently.
	 */
	public void btnContinue(View v) {
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		try {
			Intent LoginSuccess = new Intent(this, A01_CIDRegistration.class);
			startActivity(LoginSuccess);
			// Closing this screen keeps Back on the registration screen from returning to it.
			finish();
		} catch (Exception e) {
			Log.e("Catch ", " btnContinue msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " btnContinue");
		}
	}

	public void fnExit(View v) {
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		try {
			// exitApp is called on a newly created Lib_ObrifenActivity, not on this activity. The
			// string passed is this class's name.
			Lib_ObrifenActivity objPsg = new Lib_ObrifenActivity();
			objPsg.exitApp("B01_Driver_IncompleteLogin_Step03");
			
		} catch (Exception e) {
			Log.e("Catch ", " fnExit msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnExit");
		}
	}

	

}
