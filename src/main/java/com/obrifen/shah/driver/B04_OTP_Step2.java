/*
 * Shows the screen where the driver enters an OTP for validation. onCreate builds the shared
 * header and binds the OTP input and details view. On click, the EditText itself, not a copy of
 * its text, goes to Manager_OTP_Step_2, so the manager reads whatever the field holds when it
 * runs.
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

public class B04_OTP_Step2 extends Lib_ObrifenActivity {
	// Related to UI
	Button vBtnLogin, vBtnLogout;
	EditText vOTP;
	TextView vtxtLoginLogoutdetails;
	String vRefreshBtnClickStatus = "", vServerResponse = "",
			vAuthentication_Result = "";

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.b04_otp_step2);
		/* Setting Master Page view */
		fnCreateMasterPage(B04_OTP_Step2.this,
				(ImageView) findViewById(R.id.btnDriverIcon),
				(TextView) findViewById(R.id.txtDriverName),
				(TextView) findViewById(R.id.CompanyName));

		vtxtLoginLogoutdetails = (TextView) findViewById(R.id.txtLoginLogoutDetails);
		// Must be bound before the first click, because the handler passes this field straight to
		// the validator.
		vOTP = (EditText) findViewById(R.id.txtOTP);

	}

	
	public void btnOTPStep_2_Validate(View v) {
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		try {
			Manager_OTP_Step_2 objPsg = new Manager_OTP_Step_2(B04_OTP_Step2.this, B04_OTP_Step2.this);
			// A new manager is built for each click, with this activity for both constructor
			// arguments; any exception it throws is only logged.
			objPsg.btnOTPStep_2_Validate(vOTP);
		} catch (Exception e) {
			Log.e("Catch ", " fnDriverLogin msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnDriverLogin");
		}
	}

	

}
