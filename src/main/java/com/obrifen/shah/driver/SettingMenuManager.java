/*
 * Activity that shows the settingmenumanager layout; its only handler, fnFareClient, writes one
 * log line and does nothing else.
 */
package com.obrifen.shah.driver;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class SettingMenuManager extends Activity
{

	String vRefreshBtnClickStatus = "";
	String vServerResponse = "";
	String vAuthentication_Result = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingmenumanager);
	}

	
	public void fnFareClient(View v){

				Log.i("Finally ", " Start_fnFareClient");

	}


}
