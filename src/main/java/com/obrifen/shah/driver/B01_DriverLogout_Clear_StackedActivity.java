/*
 * Acts as a pass-through screen that restarts the login flow with an empty activity history.
 * onCreate builds the shared header, then starts B01_DriverLogin_Step1 with flags that clear the
 * current task, so this screen and everything stacked under it are removed. Any exception during
 * that sequence is only logged, and the user stays on this screen.
 */
package com.obrifen.shah.driver;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class B01_DriverLogout_Clear_StackedActivity extends Lib_ObrifenActivity {
	// Related to UI
	Button vBtnLogout;
	TextView vTV_DriverUserName, vTV_VehicleNumber, vTV_RouteName;
	String vRefreshBtnClickStatus = "", vServerResponse = "",
			vAuthentication_Result = "";
	String vLoginValidationMsg = "Please fill required information";
	EditText vET_EnterOdometer;
	DatabaseHandler vobj_DBHandler = new DatabaseHandler(B01_DriverLogout_Clear_StackedActivity.this);

	Manager_Driver vObjDriver = new Manager_Driver(B01_DriverLogout_Clear_StackedActivity.this);
	
	Lib_Obrifen_Common_Util vObj_LibComUtil = new Lib_Obrifen_Common_Util();
	String vOdometer_Display_in_Pref = "";
	
	protected void onCreate(Bundle savedInstanceState) {
		Log.i("B01_DriverLogout", "1");

		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.b01_driverlogout_clear_stackedactivity);

			/* Setting Master Page view */
			fnCreateMasterPage(B01_DriverLogout_Clear_StackedActivity.this,
					(ImageView) findViewById(R.id.btnDriverIcon),
					(TextView) findViewById(R.id.txtDriverName),
					(TextView) findViewById(R.id.CompanyName));
			
			Intent i1 = new Intent(this, B01_DriverLogin_Step1.class);
			// FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK;
			// combined, they make login step 1 the only activity in the task, so Back cannot reach
			// any earlier screen.
			i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    |Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i1);
			
		} catch (Exception e) {
			Log.e("B01_DriverLogout", e.getMessage());
		}

		Log.i("B01_DriverLogout", "2");

	}

}
