/*
 * Home screen for a logged-in driver. onCreate loads the layout, builds the shared header, greets
 * the driver by the username from Manager_Driver, and binds three buttons without attaching
 * listeners to them.
 */
package com.obrifen.shah.driver;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class ZZB02_LMB_Home extends Lib_ObrifenActivity  {
	
	TextView txtWelcomeMsg;
	
	Button vbtnAnyTrip4Today ;
	Button vbtnFarecareBalance ;
	Button vbtnWhereIsMyBus ;
	Button vBtnLogin ;
	Button vBtnLogout ;

	 EditText vUserName;
	 EditText vPassword;
	
	 
		static final String vCUSTOMTITLE = "ActionTaken";
		static final String vAction_1_WhereIsMyBus = "WhereIsMyRide";
		static final String vAction_2_AnyTripsForToday = "AnyTripsForToday";
		static final String vAction_3_LocateMyBus = "LocateMyBus";
		static final String vAction_4_GetFareCardBalance = "GetFareCardBalance";

	String vRefreshBtnClickStatus="" ; 
	String vServerResponse="" ; 
	String vAuthentication_Result="" ; 
	 
	 
	EditText vVehicleNum ; 
	EditText vEditText ; 
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zzb02_lmb_home);
		
		
		
		fnCreateMasterPage( this ,  (ImageView) findViewById(R.id.btnDriverIcon),  (TextView) findViewById(R.id.txtDriverName), (TextView) findViewById(R.id.CompanyName));


		Manager_Driver vMgrDiverObj = new Manager_Driver(this);
		
		txtWelcomeMsg =(TextView) findViewById(R.id.txtWelcomeMsg);
		
	
		// The name is joined onto "Welcome ", so a null username shows as "Welcome null".
		txtWelcomeMsg.setText("Welcome "+ vMgrDiverObj.getDRIVER_USERNAME());

		
		
		// Only these three buttons are bound. The login, logout and text fields stay null in the
		// code shown.
		vbtnAnyTrip4Today =(Button) findViewById(R.id.btnAnyTrip4Today);
		vbtnFarecareBalance =(Button) findViewById(R.id.btnFarecareBalance);
		vbtnWhereIsMyBus =(Button) findViewById(R.id.btnWhereIsMyBus);
		
	}
	
}
