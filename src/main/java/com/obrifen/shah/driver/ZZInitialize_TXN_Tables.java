/*
 * Shows the step in which the driver fills the transaction and lookup tables before entering the
 * app. onCreate hides Continue and calls handleLogin_Situation or handleLogout_Situation depending
 * on Manager_Driver.isDriverLogin. fnFill_ALL_Lookup_Tables hides the fill button, runs
 * get_All_Table_Initiated, then requests the lookup set, and shows Continue once both calls
 * return. Continue opens B02_LMB_Home, while fnContinueNxtScreen opens ZZB02_LMB_Home; both finish
 * this screen.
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

public class ZZInitialize_TXN_Tables extends Lib_ObrifenActivity {

	EditText vDriver_UserName, vDriver_Password;
	Button vbtnFillLookupTables, vbtnContinue, vBtnLogout;
	String vRefreshBtnClickStatus = "", vServerResponse = "",
			vAuthentication_Result = "";
	TextView vtxtLoginLogoutdetails;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("B01_DriverLogin_Step3", "1");
		setContentView(R.layout.zzinitialize_txn_tables);
		Log.i("B01_DriverLogin_Step3", "2");
		fnCreateMasterPage(this,
				(ImageView) findViewById(R.id.btnDriverIcon),
				(TextView) findViewById(R.id.txtDriverName),
				(TextView) findViewById(R.id.CompanyName));
		Log.i("B01_DriverLogin_Step3", "3");
		vbtnFillLookupTables = (Button) findViewById(R.id.btnFillLookupTables);
		// Both buttons are kept in fields because fnFill_ALL_Lookup_Tables swaps their visibility
		// later.
		vbtnContinue = (Button) findViewById(R.id.btnContinue);
		// Continue is only offered once the lookup tables have been filled
		vbtnContinue.setVisibility(View.GONE);
		Log.i("A01", "1");
		Manager_Driver vObj_Driver = new Manager_Driver(this);
		Log.i("A01", "2");
		Log.i("B01_DriverLogin_Step3", "4");
		// Only the logged-in branch does any work: it hides the soft keyboard.
		if (vObj_Driver.isDriverLogin()) {
			Log.i("B01_DriverLogin_Step3", "5");
			Log.i("A01", "3");
			handleLogin_Situation();
			Log.i("A01", "4");
		} else {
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
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		Manager_Driver vMgrDiverObj = new Manager_Driver(this);
		Log.i("A01", "8");
		Log.i("A01", "9");
		Log.i("A01", "10");

	}

	public void fnFill_ALL_Lookup_Tables(View v) {
		// Fades the tapped button from full opacity to 80% as click feedback.
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		try {
			// Hidden first so a second tap cannot start the work again. If either call throws,
			// Continue is never shown, so the screen offers neither button.
			vbtnFillLookupTables.setVisibility(View.GONE);
			Manager_Initialization_Tables_TXN vObj_Initialization = new Manager_Initialization_Tables_TXN(
					this);
			vObj_Initialization.get_All_Table_Initiated();
			Lib_Obrifen_Manager_AsyncBroker vBroker = new Lib_Obrifen_Manager_AsyncBroker(
					this);

			vBroker.get_SetOfLookup_AfterRouteVehicleScreen_RD_HOME();

			// Reached only when both calls above return without throwing.
			vbtnContinue.setVisibility(View.VISIBLE);
		} catch (Exception ex) {
			Log.e("Catch ", " fnDriverLogin msg" + ex.getMessage());
		} finally {
			Log.i("Finally ", " fnDriverLogin");

		}

	}

	public void fnContinue(View v) {
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		try {
			Intent intent = new Intent(this, B02_LMB_Home.class);
			startActivity(intent);
			// Finishing removes this screen from the back stack, so Back from the home screen does
			// not reopen it.
			finish();
		} catch (Exception ex) {
			Log.e("Catch ", " fnDriverLogin msg" + ex.getMessage());
		} finally {
			Log.i("Finally ", " fnDriverLogin");

		}

	}

	public void fnPassengerLogout(View v) {
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		try {
			Manager_Driver vObj_Driver = new Manager_Driver(this);

		} catch (Exception ex) {
			Log.e("Catch ", " fnDriverLogout msg" + ex.getMessage());
		} finally {
			Log.i("Finally ", " fnDriverLogout");

		}

	}

	public void fnContinueNxtScreen(View v) {
		try {
			// Goes to ZZB02_LMB_Home, not the B02_LMB_Home that fnContinue opens.
			Intent intent = new Intent(ZZInitialize_TXN_Tables.this,
					ZZB02_LMB_Home.class);
			startActivity(intent);

			finish();
		} catch (Exception ex) {
			Log.i("REF_LOG", "msg" + ex.getMessage());
		}
	}

}
