/*
 * Uploads digital signature transactions on a repeating schedule. Each start sends them through
 * the async broker only if the device is online and a driver is logged in, and the finally block
 * always books the next start.
 */
package com.obrifen.shah.driver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class Manager_Service_Digital_SIGN_TXN extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// No binding is offered, so the work happens only through start requests.
		return null;
	}

	public void onCreate()
	{
		
	}
	
	public void onStart(Intent intent, int startid)
	{
		try
		{
		try
		{
			InternetChecker vInternetChecker = new InternetChecker();
			Boolean isAvailable = vInternetChecker.isOnline(this);
			// Comparing the Boolean with false unboxes it, so a null result would throw into the
			// catch below.
			if (isAvailable == false) //Internet is disconnected
			{
				Log.i("CheckInternet-", "Disabled");
			}
			else
			{
				Manager_Driver vObj_Drv = new Manager_Driver(this);
				if(vObj_Drv.isDriverLogin()) //Driver is log in
				{
					Log.i("Manager_Service_Digital_SIGN_TXN ScheduleBG_SEND_DIG_SIGN_TXN onStart-","01");
					Lib_Obrifen_Manager_AsyncBroker vBroker = new Lib_Obrifen_Manager_AsyncBroker(this);
					vBroker.Send_Digital_SIGN_TXN_WithoutDialogue();
				}
			}
			
		}
		catch(Exception e)
		{
			Log.i("Service-Repeate-Exception","3"+e.getMessage());
		}
		}
		catch(Exception e)
		{
			// ignored; the service is rescheduled below
		}
		finally
		{
			Lib_Obrifen_Common_Util vObj = new Lib_Obrifen_Common_Util();
		     vObj.ScheduleBG_Sending_Digital_SIGN_TXN(this);
		}
	}
	
	
	public void onDestroy()
	{
		super.onDestroy();
	}
	
}
