/*
 * Runs the same repeating odometer cycle using Manager_Odometer_With_BingMap. When the device is
 * online and a driver is logged in, it calls Process_GPS_and_CalculateOdometer with a cumulative
 * value, and the finally block always schedules the next run.
 */
package com.obrifen.shah.driver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class Manager_Service_ODOMETER_UPDATE_LOCALLY_WithBingMap extends Service{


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
				Log.i("ScheduleBG_TO_UPDATE_ODOMETER_IN_LOCAL ODOM_UPDATE_BINGMAP_onStart-","service called");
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
							Log.i("ODOM_UPDATE_onStart-","01");
							Manager_Odometer_With_BingMap vobj_Odometer=new Manager_Odometer_With_BingMap(this);
							// The cumulative value passed in is the fixed string 0 on every run,
							// and nothing from earlier runs is carried into it here.
							String vCumulativeODOM="0";
							vobj_Odometer.Process_GPS_and_CalculateOdometer(vCumulativeODOM);
							
						}
					}	
					
					
				}
				catch(Exception e)
				{
					// This catches failures from the connectivity check, login check or odometer
					// step, so control still reaches finally.
					Log.i("ODOM_UPDATE_Exception","3"+e.getMessage());
				}
			}
			catch(Exception e)
			{
				// ignored; the service is rescheduled below
			}
			finally
			{
				// This runs after offline, logged-out and failed runs alike, keeping the cycle
				// going.
				Lib_Obrifen_Common_Util vObj = new Lib_Obrifen_Common_Util();
				vObj.ScheduleBG_TO_UPDATE_ODOMETER_IN_LOCAL(this);
			}
		}
		
		public void onDestroy()
		{
			super.onDestroy();
			
		}
		
	}
