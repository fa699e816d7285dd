/*
 * First driver login screen: decides from Manager_Driver whether to show the credential fields or
 * the logout button, and hands the typed credentials to Manager_Driver.fnDriverLogin. When started
 * with the extra FROM set to FORCE_RESET, it fills the fields from the passed Object_ForceReset
 * and logs in at once, marking the call with vCallingFrom. On restart, a driver who is logged in
 * but whose route fetch is unfinished is logged out through the async broker. fnContinue moves to
 * B01_DriverLogin_Step2 and closes this screen.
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

public class B01_DriverLogin_Step1 extends Lib_ObrifenActivity
{
	EditText vDriver_UserName,vDriver_Password;
	Button vBtnGetmyRoutes,vbtnContinue,vBtnLogout;
	String vRefreshBtnClickStatus="";
	String vServerResponse="";
	String vAuthentication_Result="";
	String vLoginValidationMsg="Please fill required information";
	TextView vtxtLoginLogoutdetails;
	/**
	 * Copied into Manager_Driver by Fn_DriverLogin_Click; it becomes "FORCE_RESET" only through
	 * the launching intent.
	 */
	public String vCallingFrom="";
	Object_ForceReset vObject_ForceReset=new Object_ForceReset();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b01_driverlogin_step1);
		fnCreateMasterPage(this,(ImageView)findViewById(R.id.btnDriverIcon),(TextView)findViewById(R.id.txtDriverName),(TextView)findViewById(R.id.CompanyName));
		vtxtLoginLogoutdetails = (TextView) findViewById(R.id.txtLoginLogoutDetails);
		vBtnGetmyRoutes=(Button)findViewById(R.id.btnGetmyRoutes);
		vbtnContinue = (Button) findViewById(R.id.btnContinue);
		vBtnLogout = (Button) findViewById(R.id.btnLogout);
		vDriver_UserName=(EditText)findViewById(R.id.txtUserName);
		vDriver_Password=(EditText)findViewById(R.id.txtPassword);
    	Log.i("B01_DriverLogin_Step1", "1");
		Manager_Driver vObj_Driver = new Manager_Driver(this);
		try 
		{
			Log.i("B01_DriverLogin_Step1", "2");
			// The logged-in layout needs both a login and a finished route fetch; a login alone
			// still shows the credential fields.
			if (vObj_Driver.isDriverLogin() && vObj_Driver.isGetMyRoutesCompleted()) 
			{
				Log.i("B01_DriverLogin_Step1", "3");
				handleLogin_Situation();
				
				Log.i("B01_DriverLogin_Step1", "4");

			} 
			else 
			{
				Log.i("B01_DriverLogin_Step1", "5");
				handleLogout_Situation();
				Log.i("B01_DriverLogin_Step1", "6");
			}
	
		Log.i("B01_DriverLogin_Step1", "10");
	
				// The continue button stays hidden whichever branch ran above.
				vbtnContinue.setVisibility(View.GONE);

				// After a force reset and the new registration, log in again with the kept values.
				if ("FORCE_RESET".equals(getIntent().getStringExtra("FROM"))) {
					vCallingFrom = "FORCE_RESET";
					// If the extra is absent the cast gives null and the next line throws; the
					// catch below only logs it.
					vObject_ForceReset = (Object_ForceReset) getIntent().getSerializableExtra("Object_ForceReset");
					vDriver_UserName.setText(vObject_ForceReset.getvFR_USERNAME());
					vDriver_Password.setText(vObject_ForceReset.getvFR_PASSWORD());
					Fn_DriverLogin_Click();
				}
		}
		catch(Exception e)
		{
			Log.e("B01_DriverLogin_Step1 Excp= ",e.getMessage());
		}

	}
	@Override
	protected void onRestart()
	{
		super.onRestart();

		Manager_Driver vObj_Drv=new Manager_Driver(this);
		// Runs each time the screen returns to the foreground: a login whose route fetch did not
		// finish is undone.
		if(vObj_Drv.isDriverLogin() && !vObj_Drv.isGetMyRoutesCompleted())
		{
			Log.i("B01_DriverLogin_Step1", "4");
			
			Lib_Obrifen_Manager_AsyncBroker vBroker = new Lib_Obrifen_Manager_AsyncBroker(this);
			vBroker.Call_Logout_AfterLogoutScreen_RD_LoginStep01();
		}
	}
	public void handleLogout_Situation()
	{
		vBtnGetmyRoutes.setVisibility(View.VISIBLE);
		vDriver_UserName.setVisibility(View.VISIBLE);
		vDriver_Password.setVisibility(View.VISIBLE);
		vBtnLogout.setVisibility(View.GONE);
		vbtnContinue.setVisibility(View.GONE);
	}
	public void handleLogin_Situation()
	{
		Log.i("A01", "7");
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		new Manager_Passenger(this);
		Log.i("A01", "8");
		vBtnLogout.setVisibility(View.VISIBLE);
		vDriver_UserName.setVisibility(View.GONE);
		vDriver_Password.setVisibility(View.GONE);
		vBtnGetmyRoutes.setVisibility(View.GONE);
		vbtnContinue.setVisibility(View.GONE);
		Log.i("A01", "9");
		Log.i("A01", "10");
	}
	public void fnDriverLogin(View v) {
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		try {
			// Both fields must be non-empty; a field of only spaces counts as filled.
			if(vDriver_UserName.getText().length()>0 && vDriver_Password.getText().length()>0)
			{
				Manager_Driver vobjPsg = new Manager_Driver(this,this);
				vobjPsg.fnDriverLogin(vDriver_UserName,vDriver_Password);
			}
			else
			{
				Log.i("fnDriverLogin", " 2 ");
				new Lib_ObrifenAlert(this).Build_Show_OK_Alert(this, "Information", vLoginValidationMsg,"OK");
			}
		} catch (Exception ex) {
			Log.e("Catch ", " fnDriverLogin msg" + ex.getMessage());
		} finally {
			Log.i("Finally ", " fnDriverLogin");
		}
	}
	/**
	 * Unlike fnDriverLogin, no emptiness check or animation, since it is called from code with
	 * values already filled in.
	 */
	public void Fn_DriverLogin_Click()
	{
		try 
		{
				Manager_Driver vobjPsg = new Manager_Driver(this,this);
				vobjPsg.vCallingFrom = vCallingFrom;
				vobjPsg.fnDriverLogin(vDriver_UserName,vDriver_Password);
			
		} 
		catch (Exception ex) 
		{
			Log.e("fnDriverLogin click", "01-"+ex.getMessage());
		} finally 
		{
			Log.i("Finally Fn_DriverLogin_Click", "01");
		}
	}
	public void fnDriverLogout(View v)
	{ 
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		try
		{
			new Lib_Obrifen_Manager_AsyncBroker(this).DriverLogout("0");
		}
		catch(Exception ex)
		{
			Log.e("Catch ", " fnDriverLogout msg" + ex.getMessage());
		}
		finally 
		{
			Log.i("Finally ", " fnDriverLogout");
		}

	}
	public void fnContinue(View v)
	{ 
		AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
		v.startAnimation(buttonClick);
		try {
			Intent intent = new Intent(this, B01_DriverLogin_Step2.class);
			startActivity(intent);
			// Finishing removes this screen from the back stack, so Back from step 2 does not
			// return here.
			finish();
		} catch (Exception ex) {
			Log.e("Catch ", " fnDriverLogout msg" + ex.getMessage());
		} finally {
			Log.i("Finally ", " fnDriverLogout");
		}
	}
}
