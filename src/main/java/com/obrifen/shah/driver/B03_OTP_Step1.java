/*
 * Shows the screen that starts OTP creation. onCreate builds the shared header and binds the
 * details text view, and the click handler hands the work to Manager_OTP_Step_1, passing this
 * activity for both constructor arguments. Any exception from creating or running the manager is
 * only logged.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class B03_OTP_Step1 extends Lib_ObrifenActivity {
	// Related to UI
	Button vBtnLogin, vBtnLogout;
	TextView vtxtLoginLogoutdetails;
	String vRefreshBtnClickStatus = "", vServerResponse = "",
			vAuthentication_Result = "";

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.b03_otp_step1);
		/* Setting Master Page view */
		fnCreateMasterPage(B03_OTP_Step1.this,
				(ImageView) findViewById(R.id.btnDriverIcon),
				(TextView) findViewById(R.id.txtDriverName),
				(TextView) findViewById(R.id.CompanyName));

		// Bound here for the screen's use; the click handler below does not pass it to the
		// manager.
		vtxtLoginLogoutdetails = (TextView) findViewById(R.id.txtLoginLogoutDetails);

	}

	
	public void fnOTP_Step_1_Create_OTP(View v) {
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		try {
			// A new manager is built on every click, so no state carries over from one attempt to
			// the next.
			Manager_OTP_Step_1 objPsg = new Manager_OTP_Step_1(B03_OTP_Step1.this, B03_OTP_Step1.this);
			objPsg.fnOTP_Step_1_Create_OTP();
		} catch (Exception e) {
			Log.e("Catch ", " fnDriverLogin msg" + e.getMessage());
		} finally {
			Log.i("Finally ", " fnDriverLogin");
		}
	}

	

}
