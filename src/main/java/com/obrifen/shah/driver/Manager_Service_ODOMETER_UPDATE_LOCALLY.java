/*
 * Runs a repeating local odometer cycle. On each start, if the device is online and a driver is
 * logged in, it calls Manager_Odometer.Process_GPS_and_CalculateOdometer. The finally block then
 * schedules the next run.
 */
package com.obrifen.shah.driver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class Manager_Service_ODOMETER_UPDATE_LOCALLY extends Service{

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
				Log.i("ScheduleBG_TO_UPDATE_ODOMETER_IN_LOCAL ODOM_UPDATE_onStart-","service called");
				try
				{
					InternetChecker vInternetChecker = new InternetChecker();
					Boolean isAvailable = vInternetChecker.isOnline(this);
					// The odometer step is gated on connectivity too, so an offline run does no
					// calculation and only reschedules.
					if (isAvailable == false) //Internet is diconected
					{
						Log.i("CheckInternet-", "Disabled");
					}
					else
					{
						Manager_Driver vObj_Drv = new Manager_Driver(this);
						if(vObj_Drv.isDriverLogin()) //Driver is log in 
						{
							Log.i("ODOM_UPDATE_onStart-","01");
							// A new Manager_Odometer is built on each run, so nothing held on that
							// object survives between runs.
							Manager_Odometer vobj_Odometer=new Manager_Odometer(this);
							vobj_Odometer.Process_GPS_and_CalculateOdometer();
							
						}
					}	
					
					
				}
				catch(Exception e)
				{
					Log.i("ODOM_UPDATE_Exception","3"+e.getMessage());
				}
			}
			catch(Exception e)
			{
				// ignored; the service is rescheduled below
			}
			finally
			{
				Lib_Obrifen_Common_Util vObj = new Lib_Obrifen_Common_Util();
				vObj.ScheduleBG_TO_UPDATE_ODOMETER_IN_LOCAL(this);
			}
		}
		
		public void onDestroy()
		{
			super.onDestroy();
			
		}
		
	}
