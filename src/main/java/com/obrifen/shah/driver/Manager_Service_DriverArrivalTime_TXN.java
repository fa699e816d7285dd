/*
 * Sends driver arrival-time transactions to the server in a self-rescheduling loop. Each start
 * logs a marker, checks connectivity and login, and triggers the broker send. The finally block
 * then schedules the next start whatever happened.
 */
package com.obrifen.shah.driver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class Manager_Service_DriverArrivalTime_TXN extends Service {

	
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
		// This sits outside the inner try, so a failure here is swallowed by the outer catch and
		// the reschedule still runs.
		Log.i("DriverArrivalTime Calling","");
		try
		{
			InternetChecker vInternetChecker = new InternetChecker();
			Boolean isAvailable = vInternetChecker.isOnline(this);
			if (isAvailable == false) //Internet is diconected
			{
				Log.i("DriverArrivalTime CheckInternet-", "Disabled");
			}
			else
			{
				Manager_Driver vObj_Drv = new Manager_Driver(this);
				if(vObj_Drv.isDriverLogin()) //Driver is log in 
				{
					Log.i("DriverArrivalTime onStart-","01");
					Lib_Obrifen_Manager_AsyncBroker vBroker = new Lib_Obrifen_Manager_AsyncBroker(this);
					vBroker.Send_DriverArrivalTime_TXN_WithoutDialogue();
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
			// Scheduling here keeps arrival-time uploads going through offline and logged-out
			// runs.
			Lib_Obrifen_Common_Util vObj = new Lib_Obrifen_Common_Util();
		     vObj.ScheduleBG_Sending_Arrival_Time_TXN(this);
		}
	}
	
	
	public void onDestroy()
	{
		super.onDestroy();
	}
	
}
