/*
 * Uploads drop-off transactions in a repeating cycle. Each start checks connectivity and driver
 * login, hands the send to the async broker, and then always schedules the next start through the
 * common utility.
 */
package com.obrifen.shah.driver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class Manager_Service_DROPOFF_TXN extends Service{

	
	public IBinder onBind(Intent intent) {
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
			// Offline runs skip the send but still reach the reschedule in finally.
			if (isAvailable == false) //Internet is diconected
			{
				Log.i("CheckInternet-", "Disabled");
			}
			else
			{
				Manager_Driver vObj_Drv = new Manager_Driver(this);
				if(vObj_Drv.isDriverLogin()) //Driver is log in 
				{
					Log.i("onStart-","01");
					Lib_Obrifen_Manager_AsyncBroker vBroker = new Lib_Obrifen_Manager_AsyncBroker(this);
					vBroker.Send_DROP_TXN_WithoutDialogue();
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
			// This sits in finally, so the chain of runs continues after an exception, an offline
			// run or a logged-out run.
			Lib_Obrifen_Common_Util vObj = new Lib_Obrifen_Common_Util();
		     vObj.ScheduleBG_Sending_Service_DROP_TXN(this);
		}
	}
	
	
	public void onDestroy()
	{
		super.onDestroy();
	}
	
}
