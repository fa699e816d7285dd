/*
 * Pushes driver messages to the server on a repeating schedule. Each start checks connectivity and
 * login, asks the broker to send driver messages from local storage to the server, and then always
 * schedules the next run in finally.
 */
package com.obrifen.shah.driver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class Manager_Service_SEND_DRIVER_MESSAGE extends Service {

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
						Lib_Obrifen_Manager_AsyncBroker vBroker = new Lib_Obrifen_Manager_AsyncBroker(this);
						vBroker.Send_Driver_Msg_From_Local_To_Server_Without_Dialogue();
					}
				}

			}
			catch(Exception e)
			{
				// Exceptions from the checks or the send end here, so control still reaches the
				// reschedule.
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
			// If this scheduling call throws, the exception leaves onStart and this service books
			// no further run.
			vObj.ScheduleBG_SEND_DRIVER_MSG_FROM_ANDROID(this);
		}
	}


	public void onDestroy()
	{
		super.onDestroy();
	}


}
