/*
 * Shows the first screen of an incomplete-login flow, with Continue and Exit choices. onCreate
 * builds the shared header and, when Manager_Driver reports a logged-in driver, keeps the soft
 * keyboard hidden; otherwise it leaves the screen as it is. Continue moves to
 * B01_Driver_IncompleteLogin_Step02 and closes this screen, and Exit passes this class's name to
 * exitApp.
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

public class B01_Driver_IncompleteLogin_Step01 extends Lib_ObrifenActivity {
	// Related to UI
	Button btnContinue, btnExit;
	String vRefreshBtnClickStatus = "", vServerResponse = "",
			vAuthentication_Result = "";

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Log.i("B01_Driver_IncompleteLogin_Step01", "1");
		setContentView(R.layout.b01_driver_incompletelogin_step01);
		/* Setting Master Page view */
		Log.i("B01_Driver_IncompleteLogin_Step01", "2");
		fnCreateMasterPage(B01_Driver_IncompleteLogin_Step01.this,
				(ImageView) findViewById(R.id.btnDriverIcon),
				(TextView) findViewById(R.id.txtDriverName),
				(TextView) findViewById(R.id.CompanyName));
		Log.i("B01_Driver_IncompleteLogin_Step01", "3");

		Log.i("A01", "1");
		Manager_Driver vObj_Driver = new Manager_Driver(B01_Driver_IncompleteLogin_Step01.this);
		Log.i("A01", "2");

		Log.i("B01_Driver_IncompleteLogin_Step01", "4");
		// Only the logged-in branch has an effect; handleLogout_Situation's body is empty.
		if (vObj_Driver.isDriverLogin()) {
			Log.i("B01_Driver_IncompleteLogin_Step01", "5");
			Log.i("A01", "3");
			handleLogin_Situation();
			Log.i("A01", "4");
		}

		else {
			Log.i("B01_Driver_IncompleteLogin_Step01", "6");
			Log.i("A01", "5");
			handleLogout_Situation();
			Log.i("A01", "6");
		}
		Log.i("B01_Driver_IncompleteLogin_Step01", "7");

	}

	public void handleLogout_Situation() {

	}

	public void handleLogin_Situation() {

		Log.i("A01", "7");
		// Stops the soft keyboard from opening by itself when this window appears.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	
	public void fnContinue(View v) {
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		// Brief fade from full to 80% opacity as tap feedback before the screen changes.
		v.startAnimation(buttonClick);
		try {
			Intent LoginSuccess = new Intent(this, B01_Driver_IncompleteLogin_Step02.class);
			startActivity(LoginSuccess);
			// Closing this screen means Back from step 2 does not return to it.
			finish();
		} catch (Exception e) {
			Log.e("Catch ", " fnContinue msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnContinue");
		}
	}

	/**
	 * exitApp is called on a newly created Lib_ObrifenActivity, not on this activity. The string
	 * passed is this class's name.
	 */
	public void fnExit(View v) {
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		try {
			Lib_ObrifenActivity objPsg = new Lib_ObrifenActivity();
			objPsg.exitApp("B01_Driver_IncompleteLogin_Step01");
			
		} catch (Exception e) {
			Log.e("Catch ", " fnExit msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnExit");
		}
	}

	

}
