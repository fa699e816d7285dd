/*
 * Started service that performs one polling step per start. If the device is online and a driver
 * is logged in, it has Manager_GPS_Paramter record location parameters under the "AVL_CURRENT"
 * tag. Whatever the outcome, it then asks Lib_Obrifen_Common_Util to schedule the next run. It
 * keeps no state between starts.
 */
package com.obrifen.shah.driver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class Manager_Service_AVL_CURRENT_INSERT extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}
	
	@Override
	public void onCreate() {
		// Will be called only once during lifetime of service.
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
          	               boolean vCheckInternet = vInternetChecker.isOnline(Manager_Service_AVL_CURRENT_INSERT.this);
          	 	           // When offline, the GPS step is skipped but the finally block still
          	 	           // reschedules.
          	 	           if (vCheckInternet) 
          	 	           {
           	 	  	         Manager_Driver vObj_Drv = new Manager_Driver(  Manager_Service_AVL_CURRENT_INSERT.this  );
                    		 boolean vResultWhetherLogIn = vObj_Drv.isDriverLogin();
 
                             if (vResultWhetherLogIn)
                             {				
                            	Log.i("onStart-","01");
 				         	    Manager_GPS_Paramter  vObj_GPS = new Manager_GPS_Paramter(Manager_Service_AVL_CURRENT_INSERT.this);
	               	           	vObj_GPS.setLocationParams("AVL_CURRENT");	  
                             }
          	 	           
           	 	           }
          	 	           else
          	 	           {
         	  	               Log.i("CheckInternet-", "Disabled");
          	 	           }
				    }
					catch (Exception ex)
					{
							Log.i("Service-Repeate-Exception", "3" + ex.getMessage());
					}
						
		}
		finally
		{
				//Start Again Calling Process in Background
		   vObj = new Lib_Obrifen_Common_Util();					
		   // This call sits in finally so the next run is scheduled even after an exception;
		   // without it, one failure would end the repeating cycle.
		   vObj.ScheduleBG_Sending_Service_AVL_CURRENT_INSERT(Manager_Service_AVL_CURRENT_INSERT.this); 
			
		}
			
	   }
	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}

}// -------------------------- END ------------------------------
