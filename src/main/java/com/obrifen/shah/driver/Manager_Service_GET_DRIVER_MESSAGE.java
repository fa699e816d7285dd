/*
 * Fetches driver messages from the server on a repeating schedule. Each start checks connectivity
 * and login, shows a short toast, and asks the broker to fetch messages. The finally block always
 * schedules the next fetch.
 */
package com.obrifen.shah.driver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

public class Manager_Service_GET_DRIVER_MESSAGE extends Service {

	@Override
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
		Log.i("Get_Tbl_Message_Without_Dialogue called Schedular","");
		try
		{
			InternetChecker vInternetChecker = new InternetChecker();
			Boolean isAvailable = vInternetChecker.isOnline(this);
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
					// The toast appears on every online, logged-in run, so the driver sees it at
					// each fetch interval, before the broker call is made.
					Toast.makeText(getBaseContext(), "Fetching message", Toast.LENGTH_SHORT).show();
					Lib_Obrifen_Manager_AsyncBroker vBroker = new Lib_Obrifen_Manager_AsyncBroker(this);
					vBroker.Get_Tbl_Message_Without_Dialogue();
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
			// The finally block keeps the fetch cycle alive after offline runs and exceptions.
			Lib_Obrifen_Common_Util vObj = new Lib_Obrifen_Common_Util();
		     vObj.ScheduleBG_GET_DRIVER_MSG_FROM_SERVER(this);
		}
	}
	
	
	public void onDestroy()
	{
		super.onDestroy();
	}

	
}
