/*
 * Started service that, on each start, asks a new Lib_Obrifen_Manager_AsyncBroker to check for
 * driver messages without showing a dialog. It does this only when the device is online and a
 * driver is logged in. The finally block always schedules the next run through
 * Lib_Obrifen_Common_Util. Numbered debug logs (1 to 7) under this class's name trace the path
 * each start takes.
 */
package com.obrifen.shah.driver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class Manager_Service_CHECK_IS_THERE_ANY_DRIVER_MESSAGE extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not offered; the scheduler starts the service instead.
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
			// Step 1: entry; this log is the only statement outside the inner try.
			Log.d("Manager_Service_CHECK_IS_THERE_ANY_DRIVER_MESSAGE", " 1 ");
				// The inner try catches every Exception from the checks and the broker call, so
				// the outer catch below can only see one thrown from the step-1 log.
				try	
 				    {
                           InternetChecker vInternetChecker = new InternetChecker();
                           
                           boolean vCheckInternet = vInternetChecker.isOnline(Manager_Service_CHECK_IS_THERE_ANY_DRIVER_MESSAGE.this);
          	 	           // Step 3 means online; step 2 in the else branch means the cycle was
          	 	           // skipped for lack of connectivity.
          	 	           if (vCheckInternet) 
          	 	           {
          	      			  Log.d("Manager_Service_CHECK_IS_THERE_ANY_DRIVER_MESSAGE", " 3 ");
           	 	  	         Manager_Driver vObj_Drv = new Manager_Driver(  Manager_Service_CHECK_IS_THERE_ANY_DRIVER_MESSAGE.this  );
                    		 boolean vResultWhetherLogIn = vObj_Drv.isDriverLogin();
 
                             if (vResultWhetherLogIn)
                             {					
                            	// Step 4 marks that the login check passed and the broker call
                            	// follows.
                            	Log.d("Manager_Service_CHECK_IS_THERE_ANY_DRIVER_MESSAGE", " 4 ");
                                 Lib_Obrifen_Manager_AsyncBroker vBroker = new Lib_Obrifen_Manager_AsyncBroker(Manager_Service_CHECK_IS_THERE_ANY_DRIVER_MESSAGE.this);
                                 vBroker.CHECK_IS_THERE_ANY_DRIVER_MESSAGE_Without_Dialogue();
          	 	           
                              } // if (vResultWhetherLogIn)
          	 	           
           	 	           } // internet
          	 	           else
          	 	           {
         	  	               Log.i("CheckInternet-", "Disabled");
         			      		 Log.d("Manager_Service_CHECK_IS_THERE_ANY_DRIVER_MESSAGE", " 2 ");
          	 	           }
				    }
					catch (Exception ex)
					{
						  // Step 5 records an exception from the inner block, logged twice under
						  // different tags.
						  Log.d("Manager_Service_CHECK_IS_THERE_ANY_DRIVER_MESSAGE", " 5 " + ex.getMessage());
						 Log.i("Service-Repeate-Exception", "3" + ex.getMessage());
					}
					
				
		}
		catch (Exception ex)				
		{
			// Step 6 marks the outer catch.
			Log.d("Manager_Service_CHECK_IS_THERE_ANY_DRIVER_MESSAGE - Exception", " 6 " + ex.getMessage());
		}
		finally
		{
			// Step 7 is logged on every path, just before rescheduling.
			Log.d("Manager_Service_CHECK_IS_THERE_ANY_DRIVER_MESSAGE", " 7 ");
				//#		Start Again Calling Process in Background
		   vObj = new Lib_Obrifen_Common_Util();					
		   // Rescheduling in finally keeps the message check repeating after errors.
		   vObj.ScheduleBG_TO_CHECK_IS_THERE_ANY_DRIVER_MESSAGE(Manager_Service_CHECK_IS_THERE_ANY_DRIVER_MESSAGE.this); 
			
		}
			
	   }
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		
	}

}// -------------------------- END ------------------------------
