/*
 * Started service that, on each start, runs Manager_CheckForRefresh's local check of whether trips
 * need refreshing. The check runs only when the device is online and a driver is logged in, even
 * though its name points to a local decision. The finally block then always schedules the next run
 * through Lib_Obrifen_Common_Util, so the service repeats independently of the check's result.
 */
package com.obrifen.shah.driver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class Manager_Service_CHECK_LOCALLY_WHETHER_TO_REFRESH extends Service {

	@Override
	public IBinder onBind(Intent intent) 
	{
		// Returning null leaves start requests as the only way in.
		return null;
	}
	
	@Override
	public void onCreate() 
	{
		//Will be called only once during lifetime of service.
	}
	@Override
       public void onStart(Intent intent, int startid) 
       {
		final Lib_Obrifen_Common_Util vObj;
		try
		{
			 
					try	
 				    {
			    			
                           InternetChecker vInternetChecker = new InternetChecker();
          	               boolean vCheckInternet = vInternetChecker.isOnline(Manager_Service_CHECK_LOCALLY_WHETHER_TO_REFRESH.this);
          	 	           // Offline or logged-out starts skip the check but still reschedule.
          	 	           if (vCheckInternet) 
          	 	           {
           	 	  	         Manager_Driver vObj_Drv = new Manager_Driver(  Manager_Service_CHECK_LOCALLY_WHETHER_TO_REFRESH.this  );
                    		 boolean vResultWhetherLogIn = vObj_Drv.isDriverLogin();
 
                             if (vResultWhetherLogIn)
                             {					
                            	 // Passing this works as a context because the service itself is a
                            	 // Context.
                            	 Manager_CheckForRefresh vObjMgrCheckForRefresh = new Manager_CheckForRefresh(this);
                            	 vObjMgrCheckForRefresh.Local_Check_Whether_to_Refresh_Trips();	
           
                            } // if (vResultWhetherLogIn)
          	 	           
           	 	           } // internet
          	 	           else
          	 	           {
         	  	               Log.i("CheckInternet-", "Disabled");
          	 	           }
				    }
					catch (Exception ex)
					{
							// Exceptions are logged and swallowed so rescheduling still runs.
							Log.i("Service-Repeate-Exception", "3" + ex.getMessage());
					}
						
		}
		finally
		{
				//#		Start Again Calling Process in Background
		   vObj = new Lib_Obrifen_Common_Util();					
		   // Placed in finally so one failed check does not end the cycle.
		   vObj.ScheduleBG_CHECK_LOCALLY_WHETHER_TO_REFRESH(Manager_Service_CHECK_LOCALLY_WHETHER_TO_REFRESH.this); 
			
		}
			
	   }
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		
	}

}// -------------------------- END ------------------------------
